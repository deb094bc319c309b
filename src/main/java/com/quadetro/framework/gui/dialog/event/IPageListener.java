/*
 * Callbacks a page sends to the listener it holds: state and help id changes, close requests by OK
 * or cancel, and the default button and initial focus owner. ADefaultDialogHandler registers
 * itself through addPageListener.
 */
package com.quadetro.framework.gui.dialog.event;

import com.quadetro.framework.gui.AButton;

import javax.swing.JComponent;

public interface IPageListener extends IPageStateChange {

    void helpIdHasChanged();

    boolean closeDialogByOk();

    boolean closeDialogByCancel(boolean p_forceClosing);

    void setDefaultButton(AButton p_defButton);

    void setInitialFocusOwner(JComponent p_initialFocusOwner);
}
