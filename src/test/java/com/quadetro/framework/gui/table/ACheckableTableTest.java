/*
 * Builds a three-row check-list table on the event dispatch thread and takes it through one
 * sequence of state changes: checking rows by index, toggling a row with a synthetic click,
 * marking a row undefined, sorting by a header click while keeping the selection, the popup's
 * uncheck-all command, and read-only mode. Every step is checked through names, which joins the
 * first cell texts of the rows returned. The table has one more column than its single Name
 * header.
 */
package com.quadetro.framework.gui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.plaf.ALookAndFeel;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * T13: check-list table.
 */
public class ACheckableTableTest
{
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> ALookAndFeel.installLookAndFeel());
	}

	/**
	 * Casts each element to ATableCellItem[] and joins the first cells' texts with single spaces,
	 * so rows b and c give "b c".
	 */
	private static String names(List<?> p_rows)
	{
		StringBuilder text = new StringBuilder();
		for (Object row : p_rows)
		{
			text.append(((ATableCellItem[])row)[0].getText()).append(' ');
		}
		return text.toString().trim();
	}

	@Test
	public void checkClickSortAndUncheckAll() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			ACheckableTable table = new ACheckableTable(Locale.ENGLISH);
			table.getCheckableTableModel().createTableHeader(new String[] { "Name" });
			ArrayList<ATableCellItem[]> rows = new ArrayList<ATableCellItem[]>();
			for (String name : new String[] { "b", "a", "c" })
			{
				rows.add(new ATableCellItem[] { new ATableCellItem(name) });
			}
			table.addRows(rows);
			table.showTable();
			assertEquals(2, table.getColumnCount());
			// View column 0 is the added check column, expected at a width of 22.
			assertEquals(22, table.getColumnModel().getColumn(0).getWidth());
			assertEquals("b a c", names(table.getItems()));

			table.checkItems(new int[] { 0, 2 });
			assertEquals("b c", names(table.getCheckedItems()));
			assertEquals("a", names(table.getUncheckedItems()));

			// a click on a row toggles it
			Rectangle cell = table.getCellRect(1, 0, false);
			// The click lands 5 pixels inside row 1's check cell, which toggles "a" to checked, so
			// all three rows are checked afterwards.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
			assertEquals("b a c", names(table.getCheckedItems()));

			table.setItemsUndefined(new int[] { 0 });
			assertEquals("b", names(table.getUndefinedItems()));
			// A row marked undefined leaves the checked list.
			assertEquals("a c", names(table.getCheckedItems()));

			// a header click sorts the rows by name; the selected row stays selected
			table.setRowSelectionInterval(2, 2);
			// Adding 10 to the check column's width puts the press in the Name header, not in the
			// check column's header.
			int x = table.getColumnModel().getColumn(0).getWidth() + 10;
			table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_PRESSED, 0, 0, x, 5, 1, false, MouseEvent.BUTTON1));
			table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_RELEASED, 0, 0, x, 5, 1, false, MouseEvent.BUTTON1));
			assertEquals("a b c", names(table.getItems()));
			// "c", selected at view row 2 before the sort, is still the selected item after the
			// rows are reordered.
			assertEquals("c", names(table.getSelectedItems()));

			// the popup's uncheck-all action, then read-only disables the table
			table.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, "uncheck"));
			assertEquals("a b c", names(table.getUncheckedItems()));
			table.setReadOnly(true);
			assertTrue(table.isReadOnly());
			// Read-only also disables the table.
			assertFalse(table.isEnabled());
		});
	}
}
