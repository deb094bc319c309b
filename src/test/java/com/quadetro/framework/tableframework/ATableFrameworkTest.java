/*
 * Builds an input table and a selection table through ATableFramework from the same three rows of
 * string cells and two column headers, all on the event thread once the look and feel is
 * installed. The input table is checked for its row count, values, editable cells and resize mode.
 * The selection table is checked for its handler, read-only cells, multiple-interval selection and
 * header tooltip. Key typing is simulated by calling the table's key listeners directly, and the
 * selection handler records each selection it is told about.
 */
package com.quadetro.framework.tableframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.table.core.ADefaultColumnHeader;
import com.quadetro.framework.gui.table.core.AInputTable;
import com.quadetro.framework.gui.table.core.ASelectionTable;
import com.quadetro.framework.gui.table.core.IColumnHeader;
import com.quadetro.framework.gui.table.handler.ITableSelectionHandler;
import com.quadetro.framework.gui.table.value.APossibleSortOrder;
import com.quadetro.framework.gui.table.value.ITableValue;
import com.quadetro.framework.gui.table.value.implementation.AStringValue;
import com.quadetro.kernel.interfaces.modules.framework.tableframework.ITable;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * T1: tables of typed cells built by the kernel facade ATableFramework.
 */
public class ATableFrameworkTest
{
	/**
	 * Installs the look and feel on the event thread before any table is created.
	 */
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> ALookAndFeel.installLookAndFeel());
	}

	/**
	 * Returns new cells on each call, so the two tables share no value objects; rows 0 and 2 both
	 * start with B, which the key test relies on.
	 */
	private static ITableValue[][] rows()
	{
		return new ITableValue[][] { { new AStringValue("Berlin"), new AStringValue("3.6") },
				{ new AStringValue("Paris"), new AStringValue("2.1") }, { new AStringValue("Bonn"), new AStringValue("0.3") } };
	}

	private static IColumnHeader[] header()
	{
		// The second header uses the longer constructor, whose extra text "Inhabitants" is checked
		// later as the column's tooltip.
		return new IColumnHeader[] { new ADefaultColumnHeader("CITY", "City", 120, APossibleSortOrder.ALPHABETICALLY_SORTABLE, true),
				new ADefaultColumnHeader("POP", "Million", 60, APossibleSortOrder.NOT_SORTABLE, true, "Inhabitants", null) };
	}

	/**
	 * Sends only a keyPressed event for 'b'; no keyTyped or keyReleased events follow.
	 */
	private static void typeB(JTable p_table)
	{
		// the key listeners as the focused table would call them
		for (KeyListener listener : p_table.getKeyListeners())
		{
			listener.keyPressed(new KeyEvent(p_table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_B, 'b'));
		}
	}

	@Test
	public void inputAndSelectionTables() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			ITable input = ATableFramework.createInputTable("INPUT", rows(), header());
			assertTrue(input instanceof AInputTable);
			assertEquals(3, input.getRowCount());
			assertEquals("Paris", input.getValueAt(1, 0).toString());
			assertTrue(input.getTable().isCellEditable(0, 0));
			// The input table resizes the columns after the one being dragged.
			assertEquals(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS, input.getTable().getAutoResizeMode());

			final List<int[]> selected = new ArrayList<int[]>();
			// Records the row array of each selection change; only the last one is checked.
			ITableSelectionHandler handler = new ITableSelectionHandler()
			{
				public void selectionChanged(int[] p_rows, int[] p_cols)
				{
					selected.add(p_rows);
				}

				public void showPopupMenu(int p_row, int p_col, MouseEvent p_evt)
				{
				}

				public void doubleClick(MouseEvent p_e)
				{
				}
			};
			ITable selection = ATableFramework.createSelectionTable("SELECT", rows(), header(), handler);
			assertTrue(selection instanceof ASelectionTable);
			assertSame(handler, selection.getTableSelectionHandler());
			JTable table = selection.getTable();
			assertFalse(table.isCellEditable(0, 0));
			assertEquals(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, table.getSelectionModel().getSelectionMode());
			assertEquals("Inhabitants", ((ASelectionTable)selection).getColumnHeaders()[1].getTooltipText());

			// typing a letter selects the next row starting with it, wrapping around
			table.setRowSelectionInterval(0, 0);
			// Starting at Berlin in row 0, the next row that starts with B is Bonn in row 2, so
			// Paris is skipped.
			typeB(table);
			assertEquals(2, table.getSelectedRow());
			// After Bonn no row starts with B, so the search wraps around to Berlin in row 0.
			typeB(table);
			assertEquals(0, table.getSelectedRow());
			// The handler was told about the last change, with row 0 as the only selected row.
			assertArrayEquals(new int[] { 0 }, selected.get(selected.size() - 1));
		});
	}
}
