package com.quadetro.framework.help.gui.viewer;

import javax.swing.text.ViewFactory;

/**
 * Custom editor kit to support printing.
 */
public class AHelpPrintEditorKit extends AHelpEditorKit {

    /**
     * Returns the pre-set factory.
     */
    @Override
    public ViewFactory getViewFactory() {

        // The view factory is created lazily on first request and reused afterwards; true selects
        // print mode.
        if (m_viewFactory == null) {
            m_viewFactory = new AHelpViewFactory(true);
        }
        return m_viewFactory;
    }
}
