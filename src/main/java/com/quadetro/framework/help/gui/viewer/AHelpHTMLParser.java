package com.quadetro.framework.help.gui.viewer;

import java.io.IOException;
import java.io.Reader;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.DTD;
import javax.swing.text.html.parser.DocumentParser;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * Custom parser supporting additional HTML tags.
 */
public class AHelpHTMLParser extends ParserDelegator {

    /**
     * The initialized document type element. The work to initialize this is lazy as it may not be needed.
     */
    private static DTD adtd;

    public AHelpHTMLParser() {

        super();
        // The DTD is static and shared, so initialization is guarded by the class lock, which
        // ensures it is created only once.
        synchronized (AHelpHTMLParser.class) {
            if (adtd == null) {
                DTD _dtd = null;
                String nm = "html32";
                try {
                    _dtd = DTD.getDTD(nm);
                } catch (IOException e) {
                    // On a read failure the DTD stays null, and createDTD still runs on it.
                    e.printStackTrace();
                }
                // createDTD fills in the HTML 3.2 element definitions for the named DTD.
                _dtd = createDTD(_dtd, nm);
                adtd = _dtd;
            }
        }
        // Runs on every construction, after the DTD is known to be set.
        registerCustomTags();
    }

    /**
     * Registers the custom tags.
     */
    private void registerCustomTags() {

        // The noscript tag is defined (only) by class. So we have to define it here.
        adtd.getElement(ACustomTag.NOSCRIPT.toString());
    }

    public void parse(Reader r, HTMLEditorKit.ParserCallback cb, boolean ignoreCharSet) throws IOException {

        // A new DocumentParser is created per call, so parsing state is never shared between
        // calls; only the DTD is shared.
        new DocumentParser(adtd).parse(r, cb, ignoreCharSet);
    }

}
