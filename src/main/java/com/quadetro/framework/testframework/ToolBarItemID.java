/*
 * Action identifier for a toolbar item, created by subclasses or from this package.
 */
package com.quadetro.framework.testframework;

public class ToolBarItemID extends ActionID
{

	protected ToolBarItemID(String identifier)
	{
		super(identifier);
	}

}
