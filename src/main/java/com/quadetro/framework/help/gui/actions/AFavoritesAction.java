/*
 * Wraps the JavaHelp favorites action for a control, adding a UIManager icon and short
 * description, with no-op configuration and no menu elements.
 */
package com.quadetro.framework.help.gui.actions;

import com.quadetro.framework.actions.IAction;

import javax.help.FavoritesAction;
import javax.swing.MenuElement;
import javax.swing.UIManager;

public class AFavoritesAction extends FavoritesAction implements IAction {

	public AFavoritesAction(Object control) {
		super(control);
		putValue(SMALL_ICON,UIManager.getIcon("A_HELP_FAVORITES_ICON")); //$NON-NLS-1$
		// Copies whatever the "tooltip" key already holds, instead of reading a resource key
		// through AHelpActionHelper.
		putValue(SHORT_DESCRIPTION,getValue("tooltip")); //$NON-NLS-1$
	}
	public void configureAction() {
	}
	public MenuElement[] getMenuElements() {
		return new MenuElement[0];
	}
}
