package com.quadetro.framework.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Border with rounded corners. The full oval rounds all four corners in the look and feel's
 * "A_FULLOVALBORDERCOLOR"; the half oval, used for title headers, rounds only the top corners and
 * leaves the bottom open, in "A_HALFOVALBORDERCOLOR".
 */
public class AOvalBorder extends AbstractBorder
{

	static final long serialVersionUID = 1L;

	/**
	 * Diameter of the rounded corners.
	 */
	private static final int ARC = 12;

	/**
	 * Half the arc, 6 pixels, keeps content clear of the rounded corners.
	 */
	private static final int INSET = ARC / 2;

	private boolean m_halfOval = false;

	public AOvalBorder()
	{
	}

	/**
	 * @param p_halfOval true to round only the top corners and draw no bottom line
	 */
	public void setHalfOval(boolean p_halfOval)
	{
		m_halfOval = p_halfOval;
	}

	@Override
	public void paintBorder(Component p_c, Graphics p_g, int p_x, int p_y, int p_width, int p_height)
	{
		// Painting happens on a copy so the hint, clip and colour don't leak into the caller's
		// Graphics; the copy is disposed in finally.
		final Graphics2D g2 = (Graphics2D) p_g.create();
		try
		{
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			final Color color = UIManager.getColor(m_halfOval ? "A_HALFOVALBORDERCOLOR" : "A_FULLOVALBORDERCOLOR");
			// Falls back to the component's foreground when the look and feel defines no colour
			// under the key.
			g2.setColor(color != null ? color : p_c.getForeground());
			if (m_halfOval)
			{
				// The rectangle reaches below the component, so its bottom corners are clipped away.
				g2.clipRect(p_x, p_y, p_width, p_height);
				g2.drawRoundRect(p_x, p_y, p_width - 1, p_height + ARC, ARC, ARC);
			}
			else
			{
				// Minus one keeps the one-pixel stroke inside the component's bounds.
				g2.drawRoundRect(p_x, p_y, p_width - 1, p_height - 1, ARC, ARC);
			}
		}
		finally
		{
			g2.dispose();
		}
	}

	@Override
	public Insets getBorderInsets(Component p_c, Insets p_insets)
	{
		p_insets.top = INSET;
		p_insets.left = INSET;
		p_insets.right = INSET;
		// The half oval draws no bottom line, so content may reach the bottom edge.
		p_insets.bottom = m_halfOval ? 0 : INSET;
		return p_insets;
	}

}
