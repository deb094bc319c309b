/*
 * Action identifier with a public constructor, extended by the dialog, menu, toolbar and tree IDs.
 */
package com.quadetro.framework.testframework;

public class ActionID extends TestID
{

	public ActionID(String identifier)
	{
		super(identifier);
	}
}
