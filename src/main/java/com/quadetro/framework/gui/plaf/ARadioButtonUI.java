package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalRadioButtonUI;

/**
 * UI of a radio button; its icon, border and gap come from the look and feel's RadioButton keys.
 */
public class ARadioButtonUI extends MetalRadioButtonUI
{
	/**
	 * Each radio button gets its own instance of this UI.
	 */
	public static ComponentUI createUI(JComponent p_c)
	{
		return new ARadioButtonUI();
	}
}
