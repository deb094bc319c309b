package com.quadetro.framework.gui;

import javax.swing.JProgressBar;

/**
 * A progress-bar is used in case of long lasting actions like loading data or something like that in order to visualize the state of operations.
 * It provides simple progress information and does not provide a dialog that can be cancelled.
 */
public class AProgressBar extends JProgressBar {
	
	/**
	 * @see javax.swing.JComponent#getUIClassID()
	 */
	@Override
	public String getUIClassID() {
		// Returns the standard key so the usual progress bar UI delegate is used.
		return "ProgressBarUI";
	}
	
	/**
	 * Sets the determinate mode; the inverse of <code>setIndeterminate</code>.
	 */
	public void setDeterminate(boolean newValue) {
	    // True means determinate; false turns on indeterminate mode.
	    setIndeterminate(!newValue);
	}
	
	/**
	 * Stops the indeterminate mode of the progress bar.
	 */
	public void close() {
	    // Only leaves indeterminate mode; the bar stays shown and its value is untouched.
	    setIndeterminate(false);
	}
	
}
