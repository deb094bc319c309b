/*
 * Property dialog handler backed by an option tree: it supplies the root node and whether the tree
 * starts expanded, stores and returns the last active page, and receives page changes.
 */
package com.quadetro.framework.gui.dialog.handler;

import com.quadetro.framework.gui.dialog.helpers.IOptionTreeNode;
import com.quadetro.framework.gui.dialog.helpers.IPageChangeListener;
import com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage;

public interface IOptionsDialogHandler extends IPropertyDialogHandler, IPageChangeListener {

    boolean isTreeExpandedAtStart();

    IOptionTreeNode getRootNode();

    String getLastActivePage();

    void saveLastActivePage(IPropertyAndOptionPage p_Page);

}
