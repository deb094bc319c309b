package com.quadetro.framework.gui.plaf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * UI of the colour picker's button: its face shows the picked colour, its background, and any
 * state text over it; a disabled picker shows A_COLORPICKER_DISABLED_BACKGROUND_COLOR.
 */
public class AColorPickerUI extends BasicButtonUI
{
	public static ComponentUI createUI(JComponent p_c)
	{
		return new AColorPickerUI();
	}

	/**
	 * Fills and outlines the whole button even when it is not opaque, then paints the text over
	 * it; a disabled picker hides its colour.
	 */
	@Override
	public void update(Graphics p_g, JComponent p_c)
	{
		p_g.setColor(p_c.isEnabled() ? p_c.getBackground() : UIManager.getColor("A_COLORPICKER_DISABLED_BACKGROUND_COLOR"));
		p_g.fillRect(0, 0, p_c.getWidth(), p_c.getHeight());
		p_g.setColor(MetalLookAndFeel.getControlDarkShadow());
		p_g.drawRect(0, 0, p_c.getWidth() - 1, p_c.getHeight() - 1);
		paint(p_g, p_c);
	}
}
