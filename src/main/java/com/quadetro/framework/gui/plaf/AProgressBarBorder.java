/*
 * Draws a two-pixel bevelled frame around a progress bar in five UIManager colours, with cut
 * corners, and reports insets that match it.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

public class AProgressBarBorder extends AbstractBorder {
  //==================================================================================
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    // Outer ring: the left column and top row start one pixel in, cutting the corner, plus a
    // single dot at x+1, y+1.
    g.setColor(UIManager.getColor("A_PROGRESSBARBORDER_OUTSIDE_COLOR"));
    g.drawLine(x, y + 1, x, y + height - 2);
    g.drawLine(x + 1, y, x + width - 2, y);
    g.drawLine(x + 1, y + 1, x + 1, y + 1);

    g.setColor(UIManager.getColor("A_PROGRESSBARBORDER_TOP_COLOR"));
    g.drawLine(x + 2, y + 1, x + width - 3, y + 1);
    // The top colour also marks a small L at the bottom-right corner, at width - 2 and height - 2.
    g.drawLine(x + width - 2, y + height - 2, x + width - 1, y + height - 2);
    g.drawLine(x + width - 2, y + height - 2, x + width - 2, y + height - 1);

    g.setColor(UIManager.getColor("A_PROGRESSBARBORDER_BOTTOM_COLOR"));
    g.drawLine(x + 2, y + height - 1, x + width - 3, y + height - 1);
    g.drawLine(x + 1, y + height - 2, x + 1, y + height - 1);

    g.setColor(UIManager.getColor("A_PROGRESSBARBORDER_LEFT_COLOR"));
    g.drawLine(x + 1, y + 2, x + 1, y + height - 3);

    g.setColor(UIManager.getColor("A_PROGRESSBARBORDER_RIGHT_COLOR"));
    g.drawLine(x + width - 1, y + 1, x + width - 1, y + height - 3);
    g.drawLine(x + width - 2, y + 1, x + width - 1, y + 1);
  }

  //==================================================================================
  public Insets getBorderInsets(Component c) {
    // Top and left are 3 although only two rows and columns are drawn there, leaving one blank
    // pixel; bottom and right are exactly the 2 drawn.
    return INSETS;
  }

  //==================================================================================
  private static final Insets INSETS = new Insets(3, 3, 2, 2);
}
