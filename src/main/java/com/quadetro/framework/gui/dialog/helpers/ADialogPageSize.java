package com.quadetro.framework.gui.dialog.helpers;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * This class offers methods to get the defined layout sizes for
 * the dialog regions.
 * <p>The given dimension is the space for the page content (i.e. the center part).
 * <p>The original dimension is available through {@link #getOriginalSize()}.
 */
public class ADialogPageSize {
    
    /**
     * The minimum (and default) size of content, this is standard as minimal page size.
     */
    public static final ADialogPageSize BASE = new ADialogPageSize( "BASE", 460, 300 );
    /**
     * The normal size of content, this is the recommended size your pages should have.
     * This size is always a bit bigger as the minimum size.
     */
    public static final ADialogPageSize NORM = new ADialogPageSize( "NORM", 530, 340 );
    /**
     * The large size of content, this is the recommended big size your pages should have.
     */
    public static final ADialogPageSize LARGE = new ADialogPageSize( "LARGE", 680, 420 );
    /**
     * This is the same as {@link #BASE}.
     */
    public static final ADialogPageSize SMALLEST = ADialogPageSize.BASE;
    
    /**
     * Names the size kind for display only: a predefined name, "CUSTOM" or "SCRIPTING".
     */
    private String m_typeName = "UNKNOWN";
    
    /** recommended width of the page dialog panel (center) */
    private int m_pageWidth;
    /** recommended height of the page dialog panel (center) */
    private int m_pageHeight;
    
    /**
     * Constructs a custom dialog size type object.
     * @param p_pageWidth the width of the pages center panel
     * @param p_pageHeight the height of the pages center panel
     */
    public ADialogPageSize( int p_pageWidth, int p_pageHeight ) {
        super( );
        
        m_pageHeight = p_pageHeight;
        m_pageWidth = p_pageWidth;
        // Public sizes are always labelled "CUSTOM"; only the constants get the predefined names.
        m_typeName = "CUSTOM";
    }
    
    /**
     * Constructs a predefined, named size object.
     * @param p_typeName type name of the dialog size type (display only)
     * @param p_pageWidth the width of the pages center panel
     * @param p_pageHeight the height of the pages center panel
     */
    private ADialogPageSize( String p_typeName, int p_pageWidth, int p_pageHeight ) {
        super( );
        
        m_pageHeight = p_pageHeight;
        m_pageWidth = p_pageWidth;
        m_typeName = p_typeName;
    }
    
    /**
     * Constructs a size object of the scripting type; the button panel flag is not used.
     * @param p_pageWidth the width of the pages center panel
     * @param p_pageHeight the height of the pages center panel
     * @param p_hasButtonPanel true if other content (bottom button panel) is given
     */
    protected ADialogPageSize( int p_pageWidth, int p_pageHeight, boolean p_hasButtonPanel ) {
        super( );
        
        m_pageHeight = p_pageHeight;
        m_pageWidth = p_pageWidth;
        // The button panel flag is accepted but not stored, so the result is the same as the
        // custom constructor apart from the name.
        m_typeName = "SCRIPTING";
    }
    
    /**
     * Returns the original given size.
     * @return the page width and height given in the constructor
     */
    public Dimension getOriginalSize( ) {
        // A new Dimension each time, so callers can change it without affecting this object.
        return new Dimension( m_pageWidth, m_pageHeight );
    }

    /**
     * Returns the size informations parameterized for an dialog.
     * @param p_isEmbeddedHelpVisible true if the embedded help block is visible otherwise false (if this
     * 		region don't exists or its not wanted); this used to calculate the height
     * @param p_isResizeable if true then the user can resize the dialog
     * @param p_hasButtonBar true if the dialog has a button bar,
     * 		this used to calculate the width and height
     * @param p_hasTopToolBar true if the dialog has a toolbar on upper side, otherwise false;
     * 		this used to calculate the height
     * @param p_hasPageBorder true if the dialog has the embedded pages a border at all four sides
     * @param p_hasBASEAsMinSize true if for the dialog the {@link #BASE} dialog size type should
     *        be used always as dialog minimum size (if this dialog size is given)
     * @param p_leftBlockType the left block type in this dialog
     * @param p_availableScreenBounds the available screen bounds
     * @param p_savedDialogDatas the saved dialog datas to use for calculating the preferred size;
     *        null if nothing is saved
     * @return size info parameterized for the given dialog parameters
     */
    public IDialogPageSizeInfo getSizes (boolean p_isEmbeddedHelpVisible, boolean p_isResizeable,
                                         boolean p_hasButtonBar, boolean p_hasTopToolBar,
                                         boolean p_hasPageBorder,
                                         boolean p_hasBASEAsMinSize, ALeftBlockType p_leftBlockType, 
                                         Rectangle p_availableScreenBounds, String p_savedDialogDatas) {
        // All layout work is done by the size info; this object supplies only the page size and
        // its type name.
        return new ADialogPageSizeInfo( p_hasButtonBar, p_hasTopToolBar, p_isEmbeddedHelpVisible,
                                        p_isResizeable, p_hasPageBorder, p_hasBASEAsMinSize, p_leftBlockType,
                                        m_pageWidth, m_pageHeight, p_savedDialogDatas, p_availableScreenBounds,
                                        m_typeName);
    }
}
