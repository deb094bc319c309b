/*
 * Expands every node of a tree, then passes the same event on to an optional select-all action.
 */
package com.quadetro.framework.help.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class ATreeSelectAllAction extends AbstractAction{

	private JTree m_tree;
	private Action m_selectAll;
	
	public ATreeSelectAllAction(JTree tree, Action selectAll){
		m_tree = tree;
		m_selectAll = selectAll;
	}
	/* (non-Javadoc)
	 * @see javax.swing.AbstractAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent ae) {
		// The cast requires the model's root to be a DefaultMutableTreeNode.
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) m_tree.getModel().getRoot();
		// Expanding first makes every node a visible row before the delegated action runs.
		expandAll(root);
		if(null != m_selectAll)
			m_selectAll.actionPerformed(ae);
	}

	/**
	 * Expands each node before recursing into its children, so the whole subtree is opened
	 * depth-first.
	 */
	public void expandAll(DefaultMutableTreeNode node){
		m_tree.expandPath(new TreePath(node.getPath()));
		for(Enumeration children = node.children(); children.hasMoreElements();){
			expandAll((DefaultMutableTreeNode) children.nextElement());
		}
	}
}
