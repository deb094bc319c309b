/*
 * Dialog handler that can also hide the help button.
 */
package com.quadetro.framework.gui.dialog.handler;

public interface IInputDialogHandler extends IDialogHandler {

    boolean hideHelpButton();

}
