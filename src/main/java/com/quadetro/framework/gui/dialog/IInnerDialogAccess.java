package com.quadetro.framework.gui.dialog;

import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.dialog.handler.IDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.utils.resource.IResourceBundle;

/**
 * This Interface is an accessor for the InnerDialog class
 * from the ABaseDialog. Thus the dialogFactory has got full
 * access to the Dialogs properties.
 *
 */
public interface IInnerDialogAccess
{
    /**
     * Press the cancel Button.
     */
    public void cancelPressed();
    
    
	/**
	 * Gives access to the handler as the base type; subinterfaces add typed accessors.
	 */
	public IDialogHandler getHandler();

	/**
	 * Get the actions, buttons for the button panel.
	 * @return the actions, buttons for the button panel.
	 */
	public IActionButton[] getActionButtonsForButtonsPanel();
	
	/**
	 * Returns the outer dialog to which this accessor belongs.
	 */
	public ABaseDialog getDialog();
	
	public APanel getPanel();
	
	public APanel getHelpPanel();
	
	public APanel getButtonsPanel();

	public APanel getPagePanel();

	public APanel getTopPanel();

	public IResourceBundle getBundle();
	
	/**
	 * Lets the factory-built help button trigger the dialog's help toggle.
	 */
	public void onHelp();
	
	public boolean isHelpAvailable();

	public IPage getActualPage();
	
	/**
	 * Lets the factory run its layout hook against this dialog.
	 */
	public void doPanelLayout();
    
}
