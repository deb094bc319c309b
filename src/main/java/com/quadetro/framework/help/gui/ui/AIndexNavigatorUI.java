/*
 * Swing UI for the JavaHelp index navigator that adds jump-by-typing and no-match messages.
 * installUI relabels the find field from localized strings and registers this UI as key listener
 * on the index tree. keyPressed takes a typed letter or digit, finds the top-level entry holding
 * the current selection, and asks getNextMatchOfLevelOne for the next top-level entry starting
 * with that character, wrapping round. When nothing matches, or Enter in the find field leaves
 * currentFindNode null, an information dialog opens over the navigator's grandparent component.
 */
package com.quadetro.framework.help.gui.ui;

import com.quadetro.framework.gui.AOptionPane;
import com.quadetro.framework.help.gui.actions.AHelpActionHelper;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.help.IndexItem;
import javax.help.JHelpIndexNavigator;
import javax.help.plaf.basic.BasicIndexNavigatorUI;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class AIndexNavigatorUI extends BasicIndexNavigatorUI implements KeyListener {
	public static ComponentUI createUI(final JComponent x) {
		return new AIndexNavigatorUI((JHelpIndexNavigator) x);
	}

	public AIndexNavigatorUI(final JHelpIndexNavigator navigator) {
		super(navigator);
		setIcon(null);
	}

	public TreePath[] getSelectionPaths() {
		return tree.getSelectionPaths();
	}

	@Override
	public void installUI(final JComponent c) {
		super.installUI(c);

		if (tree != null) tree.addKeyListener(this);

		final Component[] comps = index.getComponents();
		Component[] panelComps;
		// Only JPanels directly inside the navigator are examined, and the break means only the
		// first JLabel of each panel gets the localized label.
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof JPanel) {
				final JPanel panel = (JPanel) comps[i];
				panelComps = panel.getComponents();
				for (int j = 0; j < panelComps.length; j++)
					if (panelComps[j] instanceof JLabel) {
						((JLabel) panelComps[j]).setText(AHelpActionHelper.getString("index.findLabel"));
						break;
					}
			}
		}
	}

	@Override
	public void keyTyped(final KeyEvent e) {
	}

	@Override
	public void keyReleased(final KeyEvent e) {
	}

	@Override
	public void keyPressed(final KeyEvent e) {
		final char keyChar = e.getKeyChar();

		// Any key press whose character is not a letter or digit, arrows included, returns here
		// with no effect.
		if (!Character.isLetterOrDigit(keyChar)) return;

		final String key = Character.toString(keyChar).toUpperCase();
		final TreeNode node = (TreeNode) tree.getLastSelectedPathComponent();
		int index = 0;

		if (node != null) {
			TreeNode topNodeChild = node;
			// Climbs from the selection until the node is topNode or a direct child of it, so a
			// selected sub-entry counts as its top-level entry.
			while (true) {
				if (topNodeChild.equals(topNode) || topNodeChild.getParent().equals(topNode)) {
					break;
				}
				topNodeChild = topNodeChild.getParent();
			}
			// The search starts just after that entry, e.g. a selection under index 2 starts at 3;
			// with no selection it starts at 0, and if topNode itself is selected getIndex gives
			// -1, so it also starts at 0.
			index = topNode.getIndex(topNodeChild) + 1;
		}

		final DefaultMutableTreeNode nextMatch = getNextMatchOfLevelOne(topNode, key, index);

		if (nextMatch != null) {
			final TreePath nextMatchPath = new TreePath(nextMatch.getPath());

			if (nextMatchPath != null) {
				final DefaultMutableTreeNode scrollNode = (DefaultMutableTreeNode) topNode.getChildAt(topNode.getChildCount() - 1);
				tree.scrollPathToVisible(new TreePath(scrollNode.getPath()));
				tree.setSelectionPath(nextMatchPath);
			}
		}
		else AOptionPane.showMessageDialog((Component) getHelpNavigator().getParent()
				.getParent(), AHelpActionHelper.getString("ASearchNavigatorUI.Index.NoMatches.Information.DBI"), AHelpActionHelper
				.getString("ASearchNavigatorUI.Index.NoMatches.Information.DBT"), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Checks the upper-cased IndexItem name of each child from startIndex to the end, then from 0
	 * up to startIndex, returning the first name that starts with key, or null. Example: children
	 * "Apple", "banana", "Berry", "banana" selected, B typed: start 2 returns "Berry"; B again
	 * starts at 3, wraps and returns "banana".
	 */
	private DefaultMutableTreeNode getNextMatchOfLevelOne(final TreeNode root, final String key, final int startIndex) {
		final int size = root.getChildCount();

		DefaultMutableTreeNode node = null;
		DefaultMutableTreeNode match = null;
		IndexItem item = null;
		String displayName = null;

		for (int i = startIndex; i < size; i++) {
			node = (DefaultMutableTreeNode) root.getChildAt(i);
			item = (IndexItem) node.getUserObject();
			displayName = item.getName().toUpperCase();

			if (displayName.startsWith(key)) {
				match = node;
				break;
			}
		}

		if (match == null) {
			for (int i = 0; i < startIndex; i++) {
				node = (DefaultMutableTreeNode) root.getChildAt(i);
				item = (IndexItem) node.getUserObject();
				displayName = item.getName().toUpperCase();

				if (displayName.startsWith(key)) {
					match = node;
					break;
				}
			}
		}

		return match;
	}

	// source = searchField, Enter pressed
	@Override
	public void actionPerformed(final ActionEvent evt) {
		// The base handles the search first; currentFindNode still null afterwards means Enter
		// found nothing.
		super.actionPerformed(evt);

		if (evt.getSource() == searchField && currentFindNode == null)
			AOptionPane.showMessageDialog((Component) getHelpNavigator().getParent().getParent(), AHelpActionHelper.getString("ASearchNavigatorUI.Index.NoMatches.Information.DBI"),
					AHelpActionHelper.getString("ASearchNavigatorUI.Index.NoMatches.Information.DBT"), JOptionPane.INFORMATION_MESSAGE);
	}
}
