/*
 * Gives each colour chooser the basic Swing colour chooser UI unchanged.
 */
package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicColorChooserUI;

/**
 * UI of a colour chooser.
 */
public class AColorChooserUI extends BasicColorChooserUI
{
	/**
	 * Swing's UIManager calls this by reflection.
	 */
	public static ComponentUI createUI(JComponent p_c)
	{
		return new AColorChooserUI();
	}
}
