/*
 * Builds a tree of one root with two leaves and gives it a checkable renderer. The handler keeps
 * checked nodes in a set, treats only leaves as checkable and counts change callbacks. The test
 * sends clicks and Space presses straight to the tree, then checks the set, the count and the
 * rendered check box.
 */
package com.quadetro.framework.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.plaf.ALookAndFeel;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.junit.Test;

/**
 * C15: checkable tree. A click on the box area or the Space key toggles a checkable node; a
 * non-checkable node has no box and stays unchanged.
 */
public class ACheckableTreeTest
{
	@Test
	public void clicksAndSpaceToggleOnlyCheckableNodes() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			ALookAndFeel.installLookAndFeel();
			final DefaultMutableTreeNode root = new DefaultMutableTreeNode("group");
			final DefaultMutableTreeNode first = new DefaultMutableTreeNode("first");
			final DefaultMutableTreeNode second = new DefaultMutableTreeNode("second");
			root.add(first);
			root.add(second);
			final Set<TreeNode> checked = new HashSet<TreeNode>();
			// A one-element array, so the change callback lambda can increment the count.
			final int[] changes = { 0 };
			final ATree tree = new ATree(root);
			ACheckableTreeCellRenderer.registerFor(tree, new ICheckableTreeHandler()
			{
				public boolean isNodeChecked(TreeNode p_node)
				{
					return checked.contains(p_node);
				}

				public void toggleNodeCheck(TreeNode p_node)
				{
					// remove returns false when the node was not checked, and only then is it
					// added, so each call flips the state.
					if (!checked.remove(p_node))
						checked.add(p_node);
				}

				public boolean isNodeCheckable(TreeNode p_node)
				{
					// The root "group" has children, so it is not checkable and gets no box.
					return p_node.isLeaf();
				}
			}, () -> changes[0]++);
			tree.setSize(200, 100);

			// Row 0 is the root: the click changes nothing. Row 1 is first: the click checks it
			// and reports one change.
			click(tree, 0);
			assertTrue(checked.isEmpty());
			click(tree, 1);
			assertEquals(Set.of(first), checked);
			assertEquals(1, changes[0]);

			// Row 2 is second, so Space checks it and the count becomes 2. Space on the root at
			// row 0 then must leave the count at 2.
			tree.setSelectionRow(2);
			pressSpace(tree);
			assertEquals(Set.of(first, second), checked);
			tree.setSelectionRow(0);
			pressSpace(tree);
			assertEquals(2, changes[0]);

			// The arguments render first as row 1, unselected, collapsed, a leaf and without
			// focus. Component 0 of the returned panel is its check box.
			final Component row = tree.getCellRenderer().getTreeCellRendererComponent(tree, first, false, false, true, 1, false);
			assertTrue(((ACheckBox) ((JPanel) row).getComponent(0)).isSelected());
		});
	}

	private static void pressSpace(ATree p_tree)
	{
		// The event is handed to each key listener directly, so no keyboard focus is needed.
		final KeyEvent space = new KeyEvent(p_tree, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' ');
		for (KeyListener listener : p_tree.getKeyListeners())
		{
			listener.keyPressed(space);
		}
	}

	private static void click(ATree p_tree, int p_row)
	{
		final Rectangle bounds = p_tree.getRowBounds(p_row);
		// The point 5 pixels into the row bounds falls near the row's left edge, where the box is
		// drawn.
		p_tree.dispatchEvent(new MouseEvent(p_tree, MouseEvent.MOUSE_CLICKED, 0, 0, bounds.x + 5, bounds.y + 5, 1, false));
	}
}
