/*
 * Abstract identifier for an element inside a dialog; subclasses create the instances.
 */
package com.quadetro.framework.testframework;

public abstract class DialogElementID extends TestID
{

	protected DialogElementID(String identifier)
	{
		super(identifier);
	}

}
