package com.quadetro.framework.graphics.publicinterface;

import java.awt.Color;

/**
 * Creates brushes.
 */
public final class AGraphicsFactory
{

	private AGraphicsFactory()
	{
	}

	/**
	 * @return a solid brush of the colour given
	 */
	public static IGraphicsBrush createGraphicsBrush(Color p_color)
	{
		// The colour is passed twice so that getColor2 of a solid brush returns its only colour,
		// as IGraphicsBrush states.
		return new Brush(ABrushType.SOLID, p_color, p_color, true);
	}

	/**
	 * @param p_type the brush type
	 * @param p_color the first colour
	 * @param p_color2 the second colour; null derives it from the first (see deriveSecondColor)
	 * @return the brush
	 */
	public static IGraphicsBrush createGraphicsBrush(ABrushType p_type, Color p_color, Color p_color2)
	{
		// With a derived second colour, getColor2 is null only when the first colour is null too.
		return new Brush(p_type, p_color, p_color2 != null ? p_color2 : deriveSecondColor(p_color), true);
	}

	/**
	 * @return the brush that fills nothing
	 */
	public static IGraphicsBrush createTransparentBrush()
	{
		// Alpha 0 leaves the colour invisible even if painted. The false opaque flag makes
		// drawBrushPreview skip the brush entirely.
		final Color transparent = new Color(0, 0, 0, 0);
		return new Brush(ABrushType.SOLID, transparent, transparent, false);
	}

	/**
	 * The second colour of a gradient built from one colour: darker for light colours, brighter for
	 * dark ones, so a gradient from white or black still shows.
	 */
	static Color deriveSecondColor(Color p_color)
	{
		if (p_color == null)
		{
			return null;
		}
		// hsb[2] is the brightness, from 0 to 1. White has brightness 1 and gets darker(); black
		// has 0 and gets brighter().
		final float[] hsb = Color.RGBtoHSB(p_color.getRed(), p_color.getGreen(), p_color.getBlue(), null);
		return hsb[2] > 0.5f ? p_color.darker() : p_color.brighter();
	}

	/**
	 * Immutable brush value.
	 */
	private static final class Brush implements IGraphicsBrush
	{
		private final ABrushType m_type;
		private final Color m_color;
		private final Color m_color2;
		private final boolean m_opaque;

		Brush(ABrushType p_type, Color p_color, Color p_color2, boolean p_opaque)
		{
			m_type = p_type;
			m_color = p_color;
			m_color2 = p_color2;
			m_opaque = p_opaque;
		}

		@Override
		public ABrushType getBrushType()
		{
			return m_type;
		}

		@Override
		public Color getColor()
		{
			return m_color;
		}

		@Override
		public Color getColor2()
		{
			return m_color2;
		}

		@Override
		public boolean isOpaque()
		{
			return m_opaque;
		}

		@Override
		public boolean equals(Object p_other)
		{
			if (!(p_other instanceof Brush))
			{
				return false;
			}
			final Brush other = (Brush) p_other;
			return m_type == other.m_type && m_opaque == other.m_opaque && equal(m_color, other.m_color)
					&& equal(m_color2, other.m_color2);
		}

		private static boolean equal(Object p_a, Object p_b)
		{
			// A null-safe comparison: two nulls are equal, null and a colour are not.
			return p_a == null ? p_b == null : p_a.equals(p_b);
		}

		@Override
		public int hashCode()
		{
			// color2 and the opaque flag are left out of the hash. Equal brushes still hash alike,
			// because equals compares type and first colour as well.
			return m_type.hashCode() * 31 + (m_color == null ? 0 : m_color.hashCode());
		}

		@Override
		public String toString()
		{
			return m_type + "[" + m_color + ", " + m_color2 + "]";
		}
	}

}
