/*
 * Gets and sets orientation as an int.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface IOrientationSupport extends ISupport {
	
	/**
	 * Per its description, 0 means HORIZONTAL and 1 means VERTICAL.
	 */
	public static final String[] PROPERTIES = { "orientation", "Orientation",
            "The orientation of a component can be HORIZONTAL (0) or VERTICAL (1)", "Appearance" }; 
	
	int getOrientation();
	
	void setOrientation(int orientation);

}
