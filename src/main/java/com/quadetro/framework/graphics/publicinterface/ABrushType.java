package com.quadetro.framework.graphics.publicinterface;

/**
 * The kinds of brushes: one solid colour, or a gradient between two colours in one direction.
 */
public enum ABrushType
{

	/**
	 * One colour.
	 */
	SOLID,

	/**
	 * Gradient from the top-left to the bottom-right corner.
	 */
	GRADIENT_DIAGONAL_TOP_LEFT,

	/**
	 * Gradient from the bottom-left to the top-right corner.
	 */
	GRADIENT_DIAGONAL_BOTTOM_LEFT,

	/**
	 * Gradient from the left to the right side.
	 */
	GRADIENT_LEFT,

	/**
	 * Gradient from the top to the bottom side.
	 */
	GRADIENT_TOP;

	/**
	 * @return true for every gradient type, false for SOLID
	 */
	public boolean isGradient()
	{
		// Every constant except SOLID needs a second colour, so a new gradient type is covered
		// without changing this method.
		return this != SOLID;
	}

}
