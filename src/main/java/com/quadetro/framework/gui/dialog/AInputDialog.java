package com.quadetro.framework.gui.dialog;

import com.quadetro.framework.gui.dialog.handler.IInputDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.dialog.implementation.APagePanel;
import com.quadetro.framework.gui.dialog.pages.IPage;

import java.awt.Component;

/**
 * This input dialog is used to ask for input rather then to present it as a property dialog.
 * <p>
 * The buttons of the button panel:<br>
 * - ok<br>
 * - cancel<br>
 * - help<br>
 * <p>
 * The button ok is only enabled while the actual page is in a valid state.
 */
public class AInputDialog extends ABaseDialog {

    /**
     * creates the dialog with parent component
     * @param p_Handler IInputDialogHandler
     * @param p_ParentComponent parent component
     */
    public AInputDialog(Component p_ParentComponent, IInputDialogHandler p_Handler) {
        super(p_ParentComponent, p_Handler);
    }

    /**
     * creates the dialog with parent Page
     * @param p_Handler IInputDialogHandler
     * @param p_ParentPage parent page
     */
    public AInputDialog(IPage p_ParentPage, IInputDialogHandler p_Handler) {
        super(p_ParentPage, p_Handler);
    }

    /**
     * 
     * @see com.quadetro.framework.gui.dialog.ABaseDialog#prepareData()
     */
    protected void prepareData() {
        // Button states are set after the base data is prepared, so the OK button reflects the
        // first page's validity.
        super.prepareData();

        this.setButtonStates();

    }

    /*
     * 
     * @see com.quadetro.framework.gui.dialog.ABaseDialog#getPagePanel()
     */
    protected APagePanel getPagePanel() {
        return this.getFactory().getInputDialogPagePanel();
    }

    /**
     * This method returns the buttons OK, CANCEL, and HELP.
     * @return IActionButton[]
     */
    protected IActionButton[] getActionButtonsForButtonsPanel() {
        // Order sets the order the buttons appear in the panel: OK, Cancel, Help.
        return new IActionButton[] { this.getButtonOK(), this.getButtonCancel(), this.getButtonHelp() };
    }
    
    /**
     * sets the button states.
     * @see com.quadetro.framework.gui.dialog.ABaseDialog#setButtonStates()
     */
    protected void setButtonStates() {

        // nothing to do while no page was added
        if (this.getActualPage() == null) {
            // Without a page there is no validity to check, so all button states stay unchanged.
            return;
        }
        // if Page is not valid - disable button OK      
        this.getButtonOK().setEnabled(this.getActualPage().isInValidState());
        // and refresh the other buttons
        super.setButtonStates();
    }

}
