/*
 * Drives the modal option-pane dialogs through ADialogDriver. Each test starts a dialog call, gets
 * its window by title, presses a button or closes the window, and checks the value the call
 * returned. The look and feel and the pane's English texts are set up once for the class. Each
 * test gets a new parent frame, which is disposed after it.
 */
package com.quadetro.framework.gui;

import static com.quadetro.framework.gui.dialog.ADialogDriver.click;
import static com.quadetro.framework.gui.dialog.ADialogDriver.onEdt;
import static com.quadetro.framework.gui.dialog.ADialogDriver.start;
import static org.junit.Assert.assertEquals;

import com.quadetro.framework.gui.dialog.ADialogDriver;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * C11: message, confirm and input dialogs, after AOptionPane.init.
 */
public class AOptionPaneTest
{
	/**
	 * A new frame for each test instance; cleanUp disposes it on the event thread.
	 */
	private final JFrame m_parent = new JFrame();

	@BeforeClass
	public static void init() throws Exception
	{
		ADialogDriver.installLookAndFeel();
		// Must run before any dialog is shown; the tests then find buttons by their English labels
		// "OK", "No" and "Cancel".
		AOptionPane.init(Locale.ENGLISH);
	}

	@After
	public void cleanUp() throws Exception
	{
		onEdt(() ->
		{
			m_parent.dispose();
			return null;
		});
	}

	@Test
	public void confirmDialogReportsTheButtonPressedOrCancelWhenClosed() throws Exception
	{
		// start takes the dialog call as a lambda, and run.result gives back the value that call
		// returned once the dialog has closed.
		ADialogDriver run = start(() -> AOptionPane.showConfirmDialog(m_parent, "Save changes?", "C11 confirm",
			AOptionPane.YES_NO_CANCEL_OPTION));
		click(run.shows("C11 confirm"), "No");
		assertEquals(AOptionPane.NO_OPTION, run.result());

		run = start(() -> AOptionPane.showConfirmDialog(m_parent, "Save changes?", "C11 close", AOptionPane.YES_NO_CANCEL_OPTION));
		Window window = run.shows("C11 close");
		onEdt(() ->
		{
			// WINDOW_CLOSING acts like closing the window from its title bar; the confirm call
			// must then report CANCEL_OPTION.
			window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		assertEquals(AOptionPane.CANCEL_OPTION, run.result());
	}

	@Test
	public void messageDialogClosesByOk() throws Exception
	{
		ADialogDriver run = start(() ->
		{
			AOptionPane.showMessageDialog(m_parent, "Copied 3 files", "C11 message", AOptionPane.INFORMATION_MESSAGE);
			// showMessageDialog returns nothing, so the lambda returns a marker that proves the
			// call came back after OK.
			return "closed";
		});
		click(run.shows("C11 message"), "OK");
		assertEquals("closed", run.result());
	}

	/**
	 * Depth-first search for the first JTextField. The subtree that holds one is searched twice,
	 * once to test and once to return.
	 */
	private static JTextField field(Container p_parent)
	{
		for (Component c : p_parent.getComponents())
		{
			if (c instanceof JTextField)
			{
				return (JTextField) c;
			}
			if (c instanceof Container && field((Container) c) != null)
			{
				return field((Container) c);
			}
		}
		return null;
	}

	@Test
	public void inputDialogGivesTheTypedTextOnOkAndNullOnCancel() throws Exception
	{
		ADialogDriver run = start(() -> AOptionPane.showInputDialog(m_parent, "Name:", "C11 input", 19, "HID_UNAVAILABLE.HLP"));
		Window window = run.shows("C11 input");
		onEdt(() ->
		{
			JTextField field = field(window);
			field.setText("Alice");
			return null;
		});
		click(window, "OK");
		assertEquals("Alice", run.result());

		run = start(() -> AOptionPane.showInputDialog(m_parent, "Name:", "C11 cancel", 19, "HID_UNAVAILABLE.HLP"));
		click(run.shows("C11 cancel"), "Cancel");
		// Cancel makes the input dialog return null instead of the text.
		assertEquals(null, run.result());
	}
}
