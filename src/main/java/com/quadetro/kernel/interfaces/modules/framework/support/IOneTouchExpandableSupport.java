/*
 * Gets and sets a split pane's one-touch-expandable flag.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface IOneTouchExpandableSupport extends ISupport {
	
	/**
	 * Four-string descriptor: property name, label, description and the Functionality category.
	 */
	public static final String[] PROPERTIES = { "oneTouchExpandable", "One touch expand",
            "Enables a split pane to be expanded to full size by clicking on a specific area of the split bar", "Functionality" }; 
	
	boolean isOneTouchExpandable();
	
	void setOneTouchExpandable(boolean b);
	
}
