/*
 * Gives every IDialogFrameworkPageHandler method a default body, so a concrete handler overrides
 * only the callbacks it needs. The void callbacks do nothing. The queries report no preview
 * support, no first page, no user changes and a valid state for every page.
 */
package com.quadetro.kernel.adapter.modules.framework.dialogframework;

import com.quadetro.framework.gui.dialog.helpers.IExternalTreeNode;
import com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkDialogType;
import com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPage;
import com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler;
import com.quadetro.kernel.interfaces.modules.framework.events.IEvent;

/**
 * Declared abstract although it has no abstract methods, so it cannot be instantiated directly and
 * must be extended even when no method is overridden.
 */
public abstract class ADialogFrameworkPageHandlerAdapter implements IDialogFrameworkPageHandler
{
    /**
     * @see com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler#activatePage(com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPage)
     */
    public void activatePage(IDialogFrameworkPage p_page)
    {
    }

    /**
     * @see com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler#addPagesToCommonDialog(com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkDialogType, com.quadetro.framework.gui.dialog.helpers.IExternalTreeNode, com.quadetro.kernel.interfaces.modules.framework.events.IEvent, boolean)
     */
    public void addPagesToCommonDialog(IDialogFrameworkDialogType p_dialogType, IExternalTreeNode p_parentNode, IEvent p_event, boolean p_bForceReadOnly)
    {
    }

    /**
     * @see com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler#applyChanges()
     */
    public void applyChanges()
    {
    }

    /**
     * @see com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler#canDoPreview(com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPage)
     */
    public boolean canDoPreview(IDialogFrameworkPage p_page)
    {
        // Returns false for every page, including null, so a subclass that overrides preview
        // should override this as well if it is to report preview support.
        return false;
    }

    /**
     * @see com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler#commonDialogClosed(com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkDialogType, boolean)
     */
    public void commonDialogClosed(IDialogFrameworkDialogType p_dialogType, boolean p_success)
    {
    }

    /**
     * @see com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler#deactivatePage(com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPage)
     */
    public void deactivatePage(IDialogFrameworkPage p_page)
    {
    }

    /**
     * @see com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler#discardChanges()
     */
    public void discardChanges()
    {
    }

    /**
     * @see com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler#getFirstDialogPage()
     */
    public IDialogFrameworkPage getFirstDialogPage()
    {
        // Returns null, meaning no first page is named; a subclass that adds pages in
        // addPagesToCommonDialog must override this to name one.
        return null;
    }

    /**
     * @see com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler#isDataChangedByUser(com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPage)
     */
    public boolean isDataChangedByUser(IDialogFrameworkPage p_page)
    {
        // Returns false for every page, so a subclass that tracks edits in applyChanges or
        // discardChanges still reports no user changes unless it overrides this too.
        return false;
    }

    /**
     * @see com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler#isInValidState(com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPage)
     */
    public boolean isInValidState(IDialogFrameworkPage p_page)
    {
        // Returns true for every page, so no page is reported invalid unless a subclass overrides
        // this with its own check.
        return true;
    }

    /**
     * @see com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler#preview(com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPage)
     */
    public void preview(IDialogFrameworkPage p_page)
    {
    }

    /**
     * @see com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler#reset(com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPage)
     */
    public void reset(IDialogFrameworkPage p_page)
    {
    }

}
