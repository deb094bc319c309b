/*
 * Stand-in for com.sun.java.swing.plaf.windows.WindowsLookAndFeel, the look and feel that only
 * the JDKs for Windows ship. It lets the framework compile and run on other JDKs; a JDK for Windows
 * brings its own class. Written from its callers: ALookAndFeel reads its defaults (the focus input
 * maps of the text components) and ATableControlTest installs it with UIManager.setLookAndFeel.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicLookAndFeel;

/**
 * Plain look and feel with the Basic UI delegates and defaults, named "Windows".
 */
public class WindowsLookAndFeel extends BasicLookAndFeel
{
	@Override
	public String getName()
	{
		return "Windows";
	}

	@Override
	public String getID()
	{
		return "Windows";
	}

	@Override
	public String getDescription()
	{
		return "Stand-in for the Windows look and feel, built on the Basic look and feel";
	}

	/**
	 * Native only where the real Windows look and feel would be.
	 */
	@Override
	public boolean isNativeLookAndFeel()
	{
		return System.getProperty("os.name", "").startsWith("Windows");
	}

	/**
	 * Supported on every system, since the stand-in needs nothing from Windows.
	 */
	@Override
	public boolean isSupportedLookAndFeel()
	{
		// Always true here; the JDK's class supports only Windows.
		return true;
	}
}
