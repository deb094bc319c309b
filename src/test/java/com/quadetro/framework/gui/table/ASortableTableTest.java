/*
 * Tests ATable over SortingModel, a model that sorts its own row list by handing each
 * header-driven sort to ARowSorter. Header clicks are simulated with press and release events. The
 * first click on a column sorts it ascending and the next click on the same column sorts it
 * descending. The view reads values straight from the reordered model, so selections must move
 * with their rows. Also covered: separate cell selections across a sort, the read-only table's key
 * bindings and editability, an empty model under a row sorter, and the model's bounds checks.
 */
package com.quadetro.framework.gui.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.Test;

/**
 * T12: sortable JTable over a self-sorting model (ATable, ASortableTable, AReadOnlyTable, ATableModel,
 * ARowSorter).
 */
public class ASortableTableTest
{
	/**
	 * A caller's self-sorting model: ATableModel rows sorted in place by ARowSorter.
	 */
	private static class SortingModel extends ATableModel implements ISortableTableModel
	{
		public void sortByColumn(int p_column, int p_order)
		{
			// Sorts m_listRows in place; the sort is ascending only for SORT_ALPHA_ASCENDING and
			// descending for any other order value.
			ARowSorter.sortByColumn(m_listRows, getColumnCount(), p_column, p_order == SORT_ALPHA_ASCENDING, null);
		}

		public int columnSortable(int p_col)
		{
			// Every column reports itself alphabetically sortable, whatever its index.
			return ALPHABETICALLY_SORTABLE;
		}
	}

	/**
	 * Rows are added as beta, Alpha, gamma with counts 2, 3, 1, so both columns' sorted orders
	 * differ from the insertion order.
	 */
	private static SortingModel createModel()
	{
		SortingModel model = new SortingModel();
		model.createTableHeader(new String[] { "Name", "Count" });
		model.addRow(new ATableCellItem[] { new ATableCellItem("beta"), new ATableCellItem("2") });
		model.addRow(new ATableCellItem[] { new ATableCellItem("Alpha"), new ATableCellItem("3") });
		model.addRow(new ATableCellItem[] { new ATableCellItem("gamma"), new ATableCellItem("1") });
		return model;
	}

	private static String column0(ATable p_table)
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < p_table.getRowCount(); i++)
		{
			// Appends getValueAt results, so the text relies on each cell item's string form.
			text.append(p_table.getValueAt(i, 0)).append(' ');
		}
		return text.toString().trim();
	}

	private static void clickHeader(JTableHeader p_header, int p_x)
	{
		// The press carries BUTTON1_DOWN_MASK and the release clears it, like a real left click 5
		// pixels down in the header.
		p_header.dispatchEvent(new MouseEvent(p_header, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, p_x, 5, 1, false,
				MouseEvent.BUTTON1));
		p_header.dispatchEvent(new MouseEvent(p_header, MouseEvent.MOUSE_RELEASED, 0, 0, p_x, 5, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void headerClickSortsModelAndKeepsSelection() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			ATable table = new ATable(createModel());
			table.setRowSelectionInterval(1, 1); // "Alpha"

			clickHeader(table.getTableHeader(), 10);
			// Alpha moves from row 1 to row 0, and its selection follows it to row 0.
			assertEquals("Alpha beta gamma", column0(table));
			assertEquals(0, table.getSelectedRow());
			assertEquals(0, table.getActualSortInfo().getSortColumn());

			clickHeader(table.getTableHeader(), 10);
			assertEquals("gamma beta Alpha", column0(table));
			// In descending order Alpha is the last of the three rows, at index 2.
			assertEquals(2, table.getSelectedRow());
			assertEquals(ISortableTableModel.SORT_ALPHA_DESCENDING, table.getActualSortInfo().getSortOrder());

			// a click on the second column sorts it ascending first; the cell text is the tooltip
			clickHeader(table.getTableHeader(), table.getColumnModel().getColumn(0).getWidth() + 10);
			// Sorting by Count ascending gives gamma 1, beta 2, Alpha 3, the same name order as
			// the previous descending sort.
			assertEquals("gamma beta Alpha", column0(table));
			// Row 2 now holds Alpha, whose Count text "3" is also that cell's tooltip.
			assertEquals("3", table.getToolTipText(2, 1));
		});
	}

	@Test
	public void cellSelectionKeepsSeparateRowsApartAfterASort() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			ATable table = new ATable(createModel());
			table.setCellSelectionEnabled(true);
			table.changeSelection(1, 0, false, false); // "Alpha"
			// With cell selection on, the toggle flag adds gamma at row 2 to Alpha at row 1.
			table.changeSelection(2, 0, true, false); // "gamma"

			clickHeader(table.getTableHeader(), 10);
			assertEquals("Alpha beta gamma", column0(table));
			// After the ascending sort Alpha is row 0 and gamma is row 2; the selection must not
			// become the interval 0 to 2, which would include beta.
			assertArrayEquals(new int[] { 0, 2 }, table.getSelectedRows());
		});
	}

	@Test
	public void readOnlyTableAndModelBounds() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			SortingModel model = createModel();
			AReadOnlyTable table = new AReadOnlyTable(model);
			assertFalse(table.isCellEditable(0, 0));
			// ENTER and ESC are unbound in the read-only and the check-list table only; other tables keep them
			JTable other = new JTable();
			for (JTable t : new JTable[] { table, new ACheckableTable(Locale.ENGLISH), other })
			{
				for (int key : new int[] { KeyEvent.VK_ENTER, KeyEvent.VK_ESCAPE })
				{
					Object binding = t.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(key, 0));
					// A key counts as unbound when its input map entry is missing or maps to no
					// action; that must hold for the read-only and check-list tables and must not
					// hold for the plain JTable.
					assertEquals(t != other, binding == null || t.getActionMap().get(binding) == null);
				}
			}

			// an empty model still names its column classes, so a row sorter can sort it
			SortingModel empty = new SortingModel();
			empty.createTableHeader(new String[] { "Name" });
			JTable sorted = new JTable(empty);
			sorted.setAutoCreateRowSorter(true);
			// Passes if toggling the sort on column 0 of a model with no rows throws nothing.
			sorted.getRowSorter().toggleSortOrder(0);

			try
			{
				// A row index equal to getRowCount is one past the last row and must raise
				// IllegalArgumentException.
				model.getValueAt(model.getRowCount(), 0);
				fail("row past the end");
			}
			catch (IllegalArgumentException expected)
			{
				// expected
			}
			try
			{
				model.getValueAt(0, model.getColumnCount());
				fail("column past the end");
			}
			catch (IllegalArgumentException expected)
			{
				// expected
			}
			try
			{
				// The model has two columns, so a row with one cell is refused.
				model.addRow(new ATableCellItem[] { new ATableCellItem("only one cell") });
				fail("row with too few cells");
			}
			catch (IllegalArgumentException expected)
			{
				// expected
			}
		});
	}
}
