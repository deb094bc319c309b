/*
 * Checks that the dialog factory class is read from configuration under DIALOGFACTORY and
 * "dialogfactory": a named class such as AApplyFactory, which renames OK to "Apply", is used,
 * while an unknown name falls back to the standard OK. It also checks that the exception dialog
 * shows the stack trace only after Details. This class sets up its own parent frame, look and feel
 * and clean-up instead of extending ADialogTestCase.
 */
package com.quadetro.framework.gui.dialog;

import static com.quadetro.framework.gui.dialog.ADialogDriver.click;
import static com.quadetro.framework.gui.dialog.ADialogDriver.onEdt;
import static com.quadetro.framework.gui.dialog.ADialogDriver.start;
import static com.quadetro.framework.gui.dialog.ADialogDriver.usable;
import static com.quadetro.framework.gui.dialog.ADialogDriver.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.config.AConfigAccessTypeEnum;
import com.quadetro.framework.gui.AExceptionDialog;
import com.quadetro.framework.gui.AOptionPane;
import com.quadetro.framework.gui.ATextArea;
import com.quadetro.framework.gui.dialog.ABaseDialogsTest.AMapConfig;
import com.quadetro.framework.gui.dialog.ABaseDialogsTest.ATextPage;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultDialogHandler;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultInputDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.ADefaultActionButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Locale;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * D11: the dialog chrome comes from a replaceable factory; the exception dialog is built by it.
 */
public class ADialogFactoryTest
{
	private final JFrame m_parent = new JFrame();

	@BeforeClass
	public static void lookAndFeel() throws Exception
	{
		ADialogDriver.installLookAndFeel();
		// The look and feel and the English option-pane locale are set once, before any test opens
		// a dialog.
		AOptionPane.init(Locale.ENGLISH);
	}

	@After
	public void cleanUp() throws Exception
	{
		// The configuration is static and would otherwise carry one test's factory setting into
		// the next test.
		ADefaultDialogHandler.destroyConfigAccess();
		onEdt(() ->
		{
			m_parent.dispose();
			return null;
		});
	}

	/** A program's own chrome: the OK button reads "Apply". */
	public static class AApplyFactory extends ADialogFactory
	{
		public ADefaultActionButton getButtonOK(IInnerDialogAccess p_dialogAccess)
		{
			// Takes the standard OK button and changes only its text.
			ADefaultActionButton ok = super.getButtonOK(p_dialogAccess);
			ok.setText("Apply");
			return ok;
		}
	}

	private String runInputDialog(String p_factory, String p_title) throws Exception
	{
		AMapConfig config = new AMapConfig();
		// A fresh configuration per call, so each run reads only its own factory name.
		config.setValue(AConfigAccessTypeEnum.DIALOGFACTORY, "dialogfactory", p_factory);
		ADefaultDialogHandler.initConfigAccess(config);
		ATextPage page = new ATextPage("Value");
		// Filled before opening so the page is valid and its OK button is enabled.
		page.m_field.setText("v");
		ADialogDriver run = start(() -> new AInputDialog(m_parent, new ADefaultInputDialogHandler(p_title, page)).startDialog());
		Window window = window(p_title);
		// usable is false when no Apply button exists, so the fallback case clicks "OK", and click
		// fails if that is missing too.
		String ok = usable(window, "Apply") ? "Apply" : "OK";
		click(window, ok);
		assertEquals(Boolean.TRUE, run.result());
		return ok;
	}

	@Test
	public void configuredFactoryReplacesTheChromeAndAnUnknownOneFallsBack() throws Exception
	{
		assertEquals("Apply", runInputDialog(AApplyFactory.class.getName(), "D11 own"));
		assertEquals("OK", runInputDialog("no.such.Factory", "D11 fallback"));
	}

	/**
	 * Depth-first search for a showing text area that contains a stack frame of a lambda in this
	 * class.
	 */
	private static ATextArea trace(Container p_parent)
	{
		for (Component c : p_parent.getComponents())
		{
			// The exception is built inside a lambda of this test, so its printed stack trace
			// names that lambda.
			if (c instanceof ATextArea && c.isShowing() && ((ATextArea) c).getText().contains("ADialogFactoryTest.lambda"))
			{
				return (ATextArea) c;
			}
			if (c instanceof Container && trace((Container) c) != null)
			{
				return trace((Container) c);
			}
		}
		return null;
	}

	@Test
	public void exceptionDialogShowsDetailsWithoutAConfiguration() throws Exception
	{
		// Run through start so the test thread stays free while the error dialog is open.
		ADialogDriver run = start(() ->
		{
			AExceptionDialog.showErrorDialog(m_parent, "D11 error", new IllegalStateException("boom"));
			return null;
		});
		Window dialog = run.shows("D11 error");
		// Before Details is pressed, no text area with the trace is showing.
		assertFalse(onEdt(() -> trace(dialog) != null));
		click(dialog, "Details");
		assertTrue(onEdt(() -> trace(dialog) != null));
		click(dialog, "Cancel");
		// Waits until Cancel has returned from the showErrorDialog call.
		run.result();
		assertFalse(onEdt(() -> dialog.isShowing()));
	}
}
