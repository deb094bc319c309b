package com.quadetro.framework.dialogframework;

import com.quadetro.framework.gui.dialog.AActionDialog;
import com.quadetro.framework.gui.dialog.AInputDialog;
import com.quadetro.framework.gui.dialog.AOptionsDialog;
import com.quadetro.framework.gui.dialog.APropertyDialog;
import com.quadetro.framework.gui.dialog.ATabOptionsDialog;
import com.quadetro.framework.gui.dialog.AWizard;
import com.quadetro.framework.gui.dialog.handler.IActionDialogHandler;
import com.quadetro.framework.gui.dialog.handler.IInputDialogHandler;
import com.quadetro.framework.gui.dialog.handler.IOptionsDialogHandler;
import com.quadetro.framework.gui.dialog.handler.IPropertyDialogHandler;
import com.quadetro.framework.gui.dialog.handler.IWizardHandler;
import com.quadetro.kernel.enumerations.dialogframework.EDialogPages;
import com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkDialog;
import com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPage;
import com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler;

/**
 * Static factory for dialogs and pages; the private constructor prevents instances.
 */
public final class ADialogFramework {
    
    private ADialogFramework() {

    }

    /**
     * Create dialog with actions
     * @param p_ParentComponent
     *          awt parent component
     * @param p_Handler
     *          Handler for the dialog
     * @return {@link IDialogFrameworkDialog}
     *          Dialog instance
     */
    public static IDialogFrameworkDialog createActionDialog(
        java.awt.Component p_ParentComponent,
        IActionDialogHandler p_Handler) {
        
        // Each factory returns a new dialog per call; the handler supplies its content and
        // reactions.
        return new AActionDialog(p_ParentComponent, p_Handler);

    }

    /**
     * Create dialog with inputs
     * @param p_ParentComponent
     *          awt parent component
     * @param p_Handler
     *          Handler for the dialog
     * @return {@link IDialogFrameworkDialog}
     *          Dialog instance
     */
    public static IDialogFrameworkDialog createInputDialog(
        java.awt.Component p_ParentComponent,
        IInputDialogHandler p_Handler) {
        
        return new AInputDialog(p_ParentComponent, p_Handler);
    }

    /**
     * Create options dialog
     * @param p_ParentComponent
     *          awt parent component
     * @param p_Handler
     *          Handler for the dialog
     * @return {@link IDialogFrameworkDialog}
     *          Dialog instance
     */
    public static IDialogFrameworkDialog createOptionsDialog(
        java.awt.Component p_ParentComponent,
        IOptionsDialogHandler p_Handler) {

        return new AOptionsDialog(p_ParentComponent, p_Handler);
    }
    
    /**
     * Create property dialog
     * @param p_ParentComponent
     *          awt parent component
     * @param p_Handler
     *          Handler for the dialog
     * @return {@link IDialogFrameworkDialog}
     *          Dialog instance
     */

    public static IDialogFrameworkDialog createPropertyDialog(
        java.awt.Component p_ParentComponent,
        IPropertyDialogHandler p_Handler) {
        
        return new APropertyDialog(p_ParentComponent, p_Handler);
    }

    /**
     * Create tab options dialog
     * @param p_ParentComponent
     *          awt parent component
     * @param p_Handler
     *          Handler for the dialog
     * @return {@link IDialogFrameworkDialog}
     *          Dialog instance
     */
    public static IDialogFrameworkDialog createTabOptionsDialog(
        java.awt.Component p_ParentComponent,
        IOptionsDialogHandler p_Handler) {

        // Takes the same handler type as createOptionsDialog; only the dialog class differs,
        // giving the tabbed layout.
        return new ATabOptionsDialog(p_ParentComponent, p_Handler);
    }

    /**
     * Create  wizard
     * @param p_ParentComponent
     *          awt parent component
     * @param p_Handler
     *          Handler for the dialog
     * @return {@link IDialogFrameworkDialog}
     *          Dialog instance
     */
    public static IDialogFrameworkDialog createWizardDialog(
        java.awt.Component p_ParentComponent,
        IWizardHandler p_Handler) {

        return new AWizard(p_ParentComponent, p_Handler);
    }


    /**
     * @param p_pageHandler
     * 		Handler for a page
     * @param p_sHelpId
     * 		Help topic id
     * @param p_pageId
     * 		Page unique id
     * @return
     * 		page instance
     */
    public static IDialogFrameworkPage createPage(
        IDialogFrameworkPageHandler p_pageHandler, String p_sHelpId, String p_pageId) {
    	// Page without a title: the string id is kept as given, and the superclass no-argument
    	// constructor runs.
    	return new APage(p_pageHandler, p_sHelpId, p_pageId);
    }
    
    /**
     * @param p_pageHandler
     * 		Handler for a page
     * @param p_sHelpId
     * 		Help topic id
     * @param p_pageId
     * 		Page unique id
     * @param p_sTitle
     * 		Page title
     * @return
     * 		page instance
     */
    public static IDialogFrameworkPage createPage(
        IDialogFrameworkPageHandler p_pageHandler, String p_sHelpId, EDialogPages p_pageId,
        String p_sTitle) {
    	// Titled page whose id is taken from the enum's toString, so p_pageId must not be null.
    	return new APage(p_pageHandler, p_sHelpId, p_pageId, p_sTitle);
    }


}
