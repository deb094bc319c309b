/*
 * Checks how an AInputTable orders its rows: by header clicks and by sort, setSortOrder and
 * resort. It checks that the model selection survives a reorder, that every reorder repaints the
 * base table, and that an index column row header and its corner stay in step with the view order.
 * Each test builds its table on the event dispatch thread. The helpers read one column's text in
 * view order and gather ALabel texts from a component tree, so a row order can be compared as one
 * string.
 */
package com.quadetro.framework.gui.table.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quadetro.framework.gui.ALabel;
import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.table.handler.IIndexColumnComparator;
import com.quadetro.framework.gui.table.handler.ITableIndexColumnHandler;
import com.quadetro.framework.gui.table.handler.implementation.ADefaultTableDefHandler;
import com.quadetro.framework.gui.table.value.APossibleSortOrder;
import com.quadetro.framework.gui.table.value.ASortOrder;
import com.quadetro.framework.gui.table.value.ITableValue;
import com.quadetro.framework.gui.table.value.implementation.ABooleanValue;
import com.quadetro.framework.gui.table.value.implementation.AStringValue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * T4 sorting by header click and sort(col, order), T8 index column.
 */
public class ATableSortTest
{
	/**
	 * Runs once before all tests. It installs the framework look and feel, which supplies
	 * UIManager keys such as A_TABLECONTROL_NONEDITABLE_COLOR that a later assertion reads.
	 */
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> ALookAndFeel.installLookAndFeel());
	}

	/**
	 * Joins the cells of one column in view order, separated by single spaces and trimmed. Rows b,
	 * c, a sorted ascending give "a b c". It relies on each cell value's toString.
	 */
	private static String column(ATableControl p_table, int p_col)
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < p_table.getRowCount(); i++)
		{
			text.append(p_table.getTable().getValueAt(i, p_col)).append(' ');
		}
		return text.toString().trim();
	}

	/**
	 * Walks the tree depth first and adds each parent before its children, so the list follows the
	 * order the components were added in.
	 */
	private static void collectLabels(Component p_comp, List<ALabel> p_labels)
	{
		if (p_comp instanceof ALabel)
		{
			p_labels.add((ALabel)p_comp);
		}
		if (p_comp instanceof Container)
		{
			for (Component child : ((Container)p_comp).getComponents())
			{
				collectLabels(child, p_labels);
			}
		}
	}

	private static String texts(List<ALabel> p_labels)
	{
		StringBuilder text = new StringBuilder();
		for (ALabel label : p_labels)
		{
			text.append(label.getText()).append(' ');
		}
		return text.toString().trim();
	}

	/**
	 * Dispatches a MOUSE_CLICKED event synchronously at (2, 2) with the given click count. A count
	 * of 2 is what triggers an index item's double-click callback.
	 */
	private static void click(JComponent p_comp, int p_count)
	{
		p_comp.dispatchEvent(new MouseEvent(p_comp, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, p_count, false, MouseEvent.BUTTON1));
	}

	/**
	 * The data has rows (b,2), (c,1), (a,3) and model row 2 ("a") is selected. After an ascending
	 * click, getSelectedRows still reports model row 2 while the base table's view selection is
	 * row 0. Sorting column 1 ascending puts model row 0 (b,2) at view row 1.
	 */
	@Test
	public void headerClicksAndSortKeepSelectedRecords() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			AInputTable table = new AInputTable("T");
			table.registerHandler(new ADefaultTableDefHandler(AInputTableTest.values("b", "2", "c", "1", "a", "3"),
					AInputTableTest.headers(APossibleSortOrder.ALPHABETICALLY_SORTABLE)));
			table.setSelectedRows(new int[] { 2 });
			AInputTableTest.clickHeader(table.getTableHeader(), 10, 0);
			assertEquals("a b c", column(table, 0));
			assertArrayEquals(new int[] { 2 }, table.getSelectedRows());
			assertEquals(0, table.getTable().getSelectedRow());
			AInputTableTest.clickHeader(table.getTableHeader(), 10, 0);
			assertEquals("c b a", column(table, 0));
			assertArrayEquals(new int[] { 2 }, table.getSelectedRows());

			table.sort(1, ASortOrder.SORT_ALPHA_ASCENDING);
			assertEquals("1 2 3", column(table, 1));
			assertEquals(1, table.getSortColumn());
			assertEquals(1, table.convertRowIndexToView(0));
		});
	}

	/**
	 * The frame is packed and shown so repaints are recorded. Before each reorder the base table
	 * is marked clean, so a non-empty dirty region proves that this reorder alone asked for a
	 * repaint.
	 */
	@Test
	public void everySortRepaintsTheRows() throws Exception
	{
		final JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			AInputTable table = new AInputTable("T");
			table.registerHandler(new ADefaultTableDefHandler(AInputTableTest.values("b", "2", "c", "1", "a", "3"),
					AInputTableTest.headers(APossibleSortOrder.ALPHABETICALLY_SORTABLE)));
			table.setPreferredSize(new Dimension(300, 120));
			frame[0] = new JFrame();
			frame[0].add(table);
			frame[0].pack();
			frame[0].setVisible(true);
			ABaseTable base = table.getTable();
			RepaintManager manager = RepaintManager.currentManager(base);
			manager.markCompletelyClean(base);
			AInputTableTest.clickHeader(table.getTableHeader(), 10, 0);
			assertFalse(manager.getDirtyRegion(base).isEmpty());
			manager.markCompletelyClean(base);
			table.sort(1, ASortOrder.SORT_ALPHA_ASCENDING);
			assertFalse(manager.getDirtyRegion(base).isEmpty());
			manager.markCompletelyClean(base);
			// Sets an explicit row order of model rows 2, 1, 0 rather than sorting by a column.
			table.setSortOrder(new int[] { 2, 1, 0 });
			assertFalse(manager.getDirtyRegion(base).isEmpty());
			manager.markCompletelyClean(base);
			table.resort();
			assertFalse(manager.getDirtyRegion(base).isEmpty());
		});
		SwingUtilities.invokeAndWait(() -> frame[0].dispose());
	}

	/**
	 * Plain Object cells with a bare string header still sort both ways on successive header
	 * clicks.
	 */
	@Test
	public void tableFromPlainObjectsSortsBothWays() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			AInputTable table = new AInputTable("T");
			table.registerHandler(new ADefaultTableDefHandler(new Object[][] { { "b" }, { "a" }, { "c" } }, new Object[] { "Name" }));
			AInputTableTest.clickHeader(table.getTableHeader(), 10, 0);
			assertEquals("a b c", column(table, 0));
			AInputTableTest.clickHeader(table.getTableHeader(), 10, 0);
			assertEquals("c b a", column(table, 0));
		});
	}

	@Test
	public void indexPanelFollowsViewOrder() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			// Rows start as (b,x), (on,y), (a,z). The second row's first cell then becomes a
			// boolean that renders as "true", so the ascending order is a, b, true.
			ITableValue[][] data = AInputTableTest.values("b", "x", "on", "y", "a", "z");
			data[1][0] = new ABooleanValue(Boolean.TRUE);
			AInputTable table = new AInputTable("T");
			table.registerHandler(new ADefaultTableDefHandler(data, AInputTableTest.headers(APossibleSortOrder.ALPHABETICALLY_SORTABLE)));
			table.sort(0, ASortOrder.SORT_ALPHA_ASCENDING);
			List<ALabel> labels = new ArrayList<ALabel>();
			Component panel = table.createIndexPanel();
			collectLabels(panel, labels);
			assertEquals("a b true", texts(labels));
			// The index panel's label container takes the non-editable colour from the look and
			// feel.
			assertEquals(UIManager.getColor("A_TABLECONTROL_NONEDITABLE_COLOR"), labels.get(0).getParent().getBackground());
		});
	}

	@Test
	public void indexColumnLabelsCornerSortAndCallback() throws Exception
	{
		final List<String> called = new ArrayList<String>();
		// Index item whose tooltip is its name. A double click records the name in called, which
		// lets the test see which item received it.
		class Item implements IIndexColumnItem
		{
			private final String m_name;

			Item(String p_name)
			{
				m_name = p_name;
			}

			public String getName()
			{
				return m_name;
			}

			public Font getFont()
			{
				return null;
			}

			public String getTooltip()
			{
				return m_name;
			}

			public void elementDoubleClicked()
			{
				called.add(m_name);
			}
		}
		// Compares items by name and negates the result only for SORT_ALPHA_DESCENDING. Any other
		// order, including none set yet, sorts ascending.
		class Comparator implements IIndexColumnComparator<Item>
		{
			private ASortOrder m_order;

			public void setSortOrder(ASortOrder p_order)
			{
				m_order = p_order;
			}

			public int compare(Item p_a, Item p_b)
			{
				int c = p_a.getName().compareTo(p_b.getName());
				return m_order == ASortOrder.SORT_ALPHA_DESCENDING ? -c : c;
			}
		}
		class Handler extends ADefaultTableDefHandler implements ITableIndexColumnHandler
		{
			/**
			 * One index item per model row, by position: rows (b,x), (c,y), (a,z) carry R2, R1,
			 * R3.
			 */
			private final IIndexColumnItem[] m_items = { new Item("R2"), new Item("R1"), new Item("R3") };

			Handler()
			{
				super(AInputTableTest.values("b", "x", "c", "y", "a", "z"), AInputTableTest.headers(APossibleSortOrder.ALPHABETICALLY_SORTABLE));
			}

			public boolean useIndexColumn()
			{
				return true;
			}

			public IIndexColumnItem[] getIndexColumnValues()
			{
				return m_items;
			}

			public String getIndexColumnName()
			{
				return "Index";
			}

			public APossibleSortOrder[] getPossibleSortOrders()
			{
				return new APossibleSortOrder[] { APossibleSortOrder.METHODICALLY_SORTABLE, APossibleSortOrder.ALPHABETICALLY_SORTABLE };
			}

			public IIndexColumnComparator getComparator()
			{
				return new Comparator();
			}
		}
		SwingUtilities.invokeAndWait(() -> {
			AInputTable table = new AInputTable("T");
			table.registerHandler(new Handler());
			// The table's first child is its scroll pane, and the index column sits in that pane's
			// row header.
			JScrollPane scrollPane = (JScrollPane)table.getComponent(0);
			List<ALabel> labels = new ArrayList<ALabel>();
			collectLabels(scrollPane.getRowHeader(), labels);
			assertEquals("R2 R1 R3", texts(labels));

			table.sort(0, ASortOrder.SORT_ALPHA_ASCENDING); // rows a, b, c: items R3, R2, R1
			labels.clear();
			collectLabels(scrollPane.getRowHeader(), labels);
			assertEquals("R3 R2 R1", texts(labels));
			// A single click must not fire the callback; only the double click on R3 does.
			click(labels.get(0), 1);
			assertEquals(0, called.size());
			click(labels.get(0), 2);
			assertEquals("[R3]", called.toString());

			// resort() hands the new row order to the index column too
			((AStringValue)((Handler)table.getTableDefHandler()).getData()[1][0]).setValue("0");
			// Row (c,y) now reads "0", so ascending order becomes 0, a, b. The items follow their
			// rows: R1, R3, R2.
			table.resort();
			assertEquals("0 a b", column(table, 0));
			labels.clear();
			collectLabels(scrollPane.getRowHeader(), labels);
			assertEquals("R1 R3 R2", texts(labels));

			// the corner cycles all the index column's sort orders, whatever order the handler lists them in
			// (methodical, then ascending and descending by item name)
			ALabel corner = (ALabel)scrollPane.getCorner(ScrollPaneConstants.UPPER_LEFT_CORNER);
			assertEquals("Index", corner.getText());
			// The first corner click sorts by item name ascending: R1, R2, R3 are the rows 0, b,
			// a. The second click sorts descending: R3, R2, R1 are a, b, 0.
			click(corner, 1);
			assertEquals("0 b a", column(table, 0));
			click(corner, 1);
			assertEquals("a b 0", column(table, 0));
		});
	}
}
