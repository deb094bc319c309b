/*
 * Exercises AInputTable, which wraps an ABaseTable and takes its data and behaviour from
 * registered handlers. An ADefaultTableDefHandler supplies the values, column headers and optional
 * selection mode. A second handler can veto edits, receive changed values, and hear selection,
 * popup and double-click events. Most tests run entirely on the event dispatch thread: they build
 * a small two-column table, drive it with direct calls or synthetic mouse and key events, and
 * check model rows, view columns, heights and widths. Two tests use two invokeAndWait calls, so
 * that work queued during the first call has run before the second call checks it.
 */
package com.quadetro.framework.gui.table.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.table.handler.ITableEditorHandler;
import com.quadetro.framework.gui.table.handler.ITableSelectionHandler;
import com.quadetro.framework.gui.table.handler.implementation.ADefaultTableDefHandler;
import com.quadetro.framework.gui.table.value.APossibleSortOrder;
import com.quadetro.framework.gui.table.value.ITableValue;
import com.quadetro.framework.gui.table.value.implementation.AMultiLineStringValue;
import com.quadetro.framework.gui.table.value.implementation.AStringValue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Table control jobs on an input table: T1 show, T3 edits, T5 selection, T6 row heights, T7 column widths, T9 master
 * row, T10 read-only look, T11 numeric filter.
 */
public class AInputTableTest
{
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> ALookAndFeel.installLookAndFeel());
	}

	/**
	 * Fills the rows two cells at a time in reading order: values("a", "b", "c", "d") gives rows
	 * {a, b} and {c, d}; callers pass an even number of cells.
	 */
	static ITableValue[][] values(String... p_cells)
	{
		ITableValue[][] rows = new ITableValue[p_cells.length / 2][2];
		for (int i = 0; i < p_cells.length; i++)
		{
			rows[i / 2][i % 2] = new AStringValue(p_cells[i]);
		}
		return rows;
	}

	/**
	 * The preferred widths 50 and 200 are what the width tests expect back, and both columns share
	 * the given sortability.
	 */
	static IColumnHeader[] headers(APossibleSortOrder p_sortable)
	{
		return new IColumnHeader[] { new ADefaultColumnHeader("A", "First", 50, p_sortable, false),
				new ADefaultColumnHeader("B", "Second", 200, p_sortable, true) };
	}

	static void clickHeader(JTableHeader p_header, int p_x, int p_modifiers)
	{
		// Sends a single MOUSE_CLICKED event with the given modifiers, for example SHIFT_DOWN_MASK
		// to select a column.
		p_header.dispatchEvent(new MouseEvent(p_header, MouseEvent.MOUSE_CLICKED, 0, p_modifiers, p_x, 5, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void showEditAndSelect() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			final List<String> events = new ArrayList<String>();
			// Records every callback as a short string in events, so later assertions can check
			// which calls happened, their arguments and their order, mostly through the last
			// entry.
			class Handler implements ITableEditorHandler, ITableSelectionHandler
			{
				public boolean prepareForCellEditing(ITableValue p_oldValue, int p_row, int p_col)
				{
					return p_row != 1; // row 1 is vetoed
				}

				public void changeTableValue(ITableValue p_value, Object p_newRawObject, int p_row, int p_col)
				{
					events.add("change " + p_row + "," + p_col + "=" + p_newRawObject);
					// The handler stores the new value itself, after recording the raw object it
					// received.
					p_value.setValue(p_newRawObject);
				}

				public void selectionChanged(int[] p_rows, int[] p_cols)
				{
					events.add("select " + java.util.Arrays.toString(p_rows));
				}

				public void showPopupMenu(int p_row, int p_col, MouseEvent p_evt)
				{
					events.add("popup " + p_row + "," + p_col);
				}

				public void doubleClick(MouseEvent p_e)
				{
					events.add("double click");
				}
			}
			ITableValue[][] data = values("a", "b", "c", "d");
			AInputTable table = new AInputTable("T");
			table.registerHandler(new ADefaultTableDefHandler(data, headers(APossibleSortOrder.NOT_SORTABLE),
					ListSelectionModel.MULTIPLE_INTERVAL_SELECTION));
			table.registerHandler(new Handler());
			assertEquals(2, table.getRowCount());
			assertEquals(2, table.getColumnCount());
			// Column 0 reports the 50 pixels given in its header.
			assertEquals(50, table.getPreferredColumnWidth(0));

			// T3: the handler vetoes row 1; row 0 edits and the new value goes through changeTableValue
			table.editCellAt(1, 0);
			// prepareForCellEditing returns false for row 1, so editCellAt starts no editor there.
			assertFalse(table.isEditing());
			table.editCellAt(0, 1);
			assertTrue(table.isEditing());
			table.getTable().getCellEditor().stopCellEditing();
			assertFalse(table.isEditing());
			// The edit is stopped without typing, so the change for row 0, column 1 carries the
			// unchanged text "b".
			assertEquals("change 0,1=b", events.get(events.size() - 1));

			// T5: selection is reported in model rows
			table.setSelectedRows(new int[] { 1 });
			assertArrayEquals(new int[] { 1 }, table.getSelectedRows());
			// The selection report is looked for anywhere in the events list, not only in the last
			// entry.
			assertTrue(events.contains("select [1]"));
			ABaseTable base = table.getTable();
			java.awt.Rectangle cell = base.getCellRect(1, 1, false);
			// The trailing true marks this right-button press as a popup trigger, so the handler
			// gets showPopupMenu for row 1, column 1.
			base.dispatchEvent(new MouseEvent(base, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK, cell.x + 5, cell.y + 5, 1, true,
					MouseEvent.BUTTON3));
			assertEquals("popup 1,1", events.get(events.size() - 1));
			// a right click on another row reports that row, and so does a following arrow-key move
			cell = base.getCellRect(0, 0, false);
			base.dispatchEvent(new MouseEvent(base, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK, cell.x + 5, cell.y + 5, 1, true,
					MouseEvent.BUTTON3));
			// The right click first moves the selection to row 0 and then opens the popup, in that
			// order.
			assertEquals("[select [0], popup 0,0]", events.subList(events.size() - 2, events.size()).toString());
			Object down = base.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
			// Runs the action bound to the Down key directly, which moves the selection from row 0
			// to row 1.
			base.getActionMap().get(down).actionPerformed(new ActionEvent(base, ActionEvent.ACTION_PERFORMED, null));
			assertEquals("select [1]", events.get(events.size() - 1));
			// A click count of 2 makes this a double click, reported through doubleClick.
			base.dispatchEvent(new MouseEvent(base, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 5, cell.y + 5, 2, false, MouseEvent.BUTTON1));
			assertEquals("double click", events.get(events.size() - 1));
		});
	}

	@Test
	public void rowHeightsFitContentAndFollowExplicitHeights() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			ITableValue[][] data = values("one", "x", "two", "y");
			data[0][1] = new AMultiLineStringValue("line 1\nline 2\nline 3\nline 4");
			AInputTable table = new AInputTable("T");
			table.registerHandler(new ADefaultTableDefHandler(data, headers(APossibleSortOrder.NOT_SORTABLE)));
			ABaseTable base = table.getTable();
			int standard = base.getRowHeight();
			// T6: the multi-line row is fitted at once, in the row model that lays out and paints the rows
			assertTrue(base.getRowHeight(0) > 2 * standard);
			assertEquals(base.getRowHeight(0), base.getCellRect(0, 0, true).height);
			assertEquals(standard, base.getRowHeight(1));

			// dragging the bottom border of the multi-line row makes it taller
			int fitted = base.getRowHeight(0);
			// Row 0 starts at y 0, so its bottom border lies at a y equal to its height.
			int bottom = fitted;
			base.dispatchEvent(new MouseEvent(base, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 10, bottom, 1, false, MouseEvent.BUTTON1));
			base.dispatchEvent(new MouseEvent(base, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 10, bottom + 30, 1, false, MouseEvent.BUTTON1));
			base.dispatchEvent(new MouseEvent(base, MouseEvent.MOUSE_RELEASED, 0, 0, 10, bottom + 30, 1, false, MouseEvent.BUTTON1));
			// A 30-pixel drag adds exactly 30 pixels to the row.
			assertEquals(fitted + 30, base.getCellRect(0, 0, true).height);

			// an explicit height wins and is kept when updateData reloads the rows
			table.setExplizitRowHeight(0, 90);
			// The explicit height is set, the heights are rebuilt and the data is reloaded; row 1
			// must then start at y 90, which means row 0 is 90 high after all three steps.
			table.reinitRowHeights();
			table.updateData();
			assertEquals(90, base.getCellRect(1, 0, true).y);
		});
	}

	@Test
	public void userWidthsAndHeaderSettingsStayWithTheirColumns() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			AInputTable table = new AInputTable("T");
			table.registerHandler(new ADefaultTableDefHandler(values("a", "b"), headers(APossibleSortOrder.NOT_SORTABLE)));
			// T7: a moved column keeps its own fixed width and resizability over updateData
			table.getTable().moveColumn(0, 1);
			table.updateData();
			// View column 0 now shows model column 1, B, with its width of 200 and its resizable
			// flag, while A in view column 1 keeps 50.
			assertEquals(1, table.convertColumnIndexToModel(0));
			assertEquals(200, table.getPreferredColumnWidth(0));
			assertTrue(table.getTable().getColumnModel().getColumn(0).getResizable());
			assertEquals(50, table.getPreferredColumnWidth(1));

			// A user width of 120 set on the column must survive updateData.
			table.getTable().getColumnModel().getColumn(0).setPreferredWidth(120);
			table.updateData();
			assertEquals(120, table.getPreferredColumnWidth(0));
			// Fitting the column to its single-letter cells makes it narrower than 120, and its
			// actual width must equal the new preferred width.
			table.optimizeColumnWidth(0);
			assertTrue(table.getPreferredColumnWidth(0) < 120);
			assertEquals(table.getPreferredColumnWidth(0), table.getColumnWidth(0));
		});
	}

	@Test
	public void shiftClickOnUnsortableHeaderSelectsThatColumn() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			AInputTable table = new AInputTable("T");
			table.registerHandler(new ADefaultTableDefHandler(values("a", "b", "c", "d"), headers(APossibleSortOrder.NOT_SORTABLE),
					ListSelectionModel.MULTIPLE_INTERVAL_SELECTION));
			table.getTable().moveColumn(0, 1);
			table.updateData();
			// x 10 falls in view column 0, which after the move shows model column B; the header
			// is not sortable, so a shift-click selects that column.
			clickHeader(table.getTableHeader(), 10, MouseEvent.SHIFT_DOWN_MASK);
			assertArrayEquals(new int[] { 0 }, table.getSelectedColumnsInView());
			// Selecting the column selects every row, here model rows 0 and 1.
			assertArrayEquals(new int[] { 0, 1 }, table.getSelectedRows());
		});
	}

	@Test
	public void tableWithoutScrollPaneTakesHandlers() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			// false builds the table without a scroll pane, so the ABaseTable is the wrapper's
			// first child, as the last assertion checks.
			AInputTable table = new AInputTable("T", false);
			table.registerHandler(new ADefaultTableDefHandler(values("b", "x", "a", "y"), headers(APossibleSortOrder.ALPHABETICALLY_SORTABLE)));
			// An ascending sort on column 0 puts "a" before "b", and getValueAt then reads it at
			// row 0.
			table.sort(0, com.quadetro.framework.gui.table.value.ASortOrder.SORT_ALPHA_ASCENDING);
			assertEquals("a", table.getValueAt(0, 0).toString());
			assertSame(table.getTable(), table.getComponent(0));
		});
	}

	@Test
	public void masterRowMovesAndReadOnlyLook() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			ADefaultTableDefHandler def = new ADefaultTableDefHandler(values("a", "1", "b", "2", "c", "3"), headers(APossibleSortOrder.NOT_SORTABLE));
			AInputTable table = new AInputTable("T");
			table.registerHandler(def);
			// T9: the master row is a model row; moveRow swaps the selected row with the one above
			table.setMasterRow(2);
			assertEquals(2, table.getMasterRow());
			table.setSelectedRow(2);
			// A column is selected as well; moveRowKeepsRowOnlySelection covers the row-only case.
			table.getTable().setColumnSelectionInterval(0, 0);
			// Moving up takes "c" from row 2 to row 1, and the call returns true.
			assertTrue(table.moveRow(true));
			assertEquals("c", table.getValueAt(1, 0).toString());
			table.setSelectedRow(0);
			// Row 0 cannot move up, so moveRow returns false.
			assertFalse(table.moveRow(true));

			// T10: non-editable cells get the non-editable colour, read-only disables the table
			ITableValue cell = table.getValueAt(0, 1);
			cell.setEditable(false);
			Component c = table.getTable().prepareRenderer(table.getTable().getCellRenderer(0, 1), 0, 1);
			// An unselected, non-editable cell is rendered with the look and feel's
			// Table.notSelectionBackgroundNotEditable colour.
			assertEquals(UIManager.getColor("Table.notSelectionBackgroundNotEditable"), c.getBackground());
			cell.setTooltipText("tip");
			java.awt.Rectangle r = table.getTable().getCellRect(0, 1, false);
			// A mouse point 2 pixels inside cell (0, 1) yields that cell's tooltip.
			assertEquals("tip", table.getTable().getToolTipText(new MouseEvent(table.getTable(), MouseEvent.MOUSE_MOVED, 0, 0, r.x + 2, r.y + 2, 0, false)));
			// the tooltip stays with its column when that column is dragged to another place
			table.getTable().moveColumn(1, 0);
			r = table.getTable().getCellRect(0, 0, false);
			assertEquals("tip", table.getTable().getToolTipText(new MouseEvent(table.getTable(), MouseEvent.MOUSE_MOVED, 0, 0, r.x + 2, r.y + 2, 0, false)));
			table.getTable().moveColumn(0, 1);
			// The cell that was set non-editable is also reported as not editable by the table.
			assertFalse(table.getTable().isCellEditable(0, 1));
			table.setReadOnly(true);
			assertTrue(table.isReadOnly());
			assertFalse(table.getTable().isEnabled());
			assertNotNull(table.getBackgroundNotEditable());
		});
	}

	@Test
	public void moveRowKeepsRowOnlySelection() throws Exception
	{
		final Throwable[] thrown = new Throwable[1];
		final AInputTable[] table = new AInputTable[1];
		SwingUtilities.invokeAndWait(() -> {
			// An exception from event-thread work queued by moveRow would otherwise go unseen;
			// this handler stores it in thrown for the second call, which removes the handler
			// again.
			Thread.currentThread().setUncaughtExceptionHandler((p_thread, p_e) -> thrown[0] = p_e);
			table[0] = new AInputTable("T");
			table[0].registerHandler(new ADefaultTableDefHandler(values("a", "1", "b", "2", "c", "3"), headers(APossibleSortOrder.NOT_SORTABLE)));
			// setSelectedRow selects rows only and leaves no column selected.
			table[0].setSelectedRow(2); // rows only, no column
			assertTrue(table[0].moveRow(true));
		});
		// the selection is restored by a later event, which has run before this one
		SwingUtilities.invokeAndWait(() -> {
			Thread.currentThread().setUncaughtExceptionHandler(null);
			assertNull(thrown[0]);
			assertEquals("c", table[0].getValueAt(1, 0).toString());
			// "c" moved from row 2 to row 1, and the selection moved with it.
			assertArrayEquals(new int[] { 1 }, table[0].getSelectedRows());
		});
	}

	@Test
	public void scrollToFirstSelectedRowAfterSorting() throws Exception
	{
		final JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			// Builds 20 rows, "row a" to "row t" with counts 0 to 19, as 40 cells for values.
			String[] cells = new String[40];
			for (int i = 0; i < 20; i++)
			{
				cells[2 * i] = "row " + (char)('a' + i);
				cells[2 * i + 1] = "" + i;
			}
			AInputTable table = new AInputTable("T");
			table.registerHandler(new ADefaultTableDefHandler(values(cells), headers(APossibleSortOrder.ALPHABETICALLY_SORTABLE)));
			// Shown in a real frame at 120 pixels high, too short for 20 rows, so the scroll
			// position matters.
			table.setPreferredSize(new Dimension(300, 120));
			frame[0] = new JFrame();
			frame[0].add(table);
			frame[0].pack();
			frame[0].setVisible(true);
			table.sort(0, com.quadetro.framework.gui.table.value.ASortOrder.SORT_ALPHA_DESCENDING);
			// After the descending sort, view row 0 holds "row t", which is model row 19.
			table.setSelectedRowInView(0); // model row 19
			table.scrollToFirstSelectedRow();
			// The first selected row is at the top of the view, so after scrolling the visible
			// area starts at y 0.
			assertEquals(0, table.getTable().getVisibleRect().y);
		});
		// The frame is disposed on the event dispatch thread in a separate call after the checks.
		SwingUtilities.invokeAndWait(() -> frame[0].dispose());
	}

	@Test
	public void numericFilterDropsInvalidText() throws Exception
	{
		// T11: digits always, the decimal separator only for floats; invalid text is dropped whole
		ATextFieldFilter ints = new ATextFieldFilter(false);
		ints.insertString(0, "12", null);
		ints.insertString(2, "3x", null);
		// "3x" contains a letter, so the whole insertion is dropped, not just the x.
		assertEquals("12", ints.getText(0, ints.getLength()));
		// The decimal separator comes from the system locale's number format, so the test expects
		// the same separator whatever that locale is.
		char decimal = ((java.text.DecimalFormat)java.text.NumberFormat.getInstance(com.quadetro.framework.resource.ALocale.getSystemLocale()))
				.getDecimalFormatSymbols().getDecimalSeparator();
		ints.insertString(2, decimal + "5", null);
		// An integer filter drops any text that contains the decimal separator.
		assertEquals("12", ints.getText(0, ints.getLength()));
		ATextFieldFilter floats = new ATextFieldFilter(true);
		floats.insertString(0, "-1" + decimal + "5", null);
		// A float filter accepts a leading minus sign together with the separator.
		assertEquals("-1" + decimal + "5", floats.getText(0, floats.getLength()));
	}
}
