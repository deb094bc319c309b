package com.quadetro.framework.gui.dialog;

import com.quadetro.framework.gui.dialog.event.IWizardPageListener;
import com.quadetro.framework.gui.dialog.handler.IWizardHandler;
import com.quadetro.framework.gui.dialog.helpers.ADefaultActionButton;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.dialog.implementation.AHelpPanel;
import com.quadetro.framework.gui.dialog.implementation.AWizardHelpPage;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.testframework.ACommonDialogElementID;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Collection;

/**
 * An Framework Wizard.
 *
 **/
public final class AWizard extends ABaseDialog implements IWizardPageListener {

    /**
     * Create the AWizard. The Wizard will be centered on the
     * given parent.
     * @param p_ParentComponent the parent.
     * @param p_WizardHandler the handler.
     */
    public AWizard(Component p_ParentComponent, IWizardHandler p_WizardHandler) {
        super(p_ParentComponent, p_WizardHandler);
        // The handler is also kept here, typed as IWizardHandler, because the wizard needs its
        // step and paging calls; it stays after destroyDialog for getInput.
        m_WizardHandler = p_WizardHandler;
    }

    /**
     * Create the AWizard. the wizard will be centered on the
     * parent dialog.
     * @param p_ParentPage the parent page.
     * @param p_WizardHandler the handler.
     */
    public AWizard(IPage p_ParentPage, IWizardHandler p_WizardHandler) {
        super(p_ParentPage, p_WizardHandler);
        m_WizardHandler = p_WizardHandler;
    }

    /**
     * Toggles the help panel and relabels the button to show what the next press will bring back.
     * While help is hidden the button reads "help"; while it is shown it reads "steps".
     */
    public void onHelp(ADefaultActionButton button) {
        if (getHelpPanel().isHelpVisible()) {
            button.setText(getBundle().getString("ABaseDialog.HELP.BTN"));
            getHelpPanel().hideHelp();
        } else {
            button.setText(getBundle().getString("AWizard.STEPS.BTN"));
            getHelpPanel().showHelp();
        }
    }

    private IWizardHandler m_WizardHandler = null;

    /**
     * Get the resulting data.
     * @return the results.
     */
    public Collection getInput() {
        // A cancelled wizard yields null rather than whatever the handler collected, so callers
        // must check for null before using the result.
        if (m_isCanceled) {
            return null;
        }

        return m_WizardHandler.getInput();
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.ABaseDialog#getHelpPanel()
     */
    protected AHelpPanel getHelpPanel() {
        return getFactory().getWizardHelpPanel();
    }

    /**
     * Set the informations about the current
     * steps to the help panel.
     */
    private void setSteps() {
        ((AWizardHelpPage) getHelpPanel()).setSteps(m_WizardHandler.getStepsText(), m_WizardHandler
                .getStepTitles(), m_WizardHandler.getActualStepIndex(), m_WizardHandler
                .isStepListComplete());
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.ABaseDialog#prepareData()
     */
    protected void prepareData() {
        // Buttons and the steps list are refreshed after the base preparation, so they reflect the
        // page that is current once the data is ready.
        super.prepareData();
        setButtonStates();
        setSteps();
    }

    /** The previous Button. */
    private ADefaultActionButton m_ButtonPrevoius = null;

    /**
     * Get the previous button.
     * @return the previous Button.
     */
    private ADefaultActionButton getButtonPrevious() {
        // The button is created lazily and cached, so every call returns the same instance that
        // was registered with the GUI test ids.
        if (m_ButtonPrevoius == null) {
            m_ButtonPrevoius = new ADefaultActionButton(getBundle().getString("AWizard.BACK.BTN"),
                    getBundle().getMnemonic("AWizard.BACK.BTN"), false, true) {
                public void actionPerformed(ActionEvent p_Event) {
                    previousPressed();
                }
            };
        }
        return m_ButtonPrevoius;
    }

    private ADefaultActionButton m_ButtonNext = null;

    /**
     * Get the next button.
     * @return the next Button.
     */
    private ADefaultActionButton getButtonNext() {
        // The next button is cached like the previous button. Its extra constructor arguments
        // differ from those of the previous button.
        if (m_ButtonNext == null) {
            m_ButtonNext = new ADefaultActionButton(getBundle().getString("AWizard.NEXT.BTN"), getBundle()
                    .getMnemonic("AWizard.NEXT.BTN"), false, true, null, true) {
                public void actionPerformed(ActionEvent p_Event) {
                    nextPressed();
                }
            };
        }
        return m_ButtonNext;
    }
    
    protected String getInitialHelpButtonResourceID() {
        return "ABaseDialog.HELP.BTN";
    }

    protected ADefaultActionButton getButtonHelp() {
    	// The wizard asks the factory for its own help button, instead of the base dialog's, so
    	// that it gets the wizard-specific help/steps behaviour.
    	return getFactory().getWizardButtonHelp(m_innerDialogAccess, gic);
    }

    /**
     * Get the actions, buttons for the button panel.
     * @return the actions, buttons for the button panel.
     */
    protected IActionButton[] getActionButtonsForButtonsPanel() {
        ADefaultActionButton buttonPrevious = getButtonPrevious();
        ADefaultActionButton buttonNext = getButtonNext();
        ADefaultActionButton buttonFinish = getButtonFinish();
        ADefaultActionButton buttonCancel = getButtonCancel();
        
        ADefaultActionButton buttonHelp = getButtonHelp();
        // Each button is tagged with a stable element id so GUI tests can find it. The order of
        // the returned array is the order in which the buttons are laid out.
        gic.put(buttonPrevious, ACommonDialogElementID.PREVIOUS_BUTTON.toString());
    	gic.put(buttonNext, ACommonDialogElementID.NEXT_BUTTON.toString());
    	gic.put(buttonFinish, ACommonDialogElementID.FINISH_BUTTON.toString());
    	gic.put(buttonCancel, ACommonDialogElementID.CANCEL_BUTTON.toString());
    	gic.put(buttonHelp, ACommonDialogElementID.HELP_BUTTON.toString());
    	
        return new IActionButton[] { buttonPrevious, buttonNext, buttonFinish, buttonCancel,buttonHelp };
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.ABaseDialog#setPageTitle(com.quadetro.framework.gui.dialog.pages.IPage)
     */
    protected void setPageTitle(IPage p_Page) {
        // The title carries the one-based step number. For example, step index 2 gives a title
        // like "3. Title".
        getPagePanel().setTitle(getActualIndex() + ". " + p_Page.getTitle());
    }

    /**
     * Get the actual Index to be shown.
     * @return the actual Index.
     */
    private int getActualIndex() {
        // The handler counts steps from zero, while the number shown to the user starts at one.
        return m_WizardHandler.getActualStepIndex() + 1;
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.event.IWizardPageListener#pageStateHasChanged()
     */
    public void pageStateHasChanged() {
        // Called when a page reports a state change, so the steps list and the button enablement
        // follow the page's validity.
        setSteps();
        setButtonStates();
    }

    /**
     * Public access to activate next page.
     */
    public void nextRequested() {
        nextPressed();
    }

    /**
     * Public access to activate previous page.
     */
    public void lastRequested() {
        previousPressed();
    }

    /**
     * Set the buttons states.
     */
    protected void setButtonStates() {
        // Nothing can be decided before a page is set, so the buttons keep their current state.
        if (getActualPage() == null) {
            return;
        }

        // In jumping mode, navigation buttons that do not apply are hidden entirely. Otherwise
        // they stay visible and are only disabled.
        if (m_WizardHandler.isJumpingMode()) {
            setButtonState(getButtonPrevious(), !m_WizardHandler.isFirstPage(getActualPage()));
            setButtonState(getButtonNext(), !m_WizardHandler.isLastPage(getActualPage()));
            setButtonState(getButtonFinish(), m_WizardHandler.canFinish(getActualPage()));
        } else {

            setButtonState(getButtonPrevious(), !m_WizardHandler.isFirstPage(getActualPage()));
            setButtonStateNonJumpingMode(getButtonNext(), !m_WizardHandler.isLastPage(getActualPage()));
            setButtonStateNonJumpingMode(getButtonFinish(), m_WizardHandler.canFinish(getActualPage()));
        }

        //  Validation of panel section
        if (!getActualPage().isInValidState()) {
            getButtonFinish().setEnabled(false);
            getButtonNext().setEnabled(false);
        }
        super.setButtonStates();
    }

    /**
     * Set the Button State of the given Button.
     * @param p_button the Button.
     * @param p_enabledAndVisible If true the button is enabled and visible, if false disabled and invisible.
     */
    private void setButtonState(ADefaultActionButton p_button, boolean p_enabledAndVisible) {
        p_button.setEnabled(p_enabledAndVisible);
        p_button.setVisible(p_enabledAndVisible);
    }

    /**
     * Set the Button State of the given Button.
     * @param p_button the Button.
     * @param p_enabled If true the button is enabled, if false disabled. The button always stays visible.
     */
    private void setButtonStateNonJumpingMode(ADefaultActionButton p_button, boolean p_enabled) {
        p_button.setEnabled(p_enabled);
        p_button.setVisible(true);
    }

    /**
     * Previous was pressed.
     */
    private void previousPressed() {
        // The wait cursor is reset after the if-block even when the move is refused. An exception
        // thrown in between leaves the wait cursor in place.
        getDialogWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (m_WizardHandler.canGotoPreviousPage(getActualPage())) {
            setPage(m_WizardHandler.getPrevoiusPage(getActualPage()));
            // Moving to another page resets the help-visibility flag. The new page must be set
            // before the steps and buttons are refreshed, since both read the actual page.
            m_helpWasNeverVisible = true;
            setSteps();
            setButtonStates();
            activatePage();
        }
        getDialogWindow().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Next was pressed.
     */
    private void nextPressed() {
        Window dialog = getDialogWindow();
        // The window is fetched once, so the same window gets its cursor reset even if paging
        // replaces its content.
        dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (m_WizardHandler.canGotoNextPage(getActualPage())) {
            m_helpWasNeverVisible = true;
            setPage(m_WizardHandler.getNextPage(getActualPage()));
            setSteps();
            setButtonStates();
            activatePage();
        }
        dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.ABaseDialog#destroyDialog()
     */
    protected void destroyDialog() {
        super.destroyDialog();
        // The handler is kept, so getInput still gives the input after a modal wizard finished.
    }
}
