/*
 * Scroll bar UI whose preferred size is always 14 by 14 pixels, whatever the orientation,
 * regardless of the component passed in.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

public class AIntFieldScrollerUI extends BasicScrollBarUI {
	
	public static ComponentUI createUI(JComponent c) {
		return new AIntFieldScrollerUI();
	}

	@Override
	public Dimension getPreferredSize(JComponent c) {
		if(scrollbar.getOrientation() == JScrollBar.VERTICAL) {
			return new Dimension(14,14);
		}
		else {
			return new Dimension(14,14);
		}
	}

}
