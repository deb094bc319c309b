/*
 * Draws a four-sided border for popup menus, each edge in its own UIManager colour, over
 * EmptyBorder insets of 2 on every side by default. When the popup is invoked by a top-level JMenu
 * or an AComboButton, the top edge starts at the invoker's right edge so the part under the
 * invoker stays open. Subclasses reuse the edge painters with other insets.
 */
package com.quadetro.framework.gui.plaf;

import com.quadetro.framework.gui.combutcon.AComboButton;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * border for popup menues.
 */

public class APopupMenuBorder extends EmptyBorder {
  /** default menu border insets. */
  private static final int DEFAULT_INSET = 2;

  //==================================================================================
  public APopupMenuBorder() {
    this(DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET);
  }

  //==================================================================================
  protected APopupMenuBorder(int top, int left, int bottom, int right) {
    super(top, left, bottom, right);
  }

  //==================================================================================
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    // A popup with no invoker yields null, which isTopLevel treats as not top-level, so the top
    // edge starts at 0.
    Component invoker = getInvoker(c);

    // The x argument is replaced but the width is not: for a 60-pixel invoker over a 200-pixel
    // popup at x 0 the line runs from 59 to 258 and is clipped at 199.
    paintTopEdge(g, getTopEdgeX(invoker), y, width);
    paintLeftEdge(g, x, y, height);
    paintRightEdge(g, x, width, y, height);
    // Parameter orders differ between edges: right takes x, width, y, height and bottom takes x,
    // y, height, width.
    paintBottomEdge(g, x, y, height, width);
  }

  //==================================================================================
  private static Component getInvoker(Component c) {
    // Any component other than a popup is treated as its own invoker.
    return c instanceof JPopupMenu ? ((JPopupMenu)c).getInvoker() : c;
  }

  //==================================================================================
  private static int getTopEdgeX(Component p_invoker) {
    // for top level invokers the top line starts at the invoker's right edge
    return isTopLevel(p_invoker) ? p_invoker.getWidth()-1 : 0;
  }

  //==================================================================================
  private static boolean isTopLevel(Component p_invoker) {
    return (p_invoker instanceof JMenu && ((JMenu)p_invoker).isTopLevelMenu()) || (p_invoker instanceof AComboButton);
  }

  //==================================================================================
  protected void paintTopEdge(Graphics g, int x, int y, int width) {
    g.setColor(UIManager.getColor("A_POPUP_BORDER_TOP_COLOR"));
    g.drawLine(x, y, x + width - 1, y);
  }

  //==================================================================================
  protected void paintLeftEdge(Graphics g, int x, int y, int height) {
    g.setColor(UIManager.getColor("A_POPUP_BORDER_LEFT_COLOR"));
    g.drawLine(x, y, x, y + height - 1);
  }

  //==================================================================================
  protected void paintRightEdge(Graphics g, int x, int width, int y, int height) {
    g.setColor(UIManager.getColor("A_POPUP_BORDER_RIGHT_COLOR"));
    g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
  }

  //==================================================================================
  protected void paintBottomEdge(Graphics g, int x, int y, int height, int width) {
    g.setColor(UIManager.getColor("A_POPUP_BORDER_BOTTOM_COLOR"));
    g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
  }
}
