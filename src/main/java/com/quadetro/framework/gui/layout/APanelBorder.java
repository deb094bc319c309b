/*
 * Draws one-pixel lines in one colour on any chosen sides of a component, and reserves exactly one
 * pixel of inset on each drawn side so the component's content does not cover the lines.
 */
package com.quadetro.framework.gui.layout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Border drawing a one-pixel line in the given colour on each of the chosen sides.
 */
public class APanelBorder extends AbstractBorder
{

	static final long serialVersionUID = 1L;

	private final boolean m_left;
	private final boolean m_top;
	private final boolean m_right;
	private final boolean m_bottom;
	private final Color m_color;

	public APanelBorder(boolean p_left, boolean p_top, boolean p_right, boolean p_bottom, Color p_color)
	{
		m_left = p_left;
		m_top = p_top;
		m_right = p_right;
		m_bottom = p_bottom;
		m_color = p_color;
	}

	@Override
	public void paintBorder(Component p_c, Graphics p_g, int p_x, int p_y, int p_width, int p_height)
	{
		// The colour is saved here and restored at the end, because the same Graphics goes on to
		// paint other things.
		final Color oldColor = p_g.getColor();
		p_g.setColor(m_color);
		if (m_left)
		{
			p_g.drawLine(p_x, p_y, p_x, p_y + p_height - 1);
		}
		if (m_top)
		{
			p_g.drawLine(p_x, p_y, p_x + p_width - 1, p_y);
		}
		if (m_right)
		{
			// The right and bottom lines sit at offset size minus one: with x 0 and width 10, the
			// right line is drawn at x 9.
			p_g.drawLine(p_x + p_width - 1, p_y, p_x + p_width - 1, p_y + p_height - 1);
		}
		if (m_bottom)
		{
			p_g.drawLine(p_x, p_y + p_height - 1, p_x + p_width - 1, p_y + p_height - 1);
		}
		p_g.setColor(oldColor);
	}

	@Override
	public Insets getBorderInsets(Component p_c, Insets p_insets)
	{
		// The passed Insets is overwritten and returned rather than a new one being made; the
		// values match what paintBorder draws.
		p_insets.left = m_left ? 1 : 0;
		p_insets.top = m_top ? 1 : 0;
		p_insets.right = m_right ? 1 : 0;
		p_insets.bottom = m_bottom ? 1 : 0;
		return p_insets;
	}

}
