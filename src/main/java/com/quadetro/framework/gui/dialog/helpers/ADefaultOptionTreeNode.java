package com.quadetro.framework.gui.dialog.helpers;

import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.Icon;

/**
 * The default implementation of a tree node (maybe used externally).
 * @see com.quadetro.framework.gui.dialog.handler.implementation.ADefaultOptionsDialogHandler
 */
public class ADefaultOptionTreeNode implements IOptionTreeNode, IExternalTreeNode, Comparable {

	private String 			        m_sText = ""; /* the tree node text */
	private Icon                    m_Icon; /* the tree icon */
	private ArrayList               m_Children = new ArrayList( ); /* the child nodes */
	private IPage                   m_Page = null; /* the associated options page */
	protected boolean				m_isVisible = true; /* the visibility state, default is visible */
	
    /**
     * Standard constructor, used for the root node (base) entry.
     */
    public ADefaultOptionTreeNode () {
        // The root text is only a marker; the root node is never shown as a page.
        m_sText = "ROOT";
    }

	/**
	 * Constructor, used for all normal tree nodes; the page
	 * must be full initialized if you use this constructor.
	 * @param p_sText the tree node text
	 * @param p_Page the option page
	 */
	public ADefaultOptionTreeNode(String p_sText,
			IPropertyAndOptionPage p_Page) {
		m_sText = p_sText;
		m_Page = p_Page;
	}

	/**
     * Returns the text of this node.
     * @return the node text
     */
    public String getText( ) {
        return m_sText;
    }

	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IOptionTreeNode#getPage()
	 */
	public IPage getPage() {
		return m_Page;
	}

	/* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.helpers.IOptionTreeNode#hasChildren()
     */
    public boolean hasChildren( ) {
        return ! m_Children.isEmpty( );
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.helpers.IOptionTreeNode#getChildren()
     */
    public IOptionTreeNode[] getChildren( ) {
        // Returns a new array each time, so changing it does not change the children.
        return (IOptionTreeNode[]) m_Children.toArray(new IOptionTreeNode[m_Children.size()]);
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.helpers.IExternalTreeNode#addChildNode(com.quadetro.framework.gui.dialog.helpers.IExternalTreeNode)
     */
    public void addChildNode( IExternalTreeNode p_Node) {
    	// Added without a duplicate check, unlike addChildNode with text and page.
    	m_Children.add(p_Node);
    }
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.helpers.IExternalTreeNode#addChildNode(java.lang.String, com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage)
     */
    public IExternalTreeNode addChildNode(String p_sText,
			IPropertyAndOptionPage p_Page) {
    	ADefaultOptionTreeNode node = new ADefaultOptionTreeNode(p_sText, p_Page);
    	// An existing child with the same text and page is returned instead of adding a new one.
    	int index = indexOfChild(p_sText, p_Page);
    	if (index < 0)
    		m_Children.add(node);
    	else
    		node = (ADefaultOptionTreeNode)m_Children.get(index);
		return node;
	}

    /**
     * Returns the index of the child node with the given text and page, or -1 if there is none.
     */
    private int indexOfChild(String p_sText, IPropertyAndOptionPage p_Page) {
    	for (int i = 0; i < m_Children.size(); i++) {
    		Object child = m_Children.get(i);
    		if (child instanceof ADefaultOptionTreeNode) {
    			ADefaultOptionTreeNode existing = (ADefaultOptionTreeNode) child;
    			if ((p_sText == null ? existing.m_sText == null : p_sText.equals(existing.m_sText))
    					&& existing.m_Page == p_Page)
    				return i;
    		}
    	}
    	return -1;
    }
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.helpers.IExternalTreeNode#addChildNode(com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage)
     */
    public IExternalTreeNode addChildNode(IPropertyAndOptionPage p_Page) {
		// The page title becomes the node text, so it also decides the sort order.
		return addChildNode(p_Page.getTitle( ),p_Page);
	}
    
    /* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IExternalTreeNode#removeChildNode(com.quadetro.framework.gui.dialog.helpers.IExternalTreeNode)
	 */
	public boolean removeChildNode(IExternalTreeNode p_treeNode) {
		return m_Children.remove(p_treeNode);
	}

    /* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IBaseTreeNode#setVisible(boolean)
	 */
	public void setVisible(boolean p_isVisible) {
		m_isVisible = p_isVisible;
	}

	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IBaseTreeNode#isVisible()
	 */
	public boolean isVisible() {
		return m_isVisible;
	}
    
    /**
     * Returns the icon of this node.
     * @return the node icon, may be null
     */
    public Icon getIcon( ) {
        return m_Icon;
    }

    /**
     * Sets the icon of this node.
     * @param p_Icon the node icon
     */
    public void setIcon( Icon p_Icon ) {
		m_Icon = p_Icon;	
	}

	/**
     * Returns the string representation which is the text of this node (for debugging purpose).
     * @return the text for this node
     */
    public String toString( ) {
        return getText( );
    }

    /**
     * Sorts the child nodes by their natural order (see {@link #compareTo(Object)}).
     */
    public void sort( ) {
        if ( hasChildren( ))
        {
            // Sorting a copy and then replacing the list keeps the change in one step; sort needs
            // every child to be an ADefaultOptionTreeNode, or compareTo throws.
            Object[] children = getChildren( );
            Arrays.sort(children);
        	// Only direct children are sorted; deeper levels need their own sort call.
        	m_Children = new ArrayList( Arrays.asList( children ));
        }
    }

    /**
     * Sorts the child nodes with the given comparator.
     * @param p_comparator the comparator to use
     */
    public void sort( Comparator p_comparator ) {
        if ( hasChildren( ))
        {
            Object[] children = getChildren( );
            Arrays.sort(children, p_comparator );
        	m_Children = new ArrayList( Arrays.asList( children ));
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo( Object p_obj ) {
        // Comparing to another node type is refused with an exception, not ordered.
        if ( ! (p_obj instanceof ADefaultOptionTreeNode ))
            throw new IllegalArgumentException();
        ADefaultOptionTreeNode other = (ADefaultOptionTreeNode) p_obj;
        // Case sensitive, so "Zeta" sorts before "alpha".
        return m_sText.compareTo( other.m_sText );
    }
}
