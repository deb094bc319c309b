/*
 * Keeps the Metal split pane behaviour but makes every divider an ASplitPaneDivider.
 */
package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.metal.MetalSplitPaneUI;

public class ASplitPaneUI extends MetalSplitPaneUI {
    
    public static ComponentUI createUI(JComponent c) {
        return new ASplitPaneUI();
    }
    
    /**
     * Called by the base UI when it needs a divider; this UI is passed so the divider can reach
     * its split pane.
     */
    public BasicSplitPaneDivider createDefaultDivider() {
        return new ASplitPaneDivider(this);
    }

}
