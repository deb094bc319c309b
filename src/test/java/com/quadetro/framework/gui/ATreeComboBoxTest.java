/*
 * Builds a tree combo over a root with children a, b and c, where a and b each hold one leaf, and
 * shows it in a frame. With leaves hidden, it selects b by a mouse release in the popup tree and
 * then a by the UP key action, checking the selected path and row each time. It then shows the
 * leaves and expects the popup to list every node. All Swing work runs on the event thread, and
 * the frame is disposed in a finally block.
 */
package com.quadetro.framework.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.plaf.ATreeComboBoxUI;
import com.quadetro.framework.gui.treecombo.ADefaultTreeComboBoxModel;
import com.quadetro.framework.gui.treecombo.ITreeComboPopup;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * C8: tree combo box.
 */
public class ATreeComboBoxTest
{
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		ALookAndFeel.installLookAndFeel();
	}

	@Test
	public void selectsNodeFromPopupAndByKey() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
			DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
			DefaultMutableTreeNode b = new DefaultMutableTreeNode("b");
			root.add(a);
			root.add(b);
			a.add(new DefaultMutableTreeNode("a1"));
			b.add(new DefaultMutableTreeNode("b1"));
			// c has no children, so it stays hidden while leaves are hidden, just like a1 and b1.
			root.add(new DefaultMutableTreeNode("c"));
			ADefaultTreeComboBoxModel model = new ADefaultTreeComboBoxModel(root);
			ATreeComboBox combo = new ATreeComboBox(model);
			assertTrue(combo.getUI() instanceof ATreeComboBoxUI);
			JFrame frame = new JFrame();
			try
			{
				frame.add(combo);
				frame.pack();
				frame.setVisible(true);
				// -1 means nothing is selected yet.
				assertEquals(-1, combo.getSelectedRow());

				combo.setPopupVisible(true);
				assertTrue(combo.isPopupVisible());
				// While the popup is open, the first element of the menu selection path is the
				// popup, which holds the tree that is shown.
				JTree tree = ((ITreeComboPopup) MenuSelectionManager.defaultManager().getSelectedPath()[0]).getTree();
				// leafs hidden: root, a, b
				assertEquals(3, tree.getRowCount());
				// With leaves hidden the rows are root, a, b, so row 2 is b; releasing the mouse
				// there selects b and closes the popup.
				Rectangle row = tree.getRowBounds(2);
				tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0, row.x + 2, row.y + 2, 1, false,
					MouseEvent.BUTTON1));
				assertFalse(combo.isPopupVisible());
				assertEquals(b, combo.getSelectionPath().getLastPathComponent());
				assertEquals(2, combo.getSelectedRow());

				// The UP key's action moves the selection from row 2 to row 1, which is a.
				Object up = combo.getInputMap().get(KeyStroke.getKeyStroke("UP"));
				combo.getActionMap().get(up).actionPerformed(new ActionEvent(combo, 0, null));
				assertEquals(a, combo.getSelectionPath().getLastPathComponent());
				assertEquals(1, combo.getSelectedRow());

				// showing the leafs shows them in the popup too, c below the root included
				model.setShowLeafs(true);
				combo.setPopupVisible(true);
				// The same tree instance now lists six rows: root, a, a1, b, b1, c.
				assertEquals(6, tree.getRowCount());
				combo.setPopupVisible(false);
			}
			finally
			{
				frame.dispose();
			}
		});
	}
}
