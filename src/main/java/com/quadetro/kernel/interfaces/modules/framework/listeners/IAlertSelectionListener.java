/*
 * Callback with one no-argument method for a click on an alert window.
 */
package com.quadetro.kernel.interfaces.modules.framework.listeners;

public interface IAlertSelectionListener {
	
	public void alertWindowClicked();
	
}
