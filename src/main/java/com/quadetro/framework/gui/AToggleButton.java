/*
 * Only forwards constructors to JToggleButton. The icon-only constructor is protected, so outside
 * this package only subclasses can build an icon-only button.
 */
package com.quadetro.framework.gui;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * Empty Implementation Wrapper for JToggleButton
 * 
 */
public class AToggleButton extends JToggleButton {
  public AToggleButton() {
    super();
  }

  public AToggleButton(String p_sText) {
    super(p_sText);
  }

  public AToggleButton(Action action) {
    super(action);
  }

  protected AToggleButton(Icon p_icon) {
    super(p_icon);
  }

}
