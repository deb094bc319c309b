package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Tree UI of {@link SAPLookAndFeel}; it paints as {@link ATreeUI} in the colours that look and feel puts.
 */
public class ACustomizedTreeUI extends ATreeUI
{
	/**
	 * Each tree gets its own instance of this UI.
	 */
	public static ComponentUI createUI(JComponent p_c)
	{
		return new ACustomizedTreeUI();
	}
}
