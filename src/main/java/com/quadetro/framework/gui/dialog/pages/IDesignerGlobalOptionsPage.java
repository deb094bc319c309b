package com.quadetro.framework.gui.dialog.pages;

/**
 * Stands alone, not extending IPage; its pages need only reload and isInitialised.
 */
public interface IDesignerGlobalOptionsPage
{

	/**
	 * This method is called to load current options data from preferences into
	 * GUI, discarding changes made on it.
	 */
	public abstract void reload();

    /**
     * 
     * @return true if this page is initialized otherwise false.
     */
    boolean isInitialised();

}
