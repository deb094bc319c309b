/*
 * Wraps a java.util.logging Logger named after a class and forwards each message, with an optional
 * throwable, at INFO, WARNING or SEVERE level; instances come only from getLogger, as the
 * constructor is private.
 */
package com.quadetro.utils.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger over java.util.logging.
 */
public class ALogger
{
	private final Logger m_Logger;

	private ALogger(Logger p_Logger)
	{
		m_Logger = p_Logger;
	}

	/**
	 * Returns the logger named after the class.
	 */
	public static ALogger getLogger(Class<?> p_Class)
	{
		// Each call makes a new wrapper, but java.util.logging hands back the same Logger for the
		// same class name.
		return new ALogger(Logger.getLogger(p_Class.getName()));
	}

	public void info(String p_Message)
	{
		m_Logger.info(p_Message);
	}

	public void info(Throwable p_Throwable, String p_Message)
	{
		m_Logger.log(Level.INFO, p_Message, p_Throwable);
	}

	public void warning(String p_Message)
	{
		m_Logger.warning(p_Message);
	}

	public void severe(String p_Message)
	{
		m_Logger.severe(p_Message);
	}

	public void severe(Throwable p_Throwable, String p_Message)
	{
		m_Logger.log(Level.SEVERE, p_Message, p_Throwable);
	}
}
