/*
 * Defines noscript as an unknown-tag subclass, so the help document's reader can register a block
 * action for it.
 */
package com.quadetro.framework.help.gui.viewer;

import javax.swing.text.html.HTML;

public class ACustomTag extends HTML.UnknownTag {

    public final static HTML.Tag NOSCRIPT = new ACustomTag("noscript");

    protected ACustomTag(String id) {
        super(id);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
