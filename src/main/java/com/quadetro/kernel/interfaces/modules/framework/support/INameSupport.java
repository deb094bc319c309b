package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

/**
 * The name is an identifier for the object, not display text.
 */
@External
public interface INameSupport extends ISupport {

	public static final String[] PROPERTIES = { "name", "Name",
            "Name (identifier) of the component", "Functionality" }; 

	/**
	 * Gets name from the object. 
	 * @return name to identify object
	 */
	String getName();

	/**
	 * Sets a name to identify the object
	 * @param name a string to identify the object
	 */
	void setName(String name);

}
