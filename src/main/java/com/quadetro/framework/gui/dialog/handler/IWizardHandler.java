/*
 * Wizard handler that decides navigation per page: whether back or forward is allowed, the
 * previous and next page, and first or last. It also supplies step titles, the current step index
 * and the input, and receives wizard page events.
 */
package com.quadetro.framework.gui.dialog.handler;

import com.quadetro.framework.gui.dialog.event.IWizardPageListener;
import com.quadetro.framework.gui.dialog.pages.IPage;

import java.util.Collection;

public interface IWizardHandler extends IDialogHandler, IWizardPageListener {

    boolean isJumpingMode();

    String[] getStepTitles();

    int getActualStepIndex();

    String getStepsText();

    boolean isStepListComplete();

    boolean canGotoPreviousPage(IPage p_Page);

    boolean canGotoNextPage(IPage p_Page);

    IPage getPrevoiusPage(IPage p_Page);

    IPage getNextPage(IPage p_Page);

    boolean isFirstPage(IPage p_Page);

    boolean isLastPage(IPage p_Page);

    Collection getInput();

}
