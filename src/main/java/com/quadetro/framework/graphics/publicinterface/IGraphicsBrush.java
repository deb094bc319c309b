package com.quadetro.framework.graphics.publicinterface;

import java.awt.Color;

/**
 * A brush to fill areas with: a solid colour or a two-colour gradient. Brushes are values; two
 * brushes of the same type and colours are equal.
 */
public interface IGraphicsBrush
{

	/**
	 * @return the type of the brush
	 */
	ABrushType getBrushType();

	/**
	 * @return the (first) colour
	 */
	Color getColor();

	/**
	 * @return the second colour of a gradient; a solid brush returns its only colour
	 */
	Color getColor2();

	/**
	 * @return false only for the transparent brush, which fills nothing
	 */
	boolean isOpaque();

}
