/*
 * Drives an ATreeTable built by ATableFramework from a two-column model backed by a
 * DefaultTreeModel: column 0 returns the node itself and column 1 its child count. One test checks
 * that rows appear as a node expands after a double click on its cell. The other checks that the
 * selection stays on the same node, not the same row index, when a row above it expands or
 * collapses. The look and feel is installed once before the tests, and both tests run on the event
 * thread.
 */
package com.quadetro.framework.tableframework;

import static org.junit.Assert.assertEquals;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.table.ATreeTable;
import com.quadetro.framework.gui.table.ITreeTableModel;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * T14: tree table.
 */
public class ATreeTableTest
{
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		ALookAndFeel.installLookAndFeel();
	}

	/**
	 * Columns: the node (tree column) and its number of children.
	 */
	private static ITreeTableModel createModel(TreeNode p_root)
	{
		// Every tree query and listener registration delegates to this DefaultTreeModel.
		final DefaultTreeModel tree = new DefaultTreeModel(p_root);
		return new ITreeTableModel()
		{
			public int getColumnCount()
			{
				return 2;
			}

			public String getColumnName(int p_column)
			{
				return p_column == 0 ? "name" : "children";
			}

			public Class getColumnClass(int p_column)
			{
				// Column 0 reports ITreeTableModel.class and holds the node itself; column 1 holds
				// Integer child counts.
				return p_column == 0 ? ITreeTableModel.class : Integer.class;
			}

			public Object getValueAt(Object p_node, int p_column)
			{
				return p_column == 0 ? p_node : Integer.valueOf(((TreeNode) p_node).getChildCount());
			}

			public boolean isCellEditable(Object p_node, int p_column)
			{
				// All cells are read-only, and setValueAt and valueForPathChanged do nothing, so
				// the tests cannot change the tree through the table.
				return false;
			}

			public void setValueAt(Object p_value, Object p_node, int p_column)
			{
			}

			public Object getRoot()
			{
				return tree.getRoot();
			}

			public Object getChild(Object p_parent, int p_index)
			{
				return tree.getChild(p_parent, p_index);
			}

			public int getChildCount(Object p_parent)
			{
				return tree.getChildCount(p_parent);
			}

			public boolean isLeaf(Object p_node)
			{
				return tree.isLeaf(p_node);
			}

			public void valueForPathChanged(TreePath p_path, Object p_value)
			{
			}

			public int getIndexOfChild(Object p_parent, Object p_child)
			{
				return tree.getIndexOfChild(p_parent, p_child);
			}

			public void addTreeModelListener(TreeModelListener p_l)
			{
				tree.addTreeModelListener(p_l);
			}

			public void removeTreeModelListener(TreeModelListener p_l)
			{
				tree.removeTreeModelListener(p_l);
			}
		};
	}

	@Test
	public void rowsFollowExpandedNodes() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
			DefaultMutableTreeNode folder = new DefaultMutableTreeNode("folder");
			root.add(folder);
			folder.add(new DefaultMutableTreeNode("x"));
			folder.add(new DefaultMutableTreeNode("y"));
			// The root has one child, folder, which has two children, x and y.
			ATreeTable table = (ATreeTable) ATableFramework.createTreeTable(createModel(root)).getJComponent();
			JFrame frame = new JFrame();
			try
			{
				frame.add(new JScrollPane(table));
				frame.setSize(300, 200);
				frame.setVisible(true);
				// root shown expanded: root, folder
				assertEquals(2, table.getRowCount());
				// Row 1 is folder, whose child count column shows 2 while the folder is still
				// collapsed.
				assertEquals(Integer.valueOf(2), table.getValueAt(1, 1));

				// a double click on the folder's node expands it
				Rectangle cell = table.getCellRect(1, 0, true);
				// The tree's row bounds give the node's x offset inside the tree column; adding it
				// to the cell's x, plus 2 pixels, puts the press on the node itself rather than to
				// its left.
				Rectangle node = table.getTree().getRowBounds(1);
				// A click count of 2 makes this press a double click; no release or click event is
				// sent.
				MouseEvent press = new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK,
					cell.x + node.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1);
				table.dispatchEvent(press);
				// Expanding folder adds x and y as rows 2 and 3, so the row count grows from 2 to
				// 4.
				assertEquals(4, table.getRowCount());
				assertEquals("y", table.getValueAt(3, 0).toString());
			}
			finally
			{
				// Disposes of the frame even when an assertion fails.
				frame.dispose();
			}
		});
	}

	@Test
	public void selectedNodeStaysSelectedWhenRowsAboveExpandOrCollapse() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
			DefaultMutableTreeNode partA = new DefaultMutableTreeNode("Teil A");
			root.add(partA);
			partA.add(new DefaultMutableTreeNode("A1"));
			root.add(new DefaultMutableTreeNode("Teil B"));
			ATreeTable table = (ATreeTable) ATableFramework.createTreeTable(createModel(root)).getJComponent();
			// The rows start as root, Teil A and Teil B, so row 2 selects Teil B.
			table.setRowSelectionInterval(2, 2);
			// Expanding Teil A inserts A1 at row 2 and moves Teil B to row 3, and the selection
			// must move with it.
			table.getTree().expandRow(1);
			assertEquals("Teil B", table.getNodeForRow(table.getSelectedRow()).toString());
			// Collapsing Teil A brings Teil B back to row 2, and the selection must follow again.
			table.getTree().collapseRow(1);
			assertEquals("Teil B", table.getNodeForRow(table.getSelectedRow()).toString());
		});
	}
}
