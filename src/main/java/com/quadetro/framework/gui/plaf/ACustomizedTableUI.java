package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Table UI of {@link SAPLookAndFeel}; it paints as {@link ATableUI} in the colours that look and feel puts.
 */
public class ACustomizedTableUI extends ATableUI
{
	/**
	 * Each table gets its own instance of this UI.
	 */
	public static ComponentUI createUI(JComponent p_c)
	{
		return new ACustomizedTableUI();
	}
}
