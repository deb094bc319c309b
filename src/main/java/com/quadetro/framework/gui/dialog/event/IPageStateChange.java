/*
 * A single page state callback; ADefaultDialogHandler ignores it, and non-linear wizard handlers
 * must implement it.
 */
package com.quadetro.framework.gui.dialog.event;

public interface IPageStateChange {

    void pageStateHasChanged();
}
