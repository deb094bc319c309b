/*
 * Action identifier for a tree, with one predefined instance for the option tree.
 */
package com.quadetro.framework.testframework;

public class TreeID extends ActionID
{
	public static final TreeID OPTION_TREE_ID = new TreeID("OPTION_TREE_ID");

	protected TreeID(String p_identifier)
	{
		super(p_identifier);
	}

}
