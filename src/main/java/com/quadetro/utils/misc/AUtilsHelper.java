package com.quadetro.utils.misc;

/**
 * Small general helpers.
 */
public class AUtilsHelper
{
	/**
	 * Null-safe equals: two nulls are equal.
	 */
	public static boolean safeEquals(Object p_A, Object p_B)
	{
		// The same reference, including two nulls, is equal. A null first argument against a
		// non-null second is false.
		return p_A == p_B || (p_A != null && p_A.equals(p_B));
	}
}
