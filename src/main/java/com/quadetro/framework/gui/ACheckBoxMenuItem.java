package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.ICheckBoxMenuItem;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Deprecated. It adds nothing to JCheckBoxMenuItem except exposing itself through the
 * ICheckBoxMenuItem accessors.
 */
@Deprecated
public class ACheckBoxMenuItem extends JCheckBoxMenuItem implements ICheckBoxMenuItem {

	/**
	 * Constructor for ACheckBoxMenuItem.
	 */
	public ACheckBoxMenuItem() {
		// Constructors only forward to the matching JCheckBoxMenuItem constructor.
		super();
	}

	/**
	 * Constructor for ACheckBoxMenuItem.
	 * @param a
	 */
	public ACheckBoxMenuItem(Action a) {
		super(a);
	}

	/**
	 * Constructor for ACheckBoxMenuItem.
	 * @param icon
	 */
	public ACheckBoxMenuItem(Icon icon) {
		super(icon);
	}

	/**
	 * Constructor for ACheckBoxMenuItem.
	 * @param text
	 */
	public ACheckBoxMenuItem(String text) {
		super(text);
	}

	/**
	 * Constructor for ACheckBoxMenuItem.
	 * @param text
	 * @param b
	 */
	public ACheckBoxMenuItem(String text, boolean b) {
		super(text, b);
	}

	/**
	 * Constructor for ACheckBoxMenuItem.
	 * @param text
	 * @param icon
	 */
	public ACheckBoxMenuItem(String text, Icon icon) {
		super(text, icon);
	}

	/**
	 * Constructor for ACheckBoxMenuItem.
	 * @param text
	 * @param icon
	 * @param b
	 */
	public ACheckBoxMenuItem(String text, Icon icon, boolean b) {
		super(text, icon, b);
	}

/*
 * ACheckBoxMenuItem implementation of required access methods
 * 
 */
  
  /**
   * This method can be used for optimized access to this component.
   * @return this menu item as AbstractButton
   */
  public AbstractButton getAbstractButton(){
    // Every accessor returns this instance under a different static type, so callers never get a
    // copy or wrapper.
    return this;
  }
  /**
   * @return this menu item as JComponent
   */
  public JComponent getJComponent(){
    return this;
  }

  /*
   * Access methods for our Component, used by the framework internally only during build up
   */
  public Container getAWTContainer(){
    return this;
  }
  public Component getAWTComponent(){
    return this;
  }
  /**
   * The menu item view used when the framework builds menus.
   */
  public JMenuItem getMenuItem(){
    return this;
  }
  
}
