package com.quadetro.utils.container;

/**
 * Creates Integer objects; small values are shared instances.
 */
public class AIntegerFactory
{
	/**
	 * Returns the Integer of the value.
	 */
	public static Integer create(int p_Value)
	{
		// valueOf caches at least -128 to 127, so those values give the same instance each time.
		return Integer.valueOf(p_Value);
	}
}
