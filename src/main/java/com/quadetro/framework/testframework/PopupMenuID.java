/*
 * Action identifier for a popup menu entry, created by subclasses or from this package.
 */
package com.quadetro.framework.testframework;

public class PopupMenuID extends ActionID
{

	protected PopupMenuID(String identifier)
	{
		super(identifier);
	}

}
