/*
 * Action identifier for a dialog, created only by subclasses or from this package.
 */
package com.quadetro.framework.testframework;

public class DialogID extends ActionID
{

	protected DialogID(String identifier)
	{
		super(identifier);
	}

}
