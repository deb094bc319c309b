/*
 * Gets and sets an enabled flag and publishes it as a property descriptor in PROPERTIES.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface IEnabledSupport extends ISupport {
	
	/**
	 * Four strings: property name, display label, description and category.
	 */
	public static final String[] PROPERTIES = { "enabled", "Enabled",
	        "An enabled component can respond to user input and generate events", "Appearance" }; 

	boolean isEnabled();

	void setEnabled(boolean enabled);

}
