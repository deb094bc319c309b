/*
 * Password field UI that hands caret creation to an ATextComponentHandler made for each field and
 * installed and uninstalled alongside the inherited UI.
 */
package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPasswordFieldUI;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

public class APasswordFieldUI extends BasicPasswordFieldUI {
  //==================================================================================
  private ATextComponentHandler m_handler;

  //==================================================================================
  public static ComponentUI createUI(JComponent c) {
    return new APasswordFieldUI();
  }

  //==================================================================================
  public void installUI(JComponent c) {
    // Must come before super.installUI, which installs the caret through createCaret and would
    // otherwise find m_handler null.
    m_handler = new ATextComponentHandler((JTextComponent) c);
    m_handler.install();
    super.installUI(c);
  }

  //==================================================================================
  public void uninstallUI(JComponent c) {
    // Needs a prior installUI on this instance, or m_handler is null.
    m_handler.uninstall();
    super.uninstallUI(c);
  }

  //==================================================================================
  protected Caret createCaret() {
    return m_handler.createCaret();
  }
}
