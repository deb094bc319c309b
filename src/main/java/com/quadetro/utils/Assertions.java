package com.quadetro.utils;

/**
 * Argument checks.
 */
public class Assertions
{
	/**
	 * Throws an IllegalArgumentException when the condition is false.
	 */
	public static void assertArgument(boolean p_Condition)
	{
		// Without a message, the exception's message is null.
		assertArgument(p_Condition, null);
	}

	/**
	 * Throws an IllegalArgumentException with the message when the condition is false.
	 */
	public static void assertArgument(boolean p_Condition, String p_Message)
	{
		if (!p_Condition)
		{
			throw new IllegalArgumentException(p_Message);
		}
	}
}
