package com.quadetro.framework.gui.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.quadetro.framework.gui.plaf.ALookAndFeel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Test support: starts dialogs on the event thread without blocking the test, finds their windows
 * and presses their buttons the way a user would.
 */
public final class ADialogDriver
{
	/**
	 * The wait limit, in milliseconds, for every poll in this class.
	 */
	private static final long TIMEOUT = 10000;

	private final AtomicReference<Object> m_result = new AtomicReference<Object>();
	/**
	 * Both fields are written on the event thread and polled from the test thread, hence volatile.
	 */
	private volatile Throwable m_error;
	private volatile boolean m_done;

	private ADialogDriver()
	{
	}

	/**
	 * Installs the look and feel on the event thread.
	 */
	public static void installLookAndFeel() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> ALookAndFeel.installLookAndFeel());
	}

	/**
	 * Runs the start call later on the event thread; a modal dialog blocks only that call.
	 */
	public static ADialogDriver start(Callable<?> p_start)
	{
		final ADialogDriver driver = new ADialogDriver();
		// invokeLater rather than invokeAndWait: a modal start call blocks only the event-thread
		// call, while its modal loop keeps handling events and the test thread stays free.
		SwingUtilities.invokeLater(() ->
		{
			try
			{
				driver.m_result.set(p_start.call());
			}
			catch (Throwable t)
			{
				driver.m_error = t;
			}
			// m_done is written last, so a reader that sees it set also sees the result or the
			// error.
			driver.m_done = true;
		});
		return driver;
	}

	/**
	 * Waits until the start call returned (for a modal dialog: until it was closed).
	 */
	public Object result() throws Exception
	{
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!m_done && System.currentTimeMillis() < end)
		{
			Thread.sleep(20);
		}
		// A failed start call is reported with its cause before the timeout is checked.
		if (m_error != null)
		{
			throw new AssertionError("start call failed", m_error);
		}
		if (!m_done)
		{
			fail("start call did not return");
		}
		return m_result.get();
	}

	/**
	 * Waits for a showing dialog or frame with the given title.
	 */
	public static Window window(String p_title) throws Exception
	{
		return window(p_title, null);
	}

	/**
	 * Waits for the window this start call shows; fails at once if the call failed.
	 */
	public Window shows(String p_title) throws Exception
	{
		return window(p_title, this);
	}

	private static Window window(String p_title, ADialogDriver p_run) throws Exception
	{
		long end = System.currentTimeMillis() + TIMEOUT;
		while (System.currentTimeMillis() < end)
		{
			// The start call's error is checked on every round, so a failing start ends the wait
			// early.
			if (p_run != null && p_run.m_error != null)
			{
				throw new AssertionError("start call failed", p_run.m_error);
			}
			final AtomicReference<Window> found = new AtomicReference<Window>();
			SwingUtilities.invokeAndWait(() ->
			{
				for (Window w : Window.getWindows())
				{
					// Only dialogs and frames have a title here; any other window gives null and
					// never matches.
					String title = w instanceof JDialog ? ((JDialog) w).getTitle()
						: w instanceof JFrame ? ((JFrame) w).getTitle() : null;
					// Hidden windows are skipped. If several showing windows share the title, the
					// last one in the list wins.
					if (w.isShowing() && p_title.equals(title))
					{
						found.set(w);
					}
				}
			});
			if (found.get() != null)
			{
				return found.get();
			}
			Thread.sleep(20);
		}
		fail("no window '" + p_title + "'");
		// fail throws, so this return is never reached.
		return null;
	}

	/**
	 * Finds the showing button with the given text (or tool tip) in the container.
	 */
	public static AbstractButton button(Container p_parent, String p_text) throws Exception
	{
		final AtomicReference<AbstractButton> found = new AtomicReference<AbstractButton>();
		SwingUtilities.invokeAndWait(() -> found.set(find(p_parent, p_text)));
		assertNotNull("no button '" + p_text + "'", found.get());
		return found.get();
	}

	private static AbstractButton find(Container p_parent, String p_text)
	{
		for (Component c : p_parent.getComponents())
		{
			// Depth-first search that returns the first showing button matching by text or tool
			// tip; buttons on hidden pages are skipped.
			if (c instanceof AbstractButton && c.isShowing()
				&& (p_text.equals(((AbstractButton) c).getText()) || p_text.equals(((AbstractButton) c).getToolTipText())))
			{
				return (AbstractButton) c;
			}
			if (c instanceof Container)
			{
				AbstractButton b = find((Container) c, p_text);
				if (b != null)
				{
					return b;
				}
			}
		}
		return null;
	}

	/**
	 * Tells whether a showing, enabled button with the given text (or tool tip) is in the container.
	 */
	public static boolean usable(Container p_parent, String p_text) throws Exception
	{
		return onEdt(() ->
		{
			AbstractButton b = find(p_parent, p_text);
			return b != null && b.isEnabled();
		});
	}

	/**
	 * Clicks the button with the given text; fails if it is disabled.
	 */
	public static void click(Container p_parent, String p_text) throws Exception
	{
		AbstractButton button = button(p_parent, p_text);
		SwingUtilities.invokeAndWait(() ->
		{
			// The failure is raised on the event thread and reaches the test wrapped by
			// invokeAndWait.
			if (!button.isEnabled())
			{
				fail("button '" + p_text + "' is disabled");
			}
			// A press time of 0 clicks without the visible press delay.
			button.doClick(0);
		});
	}

	/**
	 * Runs the code on the event thread and returns its result.
	 */
	public static <T> T onEdt(Callable<T> p_code) throws Exception
	{
		final AtomicReference<T> result = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() ->
		{
			try
			{
				result.set(p_code.call());
			}
			catch (Exception e)
			{
				// invokeAndWait takes a Runnable, so checked exceptions are wrapped here and reach
				// the caller wrapped again by invokeAndWait.
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}
}
