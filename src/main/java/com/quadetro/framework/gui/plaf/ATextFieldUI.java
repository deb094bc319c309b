/*
 * Text field UI based on Metal that, like the text area UI, passes background color and caret
 * creation to an ATextComponentHandler. The handler is created and installed first because the
 * inherited installUI calls createCaret.
 */
package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

public class ATextFieldUI extends MetalTextFieldUI {

    private ATextComponentHandler m_handler;

    public static ComponentUI createUI(JComponent c) {
        return new ATextFieldUI();
    }

    public void installUI(JComponent c) {
        this.m_handler = new ATextComponentHandler((JTextComponent) c);
        this.m_handler.install();
        // Must come after the handler is assigned: createCaret is called from here and delegates
        // to m_handler.
        super.installUI(c);
    }

    public void uninstallUI(JComponent c) {
        this.m_handler.uninstall();
        // The listener is removed first, then the inherited teardown runs.
        super.uninstallUI(c);
    }

    protected Caret createCaret() {
        return this.m_handler.createCaret();
    }

}
