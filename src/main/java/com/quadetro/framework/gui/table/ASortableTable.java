/*
 * Extends JTable so that a click on a header cell sorts the table through its ISortableTableModel,
 * keeping the sort state in an ASortInfo and the selection across the sort. A click picks the
 * model column, then setSortColumn moves the sort order on. Next, resortColumn saves the selected
 * rows, stores column and name, has the model sort, repaints, and selects the same rows again by
 * their cell values. The header renderer reads the same state to draw an order icon, and with any
 * other kind of model every sort request returns without change.
 */
package com.quadetro.framework.gui.table;

import com.quadetro.framework.gui.ATooltipHelper;
import com.quadetro.framework.gui.icons.AControlIcon;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.utils.Assertions;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class ASortableTable extends JTable implements IJComponentSupport
{
	/**
	 * Created lazily by getSortInfo, so read it through that method and not directly.
	 */
	private ASortInfo m_sortInfo = null;
	private ASelectionHelper m_selectionHelper;

	public ASortableTable()
	{
		super();
		init();
	}

	public ASortableTable(TableModel p_tm)
	{
		super();
		init();
		setModel(p_tm);
	}

	public ASortableTable(TableModel dm, TableColumnModel cm)
	{
		super(dm, cm);
		init();
	}

	public ASortableTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm)
	{
		super(dm, cm, sm);
		init();
	}

	public ASortableTable(int numRows, int numColumns)
	{
		super(numRows, numColumns);
		init();
	}

	public ASortableTable(Object[][] rowData, Object[] columnNames)
	{
		super(rowData, columnNames);
		init();
	}

	public ASortableTable(Vector rowData, Vector columnNames)
	{
		super(rowData, columnNames);
		init();
	}

	private void init()
	{
		m_selectionHelper = new ASelectionHelper(this);
		getTableHeader().addMouseListener(new MouseAdapter()
		{
			// Where the button went down; a release counts as a click only within 2 pixels of this
			// point, so dragging a header further than that does not sort.
			private Point m_pointOnPress = null;

			public void mouseReleased(MouseEvent e)
			{
				if (e.getPoint().distance(m_pointOnPress) < 2 && SwingUtilities.isLeftMouseButton(e) && !e.isPopupTrigger())
				{
					// The x position gives a view index, which is converted because ASortInfo and
					// the model work in model columns.
					int vc = getColumnModel().getColumnIndexAtX(e.getX());
					ASortableTable.this.setSortColumn(convertColumnIndexToModel(vc));
				}
			}

			public void mousePressed(MouseEvent e)
			{
				m_pointOnPress = e.getPoint();
			}

		});

		getTableHeader().setDefaultRenderer(new ASortableTableHeaderRenderer());
	}

	/**
	 * Returns a new snapshot that includes the column name, so resort(ASortInfo) can later find
	 * the column by name even if column order or count changed; a negative column such as UNSORTED
	 * gets no name.
	 */
	public ASortInfo getActualSortInfo()
	{
		final int sortColumn = getSortColumn();
		return new ASortInfo(sortColumn, 0 > sortColumn ? null : getModel().getColumnName(sortColumn), getSortOrder());
	}

	public void setSortInfo(ASortInfo p_sortInfo)
	{
		m_sortInfo = p_sortInfo;
	}

	protected ASortInfo getSortInfo()
	{
		if (null == m_sortInfo)
		{
			createSortInfo();
		}

		return m_sortInfo;
	}

	protected int getSortColumn()
	{
		return getSortInfo().getSortColumn();
	}

	protected int getSortOrder()
	{
		return getSortInfo().getSortOrder();
	}

	/**
	 * Only the order becomes UNSORTED; the sort column stays as it was.
	 */
	public void resetSortOrder()
	{
		getSortInfo().setSortOrder(ISortableTableModel.UNSORTED);
	}

	/**
	 * @see JTable
	 */
	public void setModel(TableModel p_tm)
	{
		super.setModel(p_tm);

		// For any other model the renderer installed by init stays in place.
		if (!(p_tm instanceof ISortableTableModel))
			return;

		getTableHeader().setDefaultRenderer(new ASortableTableHeaderRenderer());
	}

	public void resort(ASortInfo p_sortInfo)
	{
		// The order is stored first because resortColumn sorts with whatever order is stored.
		getSortInfo().setSortOrder(p_sortInfo.getSortOrder());
		resortColumn(p_sortInfo.getSortColumn(this));
	}

	private void createSortInfo()
	{
		// Default state: column UNSORTED, so columnSortable refuses to sort until a column is
		// chosen, and order ascending.
		m_sortInfo = new ASortInfo(ISortableTableModel.UNSORTED, ISortableTableModel.SORT_ALPHA_ASCENDING);
	}

	public void resort(int p_nSortColumn, int p_nSortOrder)
	{
		getSortInfo().setSortOrder(p_nSortOrder);
		resortColumn(p_nSortColumn);
	}

	public void resortColumn()
	{
		resortColumn(getSortInfo().getSortColumn());
	}

	public void resortColumn(int p_nColumn)
	{
		// An index past the last column falls back to 0, as in ASortInfo.getSortColumn.
		if (p_nColumn >= getModel().getColumnCount())
			p_nColumn = 0;
		if (!columnSortable(p_nColumn))
			return;
		// The selection is saved before the model reorders rows, because row indices change with
		// the sort.
		m_selectionHelper.backupSelectedRow();
		getSortInfo().setSortColumn(p_nColumn);
		getSortInfo().setSortColumnName(0 > p_nColumn ? null : getModel().getColumnName(p_nColumn));
		resort();
		// Passes the sorted column so that, with cell selection on, the restored cells lie in that
		// column.
		restoreSelectedRow(p_nColumn);
	}

	public void setSortColumn(int col)
	{
		if (col >= getModel().getColumnCount())
			col = 0;
		if (!columnSortable(col))
			return;
		// Clicking the column that is already sorted moves its order on; clicking another column
		// always starts at ascending.
		if (getSortInfo().getSortColumn() == col)
		{
			// Alphabetical columns toggle ascending and descending; methodical ones cycle
			// ascending, descending, methodical, ascending. Example: a methodical column in
			// descending order goes to SORT_METHODICAL. An order outside these three, such as
			// UNSORTED after resetSortOrder, is left as it is.
			switch (((ISortableTableModel)getModel()).columnSortable(col))
			{
			case ISortableTableModel.ALPHABETICALLY_SORTABLE:
				if (getSortInfo().getSortOrder() == ISortableTableModel.SORT_ALPHA_ASCENDING)
				{
					getSortInfo().setSortOrder(ISortableTableModel.SORT_ALPHA_DESCENDING);
				}
				else
				{
					getSortInfo().setSortOrder(ISortableTableModel.SORT_ALPHA_ASCENDING);
				}
				break;
			case ISortableTableModel.METHODICALLY_SORTABLE:
				switch (getSortInfo().getSortOrder())
				{
				case ISortableTableModel.SORT_ALPHA_ASCENDING:
					getSortInfo().setSortOrder(ISortableTableModel.SORT_ALPHA_DESCENDING);
					break;
				case ISortableTableModel.SORT_ALPHA_DESCENDING:
					getSortInfo().setSortOrder(ISortableTableModel.SORT_METHODICAL);
					break;
				case ISortableTableModel.SORT_METHODICAL:
					getSortInfo().setSortOrder(ISortableTableModel.SORT_ALPHA_ASCENDING);
					break;

				default:
					break;
				}
				break;
			default:
				Assertions.assertArgument(false, "unexpected sortability");
				break;
			}
		}
		else
		{
			getSortInfo().setSortOrder(ISortableTableModel.SORT_ALPHA_ASCENDING);
		}

		resortColumn(col);
	}

	public void tableChanged(TableModelEvent e)
	{
		super.tableChanged(e);
	}

	private boolean columnSortable(int col)
	{
		// Negative columns such as UNSORTED are refused before the model is asked.
		return getModel() instanceof ISortableTableModel && col >= 0 && ((ISortableTableModel)getModel()).columnSortable(col) != ISortableTableModel.NOT_SORTABLE;
	}

	protected void resort()
	{
		if (!columnSortable(getSortInfo().getSortColumn()))
			return;
		((ISortableTableModel)getModel()).sortByColumn(getSortInfo().getSortColumn(), getSortInfo().getSortOrder());
		// The header is repainted too because its renderer draws the icon from the stored column
		// and order.
		if (getTableHeader() != null)
			getTableHeader().repaint();
		repaint();
	}

	protected void restoreSelectedRow(int p_selCol)
	{
		m_selectionHelper.restoreSelectedRow(p_selCol);
	}

	public String getToolTipText(MouseEvent p_Event)
	{
		// A tooltip set on the table itself takes precedence; otherwise the cell's value text is
		// used.
		final String sTooltip = super.getToolTipText(p_Event);
		if (sTooltip == null)
		{
			final Point pt = p_Event.getPoint();
			final int nRow = rowAtPoint(pt);
			final int nColumn = convertColumnIndexToModel(columnAtPoint(pt));
			// A point outside the rows or columns gives -1, which getToolTipText(int, int) answers
			// with an empty string, so no tooltip is shown.
			final String strToolTipFromCell = getToolTipText(nRow, nColumn);
			if (strToolTipFromCell == null || 0 == strToolTipFromCell.length())
			{
				return null;
			}
			else
			{
				// Text already framed as HTML is passed through; plain text is handed to
				// ATooltipHelper.
				return strToolTipFromCell.startsWith("<html>") && strToolTipFromCell.endsWith("</html>") ? strToolTipFromCell : ATooltipHelper
						.createTooltip(strToolTipFromCell);
			}
		}
		else
		{
			return sTooltip;
		}
	}

	/**
	 * Get the tooltip from the cell at <i>nRow</i> and <i>nColumn</i>
	 * 
	 * @param nRow
	 *            row of the cell
	 * @param nColumn
	 *            column of the cell
	 * @return The tooltip from the cell at <i>nRow</i> and <i>nColumn</i> or an empty string.
	 */
	protected String getToolTipText(int nRow, int nColumn)
	{
		if (nRow >= 0 && nColumn >= 0)
		{
			final Object oCell = getModel().getValueAt(nRow, nColumn);
			// Null cells and Icon cells yield an empty string.
			if (oCell != null && !(oCell instanceof Icon))
			{
				return oCell.toString();
			}
		}
		return "";
	}

	/**
	 * @see IJComponentSupport#getAWTContainer()
	 */
	public Container getAWTContainer()
	{
		return this;
	}

	/**
	 * @see IJComponentSupport#getJComponent()
	 */
	public JComponent getJComponent()
	{
		return this;
	}

	/*
	 * @see IJComponentSupport#getAWTComponent()
	 */
	public Component getAWTComponent()
	{
		return this;
	}

	protected static class ASortableTableHeaderRenderer extends DefaultTableCellRenderer // JLabel
	{
		private static Icon g_upIcon = AControlIcon.SORT_UP_TABLE;
		private static Icon g_downIcon = AControlIcon.SORT_DOWN_TABLE;
		private static Icon g_methodicalIcon = AControlIcon.SORT_METHOD_TABLE;

		private static final int ROW_HEIGHT = 19;

		public ASortableTableHeaderRenderer()
		{
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			setHorizontalTextPosition(LEADING);
			setPreferredSize(new Dimension(getWidth(), ROW_HEIGHT));
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column)
		{
			if (table != null)
			{
				// Converted because the stored sort column is a model index while the renderer
				// receives a view index; without it, moved columns would show the icon on the
				// wrong header.
				column = table.convertColumnIndexToModel(column);
				Assertions.assertArgument(table instanceof ASortableTable, "");
				ASortableTable sortable = (ASortableTable)table;
				if (sortable.getSortColumn() == column)
				{
					switch (sortable.getSortOrder())
					{
					case ISortableTableModel.SORT_ALPHA_ASCENDING:
						setIcon(g_upIcon);
						break;
					case ISortableTableModel.SORT_ALPHA_DESCENDING:
						setIcon(g_downIcon);
						break;
					case ISortableTableModel.SORT_METHODICAL:
						setIcon(g_methodicalIcon);
						break;
					}

				}
				else
				{
					setIcon(null);
				}

				// Takes the header's colors and font, since this renderer replaces the header's
				// default renderer.
				final JTableHeader header = table.getTableHeader();
				if (header != null)
				{
					setForeground(header.getForeground());
					setBackground(header.getBackground());
					setFont(header.getFont());
				}
			}
			setText((value == null) ? "" : value.toString());
			return this;
		}
	}

}
