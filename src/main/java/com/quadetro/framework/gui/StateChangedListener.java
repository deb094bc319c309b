package com.quadetro.framework.gui;

/**
 * Listener to get notified of a change in state.
 */
public interface StateChangedListener {
	/**
	 * Carries no details; listeners must query the new state themselves.
	 */
	void stateChanged();
}
