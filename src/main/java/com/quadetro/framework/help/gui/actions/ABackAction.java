package com.quadetro.framework.help.gui.actions;

import com.quadetro.framework.actions.IAction;

import java.awt.event.ActionEvent;

import javax.help.BackAction;
import javax.swing.MenuElement;
import javax.swing.UIManager;

/**
 * The action that returns the user to the previous selected help page.
 */
public class ABackAction extends BackAction implements IAction {

	/**
	 * @param control - The control on which this action is installed.
	 * Normally the JHelp bean.
	 */
	public ABackAction(Object control) {
		super(control);
		// The icon comes from the look-and-feel defaults, so the key must be registered before
		// this action is built.
		putValue(SMALL_ICON,UIManager.getIcon("A_HELP_BACK_ICON")); //$NON-NLS-1$
		AHelpActionHelper.setTooltipText("Action.Back",this); //$NON-NLS-1$
	}
	
	public void configureAction() {
	}

	public MenuElement[] getMenuElements() {
		return new MenuElement[0];
	}

	/**
	 * Left empty, so pressing the button runs no navigation code here; the back step happens only
	 * if something else handles it.
	 */
	public void actionPerformed(ActionEvent e){}
}
