/*
 * Draws a button as a flat, borderless link in A_LINKBUTTON_FOREGROUND_COLOR with a hand cursor,
 * sharing one UI instance among all such buttons.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Cursor;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

public class ALinkButtonUI extends MetalButtonUI {
  //==================================================================================
  private static final ALinkButtonUI buttonUI = new ALinkButtonUI();

  //==================================================================================
  public static ComponentUI createUI(JComponent c) {
    return buttonUI;
  }

  //==================================================================================
  public void update(Graphics g, JComponent c) {
    AbstractButton b = (AbstractButton) c;
    // These properties are reset on every repaint, so values set on the button elsewhere are
    // overwritten before each paint.
    b.setForeground(UIManager.getColor("A_LINKBUTTON_FOREGROUND_COLOR"));
    b.setFocusPainted(false);
    b.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    b.setContentAreaFilled(false);
    b.setBorder(null);
    b.setOpaque(false);
    // Calls paint directly instead of super.update, so no background is filled first.
    paint(g, b);
  }

}
