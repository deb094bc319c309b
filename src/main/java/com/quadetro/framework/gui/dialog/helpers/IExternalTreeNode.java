package com.quadetro.framework.gui.dialog.helpers;

import com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage;

import java.util.Comparator;

/**
 * External abstraction of a model tree node as to be provided to the extension point.
 */
public interface IExternalTreeNode {
	
	/**
	 * Convenience method to add a category tree item to the current node 
	 * 
	 * @param p_category category to create a category node for
	 * @return optional node item that may be used to add children to the category
	 */
	public IExternalTreeNode addChildNode(String p_category, IPropertyAndOptionPage p_page);
	
	/**
	 * Adds a new page item to this node
	 * 
	 * @param p_page page to create an item for
	 * @return optional node item that may be used to add children to the node
	 */
	public IExternalTreeNode addChildNode(IPropertyAndOptionPage p_page);
	
	/**
	 * Adds an existing node to the children of this node 
	 * 
	 * @param p_treeNode node to add to children
	 */
	public void addChildNode(IExternalTreeNode p_treeNode);
	
	/**
	 * Removes an existing node from the children of this node 
	 * 
	 * @param p_treeNode node to remove from children
	 */
	public boolean removeChildNode(IExternalTreeNode p_treeNode);
	
	/**
	 * Sort the children of the node
	 */
	public void sort();
	
	/**
	 * Sort the children of the node in with the specified comparator.
	 * 
	 * @param p_comperator to use for sorting the nodes
	 */
	public void sort(Comparator p_comperator);
	
	/**
	 * Sets the visibility of the according dialog node  
	 * 
	 * @param p_visible is the according dialog node visible 
	 */
	public void setVisible(boolean p_visible);
}
