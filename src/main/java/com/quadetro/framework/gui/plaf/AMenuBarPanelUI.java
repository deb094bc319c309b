/*
 * Paints a panel with a solid background that blends into white over its rightmost GRADIENT_WIDTH
 * pixels, with a gray bottom line; one shared instance serves every panel, and border and
 * background come from UIManager defaults at install.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;

public class AMenuBarPanelUI extends PanelUI {
  private final static int GRADIENT_WIDTH = 256;

  private static AMenuBarPanelUI g_sharedInstance = new AMenuBarPanelUI();

  //================================================================================
  public static ComponentUI createUI(JComponent c) {
    return g_sharedInstance;
  }

  //================================================================================
  public void installUI(JComponent c) {
    super.installUI(c);
    c.setBorder(UIManager.getBorder("MenuBarPanel.border"));
    c.setBackground(UIManager.getColor("MenuBar.background"));
  }

  //================================================================================
  public void update(Graphics g, JComponent c) {
    if (c.isOpaque()) {
      // For width 1000 the solid fill covers 0 to 744 and the blend 744 to 1000; below 256 pixels
      // the start is negative, the solid fill draws nothing and the whole panel is gradient.
      paintBackground((Graphics2D) g, c, c.getWidth() - GRADIENT_WIDTH);
    }
    paint(g, c);
  }

  //================================================================================
  private static void paintBackground(Graphics2D g, JComponent c, int p_rangeX) {
    int y2 = c.getHeight() - 1;
    g.setColor(c.getBackground());
    // Both fills stop at height - 1, leaving the last row for the gray line.
    g.fillRect(0, 0, p_rangeX, y2);

    Paint paint = g.getPaint();
    g.setPaint(new GradientPaint(p_rangeX, 0, c.getBackground(), c.getWidth(), y2, Color.white));
    g.fillRect(p_rangeX, 0, c.getWidth(), y2);
    // Restores the caller's paint so the gradient does not carry into later drawing with this
    // Graphics.
    g.setPaint(paint);

    g.setColor(Color.gray);
    g.drawLine(0, y2, c.getWidth() - 1, y2);
  }
}
