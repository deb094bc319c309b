package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface IHelpIDSupport extends ISupport {
	
	/**
	 * Four-string descriptor for the helpID property, in the Functionality category.
	 */
	public static final String[] PROPERTIES = { "helpID", "Help identifier",
            "Define the ID of the help page used by this component", "Functionality" }; 
	
	/**
	 * Gets a String containing the Help ID. 
	 * @return uri of a help target
	 */
	String getHelpID();
	
	/**
	 * Sets the Help ID. 
     * @param helpID uri of a help target
	 */
	void setHelpID(String helpID);

}
