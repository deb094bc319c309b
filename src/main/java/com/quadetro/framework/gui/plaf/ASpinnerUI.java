package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSpinnerUI;

/**
 * UI of a spinner in the look and feel's Spinner colours and font.
 */
public class ASpinnerUI extends BasicSpinnerUI
{
	/**
	 * Each spinner gets its own instance of this UI.
	 */
	public static ComponentUI createUI(JComponent p_c)
	{
		return new ASpinnerUI();
	}
}
