package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import java.awt.Color;

/**
 * Defines the background color for a component. 
 */
@External
public interface IBackgroundSupport extends ISupport {
	
	/**
	 * Four-string property descriptor: name, display name, description and category.
	 */
	public static final String[] PROPERTIES = { "background",
            "Background color", "Change the background color of the component", "Appearance" };
	
	/**
	 * Gets the background color of the component. 
	 * @return Color object of the background color. 
	 */
	Color getBackground();
	
	/**
	 * Sets the background color of the component. 
	 * @param bgColor color to set. 
	 */
	void setBackground(Color bgColor);
}
