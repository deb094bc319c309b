package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Progress bar UI of {@link SAPLookAndFeel}; it paints as {@link AProgressBarUI} in the colours that look and feel puts.
 */
public class ACustomizedProgressBarUI extends AProgressBarUI
{
	/**
	 * A new instance per bar; the basic progress bar UI holds the bar it serves.
	 */
	public static ComponentUI createUI(JComponent p_c)
	{
		return new ACustomizedProgressBarUI();
	}
}
