package com.quadetro.framework.gui.dialog.pages;

import com.quadetro.framework.gui.layout.ALayoutablePanel;

/**
 * This class proposes a default implementation of the {@link IPropertyAndOptionPage}
 * interface.
 * 
 */
public abstract class ADefaultPropertyAndOptionPage extends ADefaultPage implements IPropertyAndOptionPage
{
	/**
	 * Becomes true once and never resets.
	 */
	private boolean m_isInitialised = false;

	/*
	 * Construktoren der Elternklasse werden ohne Parameter zugewießen.
	 * null führt zur Mehrdeutigkeit mit Konstruktor der Elternklasse, deshalb 
	 * müssen alle Konstruktoren ausgeprägt werden.
	 */
	public ADefaultPropertyAndOptionPage()
	{
		// Each parent constructor is passed on explicitly, since a null argument would be
		// ambiguous between the panel and title overloads.
		super();
	}

	public ADefaultPropertyAndOptionPage(ALayoutablePanel p_Panel)
	{
		super(p_Panel);
	}

	public ADefaultPropertyAndOptionPage(String p_Title)
	{
		super(p_Title);
	}

	public ADefaultPropertyAndOptionPage(String p_Title, ALayoutablePanel p_Panel)
	{
		super(p_Title, p_Panel);
	}

	public boolean isDataChangedByUser()
	{
		return false;
	}

	public boolean reset()
	{
		return true;
	}

	public boolean canDoPreview()
	{
		return false;
	}

	/**
	 * Reset is offered only when the user changed data, which is never in this default.
	 */
	public boolean canDoReset()
	{
		return isDataChangedByUser();
	}

	public boolean preview()
	{
		return true;
	}

	public String getPageId()
	{
		// Empty string, not null, so callers get a page id that reads as absent.
		return "";
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isInitialised()
	{
		return m_isInitialised;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setInitialised()
	{
		m_isInitialised = true;
	}
	
	/**
	 * The default implementation of this method does nothing.<br> 
	 * This method may be of interest if you are sure that all implementations of the
	 * {@link #activate()} method in subclasses are doing nothing but just calling this method. You are free
	 * to choose an implementation that even accesses data that is in the GUI, however accessing data of an
	 * IPropertyAndOptionPage implementation is not recommended.
	 * <br>
	 * So the basic functional contract is: Throw all functional calls that do not
	 * effect the data of an IPropertyAndOptionPage implementation into #activate(). Do all the remaining
	 * stuff always within this {@link #initializePage()} method.
	 */
	public void initializePage()
	{
	}

}
