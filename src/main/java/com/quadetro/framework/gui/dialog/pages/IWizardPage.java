package com.quadetro.framework.gui.dialog.pages;

/**
 * Interface beschreibt, was eine Page können muss um als WizardSeite (was auch immer das sei)
 * in einem Dialog eingebunden werden zu können.
 */
public interface IWizardPage extends IPage
{
    
    /**
     * Returns the data that is to be passed to the next page.
     * @return an object representing the data to be passed to the next page.
     *  the default implementation returns null  
     */
    public Object getInput();

       
    /**
     * the application ist called if the next page ist requested.
     */
    public void nextRequested();

    /**
     * the application ist called if the last page ist requested.
     */
    public void lastRequested();

}
