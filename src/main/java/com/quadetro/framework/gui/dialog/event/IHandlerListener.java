/*
 * Callback that ADefaultDialogHandler.fireStateHasChanged invokes on every listener added through
 * addHandlerListener.
 */
package com.quadetro.framework.gui.dialog.event;

public interface IHandlerListener {

    void handlerStateHasChanged();

}
