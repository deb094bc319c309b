/*
 * Paints a separator as one solid rectangle covering the whole component in the
 * A_BUTTON_BORDER_ROLLOVER_COLOR, so the component's size alone sets the line thickness.
 */
package com.quadetro.framework.guiframework.plaf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.SeparatorUI;

/**
 * Implementiert ein {@link SeparatorUI}.
 */
public class AActionChooserSeparatorUI extends SeparatorUI {

	@Override
	public void paint(Graphics g, JComponent c) {
	    g.setColor(UIManager.getColor("A_BUTTON_BORDER_ROLLOVER_COLOR"));
	    g.fillRect(0, 0, c.getWidth(), c.getHeight());
	}
}
