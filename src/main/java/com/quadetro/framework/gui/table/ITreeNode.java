/*
 * Tree node with a display name, a selection-dependent icon, and child nodes.
 */
package com.quadetro.framework.gui.table;

import javax.swing.Icon;

public interface ITreeNode
{
	public String getName();

	public Icon getIcon(boolean selected);

	public ITreeNode[] getChildren();
}
