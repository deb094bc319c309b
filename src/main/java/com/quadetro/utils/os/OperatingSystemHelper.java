package com.quadetro.utils.os;

import java.awt.event.InputEvent;

/**
 * Facts about the operating system, read from the system property "os.name".
 */
public class OperatingSystemHelper
{
	private static String getOsName()
	{
		// When the property is missing the name is "", so every check is false.
		return System.getProperty("os.name", "");
	}

	/**
	 * Returns true on Mac OS.
	 */
	public static boolean isMacOS()
	{
		// Lowercased, so "Mac OS X" matches. The Windows check is case-sensitive.
		return getOsName().toLowerCase().startsWith("mac");
	}

	/**
	 * Returns true on Windows.
	 */
	public static boolean isWindows()
	{
		return getOsName().startsWith("Windows");
	}

	/**
	 * Returns the (old-style) modifier mask of menu shortcuts: META on Mac OS, CTRL elsewhere.
	 */
	public static int getInputEventCtrlMask()
	{
		// These are the old masks, not the extended *_DOWN_MASK ones.
		return isMacOS() ? InputEvent.META_MASK : InputEvent.CTRL_MASK;
	}

	/**
	 * Returns the modifier mask of menu shortcuts, as getInputEventCtrlMask.
	 */
	public static int getEventCtrlMask()
	{
		return getInputEventCtrlMask();
	}
}
