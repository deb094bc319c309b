package com.quadetro.framework.gui.combutcon;

import com.quadetro.framework.gui.APanel;

import javax.swing.Action;

/**
 * <code>ACombutconControl</code> is the model for an <code>ACombutcon</code>.
 * It supplies the default <code>Action</code>
 * ( will be shown on the <code>ACombutcon</code> itself) as well as
 * the <code>Action</code>s to be shown in its popup menu.
 * 
 */
public class ACombutconControl implements ICombutconControl {

	private final String m_name;
	private final Action[] m_actions;

	/**
	 * Constructs an <code>ACombutconControl</code> for the given
	 * <code>name</code> and set of <code>Action</code>s. The <code>name</code>
	 * is displayed as the window title when the popup is floated. The
	 * first <code>Action</code> from the <code>Action[]</code> will be the
	 * default action.
	 *
	 * @param p_name The <code>name</code> of the <code>ACombutcon</code>.
	 * @param p_actions The <code>Action</code>s of the 
	 * 						<code>ACombutcon</code>
	 */
	public ACombutconControl(String p_name, Action[] p_actions) {
		m_name = p_name;
		// The array is kept as passed, not copied; it must hold at least one action because
		// getDefaultAction reads index 0.
		m_actions = p_actions;
	}

	/**
	 * Returns the name of this <code>ACombutconControl</code>.
	 * Will be used as the window title when floating the
	 * <code>ACombutcon</code>.
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * Returns the default action.
	 * 
	 * @return the <code>Action</code> which is shown in the
	 *         <code>ACombutcon</code> as default
	 */
	public Action getDefaultAction() {
		// Throws ArrayIndexOutOfBoundsException when the control was built with an empty array.
		return m_actions[0];
	}

	/**
	 * Returns the allowed <code>Action</code>s to be shown
	 * in the <code>ACombutcon</code>.
	 *
	 * @return array of <code>Action</code>s which are used
	 *         to fill the <code>ACombutcon</code>
	 */
	public Action[] getActions() {
		// Returns the internal array, so changes to it show up in later popups.
		return m_actions;
	}

	/**
	 * This control provides no component of its own.
	 * 
	 * @return <code>null</code>
	 */
	public APanel getComponent() {
		return null;
	}
}
