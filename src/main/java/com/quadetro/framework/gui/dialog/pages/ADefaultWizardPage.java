package com.quadetro.framework.gui.dialog.pages;

import com.quadetro.framework.gui.dialog.event.IWizardPageListener;
import com.quadetro.framework.gui.layout.ALayoutablePanel;

/**
 * This class proposes a default implementation of the IWizardPage interface. 
 * 
 */
public abstract class ADefaultWizardPage extends ADefaultPage implements IWizardPage
{
	/*
	 * Construktoren der Elternklasse werden ohne Zuweißung von Parametern aufgerufen.
	 * null führt zur Mehrdeutigkeit mit Konstruktor der Elternklasse, deshalb 
	 * müssen für alle Konstruktoren ausgeprägt werden.
	 */
	public ADefaultWizardPage()
	{
		// Each parent constructor is passed on explicitly, since a null argument would be
		// ambiguous between the panel and title overloads.
		super();
	}

	public ADefaultWizardPage(String p_Title)
	{
		super(p_Title);
	}
    
	public ADefaultWizardPage(ALayoutablePanel p_Panel)
	{
		super(p_Panel);
	}

	public ADefaultWizardPage(String p_Title, ALayoutablePanel p_Panel)
	{
		super(p_Title, p_Panel);
	}



	/**
	 *  {@inheritDoc}
	 */
	public Object getInput()
	{
		return null;
	}

	/**
	 * the application is called if the last page ist requested.
	 */
	public void lastRequested()
	{
		// Assumes every registered listener is an IWizardPageListener; a plain IPageListener makes
		// the array copy fail with ArrayStoreException.
		IWizardPageListener[] listener = m_PageListeners.toArray(new IWizardPageListener[m_PageListeners.size()]);
		for (int i = 0; i < listener.length; i++)
		{
			listener[i].lastRequested();
		}
	}

	/**
	 * the application is called if the next page ist requested.
	 */
	public void nextRequested()
	{
		// Same requirement: all listeners must be IWizardPageListener.
		IWizardPageListener[] listener = m_PageListeners.toArray(new IWizardPageListener[m_PageListeners.size()]);
		for (int i = 0; i < listener.length; i++)
		{
			listener[i].nextRequested();
		}
	}


}
