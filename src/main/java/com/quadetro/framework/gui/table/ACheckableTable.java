/*
 * A sortable table whose first column holds a tri-state check cell for each row, backed by its own
 * ACheckableTableModel, which only showTable attaches. Callers add rows of data cells and read
 * them back without the check cell, picked by check state, by selection or by undefined state.
 * Mouse clicks and the space key toggle rows, a popup menu checks or unchecks all rows, and
 * setReadOnly disables the whole table and its check renderer. Column 0 is pinned to a fixed
 * width, with an editor that never edits, after each setModel and each added row.
 */
package com.quadetro.framework.gui.table;

import com.quadetro.framework.gui.IHasReadOnlyState;
import com.quadetro.framework.gui.properties.AControlBundle;
import com.quadetro.utils.os.OperatingSystemHelper;
import com.quadetro.utils.resource.IResourceBundle;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;


public class ACheckableTable extends ASortableTable implements ActionListener, IHasReadOnlyState
{

	/**
	 * Keeps showTable from attaching the model more than once.
	 */
	private boolean m_bModelSet = false;
	private Locale m_Locale;
	

	private JMenuItem m_CheckAll;
	private JMenuItem m_UncheckAll;
	private JPopupMenu m_PopupMenu;

	private ACheckableTableModel m_CheckableTableModel;

	private boolean m_readOnly = false;

	/**
	 * Loaded on first use by ensureBundleCreated, so no bundle is read until the popup menu is
	 * built.
	 */
	private IResourceBundle m_bundle = null;

	/**
	 * Kept so that setReadOnly can pass the flag on to the renderer.
	 */
	private ACheckBoxTableRenderer m_checkBoxTableRenderer;

	/**
	 * The protected factory methods are called from this constructor, before any subclass fields
	 * are initialised, so overrides must not rely on such fields.
	 */
	public ACheckableTable(Locale p_locale)
	{
		super();

		if (p_locale == null)
		{
			throw new IllegalArgumentException();
		}

		m_Locale = p_locale;

		// The model is created here but becomes the table's model only in showTable, so rows added
		// before then are not displayed until it is called.
		m_CheckableTableModel = createCheckableTableModel();
		m_checkBoxTableRenderer = createACheckBoxTableRenderer(); 
		// m_readOnly is still false here, so the renderer starts out enabled.
		m_checkBoxTableRenderer.setReadOnly(isReadOnly());
		setDefaultRenderer(ACheckableTableCellItem.class, m_checkBoxTableRenderer );
		addMouseListener(createMouseListener());
		addKeyListener(createKeyListener());
		setDefaultRenderer(ATableCellItem.class, createAItemTableRenderer());
		removeActionsOnEnterAndEscape();
	}

	public ACheckableTableModel getCheckableTableModel()
	{
		return m_CheckableTableModel;
	}

	public void setModel(TableModel p_tableModel)
	{
		super.setModel(p_tableModel);
		// Replacing the model can rebuild the column model, which drops the width limits and
		// editor on column 0, so they are applied again.
		fixCheckColumn();
	}

	private void addRow(ATableCellItem[] p_singleRow)
	{
		m_CheckableTableModel.addRow(p_singleRow);
		// Column 0 is pinned again after each row, in case the addition rebuilt the columns.
		fixCheckColumn();
	}

	/**
	 * Each list element must be an ATableCellItem[] of data cells; any other element type fails
	 * the cast with a ClassCastException.
	 */
	public void addRows(ArrayList p_listOfRows)
	{
		for (int i = 0; i < p_listOfRows.size(); i++)
		{
			ATableCellItem[] rowItems = (ATableCellItem[]) p_listOfRows.get(i);
			addRow(rowItems);
		}
	}

	public void showTable()
	{

		if (!m_bModelSet)
		{
			setModel(m_CheckableTableModel);
			m_bModelSet = true;
		}
	}

	public ArrayList getItems()
	{
		ArrayList items = new ArrayList(getRowCount());

		for (int i = 0; i < getRowCount(); i++)
		{
			items.add(getItemAtIndex(i));
		}

		return items;
	}

	private ArrayList getItemsForIndices(int[] itemIndices)
	{
		ArrayList items = new ArrayList(itemIndices.length);

		for (int iRowNumber = 0; iRowNumber < itemIndices.length; iRowNumber++)
		{
			items.add(getItemAtIndex(itemIndices[iRowNumber]));
		}

		return items;
	}

	/**
	 * getRow drops the check cell, so each returned array holds the data cells only.
	 */
	private ATableCellItem[] getItemAtIndex(int p_nIndex)
	{
		return m_CheckableTableModel.getRow(p_nIndex);
	}

	public ArrayList getSelectedItems()
	{
		int[] selectedIndices = getSelectedRows();
		return getItemsForIndices(selectedIndices);
	}

	public ArrayList getCheckedItems()
	{
		return getItemsWithCheckState(true);
	}

	public ArrayList getUncheckedItems()
	{
		return getItemsWithCheckState(false);
	}

	private ArrayList getItemsWithCheckState(boolean p_bChecked)
	{
		int[] nCheckedItemIndices = getItemIndicesWithCheckState(p_bChecked);
		return getItemsForIndices(nCheckedItemIndices);
	}

	/**
	 * Matches are collected into an array sized to the row count, then trimmed with arraycopy.
	 * Undefined rows are left out of both the checked and unchecked results: for rows checked,
	 * undefined and unchecked, true gives {0} and false gives {2}.
	 */
	private int[] getItemIndicesWithCheckState(boolean p_bChecked)
	{
		int[] tempCheckItems = new int[getRowCount()];

		int nNumberItemsWithCheckState = 0;

		for (int iRowNumber = 0; iRowNumber < getRowCount(); iRowNumber++)
		{
			if (!m_CheckableTableModel.isItemUndefined(iRowNumber)
				&& m_CheckableTableModel.isItemChecked(iRowNumber) == p_bChecked)
			{
				tempCheckItems[nNumberItemsWithCheckState++] = iRowNumber;
			}
		}

		int[] checkedItems = new int[nNumberItemsWithCheckState];

		System.arraycopy(tempCheckItems, 0, checkedItems, 0, nNumberItemsWithCheckState);

		return checkedItems;
	}

	/**
	 * The model reports each row's previous state, or false for a disabled row, so this returns
	 * true when any given row was already checked. For example, row 0 unchecked and row 1 checked
	 * give true. The table repaints whatever the result.
	 */
	public boolean checkItems(int[] p_ItemIndices)
	{
		boolean bChecked = false;

		for (int i = 0; i < p_ItemIndices.length; i++)
		{
			bChecked |= setCheckState(p_ItemIndices[i], true);
		}
		repaint();
		return bChecked;
	}

	private boolean setCheckState(int p_iRowNumber, boolean p_bCheck)
	{
		return m_CheckableTableModel.setCheckStateAtRow(p_iRowNumber, p_bCheck);
	}

	public ArrayList getUndefinedItems()
	{
		int[] nUndefinedItemIndices = getItemIndicesWithUndefinedState();
		return getItemsForIndices(nUndefinedItemIndices);
	}

	private int[] getItemIndicesWithUndefinedState()
	{
		int[] tempUndefinedItems = new int[getRowCount()];

		int nNumberItemsWithUndefinedState = 0;

		for (int iRowNumber = 0; iRowNumber < getRowCount(); iRowNumber++)
		{
			if (m_CheckableTableModel.isItemUndefined(iRowNumber))
			{
				tempUndefinedItems[nNumberItemsWithUndefinedState++] = iRowNumber;
			}
		}

		int[] undefinedItems = new int[nNumberItemsWithUndefinedState];

		System.arraycopy(tempUndefinedItems, 0, undefinedItems, 0, nNumberItemsWithUndefinedState);

		return undefinedItems;
	}

	public void setItemsUndefined(int[] p_ItemIndices)
	{
		// Repaints only when at least one row was enabled and so was actually set.
		boolean bRedraw = false;

		for (int i = 0; i < p_ItemIndices.length; i++)
		{
			bRedraw |= setItemUndefined(p_ItemIndices[i]);
		}

		if (bRedraw)
		{
			repaint();
		}
	}

	private boolean setItemUndefined(int p_iRowNumber)
	{
		return m_CheckableTableModel.setItemUndefined(p_iRowNumber);
	}


	protected ACheckableTableModel createCheckableTableModel()
	{
		return new ACheckableTableModel();
	}

	protected AItemTableRenderer createAItemTableRenderer()
	{
		return new AItemTableRenderer();
	}

	protected ACheckBoxTableRenderer createACheckBoxTableRenderer()
	{
		return new ACheckBoxTableRenderer();
	}

	private void removeActionsOnEnterAndEscape()
	{
		// The default bindings live in the look and feel's map shared by all tables, so they are
		// masked in this table's own map only.
		InputMap inputMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "none");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "none");
	}

	private KeyListener createKeyListener()
	{
		KeyListener itemListBlankListener = new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_SPACE)
				{
					// Read-only is tested here explicitly, whereas mouse toggles rely on
					// setReadOnly having disabled the table.
					if (ACheckableTable.this.isEnabled() && !ACheckableTable.this.isReadOnly())
						toggleCheckableItemsState(getSelectedRows());

				}
			}
		};

		return itemListBlankListener;
	}

	private MouseListener createMouseListener()
	{
		MouseListener itemClickListener = new MouseAdapter()
		{

			// isPopupTrigger is tested on press, release and click because platforms raise the
			// trigger on different events; a click that is the trigger does not toggle.
			public void mouseClicked(MouseEvent p_Event)
			{
				if (ACheckableTable.this.isEnabled())
				{
					if (!p_Event.isPopupTrigger())
					{
						Point pt = p_Event.getPoint();
						// rowAtPoint gives -1 below the last row, so a click on empty space
						// toggles nothing.
						int nRow = rowAtPoint(pt);
						if (nRow >= 0)
						{
							toggleCheckableItemState(nRow);
						}
					}
				}
				checkPopupMenu(p_Event);
			}

			public void mousePressed(MouseEvent p_Event)
			{
				checkPopupMenu(p_Event);
			}

			public void mouseReleased(MouseEvent p_Event)
			{
				checkPopupMenu(p_Event);
			}
		};
		return itemClickListener;
	}

	private void checkPopupMenu(MouseEvent e)
	{
		if (isEnabled() && e.isPopupTrigger())
		{
			getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
		}
	}

	/**
	 * Built once on first use. Texts and mnemonics come from the control bundle, and mnemonics are
	 * not set on macOS.
	 */
	private JPopupMenu getPopupMenu()
	{
		if (m_PopupMenu == null)
		{
			m_PopupMenu = new JPopupMenu();

			m_CheckAll = new JMenuItem(getString("ID_CHECK_CHECKABLETABLE.CheckAll.MNI"));
			if (!OperatingSystemHelper.isMacOS())
			{
				m_CheckAll.setMnemonic(getMnemonic("ID_CHECK_CHECKABLETABLE.CheckAll.MNI"));
			}
			m_CheckAll.addActionListener(this);
			m_PopupMenu.add(m_CheckAll);

			m_UncheckAll = new JMenuItem(getString("ID_CHECK_CHECKABLETABLE.UncheckAll.MNI"));
			if (!OperatingSystemHelper.isMacOS())
			{
				m_UncheckAll.setMnemonic(getMnemonic("ID_CHECK_CHECKABLETABLE.UncheckAll.MNI"));
			}
			m_UncheckAll.addActionListener(this);
			m_PopupMenu.add(m_UncheckAll);
		}
		return m_PopupMenu;
	}

	/**
	 * Repaints only when the model toggled, which it refuses for disabled items. An undefined item
	 * also holds checked true, so it toggles to unchecked and stops being undefined.
	 */
	private void toggleCheckableItemState(int p_iRowNumber)
	{
		if (p_iRowNumber >= 0 && m_CheckableTableModel.toggleItemStateAtRow(p_iRowNumber))
		{
			repaint();
		}
	}

	private void toggleCheckableItemsState(int[] p_Indices)
	{
		for (int i = 0; i < p_Indices.length; i++)
		{
			toggleCheckableItemState(p_Indices[i]);
		}
	}

	/**
	 * The colour is read from UIDefaults once, when this class is initialised, so later changes to
	 * A_CONTROL_SELECTION_COLOR are not picked up.
	 */
	private final static Border selectionBorder =
		BorderFactory.createLineBorder(
			UIManager.getColor("A_CONTROL_SELECTION_COLOR"),
			2);

	/**
	 * Same 2-pixel inset as the selection border, so the text does not shift when a row is
	 * selected.
	 */
	private final static Border emptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);

	/**
	 * Draws ATableCellItem cells as an icon and text, and marks selection with a border instead of
	 * a background colour.
	 */
	protected static class AItemTableRenderer extends JLabel implements TableCellRenderer
	{
		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean selected,
			boolean hasFocus,
			int row,
			int column)
		{
			setOpaque(true);

			setEntryToRenderer(this, value, selected);

			return this;
		}

		private void setEntryToRenderer(JLabel label, Object value, boolean selected)
		{
			ATableCellItem entry = (ATableCellItem) value;
			label.setIcon(entry.getIcon());
			label.setText(entry.toString());

			label.setBorder(selected ? selectionBorder : emptyBorder);
		}

	}

	private char getMnemonic(String p_sResID)
	{
		return getLocalBundle().getMnemonic(p_sResID);
	}

	private String getString(String p_sResID)
	{
		return getLocalBundle().getString(p_sResID);
	}

	protected Locale getInterfaceLocale()
	{
		return m_Locale;
	}

	private IResourceBundle getLocalBundle()
	{
		ensureBundleCreated();
		return m_bundle;
	}

	/**
	 * The bundle is created once for getInterfaceLocale, so an override of that method only takes
	 * effect before the first lookup.
	 */
	private void ensureBundleCreated()
	{
		if (m_bundle == null)
		{
			m_bundle = AControlBundle.getBundle(getInterfaceLocale());
		}
	}

	/**
	 * Only Check All and Uncheck All register this listener, so any source other than Check All
	 * unchecks. The row count comes from the table, and the model skips disabled rows.
	 */
	public void actionPerformed(ActionEvent e)
	{
		boolean bChecked = (e.getSource() == m_CheckAll);
		for (int i = 0; i < getRowCount(); i++)
		{
			setCheckState(i, bChecked);
		}

		updateUI();

	}

	/**
	 * Pins column 0 to FIXED_CHECKABLE_COLUMNWIDTH by setting the width, minimum and maximum
	 * alike. It also installs an editor that never edits, so clicks reach the mouse listener as
	 * toggles instead of starting an edit. Nothing happens while the model has no columns.
	 */
	protected void fixCheckColumn()
	{
		TableColumnModel columnModel = getColumnModel();

		if (columnModel != null)
		{
			if (getModel().getColumnCount() > 0)
			{
				TableColumn checkColumn = columnModel.getColumn(0);
				if (checkColumn != null)
				{
					checkColumn.setWidth(FIXED_CHECKABLE_COLUMNWIDTH);
					checkColumn.setMinWidth(FIXED_CHECKABLE_COLUMNWIDTH);
					checkColumn.setMaxWidth(FIXED_CHECKABLE_COLUMNWIDTH);
					checkColumn.setCellEditor(new ANoCellEdit());
				}
			}
		}
	}

	private static final int FIXED_CHECKABLE_COLUMNWIDTH = 22;

	/**
	 * isCellEditable always returns false, so JTable never starts editing the check column, even
	 * though the model reports those cells as editable.
	 */
	private static class ANoCellEdit implements TableCellEditor
	{
		public void addCellEditorListener(CellEditorListener l)
		{
		}
		public void cancelCellEditing()
		{
		}
		public Object getCellEditorValue()
		{
			return null;
		}
		public boolean isCellEditable(EventObject anEvent)
		{
			return false;
		}
		public void removeCellEditorListener(CellEditorListener l)
		{
		}
		public boolean shouldSelectCell(EventObject anEvent)
		{
			return false;
		}
		public boolean stopCellEditing()
		{
			return false;
		}
		public Component getTableCellEditorComponent(
			JTable table,
			Object value,
			boolean isSelected,
			int row,
			int column)
		{
			return null;
		}
	}

	public boolean isReadOnly()
	{
		return m_readOnly;
	}

	/**
	 * Read-only disables the whole table, which also blocks mouse toggles and the popup menu, and
	 * the flag is passed on to the shared renderer.
	 */
	public void setReadOnly(boolean p_readOnly)
	{
		m_readOnly = p_readOnly;
		setEnabled(!isReadOnly());
		m_checkBoxTableRenderer.setReadOnly(p_readOnly);
	}
}
