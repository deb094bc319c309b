package com.quadetro.framework.gui.dialog.pages;

/**
 * Interface beschreibt, was eine Page können muss um als OptionSeite (was auch immer das sei) in einem 
 * Dialog eingebunden werden zu können.
 */
public interface IPropertyAndOptionPage extends IPage
{
    /**
     * Defaults return false, which also keeps canDoReset false in ADefaultPropertyAndOptionPage.
     */
    public boolean isDataChangedByUser();
    
    /**
     * this method is called if all page data are set to default or initial 
     * values.
     */
    public boolean reset();
    
    /**
     * returns true, if a preview is possible in this moment otherwise else returns false.
     */
    public boolean canDoPreview();
    
    /**
     * returns true, if a reset is possible in this moment otherwise else returns false.
     */
    public boolean canDoReset();
    
    /**
     * Die Methode macht einen Preview für die aktuelle Seite
     * @return true wenn kein Fehler aufgetreten ist.
     */
    public boolean preview();
    
    /**
     * Gibt die Page-Id der Seite zurück. Null sobald kein Page-Id vorhanden ist.
     * @return PageId.
     */
    public String getPageId();

	/**
	 * Is initialised if {@link #setInitialised()} was called. 
	 * 
	 * @return true if initialized otherwise false.
	 */
	public abstract boolean isInitialised();
    
	/**
	 * Sets this page to be initialised.
	 *
	 */
	public abstract void setInitialised();



}
