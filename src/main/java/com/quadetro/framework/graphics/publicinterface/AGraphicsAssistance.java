package com.quadetro.framework.graphics.publicinterface;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

/**
 * Helps to show brushes.
 */
public final class AGraphicsAssistance
{

	private AGraphicsAssistance()
	{
	}

	/**
	 * @return true if the brush shows one colour only: it is no gradient, or its second colour is
	 *         the one derived from the first (it was built without a second colour)
	 */
	public static boolean hasOnlyOneColor(IGraphicsBrush p_brush)
	{
		// A solid brush counts as one colour even though getColor2 is set.
		if (!p_brush.getBrushType().isGradient())
		{
			return true;
		}
		// This compares with what createGraphicsBrush derives for a null second colour. A gradient
		// built without a second colour, or with one equal to the derived colour, counts as one
		// colour.
		final Color derived = AGraphicsFactory.deriveSecondColor(p_brush.getColor());
		return derived == null ? p_brush.getColor2() == null : derived.equals(p_brush.getColor2());
	}

	/**
	 * Fills the rectangle with the brush. A null or transparent brush paints nothing.
	 */
	public static void drawBrushPreview(Graphics2D p_g, IGraphicsBrush p_brush, Rectangle p_rect)
	{
		if (p_brush == null || !p_brush.isOpaque() || p_brush.getColor() == null)
		{
			return;
		}
		// The caller's paint is restored afterwards, so the Graphics is left with the paint it
		// came with.
		final Paint oldPaint = p_g.getPaint();
		p_g.setPaint(createPaint(p_brush, p_rect));
		p_g.fill(p_rect);
		p_g.setPaint(oldPaint);
	}

	/**
	 * Fills the rectangle with the brush and draws a one-pixel outline around it in the current
	 * colour.
	 */
	public static void drawBrushPreviewWithBorder(Graphics2D p_g, IGraphicsBrush p_brush, Rectangle p_rect)
	{
		drawBrushPreview(p_g, p_brush, p_rect);
		// Minus one keeps the outline inside the rectangle: a 10x10 rectangle at x gets its lines
		// at x and x + 9.
		p_g.drawRect(p_rect.x, p_rect.y, p_rect.width - 1, p_rect.height - 1);
	}

	private static Paint createPaint(IGraphicsBrush p_brush, Rectangle p_rect)
	{
		// A null second colour falls back to the first, which gives a flat fill instead of a null
		// colour in GradientPaint.
		final Color color2 = p_brush.getColor2() != null ? p_brush.getColor2() : p_brush.getColor();
		final int left = p_rect.x;
		final int top = p_rect.y;
		final int right = p_rect.x + p_rect.width;
		final int bottom = p_rect.y + p_rect.height;
		// The gradient end points lie on the rectangle's edges, so the whole colour range spans
		// the rectangle wherever it sits.
		switch (p_brush.getBrushType())
		{
			case GRADIENT_LEFT:
				return new GradientPaint(left, top, p_brush.getColor(), right, top, color2);
			case GRADIENT_TOP:
				return new GradientPaint(left, top, p_brush.getColor(), left, bottom, color2);
			case GRADIENT_DIAGONAL_TOP_LEFT:
				return new GradientPaint(left, top, p_brush.getColor(), right, bottom, color2);
			case GRADIENT_DIAGONAL_BOTTOM_LEFT:
				return new GradientPaint(left, bottom, p_brush.getColor(), right, top, color2);
			// SOLID: a Color is itself a Paint.
			default:
				return p_brush.getColor();
		}
	}

}
