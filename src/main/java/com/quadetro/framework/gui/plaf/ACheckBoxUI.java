package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalCheckBoxUI;

/**
 * UI of a check box; its icon, border and gap come from the look and feel's CheckBox keys.
 */
public class ACheckBoxUI extends MetalCheckBoxUI
{
	/**
	 * Each check box gets its own instance of this UI.
	 */
	public static ComponentUI createUI(JComponent p_c)
	{
		return new ACheckBoxUI();
	}
}
