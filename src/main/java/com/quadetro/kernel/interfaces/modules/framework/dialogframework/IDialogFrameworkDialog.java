package com.quadetro.kernel.interfaces.modules.framework.dialogframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButton;

import java.util.List;

/**
 * A dialog that can be started by default or by name. startDialog returns false when it could not
 * be started.
 */
@External
public interface IDialogFrameworkDialog
{
	/**
	 * try to start the dialog, if successfull, then return true;
	 * @return
	 */
	boolean startDialog();

	/**
	 * Starts the dialog with the given name. The result follows the same true or false rule as
	 * startDialog().
	 */
	boolean startDialog(String dialogName);

	/**
	 * The buttons supplied by the page handler for this dialog.
	 */
	List<IButton> getHandlerButtons();
}
