package com.quadetro.kernel.interfaces.modules.framework.dialogframework;

import com.quadetro.annotations.External;
import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.dialog.event.IPageListener;
import com.quadetro.framework.gui.dialog.helpers.ADialogPageSize;
import com.quadetro.framework.gui.dialog.pages.IDesignerGlobalOptionsPage;
import com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage;
import com.quadetro.framework.gui.dialog.pages.IWizardPage;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ILayoutablePanel;

import java.awt.Component;

/**
 * A dialog pane on which users can set certain options.
 * Should always be derieved from: {@link APropertyPage} and {@link ABasicDialogPropertyPage}
 * 
 */
@External
public interface IDialogFrameworkPage extends ILayoutablePanel, IPropertyAndOptionPage, IWizardPage, IDesignerGlobalOptionsPage
{	
		
	/**
	 * Releases resources the page holds when the application shuts down.
	 */
	void destroyApp();
	
	/**
	 * Texts that will be shown as Property Description, hopefully does not need to be implemented (reserved for write via saveTo Function)	
	 * @return
	 */
	String getTitle();
	
	/**
	 * If this page should have a specific focus owner on setting this page visible (e.g. table in last line), 
	 * set this here and return the corresponding component (e.g. null for selecting first component)
	 * @return
	 */
	Component getInitialFocusOwner();
	
	/**
	 * The panel that holds this page's user interface.
	 */
	APanel getGuiPanel();
	
	/**
	 * Get the help id for this page. Return null if the page doesn't support help.
	 */
	String getHelpId();

	/**
	 * Get the preferred size of this page.
	 */
	ADialogPageSize getPreferredSize();
	
    /**
     * Activate any Listeners etc. on selection of the Page. 
     * E.g. could be used to read updated values from Management Properties, set Listeners, refresh UI, remove Listeners, ...  
     */
	public void activate();
	
    /**
     * Deactivate any Listeners etc. on restriction of the Selection of the Page. 
     * E.g. could be used to write values, set Listeners, refresh UI, remove Listeners, ...
     */
    public void deactivate();
    
    /**
     * Could/Should be called before the page is isActivated (via normal activation)
     */ 
    public boolean reset();

	/**
	 * This function is called, if the user presses the 'Apply' or 'Ok' button and set all the changes to config/profile properties.
	 * For the toolpane options, this method is all we need.
	 */
	public boolean apply();
	
	/**
	 * This function is called, if the user presses the 'Cancel' button.
	 * Undo all the made changes/rollback
	 */
	public boolean cancel();
	
	/**
	 * If isInValidState gives you TRUE, you schould return another Page to activate 
	 * @return
	 */
	public boolean isInValidState();

	/**
	 * A read-only page should not change data when apply() is called.
	 */
	public boolean isReadOnly();
	public void setReadOnly(boolean b);
 		
	/**
	 * Listeners registered here are removed again with removePageListener.
	 */
	void addPageListener(IPageListener pageListener);
	void removePageListener(IPageListener pageListener);
	
	/**
	 * Called, if the user pressed OK, so don't Ask again ;)
	 */
	public void closeDialogByOk();

	/**
	 * If any changes are done, call this method with true argument, then ask the user if the changes should be saved
	 * If the user not wants the changes to be saved, set the parameter to false and apply() will be called
	 * @param askToApply
	 */
	public void closeDialogByCancel(boolean askToApply);
	/**
	 * True when the user changed data since the last reset or apply. This decides whether closing
	 * asks to save.
	 */
	boolean isDataChangedByUser();
	
	
	/**
	 * Call preview() only when canDoPreview() returns true.
	 */
	public boolean canDoPreview();
	public boolean preview();
	
	/**
	 * Property Pages Should have a PageID, if not, the Canvas will not have the information from which page the canvas was given
	 * @return
	 */
	public String getPageId();
	
	/**
	 * setInitialised takes no argument, so a page can be marked initialised but not unmarked
	 * through this interface.
	 */
	public boolean isInitialised();
	public void setInitialised();

}
