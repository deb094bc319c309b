/*
 * Icon toggle button that switches to the toolbar-button UI delegate under one named look and
 * feel. It does not request focus when clicked, and its action's "visible" value can hide it.
 */
package com.quadetro.framework.gui;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

/**
 * Toggle button that uses the toolbar button UI under the ARIS look and feel.
 * 
 */
public class AToggleToolBarButton
  extends JToggleButton
{
  public AToggleToolBarButton(Icon icon)
  {
    super(icon);
  }

  public String getUIClassID()
  {
    String uiClass;

    // The look and feel is matched by exact name; any other keeps the normal toggle-button UI.
    if (UIManager.getLookAndFeel().getName().equals("ARIS Look And Feel"))
    {
      uiClass = "ToolBarButtonUI";
    }
    else
    {
      uiClass = super.getUIClassID();
    }

    return uiClass;
  }

  public boolean isRequestFocusEnabled()
  {
    return false;
  }

  protected void configurePropertiesFromAction(Action a)
  {
    super.configurePropertiesFromAction(a);

    if (null != a)
    {
      // A missing "visible" value leaves the button shown; when present, the value must be a
      // Boolean.
      setVisible(null != a.getValue("visible") ? ((Boolean)a.getValue("visible")).booleanValue() : true);
    }
  }
}
