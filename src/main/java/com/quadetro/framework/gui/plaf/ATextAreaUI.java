/*
 * Text area UI that hands background handling and caret creation to an ATextComponentHandler. The
 * handler must exist before the inherited installUI runs, because that method asks createCaret for
 * a caret.
 */
package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

public class ATextAreaUI extends BasicTextAreaUI {

    private ATextComponentHandler m_handler;

    public static ComponentUI createUI(JComponent c) {
        return new ATextAreaUI();
    }

    public void installUI(JComponent c) {
        this.m_handler = new ATextComponentHandler((JTextComponent) c);
        this.m_handler.install();
        // Called last: the inherited install calls createCaret, which reads m_handler and would
        // fail if it were still null.
        super.installUI(c);
    }

    public void uninstallUI(JComponent c) {
        // Removes the property listener before the inherited uninstall so background updates stop
        // for this component.
        this.m_handler.uninstall();
        super.uninstallUI(c);
    }

    protected Caret createCaret() {
        return this.m_handler.createCaret();
    }

}
