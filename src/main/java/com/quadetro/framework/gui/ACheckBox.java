package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.ICheckBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.UIManager;

public class ACheckBox extends JCheckBox
implements ActionListener, IHasReadOnlyState, ICheckBox {
 
/**
 * The three states must stay the contiguous range 0..2, because setState validates against the
 * first and last value.
 */
public static final int TRISTATE_DESELECTED = 0;
public static final int TRISTATE_SELECTED = 1;
public static final int TRISTATE_UNDEFINED = 2;

protected int m_nState = TRISTATE_DESELECTED;
private int iconTextGap = 10;
private boolean m_readOnly = false;
/**
 * Construct a checkbox with empty caption and not checked.
 * @see ACheckBox#ACheckBox(String)
 * @see JCheckBox#JCheckBox()
 */
public ACheckBox() {
  this(null);
}

/**
 * Construct a checkbox with the given caption and not checked.
 * @param text
 * @see JCheckBox#JCheckBox(String)
 */
public ACheckBox(String text) {
  super(text);
  // Listens to itself so that a user click resyncs m_nState from the model and leaves the
  // undefined state.
  addActionListener(this);
}

/**
 * Construct the checkbox with the given text, setting the selcted tristate feature accordingly.
 * @param text
 * @param b
 * @see javax.swing.JCheckBox#JCheckBox(java.lang.String, boolean)
 */
public ACheckBox(String text, boolean b) {
  super(text, b);  
  addActionListener(this);
}

/**
 * Construct a checkbox with the given caption and the specified icon.
 * @param text
 * @param icon
 */
protected ACheckBox(String text, Icon icon){
  super(text, icon);
}

/**
 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
 */
public void actionPerformed(ActionEvent e) {
  // reflect the model state in the current state member of this checkbox
  m_nState = model.isSelected() ? TRISTATE_SELECTED : TRISTATE_DESELECTED;
}

/**
 * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.ICheckBox#getState()
 */
public int getState() {
  return m_nState;
}

/**
 * Select the given checkbox tristate state. Null is treated as the undefined state. 
 * @param b
 */
public void setSelected(Boolean b) {
  // null maps to UNDEFINED, true to SELECTED, false to DESELECTED.
  int newState = b == null
    ? TRISTATE_UNDEFINED
    : b.booleanValue()
      ? TRISTATE_SELECTED
      : TRISTATE_DESELECTED;
  setState(newState);    
}

/**
 * Select the given checkbox state and update the tristate state accordingly.
 */
public void setSelected(boolean p_bSelect) {
  // The boolean overload always leaves the undefined state.
  super.setSelected(p_bSelect);
  m_nState = p_bSelect ? TRISTATE_SELECTED : TRISTATE_DESELECTED;
}

/**
 * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.ICheckBox#getAbstractButton()
 */
public AbstractButton getAbstractButton() {
  return this;
}

/**
 * Set the current checkbox state. Invalid states are treated as deselected.
 * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.ICheckBox#setState(int)
 */
public void setState(int newState) {
  // Out-of-range values such as -1 or 3 fall back to DESELECTED.
  if (newState >= TRISTATE_DESELECTED && newState <= TRISTATE_UNDEFINED) {
    m_nState = newState;
  } else {
    m_nState = TRISTATE_DESELECTED;
  }
  // The model stays selected for both SELECTED and UNDEFINED. In the undefined case,
  // paintComponent draws the marker square over the check.
  super.setSelected(getState() != TRISTATE_DESELECTED);
  this.repaint();
}

/**
 * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.ICheckBox#isUndefined()
 */
public boolean isUndefined() {
  return getState() == TRISTATE_UNDEFINED;
}

/**
 * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.ICheckBox#setUndefined()
 */
public void setUndefined() {
  // This leaves the model deselected and requests no repaint. The marker appears on the next
  // paint.
  super.setSelected(false);
  m_nState = TRISTATE_UNDEFINED;
}

public String toString(){
  return this.getText();
}

/**
 * @see javax.swing.AbstractButton#getIconTextGap()
 */
public int getIconTextGap() {
  return iconTextGap;
}

/**
 * @see javax.swing.AbstractButton#setIconTextGap(int)
 */
public void setIconTextGap(int iconTextGap) {
  int oldValue = this.iconTextGap;
  this.iconTextGap = iconTextGap;
  // An equal old and new value fires no event. Layout is redone only on a real change.
  firePropertyChange("iconTextGap", oldValue, iconTextGap);
  if (iconTextGap != oldValue) {
    revalidate();
    repaint();
  }
}

/**
 * Returns true if this checkbox is not enabled for edit
 * @see IHasReadOnlyState#isReadOnly()
 */
public boolean isReadOnly() {
  return m_readOnly;  
}

/**
 * Set this checkbox to readonly mode
 * @see IHasReadOnlyState#setReadOnly(boolean)
 */
public void setReadOnly(boolean p_readOnly) {
  m_readOnly = p_readOnly;
  setForeground(Color.black);
  setEnabled(! isReadOnly());
}

protected void paintComponent(Graphics g) {
  super.paintComponent(g);
  // In read-only mode the title is painted again on top of the disabled rendering.
  if (isReadOnly()) {
    AGuiHelper.paintButtonTitle(this, g);
  }
  if (isUndefined()) {
    
    // The marker color depends on enabled state and comes from look and feel defaults.
    Color c = isEnabled() ? 
    	UIManager.getColor("A_CONTROL_INFO_COLOR")
    	: UIManager.getColor("A_INACTIVE_CONTROL_TEXT_COLOR");
    drawUndefined(g, c);
  }
}

private void drawUndefined(Graphics g, Color c) {
    g.setColor(c);
    // The square is inset 2 px inside the 13 px box and centered vertically. For height 21: y = 10
    // - 6 + 2 = 6, size 9x9, x = 3.
    g.fillRect(3,  getHeight() / 2 - getControlSize() / 2 + 2, getControlSize() -4, getControlSize() -4);
}
/**
 * Return the size of the checkbox control.  
 * @return
 */
private int getControlSize(){
	// Fixed at 13 px rather than read from the look and feel. drawUndefined depends on it.
	return 13;
}

/*
 * ACheckBox implementation of required access methods
 * 
 */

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
