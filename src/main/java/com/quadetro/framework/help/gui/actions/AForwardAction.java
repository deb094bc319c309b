/*
 * Wraps the JavaHelp forward action for a control, adding a UIManager icon and a resource-based
 * tooltip.
 */
package com.quadetro.framework.help.gui.actions;

import com.quadetro.framework.actions.IAction;

import java.awt.event.ActionEvent;

import javax.help.ForwardAction;
import javax.swing.MenuElement;
import javax.swing.UIManager;

public class AForwardAction extends ForwardAction implements IAction {

	public AForwardAction(Object control) {
		super(control);
		putValue(SMALL_ICON,UIManager.getIcon("A_HELP_FORWARD_ICON")); //$NON-NLS-1$
		// AHelpActionHelper.init must have run first, because this lookup reads its static bundle.
		AHelpActionHelper.setTooltipText("Action.Forward",this); //$NON-NLS-1$
	}

	public void configureAction() {
	}

	public MenuElement[] getMenuElements() {
		return new MenuElement[0];
	}

	/**
	 * The empty body replaces the inherited handler, so calling actionPerformed here does nothing.
	 */
	public void actionPerformed(ActionEvent e){}
}
