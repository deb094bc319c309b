package com.quadetro.framework.gui.dialog.handler.implementation;

import com.quadetro.framework.config.IConfigAccess;
import com.quadetro.framework.gui.dialog.handler.IPropertyDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.ALeftBlockType;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage;

/**
 * The default implementation for an property dialog handler.
 */
public class ADefaultPropertyDialogHandler extends ADefaultDialogHandler implements IPropertyDialogHandler {

    /**
     * Only the constructors taking a single action flag change this; all others leave it false.
     */
    protected boolean              m_isSingleAction = false;

    /**
     * Constructor.
     * Initialize this specialized dialog handler with the given title,
     * dialog id and dialog page.
     * <p>It is recommended that you use a unique (i.e. not used by other
     * dialogs) dialog ID in order to identify the dialog within the PrivateConfig
     * (e.g. for storing default dialog sizes etc.).
     * <p>No config access is used, so this dialog doesn't store
     * any dialog specific information.
     * @param p_sTitle the dialog title
     * @param p_sDialogID a defined id for this dialog, null if the dialog can not be identified
     * @param p_Pages the dialog content page
     * @param p_singleAction true if this dialog can be executed as a action (with data) without pages
     */
    public ADefaultPropertyDialogHandler( String p_sTitle, String p_sDialogID, IPage p_Pages,
                                          boolean p_singleAction ) {
        super( p_sTitle, p_sDialogID, p_Pages );
        m_isSingleAction = p_singleAction;
    }

    /**
     * Constructor.
     * Initialize this specialized dialog handler with the given title, the given
     * dialog id and the given configuration dialog page.
     * <p>It is recommended that you use a unique (i.e. not used by other
     * dialogs) dialog ID in order to identify the dialog within the PrivateConfig
     * (e.g. for storing default dialog sizes etc.).
     * <p>No config access is used, so this dialog doesn't store
     * any dialog specific information.
	 * @param p_sTitle the dialog title
     * @param p_sDialogID a defined id for this dialog, null if the dialog can not be identified
	 * @param p_Page the page to use
	 */
    public ADefaultPropertyDialogHandler( String p_sTitle, String p_sDialogID, IPropertyAndOptionPage p_Page ) {
        super( p_sTitle, p_sDialogID, p_Page );
    }

    /**
     * Constructor without pages.
     * If you use this constructor you must use {@link #setPages(IPage[])}
     * to set at least one page (otherwise the dialog will be empty).
	 * Initialize this dialog handler with the given title.
     * <p>No config access is used, so this dialog doesn't store
     * any dialog specific information.
	 * @param p_sTitle the dialog title
     * @param p_sDialogID a defined id for this dialog, null if the dialog can not be identified
	 */
	protected ADefaultPropertyDialogHandler( String p_sTitle, String p_sDialogID ) {
		super( p_sTitle, p_sDialogID );
	}
    
    /**
     * Constructor.
     * Initialize this specialized dialog handler with the given title, the given
     * dialog id and dialog page.
     * <p>It is recommended that you use a unique (i.e. not used by other
     * dialogs) dialog ID in order to identify the dialog within the PrivateConfig
     * (e.g. for storing default dialog sizes etc.).
     * <p>If you don't provide a config access then this dialog doesn't store
     * any dialog specific information.
     * @param p_sTitle the dialog title
     * @param p_sDialogID a defined id for this dialog, null if the dialog can not be identified
     * @param p_Pages the dialog content page
     * @param p_singleAction true if this dialog can be executed as a action (with data) without pages
     * @param p_dialogConfigAccess the config access to store dialog specific informations
     */
	public ADefaultPropertyDialogHandler( String p_sTitle, String p_sDialogID, IPage p_Pages,
                                          boolean p_singleAction, IConfigAccess p_dialogConfigAccess ) {
        super( p_sTitle, p_sDialogID, p_Pages, p_dialogConfigAccess );
        m_isSingleAction = p_singleAction;
	}

    /**
     * Constructor.
     * Initialize this specialized dialog handler with the given title, the given
     * dialog id and the given configuration dialog page.
     * <p>If you don't provide a config access then this dialog doesn't store
     * any dialog specific information.
     * @param p_sTitle the dialog title
     * @param p_sDialogID a defined id for this dialog, null if the dialog can not be identified
     * @param p_Page the page to use
     * @param p_dialogConfigAccess the config access to store dialog specific informations
     */
    public ADefaultPropertyDialogHandler( String p_sTitle, String p_sDialogID, IPropertyAndOptionPage p_Page,
    									  IConfigAccess p_dialogConfigAccess ) {
        super( p_sTitle, p_sDialogID, p_Page, p_dialogConfigAccess );
    }

	/**
	 * Constructor without pages.
	 * If you use this constructor you must use {@link #setPages(IPage[])}
	 * to set at least one page (otherwise the dialog will be empty).
	 * Initialize this dialog handler with the given title.
	 * <p>If you don't provide a config access then this dialog doesn't store
	 * any dialog specific information.
	 * @param p_sTitle the dialog title
	 * @param p_sDialogID a defined id for this dialog, null if the dialog can not be identified
	 * @param p_dialogConfigAccess the config access to store dialog specific informations
	 */
	protected ADefaultPropertyDialogHandler( String p_sTitle, String p_sDialogID, IConfigAccess p_dialogConfigAccess ) {
		super( p_sTitle, p_sDialogID, p_dialogConfigAccess );
	}

	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.handler.IPropertyDialogHandler#getLeftBlockType()
	 */
	public ALeftBlockType getLeftBlockType() {
		// Property dialogs show only the embedded help in the left block, unlike option dialogs
		// and wizards.
		return ALeftBlockType.EMBEDDED_HELP_ONLY;
	}

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.handler.IPropertyDialogHandler#canDoPreview(com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage)
     */
    public boolean canDoPreview( IPropertyAndOptionPage p_Page ) {
        // The page must not be null; these handlers pass each decision straight on to the page.
        return p_Page.canDoPreview( );
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.handler.IPropertyDialogHandler#canDoReset(com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage)
     */
    public boolean canDoReset( IPropertyAndOptionPage p_Page ) {
        return p_Page.canDoReset( );
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.handler.IPropertyDialogHandler#handlePreview(com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage)
     */
    public boolean handlePreview( IPropertyAndOptionPage p_Page ) {
        // The page's result is returned unchanged, so a false from the page reports a failed
        // preview.
        return p_Page.preview( );
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.handler.IPropertyDialogHandler#handleReset(com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage)
     */
    public boolean handleReset( IPropertyAndOptionPage p_Page ) {
        return p_Page.reset( );
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.pages.IDialogHandler#isSingleAction()
     */
    public boolean isSingleAction( ) {
        return m_isSingleAction;
    }
}
