package com.quadetro.framework.gui.plaf;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * UI of the "..." browse button: a gradient face with three dots, or the button's icon if it has
 * one. Each button gets its own instance, which keeps the button.
 */
public class ABrowseButtonUI extends BasicButtonUI
{
	/**
	 * Client property; "true" marks a button inside a table cell, which is painted flat because
	 * the table draws the cell border.
	 */
	public static final String ACTS_AS_TABLE_EDITOR = "ACTS_AS_TABLE_EDITOR";

	private static final int CONTROL_SIZE = 16;

	/**
	 * The button this UI is installed on; installUI sets it, and every painting helper reads it.
	 */
	private AbstractButton m_browseButton;

	public static ComponentUI createUI(JComponent p_c)
	{
		return new ABrowseButtonUI();
	}

	@Override
	public void installUI(JComponent p_c)
	{
		// Stored before the basic installation so the bounds and painting helpers have a button to
		// read.
		m_browseButton = (AbstractButton) p_c;
		super.installUI(p_c);
	}

	@Override
	public void paint(Graphics p_g, JComponent p_c)
	{
		// Compared with the string "true", so Boolean.TRUE as the property value still gets the
		// gradient face.
		if (!"true".equals(p_c.getClientProperty(ACTS_AS_TABLE_EDITOR)))
		{
			paintBackground((Graphics2D) p_g);
		}
		// With an icon the basic UI paints icon and text; without one only the dots are drawn and
		// the text is never painted.
		if (((AbstractButton) p_c).getIcon() != null)
		{
			super.paint(p_g, p_c);
		}
		else
		{
			paintDots(p_g);
		}
	}

	protected Rectangle getBorderBounds()
	{
		return new Rectangle(0, 0, m_browseButton.getWidth() - 1, m_browseButton.getHeight() - 1);
	}

	protected Rectangle getBackgroundBounds()
	{
		// One pixel in from each edge: a 20 by 20 button gets a face at (1, 1) of 18 by 18.
		return new Rectangle(1, 1, m_browseButton.getWidth() - 2, m_browseButton.getHeight() - 2);
	}

	protected int getControlWidth()
	{
		return CONTROL_SIZE;
	}

	protected int getControlHeight()
	{
		return CONTROL_SIZE;
	}

	/**
	 * Gradient face inside the button's border; darker while pressed, paler while disabled.
	 */
	protected void paintBackground(Graphics2D p_g)
	{
		ButtonModel model = m_browseButton.getModel();
		// Disabled wins over pressed, and pressed needs armed too, so a press dragged off the
		// button shows the normal face.
		String face = !isEnabled() ? "A_ARROWBUTTON_BACKGROUND_DISABLED_" : model.isPressed() && model.isArmed() ? "A_ARROWBUTTON_PRESSED_" : "A_ARROWBUTTON_BACKGROUND_";
		Paint paint = p_g.getPaint();
		p_g.setPaint(createGradient(UIManager.getColor(face + "FIRST_COLOR"), UIManager.getColor(face + "LAST_COLOR")));
		p_g.fill(getBackgroundBounds());
		// Restored so later painting is not done in the gradient.
		p_g.setPaint(paint);
	}

	/**
	 * Three 2 by 2 dots along the bottom of the control area, which is centred in the button.
	 */
	protected void paintDots(Graphics p_g)
	{
		Color old = p_g.getColor();
		p_g.setColor(isEnabled() ? MetalLookAndFeel.getControlDarkShadow() : UIManager.getColor("A_ARROWBUTTON_BORDER_DISABLED_COLOR"));
		// A 24 pixel wide button gives x = (24 - 16) / 2 = 4, so the dots start at x 7, 11 and 15.
		int x = (m_browseButton.getWidth() - getControlWidth()) / 2;
		int y = (m_browseButton.getHeight() - getControlHeight()) / 2;
		for (int k = 0; k < 3; k++)
		{
			p_g.fillRect(x + 3 + 4 * k, y + 11, 2, 2);
		}
		p_g.setColor(old);
	}

	/**
	 * Vertical gradient over the height of the control.
	 */
	protected GradientPaint createGradient(Color p_first, Color p_last)
	{
		// Spans y 0 to 16 whatever the button's height; below y 16 the face is LAST_COLOR.
		return new GradientPaint(0, 0, p_first, 0, getControlHeight(), p_last);
	}

	protected boolean isEnabled()
	{
		return m_browseButton.isEnabled();
	}
}
