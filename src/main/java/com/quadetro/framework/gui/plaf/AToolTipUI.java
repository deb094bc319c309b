/*
 * Gives every tool tip the same Metal tool tip delegate, which is created once when the class
 * loads.
 */
package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolTipUI;

public class AToolTipUI extends MetalToolTipUI {

    private static AToolTipUI g_sharedInstance = new AToolTipUI();

    public static ComponentUI createUI(JComponent c) {
        return g_sharedInstance;
    }
}
