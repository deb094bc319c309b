/*
 * Swing UI for the JavaHelp table-of-contents navigator that swaps the tree's select-all action
 * for ATreeSelectAllAction and exposes the tree's selected paths.
 */
package com.quadetro.framework.help.gui.ui;

import com.quadetro.framework.help.gui.actions.ATreeSelectAllAction;

import javax.help.JHelpTOCNavigator;
import javax.help.plaf.basic.BasicTOCNavigatorUI;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.TreePath;

public class ATOCNavigatorUI extends BasicTOCNavigatorUI {
	public static ComponentUI createUI(final JComponent x) {
		return new ATOCNavigatorUI((JHelpTOCNavigator) x);
	}

	public ATOCNavigatorUI(final JHelpTOCNavigator navigator) {
		super(navigator);
		setIcon(null);
	}

	@Override
	public void installUI(final JComponent c) {
		super.installUI(c);

		// Must follow super.installUI, which sets up tree; the previous selectAll action is
		// wrapped, not lost, and the wrapper takes over its action-map key.
		final ActionMap am = tree.getActionMap();
		final Action selectAll = am.get("selectAll");

		am.remove("selectAll");
		am.put("selectAll", new ATreeSelectAllAction(tree, selectAll));
	}

	public TreePath[] getSelectionPaths() {
		return tree.getSelectionPaths();
	}
}
