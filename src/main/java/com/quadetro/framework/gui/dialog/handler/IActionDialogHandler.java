/*
 * Dialog handler that also defines buttons, a single-action flag and toolbar buttons; the default
 * implementation returns empty button arrays.
 */
package com.quadetro.framework.gui.dialog.handler;

import com.quadetro.framework.gui.dialog.helpers.IButtonDefinition;
import com.quadetro.framework.gui.dialog.helpers.IToolbarActionButton;

public interface IActionDialogHandler extends IDialogHandler, IButtonDefinition {

    boolean isSingleAction();

    IToolbarActionButton[] getToolbarButtons();

}
