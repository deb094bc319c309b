package com.quadetro.framework.gui.dialog.handler.implementation;

import com.quadetro.framework.config.IConfigAccess;
import com.quadetro.framework.gui.dialog.handler.IWizardHandler;
import com.quadetro.framework.gui.dialog.helpers.ALeftBlockType;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.gui.dialog.pages.IWizardPage;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The default implementation for a wizard dialog handler.
 */
public class ADefaultWizardHandler extends ADefaultDialogHandler implements IWizardHandler {

    /**
     * Changed by getNextPage and getPrevoiusPage, kept within the pages by setPages; getInput collects pages up to and including
     * this index.
     */
    protected int    m_iActualIndex = 0; /* the working index */
    /**
     * Lazy cache of the page titles; null means it must be rebuilt from the current pages.
     */
    protected String m_sSteps[] = null; /* the step titles */
    protected String m_sStepsText = ""; /* the steps title */

    /**
     * Constructor.
     * Initialize this specialized handler. You must set the title, the
     * step text and the pages before the wizard object will be initialized.
     * <p><b>Info: </b> Its recommended that you call {@link #setStepsText(String)}
     * if you set the title on this dialog handler or change it later.
     */
    protected ADefaultWizardHandler( ) {
        super( );
    }

    /**
     * Constructor.
     * Initialize this dialog handler with the given title.
     * <p>No config access is used, so this dialog doesn't store
     * any dialog specific information.
     * @param p_sTitle the dialog title
     */
    protected ADefaultWizardHandler( String p_sTitle ) {
        super( p_sTitle );
    }
    
    /**
     * Constructor.
     * Initialize this dialog handler with the given title.
     * <p>No config access is used, so this dialog doesn't store
     * any dialog specific information.
     * @param p_sTitle the dialog title
     * @param p_sStepsText the text for the step section (i.e. "Select a Step:")
     */
    protected ADefaultWizardHandler( String p_sTitle, String p_sStepsText ) {
        super( p_sTitle );
        setStepsText( p_sStepsText );
    }

    /**
     * Constructor.
     * @param p_sTitle the dialog title
     * @param p_sDialogID a unique (for all other dialogs in the application)
     * 	id for this dialog
     * @param p_sStepsText the text for the step section (i.e. "Select a Step:")
     */
    protected ADefaultWizardHandler( String p_sTitle, String p_sDialogID,
    		String p_sStepsText ) {
        super( p_sTitle, p_sDialogID );
        setStepsText( p_sStepsText );
    }

    /**
     * Constructor
     * @param p_sTitle the dialog title 
     * @param p_Pages pages containing the components to display
     * 	in the views
     * @param p_sStepsText the text for the step section (i.e. "Select a Step:")
     */
    public ADefaultWizardHandler( String p_sTitle, IPage[] p_Pages, String p_sStepsText ) {
        super( p_sTitle, p_Pages );
        setStepsText( p_sStepsText );
    }
    
    /**
     * Constructor
     * @param p_sTitle the dialog title
     * @param p_sDialogID a unique (for all other dialogs in the application)
     * 	id for this dialog
     * @param p_Pages the dialog's pages that are controlled by this
     * @param p_sStepsText the text for the step section (i.e. "Select a Step:")
     */
    public ADefaultWizardHandler( String p_sTitle, String p_sDialogID,
    		IPage[] p_Pages, String p_sStepsText ) {
        super( p_sTitle, p_sDialogID, p_Pages );
        setStepsText( p_sStepsText );
    }
    
    /**
     * Constructor
     * @param p_sTitle the dialog title
     * @param p_sDialogID a unique (for all other dialogs in the application)
     * 	id for this dialog
     * @param p_Pages the dialog's pages that are controlled by this
     * @param p_configAccess the config access to store data for an application
     */
    public ADefaultWizardHandler( String p_sTitle, String p_sDialogID,
    		IPage[] p_Pages, IConfigAccess p_configAccess ) {
        super( p_sTitle, p_sDialogID, p_Pages, p_configAccess );
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.handler.IWizardHandler#getLeftBlockType()
     */
    public ALeftBlockType getLeftBlockType() {
        return ALeftBlockType.ALWAYS_VISIBLE;
    }

    /**
     * Sets the text for the step selection area (i.e. "Select a Step:").
     * A null text is stored as empty text.
     * @param p_sStepsText the text for the step section
     */
    public void setStepsText( String p_sStepsText ) {
        m_sStepsText = p_sStepsText == null ? "" : p_sStepsText;
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.pages.IDialogHandler#setPages(com.quadetro.framework.gui.dialog.pages.IPage[])
     */
    public void setPages (IPage[] p_Pages) {
      super.setPages (p_Pages);
      // The cached titles would belong to the old pages, so clearing the cache makes getStepTitles
      // read the new ones.
      m_sSteps = null; /* force a rebuild of the step titles */
      m_iActualIndex = Math.min(m_iActualIndex, m_Pages.length - 1); /* the old index may be beyond the new pages */
    }
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.handler.IWizardHandler#isJumpingMode()
     */
    public boolean isJumpingMode() {
        return true;
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.handler.IWizardHandler#getStepTitles()
     */
    public String[] getStepTitles() {
        // Built once per page set, so later title changes on a page are not seen until setPages is
        // called again.
        if (m_sSteps == null) { /* build the step titles */
            m_sSteps = new String[m_Pages.length];
            for (int i=0; i<m_Pages.length; i++) {
                m_sSteps[i] = m_Pages[i].getTitle ();
            }
        }
        return m_sSteps;
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.handler.IWizardHandler#getActualStepIndex()
     */
    public int getActualStepIndex() {
        return m_iActualIndex;
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.handler.IWizardHandler#getStepsText()
     */
    public String getStepsText() {
        return m_sStepsText;
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.handler.IWizardHandler#isStepListComplete()
     */
    public boolean isStepListComplete () {
      return true;
    }
    
	/**
	 * Returns true if this dialog handler can go to the previous wizard page.
	 * Per default this method will return true if {@link #isFirstPage(IPage)}
	 * returns false for the given page.
	 * @param p_Page the wizard page which want to go to the previous wizard page 
	 * @return true if the handler/wizard can start the previous wizard page
	 * @see IWizardPage#canGotoPreviousPage()
	 */
	public boolean canGotoPreviousPage( IPage p_Page ) {
		return ! isFirstPage( p_Page );
	}

	/**
	 * Returns true if the given wizard page can be left and the next wizard page
	 * will be displayed. Per default this will return false if the given page
	 * is the last page in the wizard - so you can return the {@link #isLastPage(IPage)}
	 * method with the inverted result.
	 * @param p_Page the wizard page which want to go to the next wizard page 
	 * @return true if the handler/wizard can skip to the next page
	 * @see IWizardPage#canGotoNextPage()
	 */
	public boolean canGotoNextPage( IPage p_Page ) {
    	return ! isLastPage( p_Page );
	}

	/**
	 * Returns the page which should be displayed as the previous wizard page.
	 * <p>The default implementation sets the internal working index to the index
	 * before the given page and returns the page at that index.
	 * @param p_Page the wizard page which want to go to the previous wizard page  
	 * @return the page before the given page
	 * @see IWizardPage#canGotoPreviousPage()
	 */
	public IPage getPrevoiusPage (IPage p_Page) {
		// No bounds check: asking for the page before the first one gives index -1, so callers
		// should check canGotoPreviousPage first.
		m_iActualIndex = getIndexForPage( p_Page ) - 1;
		return getPageForIndex( m_iActualIndex );
	}
	
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.pages.IDialogHandler#isHelpVisible()
     */
    public boolean isHelpVisible () {
      return true;
    }
	
	/**
	 * Returns the page which should be displayed as the next wizard page.
	 * <p>The default implementation sets the internal working index to the index
	 * after the given page and returns the page at that index.
	 * @param p_Page the wizard page which want to go to the next wizard page  
	 * @return the page after the given page
	 * @see IWizardPage#canGotoNextPage()
	 */
	public IPage getNextPage (IPage p_Page) {
		// No bounds check: past the last page the index is one beyond the array, so callers should
		// check canGotoNextPage first.
		m_iActualIndex = getIndexForPage( p_Page ) + 1;
		return getPageForIndex( m_iActualIndex );
	}

    /**
     * This will return true if the given page is the first page in the wizard.
     * @param p_Page the wizard page
     * @return true if the given page is the first page in the wizard
     */
    public boolean isFirstPage( IPage p_Page ) {
      // A page that is not part of this wizard gives an index other than 0, so it is never treated
      // as first.
      return getIndexForPage( p_Page ) == 0;
    }

    /**
     * This will return true if isStepListComplete is true and the given page
     *  is the last page in the wizard (see {@link #isStepListComplete()}).
     * @param p_Page the wizard page
     * @return true if the given page is the last page in the wizard AND
     * 	{@link #isStepListComplete()} returns also true the result - otherwise
     *  false will be returned
     */
    public boolean isLastPage( IPage p_Page ) {
      // With an incomplete step list no page counts as last, so canGotoNextPage stays true.
      return isStepListComplete( ) && getIndexForPage( p_Page ) == m_Pages.length - 1;
    }
    
    /**
     * Returns the entered data of the wizard pages up to the current page.
     * @return a Collection with data structure objects from the wizard pages
     */
    public Collection getInput ( ) {
        // Pages after the current index are skipped, so data entered on pages the user went back
        // from is left out.
        ArrayList lst = new ArrayList( m_Pages.length );
        // Pages that are not wizard pages add nothing, so the list can be shorter than the number
        // of pages visited.
        for ( int i=0; i<=m_iActualIndex; i++ )
            if ( m_Pages[ i ] instanceof IWizardPage )
                lst.add( ((IWizardPage) m_Pages[ i ]).getInput( ));
        return lst;
    }

	/**
	 * This method will be called after a "last page" was finally finished.
	 */
	public void lastRequested () {	}

	/**
	 * This method will be called after a "next page" was finally finished.
	 */
	public void nextRequested () {	}

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.pages.IDialogHandler#getHelpId(int)
     */
    public String getHelpId( int p_iHelpType ) {
        return null;
    }

    /** (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.pages.IDialogHandler#getComponent()
     */
    public Component getComponent () {
        return null;
    }

}
