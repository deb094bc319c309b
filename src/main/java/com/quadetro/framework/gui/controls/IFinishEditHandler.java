package com.quadetro.framework.gui.controls;

/**
 * Use this interface to notify finished editing
 */
public interface IFinishEditHandler {
	/**
	 * Called once editing has finished, so implementations can commit or close the editor.
	 */
	public void finishEdit();
}
