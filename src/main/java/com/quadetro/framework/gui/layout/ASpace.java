package com.quadetro.framework.gui.layout;

/**
 * Enumeration for the spaces around the rows of a layoutable panel, in pixels.
 */
public class ASpace extends AIntEnumeration
{

	/**
	 * Private so that only the constants below exist and identity comparison with == is valid.
	 */
	private ASpace(int p_value)
	{
		super(p_value);
	}

	/**
	 * No space.
	 */
	public final static ASpace NONE = new ASpace(0);

	/**
	 * The usual gap between two lines of a panel.
	 */
	public final static ASpace LINESPACE = new ASpace(5);

	/**
	 * Public, because table parts outside this package use the line space as a pixel gap.
	 *
	 * @return the space in pixels
	 */
	@Override
	public int getValue()
	{
		// Only widens the access; the result is the pixel count given to the constructor, 0 for
		// NONE and 5 for LINESPACE.
		return super.getValue();
	}

}
