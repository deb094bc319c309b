package com.quadetro.framework.help.gui.viewer;

import javax.swing.text.Document;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * Editor kit for help pages: reads noscript through the own parser and document, and hides
 * expanding blocks and noscript content through the own view factory.
 */
public class AHelpEditorKit extends HTMLEditorKit {

    /**
     * Parser shared by all kits, created on first use.
     */
    private static AHelpHTMLParser g_parser;

    /**
     * View factory, created on first use.
     */
    protected ViewFactory m_viewFactory;

    public AHelpEditorKit() {

        super();
    }

    /**
     * Creates a help document with a copy of the kit's style sheet, set up like the documents of
     * HTMLEditorKit.
     */
    @Override
    public Document createDefaultDocument() {

        StyleSheet styles = getStyleSheet();
        // The document's rules go into its own sheet, which links to the kit's sheet without
        // changing it.
        StyleSheet ss = new StyleSheet();
        ss.addStyleSheet(styles);
        AHelpDocument doc = new AHelpDocument(ss);
        doc.setParser(getParser());
        // Same load priority and token threshold as the documents of HTMLEditorKit.
        doc.setAsynchronousLoadPriority(4);
        doc.setTokenThreshold(100);
        return doc;
    }

    @Override
    protected Parser getParser() {

        // The lock ensures that only one parser is ever created when kits start on several
        // threads.
        synchronized (AHelpEditorKit.class) {
            if (g_parser == null) {
                g_parser = new AHelpHTMLParser();
            }
        }
        return g_parser;
    }

    @Override
    public ViewFactory getViewFactory() {

        // Each kit keeps its own factory.
        if (m_viewFactory == null) {
            m_viewFactory = new AHelpViewFactory(false);
        }
        return m_viewFactory;
    }

}
