/*
 * Exercises the base, action, input and property dialogs the way a program opens them, each
 * started through ADialogDriver so a modal dialog blocks only its own event-thread call while the
 * test thread finds its window by title, types, presses keys and clicks buttons. ATextPage logs
 * every apply, cancel, preview and reset call in m_calls, and the tests compare that log and the
 * boolean the start call returned. A page is valid only while its field holds text, so button
 * states follow typing. AMapConfig lets a test read back the geometry a dialog saved, and the
 * static configuration installed with initConfigAccess is removed by ADialogTestCase after each
 * test.
 */
package com.quadetro.framework.gui.dialog;

import static com.quadetro.framework.gui.dialog.ADialogDriver.click;
import static com.quadetro.framework.gui.dialog.ADialogDriver.onEdt;
import static com.quadetro.framework.gui.dialog.ADialogDriver.start;
import static com.quadetro.framework.gui.dialog.ADialogDriver.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.config.AConfigAccessTypeEnum;
import com.quadetro.framework.config.IConfigAccess;
import com.quadetro.framework.gui.ATextField;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultActionDialogHandler;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultDialogHandler;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultInputDialogHandler;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultPropertyDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.ADefaultActionButton;
import com.quadetro.framework.gui.dialog.helpers.ADefaultToolbarActionButton;
import com.quadetro.framework.gui.dialog.helpers.ADialogPageSize;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.dialog.helpers.IToolbarActionButton;
import com.quadetro.framework.gui.dialog.pages.ADefaultPropertyAndOptionPage;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.help.AHelpTestSupport;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JRootPane;

import org.junit.Test;

/**
 * D1-D4: base, action, input and property dialogs started from their handlers, as a program runs them.
 */
public class ABaseDialogsTest extends ADialogTestCase
{
	/** Configuration kept in a map, as a program's private configuration would keep it. */
	static class AMapConfig implements IConfigAccess
	{
		/**
		 * Each value is stored under the type's string form, a slash and the key, so the same key
		 * under two types gives two entries.
		 */
		final Map<String, String> m_values = new HashMap<String, String>();

		public boolean isValueSet(AConfigAccessTypeEnum p_type, String p_key)
		{
			// Tests read an absent entry as "nothing saved", since getValue then returns null.
			return m_values.containsKey(p_type + "/" + p_key);
		}

		public void setValue(AConfigAccessTypeEnum p_type, String p_key, String p_value)
		{
			m_values.put(p_type + "/" + p_key, p_value);
		}

		public String getValue(AConfigAccessTypeEnum p_type, String p_key)
		{
			return m_values.get(p_type + "/" + p_key);
		}
	}

	/** A page with one text field that records what the dialog did with it. */
	static class ATextPage extends ADefaultPropertyAndOptionPage
	{
		/**
		 * The only input of the page; its text decides validity, changed data and what apply and
		 * preview log.
		 */
		final ATextField m_field = new ATextField(10);
		/**
		 * Calls are appended in the order the dialog made them, and tests compare the list's text,
		 * for example "[preview red, reset, cancel]".
		 */
		final List<String> m_calls = new ArrayList<String>();
		/**
		 * Reported to the dialog as the page's preferred size; the minimal-size test gives two
		 * pages different sizes.
		 */
		final ADialogPageSize m_size;

		ATextPage(String p_title, ADialogPageSize p_size)
		{
			super(p_title);
			m_size = p_size;
			getContentPane().add(m_field);
			// Insert and remove events call fireStateHasChanged, which tells the dialog to check
			// the page again; the tests rely on this for OK, Close and Preview to follow the typed
			// text.
			m_field.getDocument().addDocumentListener(new javax.swing.event.DocumentListener()
			{
				public void insertUpdate(javax.swing.event.DocumentEvent e)
				{
					fireStateHasChanged();
				}

				public void removeUpdate(javax.swing.event.DocumentEvent e)
				{
					fireStateHasChanged();
				}

				// Attribute changes leave the text unchanged, so validity cannot change here.
				public void changedUpdate(javax.swing.event.DocumentEvent e)
				{
				}
			});
		}

		ATextPage(String p_title)
		{
			this(p_title, ADialogPageSize.BASE);
		}

		public String getHelpId()
		{
			return "HID_DEFAULT_START_PAGE.HLP";
		}

		public ADialogPageSize getPreferredSize()
		{
			return m_size;
		}

		/**
		 * The title is the page id, so "View" serves both as the title and as the id.
		 */
		public String getPageId()
		{
			return getTitle();
		}

		/**
		 * Valid only with at least one character: "" is invalid and "x" is valid.
		 */
		public boolean isInValidState()
		{
			return m_field.getText().length() > 0;
		}

		public boolean apply()
		{
			// An empty field logs "apply " with a trailing space, which shows as "[apply ]" in the
			// action-dialog test.
			m_calls.add("apply " + m_field.getText());
			return true;
		}

		public boolean cancel()
		{
			m_calls.add("cancel");
			return true;
		}

		public boolean isDataChangedByUser()
		{
			return m_field.getText().length() > 0;
		}

		public boolean canDoPreview()
		{
			// Preview is offered only while the page is valid.
			return isInValidState();
		}

		public boolean preview()
		{
			m_calls.add("preview " + m_field.getText());
			return true;
		}

		public boolean reset()
		{
			m_calls.add("reset");
			// Clearing the field fires a remove event, so the page turns invalid again and the
			// property test then finds OK disabled.
			m_field.setText("");
			return true;
		}
	}

	/**
	 * Returns only after the text is set on the event thread, so the listener's state change has
	 * run before the caller checks a button.
	 */
	private static void type(ATextPage p_page, String p_text) throws Exception
	{
		onEdt(() ->
		{
			p_page.m_field.setText(p_text);
			return null;
		});
	}

	private static boolean enabled(Window p_window, String p_button) throws Exception
	{
		// Fails through button when no showing button has that text or tool tip; the enabled flag
		// is then read on the event thread.
		AbstractButton button = ADialogDriver.button(p_window, p_button);
		return onEdt(() -> button.isEnabled());
	}

	@Test
	public void modalDialogClosesOnEscAndReopensWhereItWasLeft() throws Exception
	{
		AMapConfig config = new AMapConfig();
		// Installed before the start so the dialog saves and loads its geometry in this map under
		// the key "d1".
		ADefaultDialogHandler.initConfigAccess(config);
		ATextPage page = new ATextPage("Base");
		ADialogDriver run = start(() -> new AActionDialog(m_parent, new ADefaultActionDialogHandler("D1", "d1", page)).startDialog("D1_ID"));
		Window dialog = window("D1");
		onEdt(() ->
		{
			assertTrue(((javax.swing.JDialog) dialog).isModal());
			assertEquals("D1_ID", dialog.getName());
			// Moving to a known point lets the test find that location in the saved geometry and
			// see it restored later.
			dialog.setLocation(40, 70);
			return null;
		});
		// Escape cancels: the start call returns FALSE, the page logs cancel and the window is
		// disposed.
		press(dialog, KeyEvent.VK_ESCAPE);
		assertEquals(Boolean.FALSE, run.result());
		assertEquals("[cancel]", page.m_calls.toString());
		assertFalse(dialog.isDisplayable());
		String saved = config.getValue(AConfigAccessTypeEnum.DIALOG, "d1");
		assertNotNull("geometry not saved", saved);
		// The saved text holds the location as bar-separated fields, so "|40|70|" appears in it.
		assertTrue(saved, saved.contains("|40|70|"));

		// The next start with the same id takes the saved geometry; OK finishes it.
		ATextPage again = new ATextPage("Base");
		// Started without a window name, but with the same key "d1", so the geometry saved above
		// is read back.
		run = start(() -> new AActionDialog(m_parent, new ADefaultActionDialogHandler("D1", "d1", again)).startDialog());
		Window second = window("D1");
		assertEquals(new java.awt.Point(40, 70), onEdt(() -> second.getLocation()));
		// OK starts disabled because the new page is empty; typing "x" enables it.
		assertFalse(enabled(second, "OK"));
		type(again, "x");
		click(second, "OK");
		assertEquals(Boolean.TRUE, run.result());
		assertEquals("[apply x]", again.m_calls.toString());
	}

	@Test
	public void dialogSavesItsGeometryInTheConfigurationItWasGiven() throws Exception
	{
		AMapConfig config = new AMapConfig();
		// The configuration goes to the handler directly instead of through initConfigAccess, and
		// the geometry still lands there under "own".
		ADialogDriver run = start(() -> new AActionDialog(m_parent, new ADefaultActionDialogHandler("D1 own", "own", new ATextPage("Own"), config)).startDialog());
		press(window("D1 own"), KeyEvent.VK_ESCAPE);
		assertEquals(Boolean.FALSE, run.result());
		assertNotNull("geometry not saved", config.getValue(AConfigAccessTypeEnum.DIALOG, "own"));
	}

	/** Presses the key in the dialog, as the user does with the focus in it. */
	private static void press(Window p_dialog, int p_key) throws Exception
	{
		onEdt(() ->
		{
			// The key press is delivered to the root pane on the event thread, so no real keyboard
			// focus is needed.
			JRootPane root = ((javax.swing.JDialog) p_dialog).getRootPane();
			root.dispatchEvent(new KeyEvent(root, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, p_key,
				KeyEvent.CHAR_UNDEFINED));
			return null;
		});
	}

	@Test
	public void f1ShowsTheEmbeddedHelpOnceAHelpSetIsLoaded() throws Exception
	{
		// The help set must be loaded before the dialog opens; the finally block closes it so
		// later tests do not see it.
		AHelpTestSupport.initSampleHelp();
		try
		{
			ATextPage page = new ATextPage("Help page");
			ADialogDriver run = start(() -> new AActionDialog(m_parent, new ADefaultActionDialogHandler("D1 help", "", page)).startDialog());
			Window dialog = run.shows("D1 help");
			// Width before F1; showing the embedded help must widen the dialog, and the button
			// then reads "Hide Help".
			int width = onEdt(() -> dialog.getWidth());
			assertTrue(ADialogDriver.usable(dialog, "Help"));
			press(dialog, KeyEvent.VK_F1);
			assertTrue(ADialogDriver.usable(dialog, "Hide Help"));
			assertTrue(onEdt(() -> dialog.getWidth()) > width);
			press(dialog, KeyEvent.VK_ESCAPE);
			assertEquals(Boolean.FALSE, run.result());
		}
		finally
		{
			AHelpTestSupport.closeHelp();
		}
	}

	@Test
	public void frameStartsWithoutBlockingAndClosesByCancel() throws Exception
	{
		ATextPage page = new ATextPage("Frame page");
		ABaseDialog frame = new ABaseDialog(m_parent, new ADefaultDialogHandler("D1 frame", "", page));
		// startFrame returns true at once instead of blocking, and the window it shows is a
		// JFrame.
		assertTrue(onEdt(() -> frame.startFrame(null)));
		Window window = window("D1 frame");
		assertTrue(window instanceof JFrame);
		// Cancel disposes the frame and logs cancel on the page.
		click(window, "Cancel");
		assertFalse(onEdt(() -> window.isDisplayable()));
		assertEquals("[cancel]", page.m_calls.toString());
	}

	@Test
	public void minimalSizeKeepsRoomForTheWidestAndTheTallestPage() throws Exception
	{
		// The wide page needs 500 by 100 and the tall one 200 by 450, so the minimum taken per
		// axis is 500 by 450.
		IPage wide = new ATextPage("Wide", new ADialogPageSize(500, 100));
		IPage tall = new ATextPage("Tall", new ADialogPageSize(200, 450));
		ADefaultDialogHandler handler = new ADefaultDialogHandler("Min", "", new IPage[] { wide, tall });
		start(() -> new ABaseDialog(m_parent, handler).startDialog());
		Window dialog = window("Min");
		onEdt(() ->
		{
			// 100 by 100 is below both page sizes, so the dialog has to grow back.
			dialog.setSize(100, 100);
			return null;
		});
		// the restriction runs in the resize event, after this size change
		onEdt(() -> null);
		java.awt.Dimension size = onEdt(() -> dialog.getSize());
		// Width 500 comes from the wide page and height 450 from the tall one.
		assertTrue(size.toString(), size.width >= 500 && size.height >= 450);
		click(dialog, "Cancel");
	}

	@Test
	public void actionDialogRunsHandlerAndToolbarButtons() throws Exception
	{
		ATextPage page = new ATextPage("Action page");
		List<String> pressed = new ArrayList<String>();
		// Its listener logs "tool"; the driver finds the button by its text or tool tip "Tool".
		ADefaultToolbarActionButton tool = new ADefaultToolbarActionButton(null, true, e -> pressed.add("tool"), (char) 0, "Tool");
		ADefaultActionDialogHandler handler = new ADefaultActionDialogHandler("D2", "", page)
		{
			public IActionButton[] getButtons()
			{
				// Replaces the dialog's buttons with a single "Run" button.
				return new IActionButton[] { new ADefaultActionButton("Run", true, true) };
			}

			public IToolbarActionButton[] getToolbarButtons()
			{
				return new IToolbarActionButton[] { tool };
			}
		};
		ADialogDriver run = start(() -> new AActionDialog(m_parent, handler).startDialog());
		Window dialog = window("D2");
		click(dialog, "Tool");
		assertEquals("[tool]", pressed.toString());
		click(dialog, "Run");
		assertEquals(Boolean.TRUE, run.result());
		// Run ends the dialog with TRUE and applies the page although its field is empty, hence
		// "[apply ]".
		assertEquals("[apply ]", page.m_calls.toString());
	}

	@Test
	public void nonBlockingActionDialogDisablesOnlyItsParentAndClosesByClose() throws Exception
	{
		ATextPage page = new ATextPage("Info");
		// A second frame that must stay enabled while the dialog is open.
		JFrame other = onEdt(() -> new JFrame());
		ADialogDriver run = start(() -> new ANonBlockingActionDialog(m_parent,
			new ADefaultActionDialogHandler("D2 non-blocking", "", page, false)).startDialog());
		Window window = window("D2 non-blocking");
		// The dialog disables only its own parent frame, not the other one.
		assertFalse(onEdt(() -> m_parent.isEnabled()));
		assertTrue(onEdt(() -> other.isEnabled()));
		// Close follows page validity and stays disabled until text is typed.
		assertFalse(enabled(window, "Close"));
		type(page, "done");
		click(window, "Close");
		assertEquals(Boolean.TRUE, run.result());
		// Closing enables the parent again.
		assertTrue(onEdt(() -> m_parent.isEnabled()));
		assertEquals("[apply done]", page.m_calls.toString());
		onEdt(() ->
		{
			other.dispose();
			return null;
		});
	}

	@Test
	public void inputDialogAllowsOkOnlyWhileThePageIsValid() throws Exception
	{
		ATextPage page = new ATextPage("Name");
		ADialogDriver run = start(() -> new AInputDialog(m_parent, new ADefaultInputDialogHandler("D3", page)).startDialog());
		Window dialog = window("D3");
		// OK tracks validity in both directions: off while empty, on after "abc", off again after
		// clearing.
		assertFalse(enabled(dialog, "OK"));
		type(page, "abc");
		assertTrue(enabled(dialog, "OK"));
		type(page, "");
		assertFalse(enabled(dialog, "OK"));
		type(page, "name");
		click(dialog, "OK");
		assertEquals(Boolean.TRUE, run.result());
		assertEquals("[apply name]", page.m_calls.toString());
	}

	@Test
	public void propertyDialogPreviewsResetsAndCancels() throws Exception
	{
		ATextPage page = new ATextPage("Props");
		ADialogDriver run = start(() -> new APropertyDialog(m_parent,
			new ADefaultPropertyDialogHandler("D4", "", page, false)).startDialog());
		Window dialog = window("D4");
		// Both Preview and Reset start disabled while the field is empty.
		assertFalse(enabled(dialog, "Preview"));
		assertFalse(enabled(dialog, "Reset"));
		type(page, "red");
		click(dialog, "Preview");
		click(dialog, "Reset");
		assertEquals("", onEdt(() -> page.m_field.getText()));
		// After Reset the field is empty again, so OK is disabled until new text is typed.
		assertFalse(enabled(dialog, "OK"));
		click(dialog, "Cancel");
		assertEquals(Boolean.FALSE, run.result());
		// Log order: preview with the typed text, then reset, then the cancel from closing.
		assertEquals("[preview red, reset, cancel]", page.m_calls.toString());
	}
}
