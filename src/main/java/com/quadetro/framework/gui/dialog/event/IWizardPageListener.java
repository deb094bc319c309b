/*
 * Extends the page callbacks with requests to go to the next or last page.
 */
package com.quadetro.framework.gui.dialog.event;

public interface IWizardPageListener extends IPageListener {

    void nextRequested();

    void lastRequested();

}
