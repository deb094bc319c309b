/*
 * Dialog identifier type, constructible only from this package or from subclasses.
 */
package com.quadetro.framework.testframework;

public class ACommonDialogID extends DialogID
{

	protected ACommonDialogID(String identifier)
	{
		super(identifier);
	}

}
