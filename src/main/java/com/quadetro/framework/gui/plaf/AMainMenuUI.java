/*
 * Styles menus shown in the menu bar: each takes the menu bar background, uses
 * A_CONTROL_BACKGROUND_COLOR as its selection colour, and gets a border whose top, left and right
 * edges are drawn only while the menu is selected, leaving the bottom open.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

public class AMainMenuUI extends BasicMenuUI {
  //==================================================================================
  public static ComponentUI createUI(JComponent c) {
    // A new instance per menu, since inherited fields such as menuItem refer to one specific
    // component.
    return new AMainMenuUI();
  }

  //==================================================================================
  protected void installDefaults() {
    super.installDefaults();
    menuItem.setBackground(UIManager.getColor("MenuBar.background"));
    // The 3,4,3,4 insets apply whether or not the edges are drawn, so the text does not move on
    // selection.
    menuItem.setBorder(new MenuBorder(3, 4, 3, 4));
    selectionBackground = UIManager.getColor("A_CONTROL_BACKGROUND_COLOR");
  }

  //==================================================================================
  private class MenuBorder extends APopupMenuBorder {
    //==================================================================================
    public MenuBorder(int top, int left, int bottom, int right) {
      super(top, left, bottom, right);
    }

    //==================================================================================
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
      // Tests the enclosing UI's menuItem rather than the c argument.
      if (menuItem.getModel().isSelected()) {
        paintTopEdge(g, x, y, width);
        paintLeftEdge(g, x, y, height);
        paintRightEdge(g, x, width, y, height);
      }
    }
  }
}
