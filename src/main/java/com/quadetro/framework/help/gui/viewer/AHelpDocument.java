/*
 * Extends HTMLDocument so that parsing uses a reader that treats noscript as a block element.
 * getReader first sets the document base from a URL stream descriptor. It then returns that
 * reader, which starts inserting at the given position.
 */
package com.quadetro.framework.help.gui.viewer;

import java.net.URL;

import javax.swing.text.Document;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class AHelpDocument extends HTMLDocument {

    /**
     * Constructor.
     * 
     * @param p_styleSheet
     *            style sheet to use
     */
    public AHelpDocument(StyleSheet p_styleSheet) {

        super(p_styleSheet);
    }

    /**
     * Constructor.
     */
    public AHelpDocument() {

        super();
    }
    
    
    /**
     * Fetches the parser callback.
     * 
     * @param pos
     *            the position to use for inserting new elements >= 0
     * @return the callback
     */
    @Override
    public HTMLEditorKit.ParserCallback getReader(int pos) {

        // When the document was loaded from a URL, making that URL the base lets relative links
        // and images resolve against it.
        Object desc = getProperty(Document.StreamDescriptionProperty);
        if (desc instanceof URL) {
            setBase((URL)desc);
        }
        return new AHTMLReader(pos);
    }

    /**
     * Custom HTML reader.
     */
    public class AHTMLReader extends HTMLReader {

        public AHTMLReader(int offset) {

            // Zero pop and push depths with a null insert tag make the reader insert all parsed
            // content at the offset, without closing or opening surrounding elements first.
            super(offset, 0, 0, null);
            // Maps the noscript tag to a block action, so its content becomes its own branch
            // element in the document.
            registerTag(ACustomTag.NOSCRIPT, new ANoScriptBlockAction());

        }
        
        private class ANoScriptBlockAction extends BlockAction {
            public void start(HTML.Tag t, MutableAttributeSet attr) {
                blockOpen(t,attr);
            }
            public void end(HTML.Tag t) {
                blockClose(t);
            }
        }

    }

}
