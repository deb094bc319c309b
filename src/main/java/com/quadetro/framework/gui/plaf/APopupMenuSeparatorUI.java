/*
 * Draws popup menu separators as a single line in the foreground colour, 7 pixels tall by default.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalPopupMenuSeparatorUI;

public class APopupMenuSeparatorUI extends MetalPopupMenuSeparatorUI {
  //==================================================================================
  public static ComponentUI createUI(JComponent c) {
    return new APopupMenuSeparatorUI();
  }

  /** Paint just 1 line in the foreground color */
  //==================================================================================
  public void paint(Graphics g, JComponent c) {
    g.setColor(c.getForeground());
    // Row 3 is the middle of rows 0 to 6; the end x of getWidth() is one past the last column.
    g.drawLine(0, 3, c.getWidth(), 3);
  }

  //==================================================================================
  private static final Dimension NORM_SIZE = new Dimension(0, 7);

  //==================================================================================
  public Dimension getPreferredSize(JComponent c) {
    // Passes the separator and the 0 by 7 norm to ASeparatorHelper.
    return ASeparatorHelper.getSeparatorSize((JSeparator) c, NORM_SIZE);
  }
}
