package com.quadetro.framework.gui.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Square button with a gradient face, an outline and a filled triangle pointing in its direction,
 * as used by combo boxes and scroll bars. Subclasses move the outline and the face through
 * {@link #getBorderBounds()} and {@link #getBackgroundBounds()}.
 */
public class AArrowButton extends JButton implements SwingConstants
{
	private static final int DEFAULT_SIZE = 16;

	private final int m_direction;
	private final int m_size;

	/**
	 * @param p_direction NORTH, SOUTH, EAST or WEST
	 */
	public AArrowButton(int p_direction)
	{
		this(p_direction, DEFAULT_SIZE);
	}

	/**
	 * @param p_direction NORTH, SOUTH, EAST or WEST
	 * @param p_size width and height of the preferred size
	 */
	public AArrowButton(int p_direction, int p_size)
	{
		m_direction = p_direction;
		m_size = p_size;
		setBorder(BorderFactory.createEmptyBorder());
		// Like any arrow of a scroll bar or spinner it takes no focus, neither by click nor by Tab.
		setRequestFocusEnabled(false);
		setFocusable(false);
		setOpaque(false);
	}

	@Override
	public Dimension getPreferredSize()
	{
		return new Dimension(m_size, m_size);
	}

	protected Rectangle getBorderBounds()
	{
		// Width and height minus 1, because drawing a rectangle covers one pixel more: a 16-pixel
		// button has its outline on pixels 0 and 15.
		return new Rectangle(0, 0, getWidth() - 1, getHeight() - 1);
	}

	protected Rectangle getBackgroundBounds()
	{
		// The face lies inside the outline: for 16 pixels it covers 1 to 14.
		return new Rectangle(1, 1, getWidth() - 2, getHeight() - 2);
	}

	protected Color getBorderColor()
	{
		return UIManager.getColor("A_ARROWBUTTON_BORDER_COLOR");
	}

	/**
	 * Paints face, outline and arrow itself instead of the button UI.
	 */
	@Override
	protected void paintComponent(Graphics p_g)
	{
		Graphics2D g = (Graphics2D) p_g;
		Paint paint = g.getPaint();
		ButtonModel model = getModel();
		// Pressed only while also armed, so dragging off the button brings back the normal face.
		boolean pressed = model.isPressed() && model.isArmed();
		Rectangle background = getBackgroundBounds();
		Rectangle border = getBorderBounds();

		// Disabled takes priority over pressed; the chosen prefix is completed with FIRST_COLOR
		// and LAST_COLOR.
		String face = !isEnabled() ? "A_ARROWBUTTON_BACKGROUND_DISABLED_" : pressed ? "A_ARROWBUTTON_PRESSED_" : "A_ARROWBUTTON_BACKGROUND_";
		g.setPaint(createGradient(background, UIManager.getColor(face + "FIRST_COLOR"), UIManager.getColor(face + "LAST_COLOR")));
		g.fill(background);

		if (!isEnabled())
		{
			g.setColor(UIManager.getColor("A_ARROWBUTTON_BORDER_DISABLED_COLOR"));
		}
		else if (pressed)
		{
			g.setPaint(createGradient(border, UIManager.getColor("A_ARROWBUTTON_BORDER_PRESSED_FIRST_COLOR"), UIManager.getColor("A_ARROWBUTTON_BORDER_PRESSED_LAST_COLOR")));
		}
		else
		{
			g.setColor(getBorderColor());
		}
		g.draw(border);
		g.setPaint(paint);

		g.setColor(isEnabled() ? Color.black : UIManager.getColor("A_ARROWBUTTON_BORDER_DISABLED_COLOR"));
		paintTriangle(g, background);
	}

	private static GradientPaint createGradient(Rectangle p_bounds, Color p_first, Color p_last)
	{
		// x is 0 at both ends, so the colour changes only vertically, from the first colour at the
		// top edge to the last at the bottom edge.
		return new GradientPaint(0, p_bounds.y, p_first, 0, p_bounds.y + p_bounds.height, p_last);
	}

	/**
	 * Filled triangle centred in the bounds, 7 pixels across its base and 4 deep.
	 */
	private void paintTriangle(Graphics p_g, Rectangle p_bounds)
	{
		// Centre of the face: a 14-pixel face starting at x 1 gives cx 8.
		int cx = p_bounds.x + p_bounds.width / 2;
		int cy = p_bounds.y + p_bounds.height / 2;
		for (int i = 0; i < 4; i++)
		{
			// Row i is 2 * i + 1 pixels wide, counted from the tip.
			switch (m_direction)
			{
				case NORTH:
					// Rows 1, 3, 5 and 7 pixels wide; the tip is at cy - 2 and the base at cy + 1.
					p_g.drawLine(cx - i, cy - 2 + i, cx + i, cy - 2 + i);
					break;
				case WEST:
					p_g.drawLine(cx - 2 + i, cy - i, cx - 2 + i, cy + i);
					break;
				case EAST:
					p_g.drawLine(cx + 1 - i, cy - i, cx + 1 - i, cy + i);
					break;
				// SOUTH and any unknown direction point down, with the tip at cy + 1.
				default:
					p_g.drawLine(cx - i, cy + 1 - i, cx + i, cy + 1 - i);
					break;
			}
		}
	}
}
