/*
 * Toolbar separator drawn as a dotted 1-pixel line through the middle of the component.
 * installDefaults takes its size from ToolBar.separatorSize, swapping width and height for a
 * horizontal separator, and keeps any size set by the application. The inherited installDefaults
 * is not called.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicToolBarSeparatorUI;

public class AToolBarSeparatorUI extends BasicToolBarSeparatorUI {

    public static ComponentUI createUI(JComponent c) {
        return new AToolBarSeparatorUI();
    }

    protected void installDefaults(JSeparator s) {
        JToolBar.Separator sep = (JToolBar.Separator) s;
        Dimension size = sep.getSeparatorSize();
        // Only a missing size or a look-and-feel default is replaced, so a size set by the
        // application is kept.
        if (size == null || size instanceof UIResource) {
            size = UIManager.getDimension("ToolBar.separatorSize");

            if (size != null) {
                // Example: a default of 10 by 20 gives a horizontal separator the size 20 by 10.
                if (sep.getOrientation() == JSeparator.HORIZONTAL)
                    size = new Dimension(size.height, size.width);
                sep.setSeparatorSize(size);
            }
        }
    }

    public void paint(Graphics g, JComponent c) {
        Dimension s = c.getSize();

        Graphics2D g2D = (Graphics2D) g;
        // Stroke is set on the given graphics before any drawing, so both branches draw dotted.
        g2D.setStroke(createStroke());

        if (((JSeparator) c).getOrientation() == JSeparator.VERTICAL) {
            // Example: a width of 10 gives x 5, a line over the full height.
            int x1 = c.getWidth() / 2;
            g.setColor(UIManager.getColor("A_TOOLBAR_SEPARATOR_FOREGROUND_COLOR"));
            g.drawLine(x1, 0, x1, s.height);
        } else { // HORIZONTAL
            int y1 = c.getHeight() / 2;
            g.setColor(UIManager.getColor("A_TOOLBAR_SEPARATOR_FOREGROUND_COLOR"));
            g.drawLine(0, y1, s.width, y1);

        }
    }

    private static Stroke createStroke() {
        // Dash array 1 on, 1 off with width 1 gives a dotted line starting at phase 0.
        return new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 0, new float[] { 1f, 1f }, 0);
    }

}
