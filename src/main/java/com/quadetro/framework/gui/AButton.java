package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButton;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * UI Version of JButton
 */
public class AButton extends JButton
implements IHasReadOnlyState, IButton {

	private boolean m_readOnly = false;
  
/**
 * Constructor for AButton.
 */
public AButton() {
  super();
}

/**
 * Constructor for AButton.
 * @param p_sText
 */
public AButton(String p_sText) {
  super(p_sText);
}

/**
 * Constructor for AButton.
 * @param action
 */
public AButton(Action action) {
  super(action);
}

/**
 * Constructor for AButton.
 * @param p_icon
 */
protected AButton(Icon p_icon) {
  // Protected, so icon-only buttons are created through subclasses or this package.
  super(p_icon);
}  

/**
 * Returns true if this button is not enabled for edit
 * @see IHasReadOnlyState#isReadOnly()
 */
public boolean isReadOnly() {
  return m_readOnly;
}

/**
 * Set this button to readonly mode
 * @see IHasReadOnlyState#setReadOnly(boolean)
 */
public void setReadOnly(boolean p_readOnly) {
  m_readOnly = p_readOnly;
  // Read-only is realized by disabling the button, so it cannot be clicked and paints as disabled.
  // A later setEnabled(true) enables it again while isReadOnly still returns true.
  setEnabled(! isReadOnly());
}

/*
 * ------------------------------- implementation of kernel interface -----------------------------------
 */
 
  /*
   * Access methods for our Button, used by the framework internally only
   */
  
  /**
   * This method can be used for optimized access to this component.
   * @return this button
   */
  public AbstractButton getAbstractButton(){
    // All accessors return this same instance typed for the kernel interface. No wrapper object is
    // created.
    return this;
  }

  public Component getAWTComponent(){
    return this;
  }

  public Container getAWTContainer(){
    return this;
  }

  public JComponent getJComponent(){
    return this;
  }
  
}
