/*
 * Draws the split pane divider as a one-pixel rectangle outline in the colour under the
 * A_PANE_BORDER_COLOR key, and overrides the one-touch-expandable change hook with an empty body
 * so the base reaction never runs.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Graphics;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class ASplitPaneDivider extends BasicSplitPaneDivider {

    public ASplitPaneDivider(BasicSplitPaneUI ui) {
        super(ui);
    }

    @Override
    public void paint(Graphics g) {     
        g.setColor(UIManager.getColor("A_PANE_BORDER_COLOR"));
        int x = getWidth()-1;
        int y = getHeight()-1;
        g.drawRect(0, 0, x, y);
    }

    @Override
    protected void oneTouchExpandableChanged() {
        // nothing
    }
}
