package com.quadetro.framework.gui.dialog;

import static com.quadetro.framework.gui.dialog.ADialogDriver.onEdt;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.BeforeClass;

import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultDialogHandler;

/**
 * Common set-up of the dialog tests: the look and feel, a parent frame, and clean-up after each test.
 */
public abstract class ADialogTestCase
{
	/**
	 * JUnit creates a new instance for each test, so every test gets a fresh parent frame.
	 */
	protected final JFrame m_parent = new JFrame();

	@BeforeClass
	public static void lookAndFeel() throws Exception
	{
		ADialogDriver.installLookAndFeel();
	}

	@After
	public void cleanUp() throws Exception
	{
		// Removing the configuration after each test keeps one test's configuration out of the
		// next.
		ADefaultDialogHandler.destroyConfigAccess();
		onEdt(() ->
		{
			m_parent.dispose();
			return null;
		});
	}
}
