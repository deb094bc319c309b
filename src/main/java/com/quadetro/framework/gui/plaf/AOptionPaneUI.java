package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * UI of an option pane; its icons come from the look and feel's OptionPane keys.
 */
public class AOptionPaneUI extends BasicOptionPaneUI
{
	public static ComponentUI createUI(JComponent p_c)
	{
		return new AOptionPaneUI();
	}
}
