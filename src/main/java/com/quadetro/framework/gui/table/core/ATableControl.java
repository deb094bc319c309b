package com.quadetro.framework.gui.table.core;

import com.quadetro.framework.gui.ALabel;
import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.ATextArea;
import com.quadetro.framework.gui.icons.AControlIcon;
import com.quadetro.framework.gui.layout.AAnchor;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.layout.AResizing;
import com.quadetro.framework.gui.layout.ARow;
import com.quadetro.framework.gui.layout.ASpace;
import com.quadetro.framework.gui.table.controller.ITableDefController;
import com.quadetro.framework.gui.table.controller.ITableEditorController;
import com.quadetro.framework.gui.table.controller.ITableSelectionController;
import com.quadetro.framework.gui.table.controller.implementation.ATableDefController;
import com.quadetro.framework.gui.table.controller.implementation.ATableEditorController;
import com.quadetro.framework.gui.table.controller.implementation.ATableSelectionController;
import com.quadetro.framework.gui.table.core.helper.AIndexColumnControl;
import com.quadetro.framework.gui.table.core.helper.PreferedColumnWidthStorage;
import com.quadetro.framework.gui.table.handler.ITableDefHandler;
import com.quadetro.framework.gui.table.handler.ITableEditorHandler;
import com.quadetro.framework.gui.table.handler.ITableHandler;
import com.quadetro.framework.gui.table.handler.ITableSelectionHandler;
import com.quadetro.framework.gui.table.value.APossibleSortOrder;
import com.quadetro.framework.gui.table.value.ASortOrder;
import com.quadetro.framework.gui.table.value.ITableValue;
import com.quadetro.framework.gui.table.value.implementation.AAbstractTableValue;
import com.quadetro.kernel.interfaces.modules.framework.tableframework.ITable;
import com.quadetro.utils.Assertions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public abstract class ATableControl extends ALayoutablePanel implements PropertyChangeListener, ITable {

	private final static Color NONEDITABLE_COLOR = UIManager.getColor("A_TABLECONTROL_NONEDITABLE_COLOR");

	/**
	 * Make sure that the icons are always shared!
	 */
	private static Icon g_upIcon = AControlIcon.SORT_UP_TABLE;
	private static Icon g_downIcon = AControlIcon.SORT_DOWN_TABLE;
	private static Icon g_methodicalIcon = AControlIcon.SORT_METHOD_TABLE;

	private ABaseTable m_theTable;

	private String m_tableID;

	private final ITableEditorController m_tableEditorController;

	private ITableSelectionController m_tableSelectionController = new ATableSelectionController();

	private ITableDefController m_tableDefController = new ATableDefController();

	private int m_masterRow = -1;

	private IColumnHeader[] m_columnHeaders = null;

	private SortDecorator m_decorator = null;

	private Locale m_locale;

	private PreferedColumnWidthStorage m_preferedWidthMemory = new PreferedColumnWidthStorage();

	/**
	 * Der Key für den Client Panel, in ITableEditorHandler#prepareForCellEditing(ITableValue, int, int)
	 * diesen Key auf true, wenn die Komponente in einer CellEditing Zelle liegt.
	 */
	public final static String IS_PART_OF_CELL_EDITOR = "ATableControl.isPartOfCellEditor"; //$NON-NLS-1$

	private JScrollPane m_scrollpane;
	private AIndexColumnControl m_indexViewPort;

	@Override
	public void setEnabled(boolean p_enabled) {
		super.setEnabled(p_enabled);
		m_theTable.setEnabled(p_enabled);
	}

	protected ATableControl(final String p_tableID, boolean p_useScrollPane) {
		super();
		m_tableEditorController = new ATableEditorController(this);
		m_locale = m_tableDefController.getInterfaceLocale();
		m_theTable = new ABaseTable(this);
		m_tableID = p_tableID;
		JTableHeader header = m_theTable.getTableHeader();
		header.setDefaultRenderer(new ASortableTableHeaderRenderer());
		// Listeners are registered before initGUI, so the index column and the scroll pane see a
		// table that is already wired.
		registerListeners();
		initGUI(p_useScrollPane);
		m_theTable.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent p_e) {
				// Assumes that updateData has already run; before that, the decorator is null.
				if (m_indexViewPort != null) m_indexViewPort.update(m_decorator.m_indexes);
			}
		});
	}

	protected ATableControl(final String p_tableID) {
		this(p_tableID, true);
	}

	public ITableEditorHandler getTableEditorHandler() {
		return (ITableEditorHandler) m_tableEditorController.getHandler();
	}

	private void registerListeners() {
		m_theTable.getColumnModel().addColumnModelListener(new MyTableColumnModelListener());
		m_theTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent p_e) {
				ATableControl.this.valueChanged(p_e);
			}
		});
		m_theTable.addMouseListener(new BaseTableMouseListener());
		m_theTable.addFocusListener(new BaseTableFocusListener());
		m_theTable.getTableHeader().addMouseListener(new HeaderMouseListener(m_theTable.getTableHeader()));
	}

	private void initGUI(boolean p_useScrollPane) {
		if (p_useScrollPane) {
			ARow row;
			m_scrollpane = new JScrollPane(m_theTable);
			m_indexViewPort = new AIndexColumnControl(m_scrollpane, m_tableDefController, m_theTable, this);

			row = new ARow();
			row.add(m_scrollpane, AResizing.BOTH);

			m_scrollpane.setRowHeader(m_indexViewPort);
			add(row, ASpace.NONE, ASpace.NONE, ASpace.NONE, ASpace.NONE);

		} else {
			ARow row;
			row = new ARow();
			row.add(m_theTable, AResizing.BOTH);
			add(row, ASpace.NONE, ASpace.NONE, ASpace.NONE, ASpace.NONE);

		}
	}

	@Override
	public void requestFocus() {
		m_theTable.requestFocus();
	}

	public JComponent getTableComponentForDnD() {
		return m_theTable;
	}

	/**
	 * Sort this table by a partiuclar table column index.
	 */
	public void sort(int p_column, ASortOrder p_direction) {
		m_decorator.sort(p_column, p_direction);

		m_theTable.reinitRowHeights();

		if (m_indexViewPort != null) m_indexViewPort.update(m_decorator.m_indexes);

		m_theTable.getTableHeader().repaint();
		m_theTable.repaint();
	}

	/**
	 * To sort the table again
	 */
	public void resort() {
		sort(m_sortColumn, m_sortOrder);
	}

	/**
	 * Return the width of the specified table column.
	 * 
	 * @param p_col
	 *            the table column
	 * @return the width of the table column
	 */
	public int getColumnWidth(int p_col) {
		return m_theTable.getTableHeader().getColumnModel().getColumn(p_col).getWidth();
	}

	/**
	 * Return the preferred width of the specified table column.
	 * 
	 * @param p_col
	 *            the table column
	 * @return the preferred width of the table column
	 */
	public int getPreferredColumnWidth(int p_col) {
		return m_theTable.getTableHeader().getColumnModel().getColumn(p_col).getPreferredWidth();
	}

	/**
	 * Convenient method to get information about the table sort state.
	 * 
	 * @return the column index of the column that is sorted by
	 */
	public int getSortColumn() {
		return m_sortColumn;
	}

	public void updateData() {
		JTableHeader header = m_theTable.getTableHeader();

		m_columnHeaders = m_tableDefController.getColumns();

		m_theTable.setAutoResizeMode(m_tableDefController.getAutoResizeMode());
		header.setReorderingAllowed(m_tableDefController.getReorderingAllowed());

		int[] modelCols = null;
		// The current column order is kept only when reordering is allowed and the column count is
		// unchanged. Otherwise setModel may rebuild the columns in model order.
		if (header.getReorderingAllowed() && m_tableDefController.getColumns().length == m_theTable.getColumnCount()) {
			// create a helping array that tells which column is
			// on which place. result is, the index of the
			// modelCols array is the view index and for every
			// view index, the corresponding array cell points
			// to the model index
			modelCols = new int[m_tableDefController.getColumns().length];

			Enumeration e = m_theTable.getColumnModel().getColumns();
			int i = 0;
			while (e.hasMoreElements()) {
				TableColumn col = (TableColumn) e.nextElement();
				modelCols[i] = col.getModelIndex();
				i++;
			}
		}

		int selectionMode = m_tableDefController.getSelectionMode();
		if (m_theTable.getColumnModel().getSelectionModel().getSelectionMode() != selectionMode
				|| m_theTable.getSelectionModel().getSelectionMode() != selectionMode) {
			m_theTable.setSelectionMode(selectionMode);
		}

		// Every call wraps a new inner model, so the row order starts again from the identity.
		// After updateData the table shows model order until it is sorted again.
		m_decorator = new SortDecorator(new MyInnerTableModel());
		m_theTable.setModel(m_decorator);
		if (m_theTable.getColumnModel() == null || m_theTable.getColumnModel().getColumnCount() != m_decorator.getColumnCount()) {
			m_theTable.createDefaultColumnsFromModel();
		}

		m_preferedWidthMemory.setColumnCount(m_columnHeaders.length);

		if (m_theTable.getAutoCreateColumnsFromModel()) {
			if (modelCols != null) {
				TableColumn[] oldColumns;
				int colCount = m_theTable.getColumnModel().getColumnCount();
				oldColumns = new TableColumn[colCount];

				// clone the old ones
				// but don't create
				// dummy clones, this leads to
				// all columns having the same renderer
				// we don't plan to clone the columns
				// but to reuse them
				int i = 0;
				// make new columns
				TableColumnModel columnModel = m_theTable.getColumnModel();
				// Removes every column from the column model and keeps the existing TableColumn
				// objects. They are reused, not cloned, so each column keeps its own renderer.
				while (columnModel.getColumnCount() > 0) {
					oldColumns[i] = columnModel.getColumn(0);
					columnModel.removeColumn(oldColumns[i]);
					i++;
				}

				for (int j = 0; j < colCount; j++) {
					// Re-adds the columns in the saved order. This relies on oldColumns[k] being
					// the column for model index k after setModel rebuilt the columns in model
					// order.
					m_theTable.getColumnModel().addColumn(oldColumns[modelCols[j]]);
				}

			}
		}

		// i is the model index of m_columnHeaders; the column may sit elsewhere in the view.
		for (int i = 0; i < m_columnHeaders.length; i++) {
			TableColumn column = header.getColumnModel().getColumn(m_theTable.convertColumnIndexToView(i));
			// The listener is removed before the widths are set and added again afterwards.
			// Otherwise the setPreferredWidth calls below would be stored as user-chosen widths
			// and trigger row-height recalculation.
			column.removePropertyChangeListener(this);
			Integer preferedWidth = m_preferedWidthMemory.getUserPreferedWidth(column.getModelIndex());

			column.setResizable(m_columnHeaders[i].isResizable());
			// A width the user chose earlier takes precedence. Otherwise a fixed width of -1 means
			// "unset". A column that cannot be resized is locked to that width by setting its
			// minimum and maximum.
			if (preferedWidth == null) {

				if (m_columnHeaders[i].getWidth() != -1) {
					int width = m_columnHeaders[i].getWidth();
					column.setPreferredWidth(width);
					if (!column.getResizable()) {
						column.setMinWidth(width);
						column.setMaxWidth(width);
					}
				}

				if (m_columnHeaders[i].getInitialWidth() > 0) {
					// The initial width is capped by the width the content needs. Example: with an
					// initial width of 300 and content needing 120, the column gets 120.
					column.setPreferredWidth(Math.min(m_columnHeaders[i].getInitialWidth(), calculatePreferedColumnWidth(getTable(), m_theTable.convertColumnIndexToView(i))));
				}
			} else {
				column.setPreferredWidth(preferedWidth);
			}
			column.addPropertyChangeListener(this);
		}
		reinitRowHeights();
		if (m_indexViewPort != null) m_indexViewPort.update(m_decorator.m_indexes);
	}

	/**
	 * Reinitialize the table height of all rows based on the table values.
	 * <p>
	 * This call is useful if content of a table cell changes the height of that row, for example if an editor gets removed or added.
	 */
	public void reinitRowHeights() {
		m_theTable.reinitRowHeights();
	}

	/**
	 * Berechnet die optimale Spaltenbreiter für die Spalte mit dem Index <code>p_col</code>. Die Berechnung der Spaltenbreite erfolgt dabei auf den
	 * Nutzklartexten.
	 * 
	 * @param p_col
	 *            Index der zu optimierenden Spalte
	 */
	public void optimizeColumnWidth(int p_col) {
		int newWidth = calculatePreferedColumnWidth(m_theTable, p_col);
		m_theTable.getColumnModel().getColumn(p_col).setPreferredWidth(newWidth);
		m_theTable.getColumnModel().getColumn(p_col).setWidth(newWidth);

		/*
		 * check, if each row was able to be small, regarding the new width of the column
		 */
		m_theTable.reinitRowHeights();
	}

	private static int calculatePreferedColumnWidth(ABaseTable p_table, int p_col) {
		JTableHeader header = p_table.getTableHeader();
		TableCellRenderer defaultHeaderRenderer = null;

		if (header != null) {
			defaultHeaderRenderer = header.getDefaultRenderer();
		}

		TableColumnModel columns = p_table.getColumnModel();
		TableModel data = p_table.getModel();
		// Adds a margin of 10 pixels to each measured width. The result is the largest value among
		// the header and every row in that column.
		int margin = 10;
		int rowCount = data.getRowCount();
		// Stays -1 if there is no header renderer and no rows.
		int width = -1;

		TableColumn column = columns.getColumn(p_col);
		int columnIndex = column.getModelIndex();

		TableCellRenderer h = column.getHeaderRenderer();

		if (h == null) {
			h = defaultHeaderRenderer;
		}

		if (h != null) // Not explicitly impossible
		{
			Component c = h.getTableCellRendererComponent(p_table, column.getHeaderValue(), false, false, -1, p_col);

			int rendererPrefWidth = c.getPreferredSize().width;
			width = rendererPrefWidth + margin;
		}

		// data is the sorting decorator, so row is a view row. The cell value is read through the
		// column's model index.
		for (int row = rowCount - 1; row >= 0; row--) {
			TableCellRenderer r = p_table.getCellRenderer(row, p_col);
			Component c = r.getTableCellRendererComponent(p_table, data.getValueAt(row, columnIndex), false, false, row, p_col);
			// clear old sizings of TextAreas, they might affect the computations
			if (c instanceof ATextArea) {
				c.setBounds(0, 0, 0, 0);
				c.setPreferredSize(null);
				c.validate();
			}

			int renderWidth = c.getPreferredSize().width;
			width = Math.max(width, renderWidth + margin);
		}
		return width;
	}

	/**
	 * Calculates the optimal height for the row for the complete content.
	 * 
	 * @param p_table
	 *            the table the row belongs to
	 * @param p_row
	 *            the row to optimize
	 * @return the calculated height for the row
	 */
	private static int calculatePreferedRowHeight(ABaseTable p_table, int p_row) {
		int colCount = p_table.getColumnCount();
		int height = -1;
		int col;
		for (col = colCount - 1; col >= 0; col--) {
			ITableValue iTableValue = (ITableValue) p_table.getValueAt(p_row, col);
			int currentHeight;
			if (iTableValue instanceof AAbstractTableValue) {
				AAbstractTableValue aAbstractTableValue = (AAbstractTableValue) iTableValue;
				currentHeight = aAbstractTableValue.getPreferedRowHeight(p_table, p_row, col);
			} else {
				TableCellRenderer r = iTableValue.getCellRenderer();
				Component c = r.getTableCellRendererComponent(p_table, iTableValue, false, false, p_row, col);
				// The renderer is given the column's preferred width and unlimited height, so
				// wrapped content reports its full height.
				c.setBounds(0, 0, p_table.getColumnModel().getColumn(col).getPreferredWidth(), Integer.MAX_VALUE);
				c.validate();
				currentHeight = c.getPreferredSize().height;
			}
			height = Math.max(height, currentHeight);

		}
		Insets i = p_table.getInsets();
		// Adds the table's top and bottom insets to the tallest cell in the row.
		return height + i.top + i.bottom;
	}

	public final void registerHandler(ITableHandler p_handler) {
		m_tableDefController.registerHandler(p_handler);
		m_tableSelectionController.registerHandler(p_handler);
		m_tableEditorController.registerHandler(p_handler);
		updateData();
	}

	public Color getSelectionBackgroundNotEditable() {
		return m_theTable.getSelectionBackground().darker();
	}

	public Color getBackgroundNotEditable() {
		return NONEDITABLE_COLOR;
	}

	public ABaseTable getTable() {
		return m_theTable;
	}

	public void clearSelection() {
		m_theTable.clearSelection();
	}

	/**
	 * Returns the selected table rows by their model index.
	 * 
	 * @return the model index of selected rows
	 */
	public int[] getSelectedRows() {
		int[] viewRows;
		viewRows = m_theTable.getSelectedRows();
		int[] result = new int[viewRows.length];
		for (int i = 0; i < viewRows.length; i++) {
			// Converts view rows to model rows through the sort map.
			result[i] = m_decorator.m_indexes[viewRows[i]];
		}
		return result;
	}

	/**
	 * Returns the selected table columns by their view index.
	 * 
	 * @return the view index of selected columns
	 */
	public int[] getSelectedColumnsInView() {
		return m_theTable.getSelectedColumns();

	}

	public void scrollToFirstSelectedRow() {
		int row;
		int col;
		int[] selectedRows = m_theTable.getSelectedRows();
		row = (selectedRows.length == 0) ? 0 : selectedRows[0];
		int[] selectedColumns = getSelectedColumnsInView();
		col = (selectedColumns.length == 0) ? 0 : selectedColumns[0];
		scrollCellToVisible(row, col);
	}

	public boolean isCellSelected(int p_row, int p_column) {
		return m_theTable.isCellSelected(p_row, p_column);
	}

	public String getTableID() {
		return m_tableID;
	}

	public void stopCellEditing() {
		if (m_theTable.isEditing()) {
			m_theTable.getCellEditor().stopCellEditing();
		}
	}

	public IColumnHeader[] getColumnHeaders() {
		return m_columnHeaders;
	}

	public void scrollCellToVisible(int p_row, int p_column) {
		Rectangle r = m_theTable.getCellRect(p_row, p_column, true);
		m_theTable.scrollRectToVisible(r);
	}

	public JTableHeader getTableHeader() {
		return m_theTable.getTableHeader();
	}

	private void valueChanged(ListSelectionEvent p_e) {
		if (m_tableSelectionController == null) {
			return;
		}
		// Only a completed selection is reported. While a right-click press marks the selection as
		// adjusting, nothing is reported.
		if (!p_e.getValueIsAdjusting()) {
			int[] cols;
			int[] rows;
			// Transform selected cols from view - to model-indexes
			cols = m_theTable.getSelectedColumns();
			for (int i = 0; i < cols.length; i++) {
				// Column indexes are converted by the column model; row indexes are converted by
				// the sort map.
				cols[i] = m_theTable.convertColumnIndexToModel(cols[i]);
			}

			// Transform selected rows from view - to model-indexes
			rows = m_theTable.getSelectedRows();
			for (int i = 0; i < rows.length; i++) {
				rows[i] = m_decorator.m_indexes[rows[i]];
			}

			m_tableSelectionController.selectionChanged(rows, cols);
		}
	}

	/**
	 * Sets the height of every row in the table.
	 * 
	 * @param p_rowHeight
	 *            the optimal row height for all rows in the table, only positive values are valid
	 * @throws IllegalArgumentException
	 *             if <code>p_rowHeight</code> is less than 1
	 */
	public void setRowHeight(int p_rowHeight) {
		m_theTable.setRowHeight(p_rowHeight);
	}

	protected boolean isEditable() {
		return true;
	}

	/**
	 * Sets the row order of the view as an array of model row indexes.
	 */
	public void setSortOrder(int[] p_index) {
		// The new order must have exactly one entry per row. Its values are used directly as model
		// row indexes.
		Assertions.assertArgument(p_index != null && m_decorator.m_indexes.length == p_index.length);
		m_decorator.m_indexes = p_index;
		m_theTable.reinitRowHeights();
		if (m_indexViewPort != null) m_indexViewPort.update(m_decorator.m_indexes);
		m_theTable.getTableHeader().repaint();
		m_theTable.repaint();
	}

	// ////////////////////////////////////////////// Inner Class SortDecorator ///////////////////////////////////////////////////////////
	/**
	 * The SortDecorator is responsible for storing an ordered list of row numbers, and delegating most model functions (getValueAt) back to a wrapped model.
	 * 
	 * The list of indexes is then reordered either by calling the sort() method, or by the user clicking on the column headers.
	 * 
	 * Changes made to the data (setValueAt()) are done on the backing data model.
	 */
	class SortDecorator extends AbstractTableModel implements TableModelListener {

		private TableModel m_model;

		private int[] m_indexes = null;

		SortDecorator(TableModel p_model) {
			if (p_model == null) {
				throw new IllegalArgumentException("model may not be null!"); //$NON-NLS-1$
			}
			m_model = p_model;
			m_model.addTableModelListener(this);
			allocate();
		}

		@Override
		public int getColumnCount() {
			return m_model.getColumnCount();
		}

		@Override
		public int getRowCount() {
			return m_model.getRowCount();
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// Rows are addressed through the view-to-model map: view row r reads model row
			// m_indexes[r]. The backing model is never reordered, only this permutation.
			return m_model.getValueAt(m_indexes[rowIndex], columnIndex);
		}

		@Override
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			m_model.setValueAt(aValue, m_indexes[rowIndex], columnIndex);
		}

		@Override
		public void tableChanged(TableModelEvent p_e) {
			allocate();
		}

		private void allocate() {
			// Keeps the current order when the row count is unchanged, so a cell update does not
			// undo a sort. If the row count changes, the order falls back to the identity 0..n-1
			// and any earlier sort is lost.
			if (m_indexes != null && m_indexes.length == getRowCount()) {
				// no need to allocate...
				return;
			}

			m_indexes = new int[getRowCount()];
			for (int i = 0; i < m_indexes.length; i++) {
				m_indexes[i] = i;
			}
		}

		public void sort(final int p_column, final ASortOrder p_sortOrder) {
			// -1 means no sort column, which is also the initial m_sortColumn, so resort() does
			// nothing before the first sort.
			if (p_column == -1) {
				return;
			}
			// Records the column and order on the outer control, so the header renderer and
			// resort() see the new state. This happens even if the comparison later throws.
			m_sortColumn = p_column;
			m_sortOrder = p_sortOrder;

			Integer[] integers = new Integer[m_indexes.length];

			for (int i = 0; i < m_indexes.length; i++) {
				integers[i] = Integer.valueOf(m_indexes[i]);
			}

			// Sorts copies of the model row numbers and then writes them back into m_indexes. Each
			// comparison reads the model value of the sort column for two model rows.
			Arrays.sort(integers, new Comparator<Integer>() {
				@Override
				public int compare(Integer p_o1, Integer p_o2) {
					int i = p_o1.intValue();
					int j = p_o2.intValue();

					ITableValue io = (ITableValue) m_model.getValueAt(i, p_column);
					ITableValue jo = (ITableValue) m_model.getValueAt(j, p_column);
					if (io == null || jo == null) {
						io = (ITableValue) m_model.getValueAt(i, p_column);
						jo = (ITableValue) m_model.getValueAt(j, p_column);
					}
					int c;
					// The operands are swapped: jo is compared to io, not io to jo. Any change
					// here flips the order of every sorted column.
					c = jo.compare(io, p_sortOrder, m_locale);
					if (c < 0) {
						return -1;
					} else if (c > 0) {
						return +1;
					}

					return 0;
				}

			});

			for (int i = 0; i < m_indexes.length; i++) {
				m_indexes[i] = integers[i].intValue();
			}

		}

		public void sort(int p_column) {
			// A click on the current sort column cycles its order. Alphabetic columns toggle
			// between ascending and descending; methodical columns go ascending, descending,
			// methodical and back to ascending. A click on another column always starts with
			// ascending.
			if (ATableControl.this.m_sortColumn == p_column) {
				if (m_columnHeaders[p_column].getSortable() == APossibleSortOrder.ALPHABETICALLY_SORTABLE) {
					if (m_sortOrder == ASortOrder.SORT_ALPHA_ASCENDING) {
						m_sortOrder = ASortOrder.SORT_ALPHA_DESCENDING;
					} else {
						m_sortOrder = ASortOrder.SORT_ALPHA_ASCENDING;
					}
				} else if (m_columnHeaders[p_column].getSortable() == APossibleSortOrder.METHODICALLY_SORTABLE) {
					if (m_sortOrder == ASortOrder.SORT_ALPHA_ASCENDING) {
						m_sortOrder = ASortOrder.SORT_ALPHA_DESCENDING;
					} else if (m_sortOrder == ASortOrder.SORT_ALPHA_DESCENDING) {
						m_sortOrder = ASortOrder.SORT_METHODICAL;
					} else {
						m_sortOrder = ASortOrder.SORT_ALPHA_ASCENDING;
					}
				} else {
					Assertions.assertArgument(false, "unexpected sortability"); //$NON-NLS-1$
				}
			} else {
				m_sortOrder = ASortOrder.SORT_ALPHA_ASCENDING;
			}
			sort(p_column, m_sortOrder);
		}

		public int compare(int rowA, int rowB, int p_column) {
			ITableValue io = (ITableValue) m_model.getValueAt(rowA, p_column);
			ITableValue jo = (ITableValue) m_model.getValueAt(rowB, p_column);

			int c;
			c = jo.compare(io, m_sortOrder, m_locale);
			if (c < 0) {
				return -1;
			} else if (c > 0) {
				return +1;
			}
			return 0;
		}

		public void swap(int i, int j) {
			int tmp = m_indexes[i];
			m_indexes[i] = m_indexes[j];
			m_indexes[j] = tmp;
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			Object valueAt = getValueAt(rowIndex, columnIndex);
			if (valueAt instanceof ITableValue) {
				ITableValue iTableValue = (ITableValue) valueAt;
				return iTableValue.isEditable();
			} else
				return false;
		}
	}

	// ////////////////////////////////////////////// Inner Class BaseTableMouseListener ///////////////////////////////////////////////////////////
	private class BaseTableMouseListener extends MouseAdapter {

		@Override
		public void mousePressed(MouseEvent p_e) {

			// Popups can be triggered on press or on release depending on the platform, so both
			// handlers check isPopupTrigger.
			if (p_e.getButton() == MouseEvent.BUTTON3) {
				this.selectCell(p_e, false);
				if (p_e.isPopupTrigger()) {
					this.selectCell(p_e, true);
				}
			}
		}

		@Override
		public void mouseReleased(MouseEvent p_e) {
			if (p_e.isPopupTrigger()) {
				this.selectCell(p_e, true);
			}
		}

		@Override
		public void mouseClicked(MouseEvent event) {
			if (event.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(event) && !event.isPopupTrigger()) {
				m_tableSelectionController.doubleClick(event);
			}
		}

		private void selectCell(MouseEvent p_e, boolean p_showPopupMenu) {
			Point p = p_e.getPoint();
			int row = m_theTable.rowAtPoint(p);
			int column = m_theTable.columnAtPoint(p);
			if (column == -1 || row == -1) {
				// outside cells
				return;
			}

			// A press marks the selection as adjusting; a release or the popup request ends it, and
			// the listener then reports the change.
			boolean adjusting = p_e.getID() == MouseEvent.MOUSE_PRESSED && !p_showPopupMenu;
			setValueIsAdjusting(adjusting);
			int[] cols = m_theTable.getSelectedColumns();
			int[] rows = m_theTable.getSelectedRows();
			boolean columnFound = contains(cols, column);
			boolean rowFound = contains(rows, row);

			// A right click inside a selected row or column keeps the existing selection, so a
			// popup applies to the whole selection.
			if (!rowFound && !columnFound) {
				m_theTable.changeSelection(row, column, p_e.isControlDown(), p_e.isShiftDown());
			}

			if (p_showPopupMenu) {
				m_tableSelectionController.showPopupMenu(row, column, p_e);
			}
		}

		private boolean contains(final int[] p_array, final int p_value) {
			boolean found = false;
			for (int i = 0; i < p_array.length; i++) {
				if (p_array[i] == p_value) {
					found = true;
					break;
				}
			}
			return found;
		}

		private void setValueIsAdjusting(boolean p_flag) {
			m_theTable.getSelectionModel().setValueIsAdjusting(p_flag);
			m_theTable.getColumnModel().getSelectionModel().setValueIsAdjusting(p_flag);
		}

	}

	// ////////////////////////////////////////////// Inner Class MyTableColumnModelListener ///////////////////////////////////////////////////////////
	private class MyTableColumnModelListener implements TableColumnModelListener {

		@Override
		public void columnAdded(TableColumnModelEvent p_e) {
		}

		@Override
		public void columnMarginChanged(ChangeEvent p_e) {
		}

		@Override
		public void columnMoved(TableColumnModelEvent p_e) {
		}

		@Override
		public void columnRemoved(TableColumnModelEvent p_e) {
		}

		@Override
		public void columnSelectionChanged(final ListSelectionEvent p_e) {
			// Deferred so that the row selection change in the same gesture is applied first, and
			// the controller then gets both rows and columns together.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					valueChanged(p_e);
				}
			});
		}
	}

	// ////////////////////////////////////////////// Inner Class HeaderMouseListener ///////////////////////////////////////////////////////////
	/**
	 * Listener for header clicks (to sort by column).
	 */
	private class HeaderMouseListener extends MouseAdapter {

		/**
		 * The Table Header to listen on
		 */
		private final JTableHeader m_header;

		private int[] m_lstColSelection;

		private int[] m_lstRowSelection;

		/**
		 * Constructs a header mouse listener on the given header.
		 * 
		 * @param p_header
		 *            the table header to listen on
		 */
		HeaderMouseListener(JTableHeader p_header) {
			m_header = p_header;
		}

		@Override
		public void mouseClicked(MouseEvent p_e) {
			TableColumnModel tcm = m_theTable.getColumnModel();
			int index = tcm.getColumnIndexAtX(p_e.getX());
			if (index == -1) {
				return;
			}
			int column = m_theTable.convertColumnIndexToModel(index);
			if (SwingUtilities.isLeftMouseButton(p_e)) {

				// A sortable column sorts on a left click. The selection is saved by model row
				// before the sort and rebuilt in view rows after it, so the same records stay
				// selected after the rows are reordered.
				if (m_columnHeaders[column].getSortable() != APossibleSortOrder.NOT_SORTABLE) {
					backupSelectedRow();
					m_decorator.sort(column);
					m_theTable.clearSelection();
					m_theTable.reinitRowHeights();
					restoreSelectedRow();
					m_header.repaint();
					m_theTable.repaint();
				} else {
					// A left click on a column that cannot be sorted selects the whole column. All
					// rows are selected, and the column selection follows the usual shift and
					// control rules.
					JTableHeader header = m_theTable.getTableHeader();
					TableColumnModel columns = header.getColumnModel();
					if (!columns.getColumnSelectionAllowed()) {
						return;
					}
					int col = header.columnAtPoint(p_e.getPoint());
					if (col == -1) {
						return;
					}

					int count = m_theTable.getRowCount();
					if (count != 0) {
						m_theTable.setRowSelectionInterval(0, count - 1);
					}

					ListSelectionModel selection = columns.getSelectionModel();
					if (p_e.isShiftDown()) {
						int anchor = selection.getAnchorSelectionIndex();
						int lead = selection.getLeadSelectionIndex();
						if (anchor != -1) {
							boolean old = selection.getValueIsAdjusting();
							selection.setValueIsAdjusting(true);
							boolean anchorSelected = selection.isSelectedIndex(anchor);
							if (lead != -1) {
								if (anchorSelected) {
									selection.removeSelectionInterval(anchor, lead);
								} else {
									selection.addSelectionInterval(anchor, lead);
								}
							}
							if (anchorSelected) {
								selection.addSelectionInterval(anchor, col);
							} else {
								selection.removeSelectionInterval(anchor, col);
							}
							selection.setValueIsAdjusting(old);
						} else {
							// With no anchor, a shift click selects the clicked column.
							selection.setSelectionInterval(col, col);
						}
					} else if (p_e.isControlDown()) {
						if (selection.isSelectedIndex(col)) {
							selection.removeSelectionInterval(col, col);
						} else {
							selection.addSelectionInterval(col, col);
						}
					} else {
						selection.setSelectionInterval(col, col);
					}
				}
			} else if (SwingUtilities.isRightMouseButton(p_e)) {
				m_tableSelectionController.showPopupMenu(-1, column, p_e);
			}
		}

		private void backupSelectedRow() {
			m_lstRowSelection = getSelectedRows();
			m_lstColSelection = getSelectedColumnsInView();
		}

		private void restoreSelectedRow() {
			int[] viewSelection = new int[m_lstRowSelection.length];
			for (int i = 0; i < m_lstRowSelection.length; i++) {
				// Maps each saved model row to its new view position. convertRowIndexToView
				// returns -1 if the row is no longer present.
				viewSelection[i] = convertRowIndexToView(m_lstRowSelection[i]);
			}

			m_theTable.getColumnModel().getSelectionModel().clearSelection();
			for (int colIdx : m_lstColSelection) {
				m_theTable.getColumnModel().getSelectionModel().addSelectionInterval(colIdx, colIdx);
			}

			// m_lstRowSelection is cleared only when there was a selection to restore. With an
			// empty selection the old array is kept until the next backup overwrites it.
			if (viewSelection.length > 0) {
				for (int i = 0; i < viewSelection.length; i++) {
					int rowIdx = viewSelection[i];
					if (i == 0) {
						m_theTable.setRowSelectionInterval(rowIdx, rowIdx);
					} else {
						m_theTable.addRowSelectionInterval(rowIdx, rowIdx);
					}
				}
				m_lstRowSelection = null;
			}
		}

	}

	// ////////////////////////////////////////////// Inner Class ASortableTableHeaderRenderer ///////////////////////////////////////////////////////////
	/**
	 * Definition and creation of the header renderer, know as TableCellRenderer
	 */
	final class ASortableTableHeaderRenderer extends DefaultTableCellRenderer {
		private static final int ROW_HEIGHT = 19;

		ASortableTableHeaderRenderer() {
			this.setBorder(UIManager.getBorder("TableHeader.cellBorder")); //$NON-NLS-1$
			this.setHorizontalTextPosition(SwingConstants.LEADING);

			// Fixes the header height at ROW_HEIGHT. The width is 0 at this point and is measured
			// again for each rendered cell.
			this.setPreferredSize(new Dimension(this.getWidth(), ROW_HEIGHT));
		}

		@Override
		public Component getTableCellRendererComponent(JTable p_table, Object p_value, boolean p_isSelected, boolean p_hasFocus, int p_row, int p_column) {
			if (p_table != null) {
				// The sort icon, title and tooltip are all looked up by model column, so they stay
				// with their column when columns are reordered.
				p_column = p_table.convertColumnIndexToModel(p_column);
				if (m_sortColumn == p_column) {
					if (m_sortOrder == ASortOrder.SORT_ALPHA_ASCENDING) {
						// Set up icon or text when ascending
						this.setIcon(g_upIcon);
					} else if (m_sortOrder == ASortOrder.SORT_ALPHA_DESCENDING) {
						// Set up icon or text when descending
						this.setIcon(g_downIcon);
					} else {
						this.setIcon(g_methodicalIcon);
					}
				} else {
					this.setIcon(null);
				}

				JTableHeader header = p_table.getTableHeader();
				if (header != null) {
					this.setForeground(header.getForeground());
					this.setBackground(header.getBackground());
					this.setFont(header.getFont());
				}
			}
			this.setText(m_columnHeaders[p_column].getTitle());
			if (m_columnHeaders[p_column].getFont() != null) {
				this.setFont(m_columnHeaders[p_column].getFont());
			}
			// recompute the preferred size for the current font
			this.setPreferredSize(null);
			this.setPreferredSize(this.getPreferredSize());

			this.setToolTipText(this.getToolTipText(p_column));
			return this;
		}

		public String getToolTipText(int column) {
			return m_columnHeaders[column].getTooltipText();
		}
	}

	// ////////////////////////////////////////////// Inner Class MyInnerTableModel ///////////////////////////////////////////////////////////
	private class MyInnerTableModel extends AbstractTableModel {

		@Override
		public String getColumnName(int p_column) {
			return m_columnHeaders[p_column].getTitle();
		}

		@Override
		public int getColumnCount() {
			return m_columnHeaders.length;
		}

		@Override
		public int getRowCount() {
			return m_tableDefController.getRowCount();
		}

		@Override
		public Object getValueAt(int p_row, int p_col) {
			return m_tableDefController.getTableValue(p_row, p_col);
		}

		@Override
		public boolean isCellEditable(int p_row, int p_col) {
			// Achtung!
			// p_col ist der ViewIndex, da die Klasse MyInnerTableModel das innere Model ist!
			return m_tableDefController.getTableValue(p_row, m_theTable.convertColumnIndexToModel(p_col)).isEditable();
		}

		@Override
		public void setValueAt(Object p_value, int p_row, int p_col) {
			ITableValue tableValue = m_tableDefController.getTableValue(p_row, p_col);
			m_tableEditorController.changeTableValue(tableValue, p_value, p_row, p_col);
			// Notifies the sort decorator, which only rebuilds its map if the row count has
			// changed.
			fireTableCellUpdated(p_row, p_col);
		}
	}

	// ////////////////////////////////////////////// Inner Class BaseTableFocusListener ///////////////////////////////////////////////////////////
	private class BaseTableFocusListener implements FocusListener {

		@Override
		public void focusGained(FocusEvent p_e) {
		}

		@Override
		public void focusLost(FocusEvent p_e) {
			tableControlLostFocus(p_e);
		}
	}

	protected int m_sortColumn = -1;

	protected ASortOrder m_sortOrder = ASortOrder.SORT_ALPHA_ASCENDING;

	/** Storage field for optimal row heights */
	private Map<Integer, Integer> m_rowSizes;

	public ITableDefHandler getTableDefHandler() {
		return (ITableDefHandler) m_tableDefController.getHandler();
	}

	public ITableSelectionHandler getTableSelectionHandler() {
		return (ITableSelectionHandler) m_tableSelectionController.getHandler();
	}

	public int getRowCount() {
		return m_theTable.getRowCount();
	}

	public int getColumnCount() {
		return m_theTable.getColumnCount();
	}

	/**
	 * Mark this row at this table currently selected.
	 * 
	 * @param p_row
	 *            the row index in view (must be between 0 and m_theTableRowCount-1)
	 */
	public void setSelectedRowInView(int p_row) {
		m_theTable.setRowSelectionInterval(p_row, p_row);
	}

	/**
	 * Returns the row height for this row of the table
	 * 
	 * @param p_viewRow
	 *            the row index in the view, a row index between 0 and m_theTableRowCount-1
	 */
	public Integer getExplizitRowHeight(int p_viewRow) {
		// Returns null when the decorator is missing or the row is out of range, for example
		// during construction before the first updateData.
		if (m_decorator == null || m_decorator.m_indexes == null || p_viewRow >= m_decorator.m_indexes.length) {
			return null;
		}
		return m_tableDefController.getExplizitRowHeight(m_decorator.m_indexes[p_viewRow]);
	}

	public int columnAtPoint(Point p_point) {
		return m_theTable.columnAtPoint(p_point);
	}

	public int rowAtPoint(Point p_point) {
		return m_theTable.rowAtPoint(p_point);
	}

	public int convertColumnIndexToModel(int p_viewColumn) {
		return m_theTable.convertColumnIndexToModel(p_viewColumn);
	}

	public int convertColumnIndexToView(int p_modelColumn) {
		return m_theTable.convertColumnIndexToView(p_modelColumn);
	}

	/**
	 * Translate from model row index to view index.
	 * 
	 * @param p_modelRow
	 *            row index in model
	 * @return row index in view
	 */
	public int convertRowIndexToView(int p_modelRow) {
		// Linear search through the sort map. Returns -1 if the model row is not present.
		for (int i = 0; i < m_decorator.m_indexes.length; i++) {
			int modelRow = m_decorator.m_indexes[i];
			if (modelRow == p_modelRow) {
				return i;
			}
		}
		return -1;
	}

	public boolean isEditing() {
		return m_theTable.isEditing();
	}

	public int getRowHeight() {
		return m_theTable.getRowHeight();
	}

	/**
	 * Gets the height of the specified row in the table.
	 * 
	 * @param p_visualRow
	 *            the visible area row index of the row in the table
	 */
	public int getRowHeight(int p_visualRow) {
		return m_theTable.getSuperRowHeight(p_visualRow);
	}

	/**
	 * Versucht für die entsprechende Zeile <code>p_visualRow</code> optimale Höhe einzustellen.
	 * 
	 * @param p_visualRow
	 *            Index der Zeile
	 */
	public void setOptimalRowHeight(int p_visualRow) {
		if (m_rowSizes == null) {
			m_rowSizes = new HashMap<Integer, Integer>();
		}
		// Removes any explicit height for the model row behind this view row, so the calculated
		// height can take effect.
		m_tableDefController.clearExplizitRowHeigh(m_decorator.m_indexes[p_visualRow]);
		int rowHeight = calculatePreferedRowHeight(m_theTable, p_visualRow);
		// rowsize can not be smaller than standard row height
		rowHeight = Math.max(m_theTable.getRowHeight(), rowHeight);

		// Is the calculated height new for this row? (compared with the height the table uses)
		if (getTable().getSuperRowHeight(p_visualRow) != rowHeight) {
			m_rowSizes.put(p_visualRow, rowHeight);
			getTable().setSuperTableRowHeight(p_visualRow, rowHeight);
		} else {
			m_rowSizes.put(p_visualRow, rowHeight);
		}

	}

	public ITableValue getValueAt(int p_row, int p_column) {
		// The row is a view row and is mapped to a model row. The column is used unchanged.
		return m_tableDefController.getTableValue(m_decorator.m_indexes[p_row], p_column);
	}

	public void setExplizitRowHeight(int p_visibleRow, int p_rowHeight) {
		m_tableDefController.setExplizitRowHeight(m_decorator.m_indexes[p_visibleRow], p_rowHeight);
	}

	@Override
	public void propertyChange(PropertyChangeEvent p_evt) {
		// This method looks for preferredPropertyChange
		// messages from the detail column instances
		TableColumn columnToChange = ((TableColumn) p_evt.getSource());
		// Stores widths only when the preferred width changes, whether the user dragged the column
		// or code set it, and then recalculates row heights for the new width.
		if ("preferredWidth".equals(p_evt.getPropertyName())) { //$NON-NLS-1$
			Integer newValue = (Integer) p_evt.getNewValue();
			updatePreferedColumnWidth(columnToChange, newValue);
			this.getTable().reinitRowHeights();
		}
	}

	private void updatePreferedColumnWidth(TableColumn p_columnToChange, Integer p_newValue) {

		// Width changes are only stored while the storage is enabled.
		if (m_preferedWidthMemory.isEnabled()) {
			m_preferedWidthMemory.updatePreferedWidth(p_columnToChange.getModelIndex(), p_newValue);
		}
	}

	/**
	 * Gibt dem Handler die Möglichkeit, etwas vor dem Cell Editing zu machen.
	 */
	public boolean prepareForCellEditing(int p_viewRow, int p_viewColumn) {

		// The row is converted to a model row. getValueAt, however, expects a view row together
		// with a model column.
		int row = m_decorator.m_indexes[p_viewRow];
		int column = convertColumnIndexToModel(p_viewColumn);
		return getTableEditorHandler().prepareForCellEditing(getValueAt(p_viewRow, column), row, column);
	}

	public int getMasterRow() {
		// m_masterRow is a model row. The result is its current view row, or -1 if it is unset or
		// not present.
		if (m_masterRow == -1) {
			return -1;
		}
		for (int i = 0; i < m_decorator.m_indexes.length; i++) {
			if (m_decorator.m_indexes[i] == m_masterRow) {
				return i;
			}
		}
		return -1;
	}

	public void setMasterRow(int p_masterRow) {
		m_masterRow = p_masterRow;
		m_theTable.repaint();
	}

	public void setGridColor(Color p_color) {
		m_theTable.setGridColor(p_color);
	}

	public void setSelectionBackground(Color p_color) {
		m_theTable.setSelectionBackground(p_color);
	}

	public void editCellAt(int p_row, int p_column) {
		m_theTable.editCellAt(p_row, p_column);
		Component editorComp = m_theTable.getEditorComponent();
		if (editorComp != null) {
			editorComp.requestFocus();
		}
	}

	/**
	 * Moves the selected row upwards if <code>p_up</code> is <code>true</code>, or downwards if <code>p_up</code> is <code>false</code>.
	 * 
	 * @param p_up
	 *            the direction (up or down)
	 * @return <code>true</code> if the operation was applyable and successful
	 */
	public boolean moveRow(boolean p_up) {
		// Moving rows only works when no column can be sorted, because a sorted view would show
		// the swapped model rows in a different place.
		if (m_theTable.getSelectedRowCount() < 1) {
			return false;
		}
		for (IColumnHeader element : m_columnHeaders) {
			if (element.getSortable() != APossibleSortOrder.NOT_SORTABLE) {
				return false;
			}
		}

		final int column = m_theTable.getSelectedColumn();
		final int selectedRow = m_theTable.getSelectedRow();

		if (selectedRow == 0 && p_up) {
			return false;
		}
		if (selectedRow == m_theTable.getRowCount() - 1 && !p_up) {
			return false;
		}

		// The row numbers are model rows from the first selected row. The handler swaps the rows,
		// and updateData reloads the data, which resets the view order to the identity.
		final int targetRow = p_up ? this.getSelectedRows()[0] - 1 : this.getSelectedRows()[0] + 1;
		((ITableDefHandler) m_tableDefController.getHandler()).switchRows(this.getSelectedRows()[0], targetRow);

		updateData();

		// The selection is restored later, after the reload has finished its own selection
		// changes. The saved column index is a view index, -1 when only rows were selected.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				m_theTable.setRowSelectionInterval(targetRow, targetRow);
				if (column != -1) m_theTable.setColumnSelectionInterval(column, column);
			}
		});

		return true;

	}

	protected void setSelectedColumn(int p_index) {
		m_theTable.setColumnSelectionInterval(p_index, p_index);
	}

	/**
	 * Note, that only the row will be selected, not any columns
	 */
	public void setSelectedRow(int p_row) {
		m_theTable.setRowSelectionInterval(p_row, p_row);
	}

	public void setSelectedRows(int[] p_rows) {
		m_theTable.getSelectionModel().clearSelection();
		for (int rowIdx : p_rows) {
			m_theTable.getSelectionModel().addSelectionInterval(rowIdx, rowIdx);
		}
	}

	public void tableControlLostFocus(FocusEvent p_e) {
		if (!m_theTable.isEditing()) {
			return;
		}
		boolean newFocusOwnerIsOwnEditor = false;
		Component oppositeComponent = p_e.getOppositeComponent();
		// Focus moving to nothing, or to this control itself, does not end editing.
		if (oppositeComponent == null || oppositeComponent == this) {
			return;
		}

		Container parent = oppositeComponent.getParent();
		while (parent != null) {
			// Focus moving into a component inside an ABaseTable counts as moving into an editor
			// and keeps editing active.
			if (parent instanceof ABaseTable || oppositeComponent instanceof ABaseTable) {
				newFocusOwnerIsOwnEditor = true;
				break;
			}
			parent = parent.getParent();
		}
		Component root1 = SwingUtilities.getRoot(this);
		Component root2 = SwingUtilities.getRoot(oppositeComponent);
		boolean sameWindow = (root1 == root2);
		// A control that is not yet in a window is treated as being in the same window as the new
		// focus owner.
		if (!sameWindow && root1 == null) {
			sameWindow = true;
		}

		// Editing is committed only when the focus loss is permanent, the new owner is in the same
		// window, and it is neither a table editor nor marked with IS_PART_OF_CELL_EDITOR.
		if (!p_e.isTemporary() && !newFocusOwnerIsOwnEditor && sameWindow && !isPartOfCellEditor(oppositeComponent)) {
			m_theTable.getCellEditor().stopCellEditing();
		}
	}

	/**
	 * Untersucht <code>p_component</code> auf Zugehörigkeit zu einem CellEdior.
	 * 
	 * @param p_component
	 *            zu untersuchende Komponente
	 * @return <code>true</code>, wenn <code>p_component</code> zu einem CellEditor gehört
	 */
	private boolean isPartOfCellEditor(Component p_component) {
		if (p_component instanceof JComponent) {
			JComponent jComponent = (JComponent) p_component;
			return Boolean.TRUE.equals(jComponent.getClientProperty(IS_PART_OF_CELL_EDITOR));
		}
		return false;
	}

	public APanel createIndexPanel() {
		if (m_theTable != null && m_theTable.getColumnCount() > 0) {
			ALayoutablePanel indexPanel = new ALayoutablePanel();
			ALayoutablePanel panel = new ALayoutablePanel();
			
			Map<Integer, ARow> map = new HashMap<Integer, ARow>();
			
			// Values are read from the table's model, the sort decorator, so i serves as a view row.
			// Rows are collected in a map by view row and then added in view order.
			for (int i: m_decorator.m_indexes) {
				ARow row = new ARow();
				Object obj = m_theTable.getModel().getValueAt(i, 0);
				TableCellRenderer renderer =  m_theTable.getCellRenderer(i, convertColumnIndexToView(0));
				Component comp = renderer.getTableCellRendererComponent( m_theTable, obj, false, false, i, convertColumnIndexToView(0));

				ALabel newLabel = new ALabel();
				newLabel.setFont(comp.getFont());
				if (comp instanceof ALabel) {
					ALabel oldLabel = (ALabel) comp; 
					newLabel.setText(oldLabel.getText());
					newLabel.setComponentOrientation(oldLabel.getComponentOrientation());
					newLabel.setToolTipText(oldLabel.getToolTipText());
				}
				else
					newLabel.setText(obj.toString());
				newLabel.setBorder(BorderFactory.createEmptyBorder(0, ASpace.LINESPACE.getValue(), 0, 0));
				
				APanel cell = new APanel(new BorderLayout());
				cell.setBackground(NONEDITABLE_COLOR);
				cell.add(newLabel, BorderLayout.CENTER);
				row.add(cell, AResizing.BOTH, AAnchor.WEST);
				
				cell.setPreferredSize(new Dimension(cell.getPreferredSize() != null  ? cell.getPreferredSize().width : cell.getSize().width, m_theTable.getRowHeight(i)));
				// Row-dependent matte borders based on the row's parity, with the last row getting a
				// bottom border.
				cell.setBorder(BorderFactory.createMatteBorder(i % 2 == 1 ? 0 : 1,
						1,
						i % 2 == 1 && i != m_theTable.getModel().getRowCount() - 1 ? 0 : 1,
						1,
						m_theTable.getGridColor()));
				
				map.put(i,  row);
				
			}
			
			for (int i = 0; i < m_theTable.getRowCount() ; i++  ) {
				ARow row = map.get(i);
				if (row != null )
					panel.add(row, ASpace.NONE, ASpace.NONE, ASpace.NONE, ASpace.NONE);
			}
			indexPanel.add(new ARow(panel, AResizing.BOTH));
			
			return indexPanel;
		} else {
			APanel p = new APanel();
			p.setBackground(Color.red);
			p.add(new ALabel("342342342"));
			return p;
		}
	}
}
