package com.quadetro.kernel.interfaces.modules.framework.dialogframework;

import com.quadetro.annotations.External;

/**
 * Describes a dialog type. The methods ending in Key return resource keys, not display text.
 */
@External
public interface IDialogFrameworkDialogType
{
	/**
	 * Identifies the dialog type, for example to commonDialogClosed.
	 */
	String getDialogID();

	String getDialogTitleKey();

	String getMenuTextKey();

	String getMenuShortCutKey();

	String getName();

	/**
	 * dialogs with single action visibility are shown if you select an existing model from the tree
	 * <br>
	 * settings from management properties are also used
	 */
	boolean isSingleAction();
}
