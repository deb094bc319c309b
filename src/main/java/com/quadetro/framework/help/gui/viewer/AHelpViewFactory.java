package com.quadetro.framework.help.gui.viewer;

import com.quadetro.framework.help.gui.viewer.views.AArrowView;
import com.quadetro.framework.help.gui.viewer.views.AEmptyView;
import com.quadetro.framework.help.gui.viewer.views.AExpandingBlockView;
import com.quadetro.framework.help.gui.viewer.views.AHiddenExpandingBlockView;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * View factory handling noscript elements and expanding blocks.
 */
public class AHelpViewFactory extends HTMLEditorKit.HTMLFactory {

    /**
     * Whether this view will be used in context of print.
     */
    private boolean m_isPrintView;
    
    /**
     * Set to true if <noscript> has been seen in last create().
     */
    private boolean m_noscriptLastView = false;
    
    /**
     * Constructor.
     * 
     * @param p_isPrintView
     *            whether this view will be used in context of print.
     */
    public AHelpViewFactory(boolean p_isPrintView) {

        m_isPrintView = p_isPrintView;
    }

    /**
     * Create a view for that specified element.
     * 
     * @param elem
     *            element to create view for
     * @return <code>View</code> for that element, or <code>null</code> if not recognized
     */
    @Override
    public View create(Element elem) {
        
        // Noscript content is hidden by giving it a view with no component.
        if ("noscript".equals(elem.getName())) {
            m_noscriptLastView = true;
            return new AEmptyView(elem);
        }
        
        // Relies on views being created in document order: a branch right after a noscript that
        // holds only " \n" is also hidden.
        if (m_noscriptLastView && (elem instanceof AbstractDocument.BranchElement)) {
            Document doc = elem.getDocument();
            try {
                String text = doc.getText(elem.getStartOffset(), elem.getEndOffset()-elem.getStartOffset());
                // Any text other than exactly a space and a newline falls through to the normal
                // views below.
                if (" \n".equals(text)) {
                    return new AEmptyView(elem);
                }
            }
            catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
        
        // The flag is reset by every element not hidden above, so it only affects the element
        // created directly after a noscript.
        m_noscriptLastView = false;
        
        if ("div".equals(elem.getName()) && "expandingblock".equals(elem.getAttributes().getAttribute(HTML.Attribute.CLASS))) {
            // In print mode expanding blocks are laid out as ordinary vertical blocks; on screen
            // they use the hidden variant.
            if (m_isPrintView) {
                return new AExpandingBlockView(elem);
            }
            else {
                return new AHiddenExpandingBlockView(elem);
            }
        }
        else if ("expandicon".equals(elem.getAttributes().getAttribute(HTML.Attribute.CLASS))) {
            return new AArrowView(elem, false);
        }
        else {
            return super.create(elem);
        }
    }
}
