package com.quadetro.framework.gui;

import javax.swing.tree.TreeNode;

/**
 * <code>ICheckableTreeHandler</code> is an interface to be implemented by classes
 * which can handle check-states of nodes in a <code>ACheckableTreePanel</code>.
 */
public interface ICheckableTreeHandler {

	/**
	 * Returns the current check-state of a given tree node.
	 * @param p_Node	target node for which to retrieve the check-state
	 * @return <code>true</code> if the given node is checked, otherwise <code>false</code>
	 */
	public boolean isNodeChecked(TreeNode p_Node);

	/**
	 * Toggles the current check-state of a given tree node.
	 * @param p_Node	target node for which to set the check-state
	 */
	public void toggleNodeCheck(TreeNode p_Node);

	/**
	 * Returns whether the given tree node is allowed to be checked at all.
	 * @param p_Node	target node to check for
	 */
	public boolean isNodeCheckable(TreeNode p_Node);

}
