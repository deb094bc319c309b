package com.quadetro.framework.gui.combutcon;

import com.quadetro.framework.gui.APanel;

import javax.swing.Action;

/**
 * This control-interface has two tasks. First of all it shows the user which of
 * the listed actions as the default action. Secondly it is supplying the
 * <code>ACombutcon</code> with all allowed <code>Action</code>s.
 * 
 */
public interface ICombutconControl {
	/**
	 * Returns the name of this control.
	 * The name is only used for showing the window title
	 * when floating the <code>ACombutcon</code>.
	 */
	public String getName();

	/**
	 * Returns the default action which should be shown by the default action-button within the 
	 * <code>ACombutcon</code>.
	 */
	public Action getDefaultAction();

	/**
	 * Returns a list of the allowed <code>Action</code>s to be shown 
	 * in the <code>ACombutcon</code>.
	 */
	public Action[] getActions();

	/**
	 * Returns the component of this control, if any.
	 */
	public APanel getComponent();

}
