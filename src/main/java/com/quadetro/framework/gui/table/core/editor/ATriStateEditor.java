/*
 * Edits a tri-state table cell through a checkbox placed in a panel. isCellEditable decides
 * whether an event starts editing and records whether a mouse began it.
 * getTableCellEditorComponent then builds a fresh panel, whose constructor replaces the shared
 * m_checkBox that getCellEditorValue reads, so the value can only be read after a component has
 * been built. Advancing the checkbox state stops the table's editing at once, so each edit commits
 * one step. When editing did not start from the mouse, the first focused keystroke other than F2
 * advances the state before it is forwarded to the checkbox.
 */
package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.ACheckBox;
import com.quadetro.framework.gui.ATriStateCheckbox;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.layout.AResizing;
import com.quadetro.framework.gui.layout.ARow;
import com.quadetro.framework.gui.layout.ASpace;
import com.quadetro.framework.gui.table.core.ABaseTable;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.value.implementation.ATriStateValue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A Editor for ATriStateValues.
 */
public class ATriStateEditor extends ABaseEditor implements TableCellEditor
{	
	private MyTableTriStateCheckbox m_checkBox;
	/**
	 * Set by isCellEditable; when true, the panel forwards its first keystroke without advancing
	 * the state.
	 */
	private boolean m_startedOverMouse = false;
    
	private static class MyTableTriStateCheckbox extends ATriStateCheckbox {
		private JTable m_table;
		public MyTableTriStateCheckbox(JTable p_table, String p_sText, int p_iStateSelected) {
			super (p_sText, p_iStateSelected);
			m_table = p_table;
		}
		
		/**
		 * Widened to public so the editor panel, a different class, can forward key bindings to
		 * this checkbox.
		 */
		@Override
        public boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
        {
            return super.processKeyBinding(ks, e, condition, pressed);
        }

		@Override
		protected void nextState() {

			super.nextState();

			// Stopping the table's active editor after the state advances commits the new state at
			// once; getCellEditor is null when the table is not editing.
			if(m_table != null){
				TableCellEditor cellEditor = m_table.getCellEditor();
                if(cellEditor != null)
                    cellEditor.stopCellEditing();
			}
		}
	
	}
			
    public ATriStateEditor()
    {
        super();

        setClickCountToStart(2);
    }
    
    /**
     * A mouse event that the default rule rejects still starts editing
     * when it hits the checkbox icon of the cell.
     */
    public boolean isCellEditable(EventObject anEvent)
    {
    	boolean result = super.isCellEditable(anEvent);
    	m_startedOverMouse = anEvent instanceof MouseEvent;
		if (!result)
		{
			if (anEvent instanceof MouseEvent)
			{
				m_startedOverMouse = true;
				// The event source is cast to ABaseTable, so a mouse event from any other source
				// throws ClassCastException.
				ABaseTable table = (ABaseTable) anEvent.getSource();
				MouseEvent me = (MouseEvent) anEvent;
				Point clickCord = me.getPoint();
				int iRow = table.rowAtPoint(clickCord);
				int iColumn = table.columnAtPoint(clickCord);
				if (iColumn == -1) // there is no column at the click point
					return false;

				TableCellRenderer renderer = table.getCellRenderer(iRow,
						iColumn);

				// The renderer is asked for a component only to learn where its checkbox sits;
				// this sample value is never shown.
				Object tableValue = new ATriStateValue(new Integer(2));

				Component tableCellRendererComponent = renderer
						.getTableCellRendererComponent(table, tableValue, true,
								true, iRow, iColumn);

				if (tableCellRendererComponent instanceof ALayoutablePanel &&
					((ALayoutablePanel)tableCellRendererComponent).getComponent(0) instanceof ACheckBox)
				{
					ACheckBox checkBox = (ACheckBox) ((ALayoutablePanel) tableCellRendererComponent)
							.getComponent(0);
					// The clickable area is the check box icon at the checkbox's left edge.
					Rectangle iconRect = new Rectangle(checkBox.getX(),
							checkBox.getY(), UIManager.getIcon("CheckBox.icon")
									.getIconWidth(), checkBox
									.getHeight());
					// Example: a checkbox at (2,0) with height 18, an icon width of 13 and a cell
					// at (100,40) give (102,40,13,18), which grows by one pixel to (101,39,15,20);
					// a click at (110,50) starts editing, and one at (120,50) does not.
					Rectangle cellRect = table.getCellRect(iRow, iColumn, false);
					iconRect.translate(cellRect.x, cellRect.y);
					iconRect.grow(1, 1);
					//TODO: the checkbox is does not currently include the textoffset therefore one cannot click into the textspace.
					if (iconRect.contains(clickCord))
						return true;
					
					return false;
				}
			}
			else
			{
				m_startedOverMouse =false;
			}	
		}
		// Reached when the default rule accepted, when a rejected mouse event met a renderer that
		// is not a panel with a leading ACheckBox, or for any rejected non-mouse event.
		return true;
	}
    /**
     * @see javax.swing.CellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
            int column)
    {
		return new ATriStateEditorPanel((ATriStateValue) value,table,row);
    }

    /**
     * @see javax.swing.CellEditor#getCellEditorValue()
     */
    public Object getCellEditorValue()
    {
    	return new Integer(m_checkBox.getState());	
    }
    
	/**
	 * @return true always. Should a cell be selected when it was "clicked".
	 */
	public boolean shouldSelectCell(EventObject anEvent)
	{
		return true;
	}
	
	/**
	 * A panel, that contains the tristate-checkbox, which is used as
	 * the editor component.
	 */
	class ATriStateEditorPanel extends ALayoutablePanel
	{
		ATriStateValue v;
		ARow arow = new ARow();
		/**
		 * True until the first focused key binding reaches the panel, so only that keystroke can
		 * advance the state.
		 */
		private boolean m_isVirgin = true;
		
		public ATriStateEditorPanel(ATriStateValue value, JTable table, int row)
		{
			v = value;
			m_checkBox = new MyTableTriStateCheckbox(table, v.getTitle(), ((Integer) v.getValue()).intValue());
			if(v.getFont() != null)
			{
				m_checkBox.setFont(v.getFont());
				setFont(v.getFont());
			}
			
			m_checkBox.setFocusPainted(false);
			m_checkBox.requestFocus();

			arow.add(m_checkBox, AResizing.HORIZONTAL);
			
			add(arow, ASpace.NONE, ASpace.NONE, ASpace.NONE, ASpace.NONE);
			ATableControlManager.adjustHeight(m_checkBox, table, row);
			ATableControlManager.registerFocusLostHandler(m_checkBox,table);
			ATableControlManager.setBorder(this,true);
		}
		
		public void requestFocus()
		{
			// Skipped when the checkbox already holds focus, so the panel does not take focus away
			// from it.
			if(FocusManager.getCurrentManager().getFocusOwner() == m_checkBox)
				return;
			
			super.requestFocus();
		}

        /**
         * @see javax.swing.JComponent#processKeyBinding(javax.swing.KeyStroke, java.awt.event.KeyEvent, int, boolean)
         */
        
        protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
        {
        
            if(condition == JComponent.WHEN_FOCUSED)
            {
            	  // F2 is the one key that never advances the state here.
            	  if(!m_startedOverMouse && m_isVirgin && ks.getKeyCode() != KeyEvent.VK_F2)
                      m_checkBox.actionPerformed(null);
                m_isVirgin = false;
            	  
            	  return m_checkBox.processKeyBinding(ks, e, condition, pressed);
            }
            return super.processKeyBinding(ks, e, condition, pressed);
        }
	}
}
