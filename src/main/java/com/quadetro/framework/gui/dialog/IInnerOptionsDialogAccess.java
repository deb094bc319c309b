/*
 * Inner dialog accessor for options dialogs, passed to the options factory methods, adding an
 * IOptionsDialogHandler getter.
 */
package com.quadetro.framework.gui.dialog;

import com.quadetro.framework.gui.dialog.handler.IOptionsDialogHandler;

public interface IInnerOptionsDialogAccess extends IInnerDialogAccess
{
	public IOptionsDialogHandler getOptionDialogHandler();
}
