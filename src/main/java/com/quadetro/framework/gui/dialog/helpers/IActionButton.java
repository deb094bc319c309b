package com.quadetro.framework.gui.dialog.helpers;

import com.quadetro.kernel.interfaces.modules.framework.support.IEnabledSupport;
import com.quadetro.kernel.interfaces.modules.framework.testframework.ITestFrameworkSupport;

/**
 * An interface that describes action buttons that can be used to construct the
 * button bar of a wizard dialog. The interface is merely intended to be a
 * typesafe collection for the button elements to be transported in an array.
 * The interface is able to display a button and implements the action listener
 * interface to be notified about button events.
 */
public interface IActionButton extends IBaseActionButton, ITestFrameworkSupport, IEnabledSupport {

	/**
	 * Returns true if the dialog may be ended by this button.
	 * @return boolean
	 */
	public boolean canEndDialog();

	/**
	 * Returns whether the button is shown in the bar.
	 */
	public boolean isVisible();

	/**
	 * Sets a Default button as to be invoked when user presses Enter.
	 * @param p_isDefault
	 */
	public void setDefault(boolean p_isDefault);

	/**
	 * Retrieves the Default infos.
	 * @return boolean true for default button.
	 */
	public boolean isDefaultButton();
}
