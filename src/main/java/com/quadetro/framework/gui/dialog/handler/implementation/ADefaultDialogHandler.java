/*
 * Base dialog handler that keeps an array of pages and derives the dialog from it. getFirstPage
 * goes through getPageForIndex, which moves this handler's page-listener registration to the
 * returned page. handleFinish and handleCancel walk all pages in order and stop at the first
 * refusal. Preferred and minimal sizes follow the largest page width and height. Config access is
 * per instance when given, else the static one from initConfigAccess. The page callbacks do
 * nothing.
 */
package com.quadetro.framework.gui.dialog.handler.implementation;

import com.quadetro.framework.config.IConfigAccess;
import com.quadetro.framework.gui.AButton;
import com.quadetro.framework.gui.dialog.event.IHandlerListener;
import com.quadetro.framework.gui.dialog.event.IPageListener;
import com.quadetro.framework.gui.dialog.handler.IDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.ADialogPageSize;
import com.quadetro.framework.gui.dialog.helpers.ALeftBlockType;
import com.quadetro.framework.gui.dialog.pages.ADefaultPropertyAndOptionPage;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage;
import com.quadetro.kernel.adapter.modules.framework.dialogframework.ADialogFrameworkPageHandlerAdapter;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;

public class ADefaultDialogHandler extends ADialogFrameworkPageHandlerAdapter implements IDialogHandler, IPageListener {

	/**
	 * Forwards destroyApp to each page in array order.
	 */
	public void destroyApp() {
		for (IPage page : m_Pages)
			page.destroyApp();

	}

    protected String m_sTitle = "";
    protected String m_sDialogID = "";
    /**
     * Replaced by setPages; constructors without pages pass an empty array, so the page loops run
     * zero times.
     */
    protected IPage[] m_Pages = null;
    // shared by all handlers, set through initConfigAccess
    private static IConfigAccess m_dialogConfigAccess = null;
    // given to the constructor; when null the shared access is used
    private IConfigAccess m_instanceConfigAccess;

    protected ADefaultDialogHandler() {
        this("");
    }

    protected ADefaultDialogHandler(String p_sTitle) {
        this(p_sTitle, "", new IPage[0], null);
    }

    protected ADefaultDialogHandler(String p_sTitle, IPage p_Page) {
        // Wraps the single page in a one-element array so the rest of the class only handles
        // arrays.
        this(p_sTitle, "", new IPage[]{p_Page}, null);
    }

    protected ADefaultDialogHandler(String p_sTitle, IPage[] p_Pages) {
        this(p_sTitle, "", p_Pages, null);
    }

    protected ADefaultDialogHandler(String p_sTitle, String p_sDialogID) {
        this(p_sTitle, p_sDialogID, new IPage[0], null);
    }

    public ADefaultDialogHandler(String p_sTitle, String p_sDialogID, IPage p_Page) {
        this(p_sTitle, p_sDialogID, new IPage[]{p_Page}, null);
    }

    public ADefaultDialogHandler(String p_sTitle, String p_sDialogID, IPage[] p_Pages) {
        this(p_sTitle, p_sDialogID, p_Pages, null);
    }

    protected ADefaultDialogHandler(String p_sTitle, IConfigAccess p_dialogConfigAccess) {
        this(p_sTitle, "", new IPage[0], p_dialogConfigAccess);
    }

    protected ADefaultDialogHandler(String p_sTitle, IPage p_Page, IConfigAccess p_dialogConfigAccess) {
        this(p_sTitle, "", new IPage[]{p_Page}, p_dialogConfigAccess);
    }

    protected ADefaultDialogHandler(String p_sTitle, IPage[] p_Pages, IConfigAccess p_dialogConfigAccess) {
        this(p_sTitle, "", p_Pages, p_dialogConfigAccess);
    }

    protected ADefaultDialogHandler(String p_sTitle, String p_sDialogID, IConfigAccess p_dialogConfigAccess) {
        this(p_sTitle, p_sDialogID, new IPage[0], p_dialogConfigAccess);
    }

    public ADefaultDialogHandler(String p_sTitle, String p_sDialogID, IPage p_Page, IConfigAccess p_dialogConfigAccess) {
        this(p_sTitle, p_sDialogID, new IPage[]{p_Page}, p_dialogConfigAccess);
    }
    
    // a null config access argument falls back to the one set through initConfigAccess
    public ADefaultDialogHandler(String p_sTitle, String p_sDialogID, IPage[] p_Pages, IConfigAccess p_dialogConfigAccess) {
        m_instanceConfigAccess = p_dialogConfigAccess;
        setTitle(p_sTitle);
        // Unlike the title, a null dialog id is stored as null.
        m_sDialogID = p_sDialogID;
        setPages(p_Pages);
    }

    public void setTitle(String p_sTitle) {
        // Maps null to an empty title, so getDialogTitle returns a string after this call.
        m_sTitle = (p_sTitle == null) ? "" : p_sTitle;
    }
    
    /**
     * Replaces the access object for all handlers that were given none.
     */
    public static void initConfigAccess(IConfigAccess p_dialogConfigAccess) {
        m_dialogConfigAccess = p_dialogConfigAccess;
    }
    public static void destroyConfigAccess() {
        // Handlers without their own access then get null from getDialogConfigAccess.
        m_dialogConfigAccess = null;
    }

    public void setPages(IPage[] p_Pages) {
    	// Keeps the caller's array without copying, so later edits to it are seen. Registration
    	// with a page happens only in getPageForIndex. A null array makes the loop below throw
    	// NullPointerException.
    	m_Pages = p_Pages;
        for (IPage page : m_Pages) {
            // pages are registered one at a time in registerAtPage
        }
    }
    
    public ALeftBlockType getLeftBlockType()
    {
		// Subclasses override this: input dialogs return NONE and action dialogs embedded help
		// only.
		return ALeftBlockType.ALWAYS_VISIBLE;
    }
    
	public String getDialogId() {
		return m_sDialogID;
	}

    public IConfigAccess getDialogConfigAccess() {
        // A per-instance access wins. Otherwise the static one is used, which is null until
        // initConfigAccess runs and again after destroyConfigAccess.
        return (m_instanceConfigAccess != null) ? m_instanceConfigAccess : m_dialogConfigAccess;
    }
	
	public String getDialogTitle() {
		return m_sTitle;
	}

	public boolean isResizeable() {
		// Resizable and modal by default, with help hidden.
		return true;
	}

	public boolean isModal() {
		return true;
	}

	public boolean isHelpVisible() {
		return false;
	}

	public ADialogPageSize getPreferredPageSize() {
		// Starts from the SMALLEST size and lets calcPageDimension raise width and height to fit
		// the largest page.
		Dimension size = ADialogPageSize.SMALLEST.getOriginalSize();
		calcPageDimension(size);
		return new ADialogPageSize(size.width, size.height);
	}

	// grows p_size to the largest preferred width and height of all pages
	protected void calcPageDimension(Dimension p_size)
	{
		Dimension temp;
		
		for (IPage page : m_Pages) {
			temp = page.getPreferredSize().getOriginalSize();
			// Width and height grow independently: a 200x150 start and a 180x300 page give
			// 200x300.
			if ( temp.width > p_size.width || temp.height > p_size.height )
				p_size.setSize(temp.width > p_size.width ? temp.width : p_size.width, temp.height > p_size.height ? temp.height : p_size.height);
		}
	
	}

	public IPage getFirstPage() {
		// Also registers this handler as listener of page 0; an empty page array throws
		// ArrayIndexOutOfBoundsException.
		return getPageForIndex(0);
	}

	public boolean canFinish(IPage p_Page) {
		// True only for the last index, e.g. index 2 of 3 pages. An unknown page maps to index 0,
		// so with one page any page can finish.
		return getIndexForPage(p_Page) == (m_Pages.length - 1);
	}

	public boolean handleFinish() {
        // Pages are applied in array order. The first failed apply returns false at once, leaving
        // earlier pages applied and the registration untouched.
        for (IPage page : m_Pages) {
            // property and option pages that were never initialised are not applied
            boolean needApply = true;
            if ((page instanceof ADefaultPropertyAndOptionPage) && !((IPropertyAndOptionPage) page).isInitialised()) {
                needApply = false;
            }
            if (needApply && !page.apply()) {
                return false;
            }
        }
        // Forgets the registered page without removing the listener, so the next registerAtPage
        // leaves that page's registration in place.
        m_OldRegisterPage = null;
        return true;
	}

	public boolean handleCancel() {
        // Cancels in array order and stops at the first page that refuses.
        for (IPage page : m_Pages) {
            if (!page.cancel()) {
                return false;
            }
        }
        m_OldRegisterPage = null;
        return true;
    }

    public void addHandlerListener(IHandlerListener p_HandlerListener) {
        // Nulls are ignored and duplicates are kept: a listener added twice is notified twice, and
        // each remove drops one copy.
        if (p_HandlerListener != null) {
            m_HandlerListeners.add(p_HandlerListener);
        }
    }

    public void removeHandlerListener(IHandlerListener p_HandlerListener) {
        if (p_HandlerListener != null) {
            m_HandlerListeners.remove(p_HandlerListener);
        }
    }

	protected ArrayList<IHandlerListener> m_HandlerListeners = new ArrayList<>();

	protected void fireStateHasChanged() {
		// Notifies in registration order. Adding or removing a listener from inside a callback
		// makes the ArrayList iterator throw ConcurrentModificationException.
		Iterator it = m_HandlerListeners.iterator();
		while (it.hasNext())
		{
			IHandlerListener listener = (IHandlerListener) it.next();
			listener.handlerStateHasChanged();
		}
	}

    public String getHelpId(int p_iHelpType) {
        return null;
    }

    public Component getComponent() {
        return null;
    }
    
    public Dimension getMinimalDialogSize() {
        // With no pages there is no minimum, and the dialog gets null.
        if (m_Pages == null || m_Pages.length == 0) 
            return null;
        
        Dimension minimumSize = new Dimension(0, 0);
        for (IPage page : m_Pages) {
            if (page == null || page.getPreferredSize() == null)
                continue;
            // Grows to the largest width and the largest height of all pages, as calcPageDimension
            // does, so 300x100 and 200x400 give 300x400.
            Dimension pageSize = page.getPreferredSize().getOriginalSize();
            minimumSize.setSize(Math.max(pageSize.width, minimumSize.width), Math.max(pageSize.height, minimumSize.height));
        }
		// Null also when the largest width or height is still zero, for example when every page
		// was skipped.
		if (minimumSize.height > 0 && minimumSize.width > 0) {
		    // margin around the page
		    int deltaW = 50;
		    int deltaH = 100;
		    // A largest page size of 300x400 gives a minimum dialog of 350x500.
		    return new Dimension(minimumSize.width + deltaW, minimumSize.height + deltaH);
		}
		return null;
    }
    
    // the page this handler was registered at last
    protected IPage m_OldRegisterPage = null;
    
	protected void registerAtPage(IPage p_Page) {
        // Removes this handler from the page it was last registered at before adding it to p_Page,
        // so page switches made here keep one registration.
        if (m_OldRegisterPage != null) {
            m_OldRegisterPage.removePageListener(this);
        }
		p_Page.addPageListener(this);
        m_OldRegisterPage = p_Page;
	}

	protected IPage getPageForIndex(int p_iIndex) {
        // An index outside the array throws before the registration changes.
        IPage page = m_Pages[p_iIndex];
        registerAtPage(page);
        return page;
	}

	protected int getIndexForPage(IPage p_Page) {
		for (int i = 0; i < m_Pages.length; i++) {
			if (p_Page == m_Pages[i])
				return i;
		}
		// A page not in the array, or null, counts as the first page; the check at 545 is by
		// identity, not equals.
		return 0;
	}

	public void pageStateHasChanged()
	{
		//nothing to be done here
	}

	/**
	 * Page close requests are answered with false, and nothing else happens.
	 */
	public boolean closeDialogByOk() {
		// ignore
		return false;
	}
	
	public boolean closeDialogByCancel(boolean p_forceClosing) {
		// ignore
		return false;
	}
	
	public void helpIdHasChanged() {
		// ignore
	}

	public boolean getUseMainHelp()
	{
		return false;
	}

	/**
	 * Default button and focus owner hints are ignored here.
	 */
	public void setDefaultButton(AButton defButton) {
	}

	public void setInitialFocusOwner(JComponent p_initialFocusOwner) {
	}
}
