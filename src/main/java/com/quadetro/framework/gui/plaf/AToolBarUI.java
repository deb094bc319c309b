/*
 * Toolbar UI based on Metal that sets the JToolBar.isRollover client property to true before
 * installing the inherited defaults.
 */
package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolBarUI;

public class AToolBarUI extends MetalToolBarUI {

    public static ComponentUI createUI(JComponent c) {
        return new AToolBarUI();
    }

    /**
     * intall defaults
     */
    protected void installDefaults() {
        // Set first, so the value is already present when the inherited defaults are installed.
        toolBar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
        super.installDefaults();
    }

}
