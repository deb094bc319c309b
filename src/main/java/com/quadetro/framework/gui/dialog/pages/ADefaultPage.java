package com.quadetro.framework.gui.dialog.pages;

import com.quadetro.framework.gui.AButton;
import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.IHasReadOnlyState;
import com.quadetro.framework.gui.dialog.event.IPageListener;
import com.quadetro.framework.gui.dialog.helpers.ADialogPageSize;
import com.quadetro.framework.gui.layout.ALayoutablePanel;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * This class proposes a base implementation of the IPage interface. 
 * 
 */
public abstract class ADefaultPage implements IPage
{
	protected String        m_Title;
	protected ALayoutablePanel m_Panel;
	private   boolean       m_readOnly = false;

	/**
	 * Default title is the empty string and a new ALayoutablePanel is created.
	 */
	public ADefaultPage()
	{
		this("");
	}

	public ADefaultPage(ALayoutablePanel p_Panel)
	{
		this("", p_Panel);
	}
    
	public ADefaultPage(String p_Title)
	{
		this(p_Title, new ALayoutablePanel());
	}

	public ADefaultPage(String p_Title, ALayoutablePanel p_Panel)
	{
		m_Title = p_Title;
		m_Panel = p_Panel;
	}
    /**
     * this method is called if the application is destroyed.
     */
	public void destroyApp()
	{
    }

	/**
	 * Only a flag; nothing in this class reads it apart from isEnabled.
	 */
	protected boolean m_isEnabled = true;
	
    /**
     * 
     * @return true if this page is enabled in the dialog otherwise false
     */
    public boolean isEnabled()
    {
    	return m_isEnabled;
    }
    
    public void setEnabled (boolean p_isEnabled)
    {
    	m_isEnabled = p_isEnabled;
    }

    /**
     * This method is called if the page is activated.
     */
	public void activate()
	{
	}

	/**
	 * This method is called if the page is deactivated.
	 */
	public void deactivate()
	{
	}

    
    /**
     * {@inheritDoc}
     * @returns the page size of the dialog. The default implementation
     * returns ADialogPageSize.BASE
     * @see ADialogPageSize
     */
	public ADialogPageSize getPreferredSize()
	{
		// Subclasses override this to request a different page size.
		return ADialogPageSize.BASE;
	}

    /**
     * @return the title of this page.
     * 
     */
    public String getTitle()
	{
		return m_Title;
	}

	public void setTitle(String newTitle)
	{
		m_Title = newTitle;
	}

	public void setPanel(ALayoutablePanel panel)
	{
		m_Panel = panel;
	}

	public APanel getGuiPanel()
	{
		return m_Panel;
	}

   /**
    * @return null
    * @see com.quadetro.framework.gui.dialog.pages.IPage#getInitialFocusOwner()
    */
	public Component getInitialFocusOwner()
	{
		// A null focus owner means the dialog does not set the initial focus.
		return null;
	}

	/**
	 * @return The id of the online help page connected with this dialog page.
	 * If null is returned, no online help available. 
	 */
	public abstract String getHelpId();

    @Deprecated
	protected String getHelpIdDeprecated()
	{
		return null;
	}

	/**
	 * The default implementation does nothing and returns true.
	 * @see com.quadetro.framework.gui.dialog.pages.IPage#apply()
	 */
	public boolean apply()
	{
		return true;
	}

	/**
	 * The default implementation does nothing and returns true.
	 * @see com.quadetro.framework.gui.dialog.pages.IPage#cancel()
	 */
	public boolean cancel()
	{
		return true;
	}

	/**
	 * The default implementation does nothing and returns true.
	 * @see com.quadetro.framework.gui.dialog.pages.IPage#isInValidState()
	 */
	public boolean isInValidState()
	{
		return true;
	}
	
	public void addPageListener(IPageListener p_PageListener)
	{
		// Null listeners are ignored on add and remove.
		if(p_PageListener != null)
		{
			m_PageListeners.add(p_PageListener);
		}
	}
	
	public void removePageListener(IPageListener p_PageListener)
	{
		if(p_PageListener != null)
		{
			m_PageListeners.remove(p_PageListener);
		}
	}

		
	protected ALayoutablePanel getContentPane()
	{
		return this.m_Panel;
	}

	/**
	 * Duplicates are not rejected, so a listener added twice is notified twice.
	 */
	protected ArrayList<IPageListener> m_PageListeners = new ArrayList<IPageListener>(); 
	
	/**
	 * Calls the pageStateHasChanged()-method of all listeners added to this page.
	 * This method can be used by sub-classes of this page to notify the listeners about a
	 * ":changed" state of this page (e.g. if this pagers contains properties and a property was
	 * changed - this page did something that could be apply()'d).
	 * The listener(s) has(have) to handle how to react to this fact by himself.
	 */
	@SuppressWarnings("unchecked")
	protected void fireStateHasChanged()
	{
		// Listeners are iterated over a copy so one may add or remove listeners while being
		// notified.
		IPageListener[] listener = m_PageListeners.toArray(new IPageListener[m_PageListeners.size()]); 
		for (int i = 0; i < listener.length; i++)
		{
			listener[i].pageStateHasChanged();
		}	
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void closeDialogByCancel(boolean forceClosing)
	{
		// Each listener gets the force flag unchanged; when true none should keep the dialog open.
		IPageListener[] listener = m_PageListeners.toArray(new IPageListener[m_PageListeners.size()]);
		for (int i = 0; i < listener.length; i++)
		{
			listener[i].closeDialogByCancel(forceClosing);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void closeDialogByOk()
	{
		IPageListener[] listener = m_PageListeners.toArray(new IPageListener[m_PageListeners.size()]);
		for (int i = 0; i < listener.length; i++)
		{
			listener[i].closeDialogByOk();
		}
	}


	@Deprecated
	public void setDefaultButton(AButton defButton)
	{
		IPageListener[] listener = m_PageListeners.toArray(new IPageListener[m_PageListeners.size()]);
		for (int i = 0; i < listener.length; i++)
		{
			listener[i].setDefaultButton(defButton);
		}
	}

	@Deprecated
	public void setInitialFocusOwner(JComponent p_initialFocusOwner)
	{
		IPageListener[] listener = m_PageListeners.toArray(new IPageListener[m_PageListeners.size()]);
		for (int i = 0; i < listener.length; i++)
		{
			listener[i].setInitialFocusOwner(p_initialFocusOwner);
		}		
	}
	
	/**
	 * Sends a PageEvent to all listener to inform them of a changed helpId  
	 */
	public void fireHelpIdChanged()
	{
		IPageListener[] listener = m_PageListeners.toArray(new IPageListener[m_PageListeners.size()]);
		for (int i = 0; i < listener.length; i++)
		{
			listener[i].helpIdHasChanged();
		}
	}
	
	/**
	 * {@inheritDoc}
	 * Der Rückgabewert dieser Methode ist unabhängig von dem Erfolg vorher 
	 * aufgerufener Methoden, wie setReadOnly()
	 * @see com.quadetro.framework.gui.dialog.pages.IPage#isReadOnly()
	 */
	public boolean isReadOnly() {
		return m_readOnly;
	}
	
	/**
	 * {@inheritDoc}
	 * Diese Implementierung setzt alle IHasReadOnlyState-Komponenten dieser Page auf den
	 * entsprechenden, per der gleichnamigen setter-Methode gesetzten Wert.
	 * @see com.quadetro.framework.gui.dialog.pages.IPage#setReadOnly(boolean)
	 */
	public void setReadOnly(boolean p_readOnly) {
		// Stored first so isReadOnly reports the requested value even if a component fails below.
		m_readOnly = p_readOnly;
		// Pushes the flag to every read-only-capable component of the panel, so the panel must be
		// set.
		final IHasReadOnlyState[] readOnlyComponents = getGuiPanel().getReadOnlyComponents();
		for (IHasReadOnlyState readOnlyComponent : readOnlyComponents) {
			readOnlyComponent.setReadOnly(isReadOnly());
        }
	}
}
