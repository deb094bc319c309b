/*
 * Action identifier for a main menu entry, created by subclasses or from this package.
 */
package com.quadetro.framework.testframework;

public class MainMenuID extends ActionID
{

	protected MainMenuID(String identifier)
	{
		super(identifier);
	}

}
