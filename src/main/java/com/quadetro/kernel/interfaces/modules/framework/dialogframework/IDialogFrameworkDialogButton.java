package com.quadetro.kernel.interfaces.modules.framework.dialogframework;

import com.quadetro.annotations.External;

/**
 * A dialog button. A button that closes the dialog ends it, and the caller handles apply or
 * cancel.
 */
@External
public interface IDialogFrameworkDialogButton
{
	/**
	 * Defines whether the button closes the dialog.
	 * 
	 * @return true if the button closes the dialog, false otherwise
	 */
	boolean closesDialog();
}
