/*
 * Gives menu items a disabled icon built by AIconHelper from their current icon, once at install
 * and again whenever the icon property changes, with one UI instance per item.
 */
package com.quadetro.framework.gui.plaf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

public class AMenuItemUI extends BasicMenuItemUI {
  //==================================================================================
  public static ComponentUI createUI(JComponent c) {
    return new AMenuItemUI();
  }

  //==================================================================================
  protected void installDefaults() {
    super.installDefaults();
    // Covers an icon set before the UI was installed; the listener only sees later changes.
    if (menuItem.getIcon() != null)
      createIcons(menuItem, menuItem.getIcon());
  }

  //==================================================================================
  protected void installListeners() {
    super.installListeners();
    // The handler holds no state and finds the button through the event source.
    menuItem.addPropertyChangeListener(new PropertyChangeHandler());
  }


  //==================================================================================
  private static class PropertyChangeHandler implements PropertyChangeListener {
    //==================================================================================
    public void propertyChange(PropertyChangeEvent evt) {
      // Matches by property name only; a null new icon leaves the existing disabled icon
      // unchanged.
      if (evt.getPropertyName().equals("icon")) {
        AbstractButton b = (AbstractButton) evt.getSource();
        createIcons(b, (Icon) evt.getNewValue());
      }
    }
  }

  //==================================================================================
  private static void createIcons(AbstractButton b, Icon newIcon) {
    if (newIcon != null)
      b.setDisabledIcon(AIconHelper.createDisabledIcon(newIcon));
  }
}
