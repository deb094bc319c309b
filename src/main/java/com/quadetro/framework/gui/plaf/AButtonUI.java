package com.quadetro.framework.gui.plaf;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * UI of a {@link JButton}: a rounded button with a gradient face, an outline, a ring while it has
 * the focus or is the default button, and a sunken face while pressed. It keeps no state per
 * button, so one instance may serve many buttons.
 */
public class AButtonUI extends MetalButtonUI
{
	/**
	 * Arc of the rounded corners.
	 */
	private static final int ARC = 4;

	/**
	 * One instance serves every button, which holds only while this class keeps no per-button
	 * fields.
	 */
	private static final AButtonUI g_buttonUI = new AButtonUI();

	public static ComponentUI createUI(JComponent p_c)
	{
		return g_buttonUI;
	}

	/**
	 * Paints the background for the state of the button, then text, icon and focus. A pressed
	 * button gets its background from paintButtonPressed; a button whose content area is not
	 * filled gets none.
	 */
	@Override
	public void paint(Graphics p_g, JComponent p_c)
	{
		AbstractButton button = (AbstractButton) p_c;
		// Without a filled content area no background is painted here, and only the basic painting
		// runs.
		if (button.isContentAreaFilled())
		{
			if (!button.isEnabled())
			{
				paintDisabledBackground((Graphics2D) p_g, p_c);
			}
			else if (!isPressed(button.getModel()))
			{
				paintNewButton(p_g, p_c, button);
			}
		}
		// Paints text, icon and focus, and for a pressed button the sunken face.
		super.paint(p_g, p_c);
	}

	@Override
	protected void paintButtonPressed(Graphics p_g, AbstractButton p_b)
	{
		if (p_b.isContentAreaFilled())
		{
			paintNewButtonPressed(p_g, p_b);
		}
	}

	/**
	 * Paints the background of an enabled button that is not pressed.
	 */
	protected void paintNewButton(Graphics p_g, JComponent p_c, AbstractButton p_b)
	{
		paintBackground((Graphics2D) p_g, p_c);
	}

	/**
	 * Outline, focus or default ring, and the gradient face.
	 */
	protected void paintBackground(Graphics2D p_g, JComponent p_c)
	{
		Paint paint = p_g.getPaint();
		int width = p_c.getWidth();
		int height = p_c.getHeight();
		// Fills the whole rounded area; the ring and face drawn over it leave a 1 pixel outline.
		p_g.setColor(isPressed(((AbstractButton) p_c).getModel()) ? UIManager.getColor("A_BUTTON_PRESSED_BORDER_COLOR") : UIManager.getColor("A_BUTTON_BORDER_ROLLOVER_COLOR"));
		p_g.fillRoundRect(0, 0, width, height, ARC, ARC);

		// The focus ring takes precedence over the default-button ring.
		int off = 3;
		if (p_c.hasFocus())
		{
			p_g.setPaint(createGradient(1, 1, 1, height - 2, UIManager.getColor("A_BUTTON_FOCUSED_FIRST_COLOR"), UIManager.getColor("A_BUTTON_FOCUSED_LAST_COLOR")));
		}
		else if (isDefaultButton(p_c))
		{
			p_g.setPaint(createGradient(1, 1, 1, height - 2, UIManager.getColor("A_BUTTON_DEFAULT_FIRST_COLOR"), UIManager.getColor("A_BUTTON_DEFAULT_LAST_COLOR")));
		}
		else
		{
			off = 1;
		}
		if (off > 1)
		{
			// Ring colour is filled first, then the face covers all of it but the outer 2 pixels.
			p_g.fillRoundRect(1, 1, width - 2, height - 2, ARC, ARC);
		}

		// For height 24 and off 3 the gradient runs from y 3 to y 18.
		p_g.setPaint(createGradient(off, off, off, height - 2 * off, UIManager.getColor("A_TOOLBAR_BUTTON_ROLLOVER_TOP_FIRST_COLOR"), UIManager.getColor("A_TOOLBAR_BUTTON_ROLLOVER_TOP_SECOND_COLOR")));
		p_g.fillRoundRect(off, off, width - 2 * off, height - 2 * off, ARC, ARC);
		// Restores the paint the caller had before setColor and setPaint changed it.
		p_g.setPaint(paint);
	}

	/**
	 * Sunken face: outline, pressed background and three lines shading the top and left edges.
	 */
	protected void paintNewButtonPressed(Graphics p_g, AbstractButton p_c)
	{
		int width = p_c.getWidth();
		int height = p_c.getHeight();
		p_g.setColor(UIManager.getColor("A_BUTTON_PRESSED_BORDER_COLOR"));
		p_g.fillRoundRect(0, 0, width, height, ARC, ARC);
		p_g.setColor(UIManager.getColor("A_BUTTON_PRESSED_BACKGROUND_COLOR"));
		// Pressed background 1 pixel inside the outline.
		p_g.fillRoundRect(1, 1, width - 2, height - 2, ARC, ARC);

		// Lines at insets 1, 2 and 3 in the first, middle and last colours shade the top and left
		// edges; the top lines stop short of the corners.
		p_g.setColor(UIManager.getColor("A_BUTTON_PRESSED_FIRST_COLOR"));
		p_g.drawLine(2, 1, width - 3, 1);
		p_g.drawLine(1, 2, 1, height - 3);
		p_g.setColor(UIManager.getColor("A_BUTTON_PRESSED_MIDDLE_COLOR"));
		p_g.drawLine(2, 2, width - 3, 2);
		p_g.drawLine(2, 2, 2, height - 3);
		p_g.setColor(UIManager.getColor("A_BUTTON_PRESSED_LAST_COLOR"));
		p_g.drawLine(3, 3, width - 3, 3);
		p_g.drawLine(3, 3, 3, height - 3);
	}

	/**
	 * Flat face in the button background inside the disabled outline.
	 */
	protected void paintDisabledBackground(Graphics2D p_g, JComponent p_c)
	{
		p_g.setColor(UIManager.getColor("A_BUTTON_BORDER_DISABLED_COLOR"));
		p_g.fillRoundRect(0, 0, p_c.getWidth(), p_c.getHeight(), ARC, ARC);
		p_g.setColor(UIManager.getColor("Button.background"));
		p_g.fillRoundRect(1, 1, p_c.getWidth() - 2, p_c.getHeight() - 2, ARC, ARC);
	}

	/**
	 * A button counts as pressed while the mouse holds it down over it.
	 */
	protected boolean isPressed(ButtonModel p_model)
	{
		// Held down but dragged off the button (not armed) counts as not pressed.
		return p_model.isPressed() && p_model.isArmed();
	}

	protected static GradientPaint createGradient(int p_x1, int p_y1, int p_x2, int p_y2, Color p_first, Color p_last)
	{
		return new GradientPaint(p_x1, p_y1, p_first, p_x2, p_y2, p_last);
	}

	protected static boolean isDefaultButton(JComponent p_c)
	{
		// Only a JButton can be the default button; other buttons never get the default ring.
		return p_c instanceof JButton && ((JButton) p_c).isDefaultButton();
	}
}
