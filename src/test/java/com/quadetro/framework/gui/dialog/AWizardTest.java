/*
 * Drives wizard dialogs through ADialogDriver: start runs startDialog so the test can act on the
 * open window, window finds it by title, usable and click work on buttons by their label, and
 * result gives the value startDialog returned. Each page is an AStepPage that is valid only while
 * its field holds text, so typing into a page is what enables Next or Finish. The tests cover
 * linear stepping, cancelling, a non-linear handler that rebuilds its page list from the first
 * page's answer, a page list cut below the current step, and read-only locking.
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

import com.quadetro.framework.gui.ATextField;
import com.quadetro.framework.gui.dialog.handler.implementation.AAbstractNonLinearWizardHandler;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultWizardHandler;
import com.quadetro.framework.gui.dialog.pages.ADefaultWizardPage;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.gui.dialog.pages.IWizardPage;

import java.awt.Window;


import org.junit.Test;

/**
 * D7-D9: linear and non-linear wizards and their pages.
 */
public class AWizardTest extends ADialogTestCase
{
	/** A wizard page whose input is the text of its field; valid once something is typed. */
	static class AStepPage extends ADefaultWizardPage
	{
		/**
		 * Package-visible so readOnlyPageLocksItsFields can check the field's own read-only state.
		 */
		final ATextField m_field = new ATextField(10);

		AStepPage(String p_title)
		{
			super(p_title);
			getContentPane().add(m_field);
		}

		public String getHelpId()
		{
			return null;
		}

		public Object getInput()
		{
			return m_field.getText();
		}

		public boolean isInValidState()
		{
			// An empty field makes the page invalid, which keeps Next and Finish disabled until
			// type is called.
			return m_field.getText().length() > 0;
		}

		void type(String p_text) throws Exception
		{
			onEdt(() ->
			{
				m_field.setText(p_text);
				// Without this notification the wizard would not re-check isInValidState, and the
				// button assertions would see the old state; both steps run on the event dispatch
				// thread through onEdt.
				fireStateHasChanged();
				return null;
			});
		}
	}

	@Test
	public void wizardStepsThroughPagesAndGivesTheirInputAfterFinish() throws Exception
	{
		AStepPage name = new AStepPage("Name");
		AStepPage place = new AStepPage("Place");
		AWizard wizard = new AWizard(m_parent, new ADefaultWizardHandler("D7", new IPage[] { name, place }, "Steps:"));
		ADialogDriver run = start(() -> wizard.startDialog());
		Window window = window("D7");
		// Next starts disabled because the first page's field is still empty.
		assertFalse(usable(window, "Next >"));
		name.type("Ann");
		assertTrue(usable(window, "Next >"));
		// Back is disabled on the first page.
		assertFalse(usable(window, "< Back"));
		click(window, "Next >");
		assertTrue(usable(window, "< Back"));
		// Finish stays disabled on the last page while its field is empty.
		assertFalse(usable(window, "Finish"));
		place.type("Rome");
		click(window, "Finish");
		assertEquals(Boolean.TRUE, run.result());
		// getInput lists each page's input in page order, so it prints as a list of both typed
		// texts.
		assertEquals("[Ann, Rome]", String.valueOf(wizard.getInput()));
	}

	@Test
	public void cancelledWizardGivesNoInput() throws Exception
	{
		AStepPage name = new AStepPage("Name");
		AWizard wizard = new AWizard(m_parent, new ADefaultWizardHandler("D7 cancel", new IPage[] { name }, "Steps:"));
		ADialogDriver run = start(() -> wizard.startDialog());
		name.type("Bob");
		click(window("D7 cancel"), "Cancel");
		assertEquals(Boolean.FALSE, run.result());
		// Cancel makes startDialog return FALSE, and the wizard gives null input even though text
		// was typed.
		assertEquals(null, wizard.getInput());
	}

	@Test
	public void nonLinearWizardChangesItsPagesByTheFirstAnswer() throws Exception
	{
		AStepPage kind = new AStepPage("Kind");
		AStepPage details = new AStepPage("Details");
		AAbstractNonLinearWizardHandler handler = new AAbstractNonLinearWizardHandler("D8", "Steps:")
		{
			// Each page state change rebuilds the page list from the current answer, so typing
			// into kind adds or drops the details page while the dialog is open.
			public void pageStateHasChanged()
			{
				setPages(getArray());
			}

			protected IWizardPage[] getFirstArray()
			{
				return new IWizardPage[] { kind };
			}

			protected IWizardPage[] getArray()
			{
				// Only the exact answer "long" adds the details page; any other text, empty
				// included, keeps the kind page alone.
				return "long".equals(kind.getInput()) ? new IWizardPage[] { kind, details } : getFirstArray();
			}
		};
		AWizard wizard = new AWizard(m_parent, handler);
		ADialogDriver run = start(() -> wizard.startDialog());
		Window window = window("D8");
		kind.type("short");
		// With "short" the kind page is the last page, so Finish is usable on it.
		assertTrue(usable(window, "Finish"));
		kind.type("long");
		// After "long" a second, still empty page exists, so Finish stays disabled until that page
		// is reached and filled.
		assertFalse(usable(window, "Finish"));
		click(window, "Next >");
		details.type("more");
		click(window, "Finish");
		assertEquals(Boolean.TRUE, run.result());
		assertEquals("[long, more]", String.valueOf(wizard.getInput()));
	}

	@Test
	public void wizardGivesItsInputAfterItsPagesAreCutBelowTheCurrentStep() throws Exception
	{
		AStepPage kind = new AStepPage("Kind");
		ADefaultWizardHandler handler = new ADefaultWizardHandler("D9", new IPage[] { kind, new AStepPage("Details") }, "Steps:");
		// Advances the handler to its second step before the list is cut to one page, which leaves
		// the current step past the new end.
		handler.getNextPage(kind);
		handler.setPages(new IPage[] { kind });
		kind.type("short");
		// getInput must still give the remaining page's input despite the stale step.
		assertEquals("[short]", String.valueOf(handler.getInput()));
	}

	@Test
	public void readOnlyPageLocksItsFields() throws Exception
	{
		AStepPage page = new AStepPage("Locked");
		onEdt(() ->
		{
			// Runs on the event dispatch thread; the page flag and the text field must both turn
			// read-only, and clearing the flag must unlock the field again.
			page.setReadOnly(true);
			return null;
		});
		assertTrue(page.isReadOnly());
		assertTrue(page.m_field.isReadOnly());
		onEdt(() ->
		{
			page.setReadOnly(false);
			return null;
		});
		assertFalse(page.m_field.isReadOnly());
	}
}
