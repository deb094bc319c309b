package com.quadetro.framework.gui.treecombo;

import javax.swing.tree.RowMapper;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * Model interface for the tree combo.
 *
 */
public interface ITreeComboBoxModel extends TreeModel, RowMapper  {
    
    /**
     * Returns the size of the model / elements at the model
     * @return the element count
     */
    public int getSize();
    
    /**
     * Returns the treeNode at row
     * @param row - the row in the model
     * @return the node
     */
    public TreeNode getElementAt(int row);
}
