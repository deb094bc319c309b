package com.quadetro.framework.gui.dialog.pages;

import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.dialog.event.IPageListener;
import com.quadetro.framework.gui.dialog.helpers.ADialogPageSize;

import java.awt.Component;

/**
 * Interface beschreibt, was eine Dialogseite können muss um als Seite (was auch immer das sei) in einem 
 * Dialog eingebunden werden zu können, die durch den DialogSwitcher verwaltet wird.
 */
public interface IPage
{
    
    /**
     * this method is called if the application is destroyed.
     */
    public void destroyApp();        
    
    /**
     * @return the title of this page or null if no title is defined and
     * a treecontrol should not be used.
     * 
     */
    public String getTitle();

    /**
     * Returns the initial focus owner
     * @return Returns the initial focus owner, if null the focus will not be set.
     */
    public Component getInitialFocusOwner();
    
    /**
     * @return das GUI der Page.
     */
    public APanel getGuiPanel();        
   
    /**
     * @return the topic id of the online help for this page.
     * If null is returned, no online help availabel. 
     */
    public String getHelpId();
    
    /**
     * Returns the preferred size of this page.
     * The default implementation should return ADialogPageSize.BASE.
     * @return the page size
     * @see ADialogPageSize
     */
    public ADialogPageSize getPreferredSize();

    /**
     * This method is called if the page is activated.
     */
	public void activate();

    /**
	 * This method is called if the page is deactivated and if closed by pressing
	 * the OK button when it is shown in the dialog area. 
	 */
	public void deactivate();

    /**
     * This method is called if the Ok button is pressed now
     * @return true if pressing Ok is possible now.
     */
    public boolean apply();
    
    /**
     * This method is called if the Cancel button is pressed.
     * @return true if pressing Cancel is possible now.
     */
    public boolean cancel();
    
    /**
     * This method is called to check if the Ok button should be enabled.
     * @return true if pressing Ok is possible now.
     */
    public boolean isInValidState();
    
    /**
     * Returns whether this page is readonly.
     * The default implementation returns false.
     * 
     *  @return	Returns true, if page is readonly, false else
     */
    public boolean isReadOnly();

    /**
     * Sets the readonly state of this page.<br>
     * If a page is readonly, Dialog buttons including the preview button
     * will be disabled, except close buttons (Ok, Cancel and Close). 
     *
     * <p>Pages that won't support readonly display, can just ignore this call.
     * 
     * @param p_readOnly - true if the page shall be readonly, false else
     */
    public void setReadOnly(boolean p_readOnly);


	/**
	 * Adds a new Listener to this page. This listener will be informed of some changes
	 * of the page. 
	 */
	public void addPageListener(IPageListener p_PageListener);
	
	/**
	 * Removes a Listener from this page. The Listener will not be informed anymore of a change
	 * of the page.
	 */	
	public void removePageListener(IPageListener p_PageListener);
	
	
	
    /**
     * Method is called by an application procedure on this page if the corresponding dialog is to be closed.
     *  
     */
	public void closeDialogByOk();
	
    /**
     * Method is called by an application procedure on this page if the corresponding dialog is to be closed.
     * 
     * @param forceClosing - if true no application procedure should be able to prevent the dialog closing 
     *  (needed for closing the application in certain cases)
     */
	public void closeDialogByCancel(boolean forceClosing);

}
