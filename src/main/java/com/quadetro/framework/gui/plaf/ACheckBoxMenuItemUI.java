package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicCheckBoxMenuItemUI;

/**
 * UI of a check box menu item; its check icon and border come from the look and feel's CheckBoxMenuItem keys.
 */
public class ACheckBoxMenuItemUI extends BasicCheckBoxMenuItemUI
{
	/**
	 * Each check box menu item gets its own instance of this UI.
	 */
	public static ComponentUI createUI(JComponent p_c)
	{
		return new ACheckBoxMenuItemUI();
	}
}
