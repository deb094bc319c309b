package com.quadetro.framework.gui.dialog;

import com.quadetro.framework.gui.dialog.handler.IActionDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.dialog.helpers.IToolbarActionButton;

import java.util.ArrayList;

/**
 * This Interface is an accessor for the InnerDialog class
 * from the ABaseDialog. Thus the dialogFactory has got full
 * access to the Dialogs properties.
 *
 */
public interface IInnerActionDialogAccess extends IInnerDialogAccess
{

	/**
	 * Get the handler of the dialog, just if the handler is an ActionHandler
	 */
	public IActionDialogHandler getActionDialogHandler();

	/**
	 * These are the toolbar actions in typed form. getToolbarButtons returns an untyped list of
	 * the toolbar buttons themselves.
	 */
	public ArrayList<IToolbarActionButton> getToolbarActionButtons();

	public ArrayList getToolbarButtons();

	/**
	 * The dialog's action buttons as used by the factory.
	 */
	public IActionButton[] getButtons();
	
}
