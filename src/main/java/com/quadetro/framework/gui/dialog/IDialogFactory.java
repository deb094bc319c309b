package com.quadetro.framework.gui.dialog;

import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.dialog.helpers.ADefaultActionButton;
import com.quadetro.framework.gui.dialog.implementation.AButtonsPanel;
import com.quadetro.framework.gui.dialog.implementation.AHelpPanel;
import com.quadetro.framework.gui.dialog.implementation.APagePanel;

import java.awt.Component;

/**
 * This Factory instanciates Dialog Components
 * for the Standard and Options Dialog. Implement to create a different
 * LAF Dialog.
 *
 */
public interface IDialogFactory 
{
	/**
	 * Like getPagePanel(boolean), but used for tabbed pages.
	 */
	public APagePanel getTabPagePanel(boolean p_ReinstallBorders);
	
    /**
     * Get a PagePanel for building the base for dialogs.
     *
     * @return a PagePanel.
     */
    public APagePanel getPagePanel();

    /**
     * Get a PagePanel for building the base for dialogs.
     *
     * @param p_ReinstallBorders decides if in the resulting PagePanel
     * there will be added an empty border.
     *
     * @return a PagePanel.
     */
    public APagePanel getPagePanel(boolean p_ReinstallBorders);
    /**
     * Get the top panel displayed at the top of the Dialog.
     *
     * @return a the panel to put at the top.
     */
    public APanel getTopPanel();

    /**
     * Get the help panel for the ABaseDialog.
     * @return the help panel
     */
    public AHelpPanel getHelpPanel();

    /**
     * Get the resulting ButtonsPanel for the ABaseDialog.
     *
     * @return the button Panel.
     */
    public AButtonsPanel getButtonsPanel(IInnerDialogAccess p_innerDialogAccess, ABaseDialog.GuiTestIdCreator p_gic);

    /**
     * Get the ButtonOK.
     *
     * @return the ButtonOK action to perform.
     */
    public ADefaultActionButton getButtonOK(IInnerDialogAccess p_innerDialogAccess);
    
    /**
     * Get the ButtonFinish for the Wizard.
     *
     * @return the ButtonFinish action to perform.
     */
    public ADefaultActionButton getButtonFinish(IInnerDialogAccess p_innerDialogAccess);

    /**
     * Get the ButtonClose Button for a closing action.
     *
     * @return the ButtonClose action to perform.
     */
    public ADefaultActionButton getButtonClose(IInnerDialogAccess p_innerDialogAccess);

    /**
     * Get the ButtonCancel Button in the ABaseDialog.
     *
     * @return the EscButton action to perform.
     */
    public ADefaultActionButton getButtonCancel(IInnerDialogAccess p_innerDialogAccess);

    /**
     * Get the ButtonHelp Button in the ABaseDialog.
     *
     * @return the ButtonHelp action to perform.
     */
    public ADefaultActionButton getButtonHelp(IInnerDialogAccess p_innerDialogAccess);

    /**
     * Get the help panel for the AOptionDialog.
     *
     * @return the AHelpPanel to display in the AOptionDialog.
     */
    public AHelpPanel getOptionsDialogHelpPanel();

    /**
     * Get the ButtonsPanel for the AOptionsDialog.
     *
     * @return  the ButtonsPanel for the AOptionsDialog.
     */

    public AButtonsPanel getOptionsDialogButtonsPanel(IInnerOptionsDialogAccess p_innerOptionsDialogAccess, ABaseDialog.GuiTestIdCreator p_gic);

    /**
     * Renders an exception that was thrown at runtime into a dialog.
     */
    public void showExceptionDialog(Component p_ParentComponent, String p_Title, String p_Description, Throwable p_th);
    /**
     * A variant that takes an already compacted stack trace text instead of a Throwable.
     */
    public void showExceptionDialog(Component p_ParentComponent, String p_Title, String p_Description, String p_CompactStackTrace);

    /**
     * Get the APOKButton Button in the AOptionsDialog.
     *
     * @return the ButtonOK action to perform.
     */
    public ADefaultActionButton getOptionsDialogButtonOK(IInnerOptionsDialogAccess p_innerOptionsDialogAccess);

    /**
     * Get the ButtonHelp Button in the AOptionDialog.
     *
     * @return the APOHelpButton action to perform.
     */
    public ADefaultActionButton getOptionsDialogButtonHelp(IInnerOptionsDialogAccess p_innerOptionsDialogAccess, ABaseDialog.GuiTestIdCreator p_gic);

    /**
     * Get the help panel for the AWizard.
     *
     * @return the AHelpPanel to display in the AWizard.
     */
    public AHelpPanel getWizardHelpPanel();

    /**
     * Get the ButtonHelp for the AWizard.
     *
     * @return the ButtonHelp action to perform.
     */
    public ADefaultActionButton getWizardButtonHelp(IInnerDialogAccess p_innerDialogAccess, ABaseDialog.GuiTestIdCreator p_gic);

    /**
     * Get an PagePanel for and AActionDialog.
     *
     * @return the PagePanel.
     */
    public APagePanel getActionDialogPagePanel();

    /**
     * Get the top panel for an AActionDialog.
     *
     * @return a the panel to put at the top.
     */
    public APanel getActionDialogTopPanel(IInnerActionDialogAccess p_actionDialogAccess);

    /**
     * Get the ButtonOK for the AActionDialog.
     *
     * @return the ButtonOK action to perform.
     */
    public ADefaultActionButton getActionDialogButtonOK( IInnerActionDialogAccess p_innerActionDialogAccess );

    /**
     * Get a properties PagePanel for a options AOptionsDialog
     * properties page.
     *
     * @return the properties style PagePanel.
     */
    public APagePanel getPropertyDialogPagePanel();

    /**
     * Get an PagePanel for an AInputDialog.
     *
     * @return the PagePanel.
     */
    public APagePanel getInputDialogPagePanel();

    /** Hook to modify the created dialogs after creation of the content */
	public void doPanelLayout( IInnerDialogAccess p_innerDialogAccess );

    /**
     * Destroy the Dialogs factory
     */
	public void destroy();

    /**
     * Called to refresh the enablement of the toolbar buttons in an action dialog from the
     * dialog's current state.
     */
    public void setActionDialogToolbarButtonStates( IInnerActionDialogAccess p_innerActionDialogAccess );
}
