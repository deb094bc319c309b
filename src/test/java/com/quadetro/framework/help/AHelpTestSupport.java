package com.quadetro.framework.help;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.help.gui.actions.AHelpActionHelper;
import com.quadetro.framework.help.logic.AHelp;
import com.quadetro.framework.resource.ALocale;

import java.awt.Window;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.help.JHelp;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Set-up and look-ups shared by the help tests.
 */
public final class AHelpTestSupport {

	private AHelpTestSupport() {
	}

	/**
	 * Test set-up as an application does it: look and feel, help bundle, then AHelp.initHelp with
	 * the sample jar as the main help set (DESIGNER).
	 */
	public static void initSampleHelp() throws Exception {
		File base = AHelpSampleJar.getTestBase();
		SwingUtilities.invokeAndWait(() -> {
			ALookAndFeel.installLookAndFeel();
			ALocale.setInterfaceLocale(Locale.ENGLISH);
			AHelpActionHelper.init(Locale.ENGLISH);
		});
		// The help is built only after invokeAndWait returns, so the look and feel, interface
		// locale and help bundle are already set on the event thread.
		AHelp.initHelp(base.toURI().toURL(), new AHelpSetType[] { AHelpSetType.DESIGNER }, AHelpSetType.DESIGNER, null);
	}

	/**
	 * Closes the help windows and drops the help.
	 */
	public static void closeHelp() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Every window is disposed, not only help windows, so frames a test opened are closed
			// as well.
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
		AHelp.destroyHelp();
	}

	/**
	 * @return the help bean of the displayed help window, or null.
	 */
	public static JHelp findHelp() {
		// Only the first showing JFrame whose first content component is a JHelp counts.
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof JFrame && ((JFrame) w).getContentPane().getComponentCount() > 0
					&& ((JFrame) w).getContentPane().getComponent(0) instanceof JHelp) {
				return (JHelp) ((JFrame) w).getContentPane().getComponent(0);
			}
		}
		return null;
	}

	/**
	 * Polls the condition on the event thread for up to 10 s.
	 */
	public static boolean waitFor(Callable<Boolean> p_condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// The lambda cannot assign a local, so the result goes through a one-element array.
		final boolean[] ok = new boolean[1];
		while (System.currentTimeMillis() < end) {
			SwingUtilities.invokeAndWait(() -> {
				try {
					ok[0] = p_condition.call();
				}
				catch (Exception e) {
					// A condition that throws counts as not met yet, and polling goes on.
					ok[0] = false;
				}
			});
			if (ok[0]) {
				return true;
			}
			// With 50 ms between polls, the 10 s allow about 200 checks.
			Thread.sleep(50);
		}
		return false;
	}

}
