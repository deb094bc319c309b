/*
 * Action identifier for a toolbar button, created by subclasses or from this package.
 */
package com.quadetro.framework.testframework;

public class ToolBarButtonID extends ActionID
{

	protected ToolBarButtonID(String identifier)
	{
		super(identifier);
	}

}
