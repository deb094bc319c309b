package com.quadetro.framework.gui.treecombo;

import javax.swing.JTree;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Provides the ComboPopup frame around the tree and tree selection model.
 */
public interface ITreeComboPopup extends ComboPopup
{
    /**
     * @return The Tree.
     */
    public JTree getTree();
}
