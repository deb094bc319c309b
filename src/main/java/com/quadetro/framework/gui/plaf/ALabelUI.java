/*
 * Keeps a label's enabled state in step with the component named by its labelFor property. One
 * shared UI instance serves every label, so each label's EnableHandler is stored on the label
 * itself as a client property. installListeners creates the handler, and a later labelFor change
 * registers it as an "enabled" listener on the labelled component. uninstallListeners drops the
 * property and detaches the handler from the current labelFor component.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLabelUI;

public class ALabelUI extends MetalLabelUI {
  //==================================================================================
  private static ALabelUI labelUI = new ALabelUI();
  /**
   * Client property key for each label's own EnableHandler; the UI object itself holds no
   * per-label state.
   */
  private static final String ENABLEHANDLERKEY = "ENABLEHANDLER";

  //==================================================================================
  public static ComponentUI createUI(JComponent c) {
    // Every label gets this same instance, which is why handlers live in client properties rather
    // than in fields.
    return labelUI;
  }

  //==================================================================================
  protected void installListeners(JLabel c) {
    super.installListeners(c);
    // Only stores the handler; it starts listening once handleLabelForChange sees a labelFor
    // change.
    c.putClientProperty(ENABLEHANDLERKEY, new EnableHandler(c));
  }

  //==================================================================================
  protected void uninstallListeners(JLabel c) {
    super.uninstallListeners(c);
    EnableHandler handler = (EnableHandler) c.getClientProperty(ENABLEHANDLERKEY);
    if (handler != null) {
      // Clearing the key first means a labelFor change after uninstall finds no handler and
      // attaches nothing.
      c.putClientProperty(ENABLEHANDLERKEY, null);
      Component labelFor = c.getLabelFor();
      if (labelFor != null)
        labelFor.removePropertyChangeListener("enabled", handler);
    }
  }

  //==================================================================================
  public void propertyChange(PropertyChangeEvent e) {
    // Runs the inherited handling first so the other label properties keep updating as before.
    super.propertyChange(e);
    if ("labelFor".equals(e.getPropertyName()))
      handleLabelForChange(e);
  }

  //==================================================================================
  private void handleLabelForChange(PropertyChangeEvent e) {
    JLabel label = (JLabel) e.getSource();
    Component labelFor = label.getLabelFor();
    if (labelFor != null) {
      EnableHandler handler = (EnableHandler) label.getClientProperty(ENABLEHANDLERKEY);
      if (handler != null)
        labelFor.addPropertyChangeListener("enabled", handler);
    }
  }

  // change color of label after the enabled state of the corresponding component
  // ==================================================================================
  private static class EnableHandler implements PropertyChangeListener {
    // ==================================================================================
    private final JLabel m_label;

    // ==================================================================================
    public EnableHandler(JLabel p_label) {
      m_label = p_label;
    }

    // ==================================================================================
    public void propertyChange(PropertyChangeEvent evt) {
      // Reads labelFor when the event arrives, so the label follows whichever component it labels
      // at that moment.
      Component labelFor = m_label.getLabelFor();
      if (labelFor != null)
        m_label.setEnabled(labelFor.isEnabled());
    }
  }
}
