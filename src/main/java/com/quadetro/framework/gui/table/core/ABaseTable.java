package com.quadetro.framework.gui.table.core;

import com.quadetro.framework.gui.ATooltipHelper;
import com.quadetro.framework.gui.IHasReadOnlyState;
import com.quadetro.framework.gui.table.core.editor.ABaseEditor;
import com.quadetro.framework.gui.table.value.ITableValue;
import com.quadetro.framework.gui.table.value.IValidatingTableValue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table whose cells supply their own renderer and editor, with row resizing, read-only state and
 * autostart key filtering.
 */
public class ABaseTable extends JTable
                        implements MouseListener, IHasReadOnlyState {
	
	private ATableControl m_tableControl;

	/**
	 * The noAutoStartKeys field contains all keys that should do nothing
	 * when the cell is in autostart mode.
	 * Disabling a key this way is done by switching off the autostart
	 * client property while the key binding is processed.
	 */
	private ArrayList noAutoStartKeys = new ArrayList();

	/**
	 * Swing client property that makes typing into a table start editing.
	 */
	private static final String AUTOSTART_KEY = "JTable.autoStartsEdit";

	private TableColumn resizingColumn;

  /**
   * Key, der zusaetzliche KeyStrokes birgt,
   * die nicht zur aktivierung des editmodes
   * fuehren sollen, wenn der Table/die View
   * sich im autostart modus befindet.
   */
  public static final String AUTOSTART_IGNORED_KEYSTROKESKEY =
      "ABaseTable.ignoredKeys";
  
	private boolean m_readOnly = false;

	/**
	 * Speicher fuer die Zeilengroessen, damit unnoetige RowHeight Events mit dem
	 * gleichen Wert verhindert werden.
	 */
	private Map<Integer, Integer> m_rowSizes;


  public ABaseTable(ATableControl tableControl) {
    // Columns are supplied by the control rather than generated from the model.
    this.setAutoCreateColumnsFromModel(false);
    this.setPreferredScrollableViewportSize(this.getPreferredSize());
    this.setAutoResizeMode(AUTO_RESIZE_OFF);
    this.setColumnSelectionAllowed(true);
    getTableHeader().addMouseListener(this);
    getColumnModel().addColumnModelListener(this);
    m_tableControl = tableControl;
		setDragEnabled(false);
		ActionMap actionMap = getActionMap();
		// Wraps the existing cancel action so Escape also removes input verifiers before
		// cancelling editing.
		actionMap.put("cancel", new MyCancelAction(actionMap.get("cancel"), this));
    initNoAutostartKeys();
  }

  /**
   * Stellt sicher, dass verschiedene KeyStroke nicht dazu
   * fuehren, dass in den autostart modus gewechselt wird,
   * wenn die view/table im autostart modus ist.
   */
  private void initNoAutostartKeys() {
    // Appends to any list already stored under the property rather than replacing it.
    ArrayList noAutoStartKeys =
        (ArrayList) getClientProperty(ABaseTable.
                                      AUTOSTART_IGNORED_KEYSTROKESKEY);
    if (noAutoStartKeys == null) {
      noAutoStartKeys = new ArrayList();
		}
    // function keys
    noAutoStartKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
    noAutoStartKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_DOWN_MASK));
    noAutoStartKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
    noAutoStartKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
    noAutoStartKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
    noAutoStartKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
    noAutoStartKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
    noAutoStartKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
    noAutoStartKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
    noAutoStartKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0));
    noAutoStartKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
    noAutoStartKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0));
    // other control keys
    noAutoStartKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));

    putClientProperty(ABaseTable.AUTOSTART_IGNORED_KEYSTROKESKEY,
                      noAutoStartKeys);
	}
  

	protected boolean processKeyBinding (final KeyStroke p_ks, final KeyEvent p_e,
																			 final int condition, final boolean p_pressed)
	{
		// Saved so the autostart setting can be restored after this key is handled.
		final Object oldautoStartProp = getClientProperty(ABaseTable.AUTOSTART_KEY);
		
		Object o = getClientProperty(ABaseTable.AUTOSTART_IGNORED_KEYSTROKESKEY);
		if ( o instanceof ArrayList) {
				noAutoStartKeys = (ArrayList)o;
		}
			
		// Listed keys and Alt combinations without Ctrl switch autostart off only for this one
		// binding.
		if (noAutoStartKeys.contains(p_ks) || isAltButNotAltGr(p_ks)) {
			putClientProperty(ABaseTable.AUTOSTART_KEY, Boolean.FALSE);
		}
		final boolean result = super.processKeyBinding (p_ks, p_e, condition, p_pressed);
		// Restored even when the key was not listed, leaving the property as it was before.
		putClientProperty(ABaseTable.AUTOSTART_KEY, oldautoStartProp);
		return result;
	}

	// AltGr arrives as Alt together with Ctrl
	private boolean isAltButNotAltGr(final KeyStroke p_ks) {
		final int modifiers = p_ks.getModifiers();
		return (modifiers & InputEvent.ALT_DOWN_MASK) != 0
				&& (modifiers & InputEvent.CTRL_DOWN_MASK) == 0;
	}

	/**
	 * Nach dem Aendern der Breite einer selektierten Spalte werden alle
	 * uebrigen selektierten Spalten auf dieselbe Breite gesetzt.
	 */
	public void mouseReleased(MouseEvent e) {
	 	  // Only acts after a header resize has been recorded in columnMarginChanged.
	 	  if (resizingColumn == null) {
	 	  	return;
	 	  }
	 	  
		    // Get index of column whose selection changed
		    int modelColumn = resizingColumn.getModelIndex();
		    int tableColumn = convertColumnIndexToView(modelColumn);

		    // Get table column model and selection model
		    TableColumnModel columnModel = getColumnModel();
		    ListSelectionModel selectionModel =
														columnModel.getSelectionModel();

		    // Return if changed column is not selected
		    if (!selectionModel.isSelectedIndex(tableColumn)) {
		    		return;
		    }

		    // Get selected columns
		    int selectedColumns[] = columnModel.getSelectedColumns();

		    // Get width of changed column
		    int columnSize = resizingColumn.getWidth();

		    // Step through selected columns setting each
		    // one with the width of the one just changed
		    for (int i=0; i < selectedColumns.length; i++) {
		    		TableColumn column =
												columnModel.getColumn(selectedColumns[i]);
		    		if (column != resizingColumn) {
		    				column.setPreferredWidth(columnSize);
			    	}
		    }
	}
	public void mouseClicked(MouseEvent e) {

	}
	public void mouseEntered(MouseEvent e) {

	}
	public void mouseExited(MouseEvent e) {

	}
	public void mousePressed(MouseEvent e) {

	}

	/**
	 * Ueberschrieben, damit wenn mit der Maus ueber den Rand von Zeilen hinausgegangen wird,
	 * die Zellen nicht editierbar sind, sondern nur die Zeile hoeher/niedriger gesetzt wird.
	 */
	public boolean editCellAt(int row, int column, EventObject e) {
		if (e instanceof MouseEvent) {
			MouseEvent me = (MouseEvent) e;
			// ueber den Rand von Zeilen hinausgegangen?
			if (findRowToResize(me.getPoint(), this) != -1) {
				return false;
			}
		}
		return super.editCellAt(row, column, e);
	}

	/**
	 * Ueberschrieben, damit keine CELLEditoren angezeigt werden, wenn die Spalte
	 * breiter/schmaler gezogen wird.
	 */
	public void columnMarginChanged(ChangeEvent e) {
		// Remembered so mouseReleased can copy this width to the other selected columns.
		resizingColumn = getTableHeader().getResizingColumn();
		if (isEditing()) {
			getCellEditor().stopCellEditing();
		}
    super.columnMarginChanged(e);
}

	/**
	 * Ueberschrieben, damit beim Verschieben der Spalten der Editor geschlossen wird.
	 */
	public void columnMoved(TableColumnModelEvent e) {
		if (isEditing()) {
			getCellEditor().stopCellEditing();
		}
		super.columnMoved(e);
	}

    /**
     * @see javax.swing.JTable#prepareEditor(javax.swing.table.TableCellEditor, int, int)
     */
    public Component prepareEditor(TableCellEditor editor, int row, int column) {
        // The control may veto editing, in which case no editor component is returned.
        boolean noVeto = m_tableControl.prepareForCellEditing(row, column);
    		if (noVeto)
    		{
              return super.prepareEditor(editor, row, column);
    		}
    		else
    		{
    	        // return null, so that the controller may control the cellediting
    		    return null;
    		}
    }

    /**
     * @see javax.swing.JTable#removeEditor()
     */
    public void removeEditor() {
        super.removeEditor();
        // Gives focus back to the table so keyboard navigation continues after editing.
        requestFocusInWindow(); 
    }
	
	public ATableControl getControl() {
		return m_tableControl;
	}

	public void setRowHeight(int p_visibleRow, int rowHeight) {
		int defaultRowHeight = this.getRowHeight();
		// Heights below the table default are raised to it; for example 10 with a default of 16
		// becomes 16.
		if (rowHeight < defaultRowHeight) {
			rowHeight = defaultRowHeight;
		}
		super.setRowHeight(p_visibleRow, rowHeight);
	}

	public int getSuperRowHeight(int p_modelRow) {
		return super.getRowHeight(p_modelRow);
	}
	
	/**
	 * 	this method returns rowHeight considering particular heights
	 * 
	 * @return rowHeight dependent on the ExplicitRowHeights set
	 * @derscription overrides getRowHeight(int row) of superclass JTable
	 */

	public int getRowHeight(int row) {
		// An explicit height wins over the control's computed height.
		Integer explizit = getControl().getExplizitRowHeight(row);
		if (explizit != null) {
			return explizit.intValue();
		}
		return getControl().getRowHeight(row);
	}  
    
	/**
	 * Ueberschrieben, damit z.B. eine Combobox, die darueberliegt, nicht bearbeitet werden kann.
	 */
	public boolean isCellEditable(int row, int column) {
		return m_tableControl.isEditable() &&
			   getModel().isCellEditable(row, convertColumnIndexToModel(column));
	}

	public TableCellRenderer getCellRenderer(int p_iRow, int p_iColumn) {
		// Every cell value must be an ITableValue; it supplies its own renderer and editor.
		ITableValue value = (ITableValue)getValueAt(p_iRow, p_iColumn);
		return value.getCellRenderer();
	}

	public TableCellEditor getCellEditor(int p_iRow, int p_iColumn) {
		ITableValue value = (ITableValue)getValueAt(p_iRow, p_iColumn);
		TableCellEditor editor = value.getCellEditor();
		// Validating values are handed to base editors so they can check input.
		if (editor instanceof ABaseEditor && value instanceof IValidatingTableValue) {
			((ABaseEditor)editor).setValidator((IValidatingTableValue)value);
		}
        // The table listens to whichever editor the value returns, so it is informed when editing
        // stops or is cancelled.
        editor.addCellEditorListener(this);
		return editor;
	}

	/**
	 * @see javax.swing.JTable#getToolTipText(java.awt.event.MouseEvent)
	 * Zeigt an der Zelle unter der Maus einen Tooltip an. Ein vom Wert selbst
	 * gelieferter Tooltip hat Vorrang; sonst wird nur dann einer erzeugt, wenn
	 * der Inhalt nicht in die Zelle passt. Waehrend des Editierens gibt es keinen Tooltip.
	 */ 
	public String getToolTipText(MouseEvent event) {
		String tip = null;
		if (isEditing()) {  
			return null;
		}
		Point p = event.getPoint();
		int hitColumnIndex = columnAtPoint(p);
	    int hitRowIndex = rowAtPoint(p);
		// Outside any cell the tooltip stays null.
		if (hitColumnIndex != -1 && hitRowIndex != -1) {
			ITableValue v = m_tableControl.getValueAt(hitRowIndex, convertColumnIndexToModel(hitColumnIndex));
			tip = v.getTooltipText();
			if (tip == null)
			{
				// We figure out whether the content of the cell fits into the cell
				// by comparing the preferred width of the rendered component
				// with the width of the cell.
				TableCellRenderer renderer = getCellRenderer(hitRowIndex, hitColumnIndex);
				Component component = prepareRenderer(
						renderer,
					    hitRowIndex,
					    hitColumnIndex);
				boolean tryTooltip = false;
				Rectangle cellRect = getCellRect(hitRowIndex, hitColumnIndex, false);
				Dimension dim = component.getPreferredSize();
				// A tooltip is generated only when the rendered content is wider than the cell.
				if (dim.getWidth() > cellRect.getWidth()) {
					tryTooltip = true;
				}
				if (tryTooltip)
				{
					tip = v.toString();
					tip = ATooltipHelper.createTooltip(tip);
				}
			}
		}
		return tip;
	}

	public void setSuperTableRowHeight(int p_index, int p_rowHeight) {
		super.setRowHeight(p_index, p_rowHeight);
	}

	/**
	 * The method will search all rows and 
	 * set the height to the Optimal_Rowheight respectively to the ExplicitRowheight.
	 * The table row height is only set if it differs from the one in use.
	 */
  public void reinitRowHeights()
  {
  	// Created lazily, on the first recalculation.
  	if (m_rowSizes == null) {
  		m_rowSizes = new HashMap<Integer, Integer>();
    }
    int rowCount = getRowCount();
    for (int i_viewRow=0 ; i_viewRow < rowCount; i_viewRow++) {
      // check for explizit height
      Integer explizitRowHeight = getControl().getExplizitRowHeight(i_viewRow);
      int newHeight;
      if (explizitRowHeight!= null) {
        newHeight = explizitRowHeight.intValue();
      }
      else {
        getControl().setOptimalRowHeight(i_viewRow);
        newHeight = getControl().getRowHeight(i_viewRow);
      }
    	// The table height is set only when it differs from the one in use, so repeated equal
    	// values cause no row height events.
    	if (super.getRowHeight(i_viewRow) != newHeight) {
    		m_rowSizes.put(i_viewRow, newHeight);
        super.setRowHeight(i_viewRow, newHeight);
    	} else {
    		m_rowSizes.put(i_viewRow, newHeight);
    	}
    }
  }
  
  public static int findRowToResize(Point p_point, JTable p_table) {
	// The point is moved up 3 pixels and then down 6; the press counts as near a border when those
	// two points fall in different rows. The point passed in is changed.
	int gap = 3;
	int rowHeightChangeAreaHeight = 6;

	p_point.y-= gap;
	int nRowTop = p_table.rowAtPoint(p_point);
	if (nRowTop==-1) 
	{
		// Returns -1 when no row lies 3 pixels above the point.
		return -1;
		}
	boolean resizable = false;
	for (int i=0; i< p_table.getColumnCount(); i++) {
		ITableValue value = (ITableValue) p_table.getValueAt(nRowTop, i);
		// One resizable cell in the row is enough to allow resizing it.
		if (value.isResizable()) {
			resizable = true;
			break;
		}
	}
	// falls prinzipiell Zeilen erweiterbar sind
	if (resizable) {
		// Bereich, in dem Zeilenhoehe geaendert werden kann
		p_point.y+= rowHeightChangeAreaHeight;    
		int nRowBottom = p_table.rowAtPoint(p_point);
		// falls bottom und top sich unterscheiden
		if (nRowTop != nRowBottom) {
			return nRowTop;
		}
	}
	return -1; 
  }  

	public void resort() {
		m_tableControl.resort();
	}
	
	
	/**
	 * @see com.quadetro.framework.gui.IHasReadOnlyState#isReadOnly()
	 */
	public boolean isReadOnly() {
		return m_readOnly;
	}
	
	/**
	 * @see com.quadetro.framework.gui.IHasReadOnlyState#setReadOnly(boolean)
	 */
	public void setReadOnly(boolean p_readOnly) {
		m_readOnly = p_readOnly;
    // Wenn readonly, dann disablen
		setEnabled(!isReadOnly());
	}

  /**
   * <p>Ueberschrieben, damit assoziierte Zelle auch im Falle, wenn der
   * editor keine grenzen hinterlaesst, aber dennoch den speicher fuellt
   * (wie z.B. der PopupEditor), nach dem rendern des Editors richtig neu
   * gerendert werden kann.</p>
   */
      public void editingStopped(ChangeEvent e) {
    	     // Saved before the superclass call, which resets the editing row and column.
    	     int row = this.editingRow;
    	     int col = this.editingColumn;
    	     super.editingStopped(e);
       		 Rectangle r = this.getCellRect(row, col, true);
       		 // Repaints a 5 pixel margin around the cell, because some editors paint beyond the
       		 // cell bounds.
       		 this.repaint(r.x-5, r.y-5, r.width+10, r.height+10);
      }
 
	/**
	 * Cancels editing after dropping all input verifiers, so a verifier cannot block the cancel.
	 */
	private static class MyCancelAction extends AbstractAction {
		private Action m_parent;
		private final ABaseTable m_table;

		public MyCancelAction(Action p_action, final ABaseTable p_Table) {
			m_parent = p_action;
			m_table = p_Table;
		}

		public void actionPerformed(ActionEvent e) {
			JTable table = (JTable) e.getSource();
			Component editorComp = table.getEditorComponent();
			removeAllInputVerifier(editorComp);
			TableCellEditor cellEditor = table.getCellEditor();
			if (cellEditor != null) {
				cellEditor.cancelCellEditing();
			}
			// Auch die Komponente die gerendert wurde muss neu gezeichnet werden.
			table.repaint(editorComp.getX(), editorComp.getY(), editorComp.getWidth(), editorComp.getHeight());
		}

		@Override
		public boolean isEnabled() {
            // Enabled only while a cell is being edited.
            if(!m_table.isEditing()){
                return false;
            }
            return super.isEnabled();
		}

		/**
		 * Recurses into child components before clearing the verifier on the component itself.
		 */
		private void removeAllInputVerifier(Component compo) {
			if(compo instanceof JComponent ) {
				Component[] comps  = ((JComponent)compo).getComponents();
				for(int i=0; i< comps.length;i++) {
					Component comp = comps [ i ];
					removeAllInputVerifier(comp);
				}
				final JComponent jCompenent = (JComponent) compo;
                jCompenent.setInputVerifier(null);
			}
		}

	}



}
