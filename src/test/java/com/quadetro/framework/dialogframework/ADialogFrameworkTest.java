/*
 * Tests that pages made through ADialogFramework report their life cycle to a module's page
 * handler, in a fixed order. One test confirms an options dialog with OK and the other cancels a
 * wizard. A recording handler lists the calls it gets. ADialogDriver starts each blocking dialog
 * and lets the test read its result once it closes, while the buttons are read and clicked on the
 * event dispatch thread.
 */
package com.quadetro.framework.dialogframework;

import static com.quadetro.framework.gui.dialog.ADialogDriver.onEdt;
import static com.quadetro.framework.gui.dialog.ADialogDriver.start;
import static com.quadetro.framework.gui.dialog.ADialogDriver.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.dialog.ADialogDriver;
import com.quadetro.framework.gui.dialog.AWizard;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultOptionsDialogHandler;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultWizardHandler;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.kernel.adapter.modules.framework.dialogframework.ADialogFrameworkPageHandlerAdapter;
import com.quadetro.kernel.enumerations.dialogframework.EDialogPages;
import com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkDialog;
import com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPage;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButton;

import java.util.ArrayList;
import java.util.List;


import org.junit.Test;

import com.quadetro.framework.gui.dialog.ADialogTestCase;

/**
 * D10: the kernel facade builds dialogs and pages whose life cycle goes to a page handler.
 */
public class ADialogFrameworkTest extends ADialogTestCase
{
	/** A module's page handler that records the calls of its pages. */
	static class ARecordingPages extends ADialogFrameworkPageHandlerAdapter
	{
		/**
		 * Calls in the order they arrived; the tests compare its toString with the expected
		 * sequence.
		 */
		final List<String> m_calls = new ArrayList<String>();

		public void activatePage(IDialogFrameworkPage p_page)
		{
			m_calls.add("activate " + p_page.getPageId());
		}

		public void deactivatePage(IDialogFrameworkPage p_page)
		{
			m_calls.add("deactivate " + p_page.getPageId());
		}

		public void applyChanges()
		{
			m_calls.add("apply");
		}

		public void discardChanges()
		{
			m_calls.add("discard");
		}
	}

	@Test
	public void facadeRunsKernelPagesInAnOptionsDialog() throws Exception
	{
		ARecordingPages pages = new ARecordingPages();
		// The page id comes from the enum, so getPageId prints as "ADMIN_CHANGEPASSWORD" in the
		// recorded calls.
		IDialogFrameworkPage password = ADialogFramework.createPage(pages, null, EDialogPages.ADMIN_CHANGEPASSWORD, "Password");
		IDialogFrameworkPage mail = ADialogFramework.createPage(pages, null, "mail");
		ADefaultOptionsDialogHandler handler = new ADefaultOptionsDialogHandler("D10", "d10");
		handler.getRootNodeEntry().addChildNode(password);
		handler.getRootNodeEntry().addChildNode("Mail", mail);
		IDialogFrameworkDialog dialog = ADialogFramework.createOptionsDialog(m_parent, handler);
		// startDialog blocks until the dialog closes, so it runs through start, and its return
		// value is read later from run.result().
		ADialogDriver run = start(() -> dialog.startDialog());
		window("D10");
		// Only the first page of the tree is activated when the dialog opens; the mail page is
		// never shown.
		assertEquals("[activate ADMIN_CHANGEPASSWORD]", pages.m_calls.toString());
		// Swing components are read and clicked on the event dispatch thread, not the test thread.
		List<IButton> buttons = onEdt(() -> dialog.getHandlerButtons());
		assertEquals("OK", buttons.get(0).getText());
		onEdt(() ->
		{
			buttons.get(0).doClick();
			return null;
		});
		assertEquals(Boolean.TRUE, run.result());
		// OK deactivates the shown page before applying, and "apply" is expected twice because
		// both pages share the recording handler.
		assertEquals("[activate ADMIN_CHANGEPASSWORD, deactivate ADMIN_CHANGEPASSWORD, apply, apply]", pages.m_calls.toString());
	}

	@Test
	public void facadeWizardCancelsItsKernelPages() throws Exception
	{
		ARecordingPages pages = new ARecordingPages();
		IDialogFrameworkPage first = ADialogFramework.createPage(pages, null, EDialogPages.ADMIN_IDENTIFIER, "Identifier");
		IDialogFrameworkDialog wizard = ADialogFramework.createWizardDialog(m_parent,
			new ADefaultWizardHandler("D10 wizard", new IPage[] { first }, "Steps"));
		// The facade returns the framework's own wizard class for a wizard handler.
		assertTrue(wizard instanceof AWizard);
		ADialogDriver run = start(() -> wizard.startDialog());
		ADialogDriver.click(window("D10 wizard"), "Cancel");
		assertEquals(Boolean.FALSE, run.result());
		// Cancel records "discard" with no "deactivate", unlike OK in the options dialog test.
		assertEquals("[activate ADMIN_IDENTIFIER, discard]", pages.m_calls.toString());
	}
}
