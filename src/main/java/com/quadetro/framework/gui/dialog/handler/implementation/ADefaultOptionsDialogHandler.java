package com.quadetro.framework.gui.dialog.handler.implementation;

import com.quadetro.framework.config.AConfigAccessTypeEnum;
import com.quadetro.framework.config.IConfigAccess;
import com.quadetro.framework.gui.dialog.handler.IOptionsDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.ADefaultOptionTreeNode;
import com.quadetro.framework.gui.dialog.helpers.ALeftBlockType;
import com.quadetro.framework.gui.dialog.helpers.IExternalTreeNode;
import com.quadetro.framework.gui.dialog.helpers.IOptionTreeNode;
import com.quadetro.framework.gui.dialog.pages.ADefaultPropertyAndOptionPage;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage;

import java.util.ArrayList;

/**
 * The default implementation for an option dialog handler.
 */
public class ADefaultOptionsDialogHandler extends ADefaultPropertyDialogHandler implements IOptionsDialogHandler {

    protected ADefaultOptionTreeNode m_Root = new ADefaultOptionTreeNode( ); /* the hidden root entry */
    protected boolean m_isTreeExpandedAtStart = true; /* the expand state of the tree at startup (true = all nodes are expanded at startup) */

    /**
     * Constructor.
     * Initialize this options dialog handler with the given title, the given
     * dialog id and a default empty root options handler page.
     * <p>It is recommended that you use a unique (i.e. not used by other
     * dialogs) dialog ID in order to identify the dialog within the PrivateConfig
     * (e.g. for storing default dialog sizes etc.).
     * <p>No config access is used, so this dialog doesn't store
     * any dialog specific information.
     * The tree will be expanded at the start.
     * @param p_sTitle the options dialog title
     * @param p_sDialogID a defined id for this dialog, null if the dialog can not be identified
     */
    public ADefaultOptionsDialogHandler( String p_sTitle, String p_sDialogID ) {
        this( p_sTitle, p_sDialogID, true );
    }

    /**
     * Constructor.
     * Initialize this options dialog handler with the given title, the given
     * dialog id and a default empty root options handler page.
     * <p>It is recommended that you use a unique (i.e. not used by other
     * dialogs) dialog ID in order to identify the dialog within the PrivateConfig
     * (e.g. for storing default dialog sizes etc.).
     * <p>No config access is used, so this dialog doesn't store
     * any dialog specific information.
     * @param p_sTitle the options dialog title
     * @param p_sDialogID a defined id for this dialog, null if the dialog can not be identified
     * @param p_isTreeExpandedAtStart true if the tree is complete expanded on startup
     */
    public ADefaultOptionsDialogHandler( String p_sTitle, String p_sDialogID, boolean p_isTreeExpandedAtStart ) {
        this( p_sTitle, p_sDialogID, p_isTreeExpandedAtStart, null);
    }
    
    /**
     * Constructor.
     * Initialize this options dialog handler with the given title, the given
     * dialog id and a default empty root options handler page.
     * <p>It is recommended that you use a unique (i.e. not used by other
     * dialogs) dialog ID in order to identify the dialog within the PrivateConfig
     * (e.g. for storing default dialog sizes etc.).
     * The tree will be expanded at the start.
     * @param p_sTitle the options dialog title
     * @param p_sDialogID a defined id for this dialog, null if the dialog can not be identified
     * @param p_dialogConfigAccess the config access to store dialog specific informations
     */
    public ADefaultOptionsDialogHandler(String p_sTitle, String p_sDialogID, IConfigAccess p_dialogConfigAccess){
    	this(p_sTitle, p_sDialogID, true, p_dialogConfigAccess);
    }
    
    /**
     * Constructor.
     * Initialize this options dialog handler with the given title, the given
     * dialog id and a default empty root options handler page.
     * <p>It is recommended that you use a unique (i.e. not used by other
     * dialogs) dialog ID in order to identify the dialog within the PrivateConfig
     * (e.g. for storing default dialog sizes etc.).
     * <p>If you don't provide a config access then this dialog doesn't store
     * any dialog specific information.
     * @param p_sTitle the options dialog title
     * @param p_sDialogID a defined id for this dialog, null if the dialog can not be identified
     * @param p_isTreeExpandedAtStart true if the tree is complete expanded on startup
     * @param p_dialogConfigAccess the config access to store dialog specific informations
     */
    public ADefaultOptionsDialogHandler(String p_sTitle, String p_sDialogID, boolean p_isTreeExpandedAtStart, IConfigAccess p_dialogConfigAccess){
    	  // The root page is an empty placeholder with no help id; the real pages come from the
    	  // option tree in getRootNode.
    	  super( p_sTitle, p_sDialogID, new ADefaultPropertyAndOptionPage( ) {
              public String getHelpId( ) { return null; }
              }, p_dialogConfigAccess); 
    	  
          // Set after the super call because a field cannot be assigned before the superclass
          // constructor has run.
          m_isTreeExpandedAtStart = p_isTreeExpandedAtStart;
    }
    
	/**
	 * Returns the root node entry of this options dialog.
	 * @return the tree node representing the root node
	 */
	public IExternalTreeNode getRootNodeEntry( ) {
		return m_Root;
	}

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.handler.IPropertyDialogHandler#getLeftBlockType()
     */
    public ALeftBlockType getLeftBlockType() {
        // Option dialogs always show the left block, which holds the option tree.
        return ALeftBlockType.ALWAYS_VISIBLE;
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.pages.IDialogHandler#isHelpVisible()
     */
    public boolean isHelpVisible( ) {
        return true;
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.pages.IDialogHandler#isSingleAction()
     */
    public boolean isSingleAction() {
        // Fixed to true here, so the single action flag kept by the superclass has no effect for
        // option dialogs.
        return true;
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.handler.IOptionsDialogHandler#isTreeExpandedAtStart()
     */
    public boolean isTreeExpandedAtStart() {
        return m_isTreeExpandedAtStart;
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.handler.IOptionsDialogHandler#getRootNode()
     */
    public IOptionTreeNode getRootNode() {
        // The list is rebuilt on every call, so nodes added or hidden since the last call are
        // picked up here.
        ArrayList lst = new ArrayList( );
        // The root itself is never added; only its visible descendants end up in the list, in
        // depth-first pre-order.
        addNodesRecursively( lst, m_Root );
        // Convert it to the page structure
        IPage[] pages;
        IOptionTreeNode node = null;
        pages = new IPage[ lst.size( ) ];
        for ( int i = 0; i < pages.length; i++ ) {
        	node = (IOptionTreeNode) lst.get( i );
            pages[ i ] = node.getPage( );
        }
        // Replaces the handler's page array as a side effect, so the pages always match the tree
        // as last walked; a tree with no visible children gives an empty array.
        m_Pages = pages;
        return m_Root;
    }

    /**
     * Fills the list with nodes (recursive; tree as deep as you want)
     * @param p_List the nodes found in the tree walk
     * @param p_node the start node for searching
     */
    private void addNodesRecursively( ArrayList p_List, IOptionTreeNode p_node ) {
        // A hidden node is left out together with its whole subtree, as in the option tree.
        if ( ! p_node.isVisible( ) || ! p_node.hasChildren( )) {
            return;
        }
        IOptionTreeNode[] children = p_node.getChildren( );
        for ( int i = 0; i < children.length; i++ ) { // add all nodes (also the leaves)
            if ( ! children[ i ].isVisible( )) continue;
            // Each child is added before its own children, so a parent page always comes before
            // its sub pages, e.g. A, A1, A2, B.
            p_List.add( children[ i ]);
            addNodesRecursively( p_List, children[ i ]);
        }
    }

    /* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.pages.IDialogHandler#canFinish( com.quadetro.framework.gui.dialog.pages.IPage )
	 */
	public boolean canFinish( IPage p_Page ) {
        return true;
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.pages.IDialogHandler#canLeavePage( com.quadetro.framework.gui.dialog.pages.IPage )
     */
    public boolean canLeavePage( IPage p_Page ) {
        // A null page has nothing to validate, so leaving is allowed.
        if ( null != p_Page ) {
            return p_Page.isInValidState( );
        } else {
        	return true;
        }
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.handler.IOptionsDialogHandler#getLastActivePage()
     */
    public String getLastActivePage() {
        // Without a config access nothing was ever stored, so the empty string stands for no
        // remembered page.
        if (null != getDialogConfigAccess()) {
            String result = getDialogConfigAccess().getValue(AConfigAccessTypeEnum.OPTIONSDIALOG, m_sDialogID);
            // An unknown dialog id or a first run gives null, which is mapped to the empty string
            // so callers never see null.
            if (result == null) {
            	result = "";
            }
            return result;
        }
        
        return "";
    }

    /**
     * Stores the given page as the last active page.
     * @param page the page to store
     */
	public void saveLastActivePage(IPropertyAndOptionPage page) {
		// Without a config access the selection is dropped silently; the page must not be null
		// when a config access exists.
		if (null != getDialogConfigAccess()) {
			getDialogConfigAccess().setValue(AConfigAccessTypeEnum.OPTIONSDIALOG, m_sDialogID, page.getPageId());
		}
	}

}
