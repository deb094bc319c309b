package com.quadetro.framework.gui.treecombo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Flattens the tree into a row list for combo display; leaves appear in both the child queries and
 * the row list only while m_showLeafs is true, so a leaf child is hidden from getChild and
 * getChildCount as well.
 */
public class ADefaultTreeComboBoxModel extends DefaultTreeModel implements ITreeComboBoxModel {

    /** toggles the visibility of leafs in the model */
    private boolean m_showLeafs = false;
    
    /** the node representation as a list */
    private List<TreeNode> m_nodesList;
    
    /**
     * The current selection model.
     */
    protected TreeSelectionModel m_selectionModel;
    
    
    /**
     * constructor
     * @param root - the root node
     */
    public ADefaultTreeComboBoxModel(TreeNode root) {
        super(root);
        m_nodesList = new ArrayList<TreeNode>();
        fillNodesList(root);
    }
    
    /**
     * @param root - the root node
     * @param asksAllowsChildren The flag to transfer
     */
    public ADefaultTreeComboBoxModel(TreeNode root, boolean asksAllowsChildren) {
        super(root, asksAllowsChildren);
        m_nodesList = new ArrayList<TreeNode>();
        // Unlike the single-argument constructor, a null root is accepted here and simply leaves
        // the row list empty.
        if (root != null) {
            fillNodesList(root);
        }
    }
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.treecombo.ITreeComboBoxModel#getElementAt(int)
     */
    public TreeNode getElementAt(int row) {
        return m_nodesList.get(row);
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.treecombo.ITreeComboBoxModel#getSize()
     */
    public int getSize() {
        return m_nodesList.size();
    }
    
    /**
     * Overwritten method childAt(int index) with optional leaf filter function.
     * 
     * 
     * @param parent
     * @param index
     * @return parent child
     */
    @Override
    public Object getChild(Object parent, int index) {
        if (!(parent instanceof TreeNode))
            return null;
        TreeNode parentNode = (TreeNode) parent;
        // Index counts only visible children, so with children [leaf A, folder B, folder C] and
        // leafs hidden, index 1 returns C.
        int iFolderCount = 0, iCount = parentNode.getChildCount();
        for (int i = 0; i < iCount; i++) {
            TreeNode oNode = parentNode.getChildAt(i);
            if (!oNode.isLeaf() || m_showLeafs) {
                if (index == iFolderCount) {
                    return oNode;
                }
                iFolderCount++;
            }
        }
        // Reached when index is past the number of visible children, including any negative index.
        return null;
    }

    /**
     * Returns the number of children of <code>parent</code>.
     * 
     * @param The parent
     * @return The childCount
     * @see javax.swing.tree.TreeModel#getChildCount(Object)
     */
    @Override
    public int getChildCount(Object parent) {
        if (!(parent instanceof TreeNode))
            return -1;
        TreeNode parentNode = (TreeNode) parent;
        int iChildCount = 0, iCount = parentNode.getChildCount();
        for (int i = 0; i < iCount; i++) {
            TreeNode oNode = parentNode.getChildAt(i);
            if (!oNode.isLeaf() || m_showLeafs) {
                iChildCount++;
            }
        }
        return iChildCount;
    }
    
    /**
     * Returns an array of the display rows that the corresponding TreePath
     * objects are being displayed at.
     * <p>
     * If an entry in paths is null, the corresponing return value is -1.
     * 
     * @param paths
     *            The list of paths
     * @return The corresponding display rows
     */
    public int[] getRowsForPaths(TreePath[] paths)
    {
        if (null == paths)
        {
            return new int[0];
        }
        int[] rows = new int[paths.length];
        for (int i = 0; i < paths.length; i++)
        {
            if (null != paths[i])
            {
                Object lastComponent = paths[i].getLastPathComponent();
                if (lastComponent != null && lastComponent instanceof TreeNode)
                {
                    TreeNode lastNode = (TreeNode) lastComponent;
                    // Yields -1 when the node is not in the row list, for example a leaf while
                    // leafs are hidden or a node added to the tree after the list was built.
                    rows[i] = m_nodesList.indexOf(lastNode);
                }
                else
                {
                    rows[i] = -1;
                }
            }
            else
            {
                rows[i] = -1;
            }
        }
        return rows;
    }

    /* (non-Javadoc)
     * @see javax.swing.tree.DefaultTreeModel#isLeaf(java.lang.Object)
     */
    @Override
    public boolean isLeaf(Object node)
    {
        // A folder whose children are all hidden leaves shows as a leaf, so it gets no expand
        // handle.
        return super.isLeaf(node) || getChildCount(node) == 0;
    }
    
    /**
     * Sets the property to 'true' if leafs should be shown.
     * 
     * @param p_showLeafs
     */
    public void setShowLeafs(boolean p_showLeafs) {
        m_showLeafs = p_showLeafs; 
        
        // update the nodeslist
        m_nodesList.clear();
        // The row list is built only in the constructors and here, so later structure changes in
        // the tree are not reflected in row indices until this runs.
        fillNodesList(root);
        // tell the listeners, e.g. the popup's tree, that the visible structure changed
        reload();
    }
    
    
    /**
     * Filles the nodeslist with all nodes
     * 
     * @param node The root node
     */
    private void fillNodesList(TreeNode node) {
        // add every non leaf node to the node list
        if (!node.isLeaf() || m_showLeafs) {
            m_nodesList.add(node);
            // add every child 
            for (int i = 0; i < node.getChildCount(); i++) {
                fillNodesList(node.getChildAt(i));
            }
        }
    }
    
}
