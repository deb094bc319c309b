/*
 * Wraps the JavaHelp print setup action for a control, adding a UIManager icon and a
 * resource-based tooltip.
 */
package com.quadetro.framework.help.gui.actions;

import com.quadetro.framework.actions.IAction;

import javax.help.PrintSetupAction;
import javax.swing.MenuElement;
import javax.swing.UIManager;

public class APrintSetupAction extends PrintSetupAction implements IAction {

	public APrintSetupAction(Object control) {
		super(control);
		putValue(SMALL_ICON,UIManager.getIcon("A_HELP_PRINT_SETUP_ICON")); //$NON-NLS-1$
		// Depends on AHelpActionHelper.init having set its static bundle before this constructor
		// runs.
		AHelpActionHelper.setTooltipText("Action.PrintSetup",this); //$NON-NLS-1$
	}
	
	public void configureAction() {
	}

	public MenuElement[] getMenuElements() {
		return new MenuElement[0];
	}

}
