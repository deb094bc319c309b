/*
 * Reads an object's position either relative to its parent or on screen, as a Point or as separate
 * x and y, and sets it from a Point or an x, y pair.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import java.awt.Point;

@External
public interface ILocationSupport extends ISupport {
	
	/**
	 * Two four-string descriptors, for location first and then locationOnScreen.
	 */
	public static final String[] PROPERTIES = { "location", "Location",
            "Gets the location of this component in the form of a point specifying the component's top-left corner. The location will be relative to the parent's coordinate space.", "Appearance",
            "locationOnScreen", "Location on screen", "Gets the location of this component in the form of a point specifying the component's top-left corner in the screen's coordinate space", "Appearance"}; 

	Point getLocationOnScreen();

	Point getLocation();

	int getX();

	int getY();

	void setLocation(Point location);

	void setLocation(int x, int y);

}
