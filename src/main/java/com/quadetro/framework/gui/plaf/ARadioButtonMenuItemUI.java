/*
 * Gives radio-button menu items a 7-pixel gap between icon and text.
 */
package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRadioButtonMenuItemUI;

public class ARadioButtonMenuItemUI extends BasicRadioButtonMenuItemUI {
  //==================================================================================
  public static ComponentUI createUI(JComponent c) {
    return new ARadioButtonMenuItemUI();
  }

  //==================================================================================
  public void installUI(JComponent c) {
    super.installUI(c);
    // Set after super.installUI, whose defaults would otherwise overwrite this gap.
    defaultTextIconGap = 7;
  }
}
