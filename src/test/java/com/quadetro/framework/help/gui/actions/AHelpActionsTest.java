/*
 * Opens the help window from code through AHelp with the sample help set and drives its toolbar.
 * It steps back and forward over the topic history, adds a favorite that is written below a
 * temporary user.home, and runs print setup followed by printing of a table-of-contents selection.
 * The print test replaces the private printer job of both print handlers with recording jobs
 * through reflection, so no dialog appears and the page format from setup can be checked on the
 * printed pages.
 */
package com.quadetro.framework.help.gui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.help.AHelpTestSupport;
import com.quadetro.framework.help.IHelp;
import com.quadetro.framework.help.gui.ui.AHelpPrintHandler;
import com.quadetro.framework.help.logic.AHelp;

import com.sun.java.help.impl.JHelpPrintHandler;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.help.JHelp;
import javax.help.JHelpNavigator;
import javax.help.JHelpTOCNavigator;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job H3: the help window opened from code, with back, forward, favorites, print and print setup.
 */
public class AHelpActionsTest {

	/**
	 * Kept so that tearDown can restore user.home.
	 */
	private static String g_userHome;

	private static File g_home;

	@BeforeClass
	public static void setUp() throws Exception {
		// favorites are saved below user.home
		g_userHome = System.getProperty("user.home");
		// user.home is switched before the help is set up, so the favorites file is written to
		// this temporary folder.
		g_home = Files.createTempDirectory("helphome").toFile();
		System.setProperty("user.home", g_home.getPath());
		AHelpTestSupport.initSampleHelp();
	}

	@AfterClass
	public static void tearDown() throws Exception {
		// Closes the windows and drops the help before user.home is set back.
		AHelpTestSupport.closeHelp();
		System.setProperty("user.home", g_userHome);
	}

	/**
	 * Shows the topic with the given id through callHelp, passing an IHelp that has no component.
	 */
	private static void callHelp(final String p_id) throws Exception {
		SwingUtilities.invokeAndWait(() -> AHelp.getInstance().callHelp(new IHelp() {
			public String getHelpId(int p_type) {
				return p_id;
			}

			public Component getComponent() {
				return null;
			}
		}, IHelp.DESIGNER));
	}

	private static String currentId(JHelp p_help) {
		return p_help.getModel().getCurrentID().getIDString();
	}

	/**
	 * Returns the toolbar button whose action is of the given class, or null; only direct JToolBar
	 * children of the help bean are searched.
	 */
	private static AbstractButton button(JHelp p_help, Class<?> p_actionClass) {
		for (Component c : p_help.getComponents()) {
			if (c instanceof JToolBar) {
				for (Component b : ((JToolBar) c).getComponents()) {
					if (b instanceof AbstractButton && p_actionClass.isInstance(((AbstractButton) b).getAction())) {
						return (AbstractButton) b;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Depth-first search for the first JTree below the container.
	 */
	private static JTree tree(java.awt.Container p_parent) {
		for (Component c : p_parent.getComponents()) {
			JTree tree = (c instanceof JTree) ? (JTree) c
					: (c instanceof java.awt.Container) ? tree((java.awt.Container) c) : null;
			if (tree != null) {
				return tree;
			}
		}
		return null;
	}

	/**
	 * Sends a single left-button MOUSE_CLICKED event at (2,2) straight to the button, rather than
	 * calling doClick.
	 */
	private static void click(AbstractButton p_button) {
		p_button.dispatchEvent(new MouseEvent(p_button, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2,
				1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void opensAtTopicAndGoesBackAndForwardAndKeepsFavorites() throws Exception {
		// the page that opens the window starts the history
		callHelp("HID_FIRST.TIP");
		callHelp("HID_EXPANDING.HLP");
		callHelp("HID_SEARCH.HLP");
		final JHelp help = AHelpTestSupport.findHelp();
		assertNotNull(help);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("HID_SEARCH.HLP", currentId(help));
			int navigators = 0;
			for (java.util.Enumeration e = help.getHelpNavigators(); e.hasMoreElements(); e.nextElement()) {
				navigators++;
			}
			// The sample set gives the window four navigators.
			assertEquals(4, navigators);
			AbstractButton back = button(help, ABackAction.class);
			AbstractButton forward = button(help, AForwardAction.class);
			// No topic lies ahead of the last one shown, so only back is enabled.
			assertTrue(back.isEnabled());
			assertFalse(forward.isEnabled());
			click(back);
			assertEquals("HID_EXPANDING.HLP", currentId(help));
			assertTrue(forward.isEnabled());
			click(forward);
			assertEquals("HID_SEARCH.HLP", currentId(help));
			button(help, AFavoritesAction.class).doClick();
		});
		File favorites = new File(g_home, ".JavaHelp/Favorites.xml");
		// The file is polled for up to 10 s before its text is checked for the current topic id.
		assertTrue(AHelpTestSupport.waitFor(() -> favorites.isFile()));
		assertTrue(new String(Files.readAllBytes(favorites.toPath()), "UTF-8").contains("HID_SEARCH.HLP"));
	}

	@Test
	public void printsSelectedTopicsWithTheFormatOfPrintSetup() throws Exception {
		callHelp("HID_DEFAULT_START_PAGE.HLP");
		final JHelp help = AHelpTestSupport.findHelp();
		ARecordingJob setupJob = new ARecordingJob();
		ARecordingJob printJob = new ARecordingJob();
		// The base handler serves print setup and the AHelpPrintHandler serves print; both use
		// JHelpPrintHandler's private printerJob field, so each handler gets its own recording
		// job.
		Field job = JHelpPrintHandler.class.getDeclaredField("printerJob");
		job.setAccessible(true);
		job.set(JHelpPrintHandler.getJHelpPrintHandler(help), setupJob);
		job.set(AHelpPrintHandler.getAHelpPrintHandler(help), printJob);

		SwingUtilities.invokeAndWait(() -> button(help, APrintSetupAction.class).doClick());
		// pageDialog counts the setup job's latch down, so this wait ends once page setup has
		// asked for a format.
		assertTrue(setupJob.m_done.await(10, TimeUnit.SECONDS));

		SwingUtilities.invokeAndWait(() -> {
			JHelpNavigator toc = null;
			for (java.util.Enumeration e = help.getHelpNavigators(); e.hasMoreElements();) {
				Object nav = e.nextElement();
				if (nav instanceof JHelpTOCNavigator) {
					toc = (JHelpNavigator) nav;
				}
			}
			// Switches to the table-of-contents navigator so that print works on its tree
			// selection.
			help.setCurrentNavigator(toc);
			JTree tree = tree(toc);
			// the "Welcome" folder holds three topics
			tree.setSelectionRow(0);
			button(help, APrintAction.class).doClick();
		});
		assertTrue(printJob.m_done.await(20, TimeUnit.SECONDS));
		assertTrue(printJob.m_pages >= 3);
		// The landscape orientation returned by the setup job must reach the pages handed to the
		// print job.
		assertEquals(PageFormat.LANDSCAPE, printJob.m_format.getOrientation());
	}

	/**
	 * Printer job that shows no dialog: page setup turns the page to landscape, print renders every
	 * page into an image.
	 */
	private static class ARecordingJob extends PrinterJob {
		/**
		 * Released once, by pageDialog or by print, whichever this job is used for.
		 */
		private final CountDownLatch m_done = new CountDownLatch(1);
		private Pageable m_pageable;
		private int m_pages;
		private PageFormat m_format;

		public PageFormat pageDialog(PageFormat p_format) {
			PageFormat format = (PageFormat) p_format.clone();
			// Turns a copy to landscape and leaves the given format as it was; the landscape
			// orientation is the mark the print test looks for.
			format.setOrientation(PageFormat.LANDSCAPE);
			m_done.countDown();
			return format;
		}

		public void setPageable(Pageable p_pageable) {
			m_pageable = p_pageable;
		}

		public boolean printDialog() {
			return true;
		}

		public void print() {
			try {
				// One 600x800 image is reused for every page, since only the calls matter and not
				// the pixels.
				BufferedImage image = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
				for (int i = 0; i < m_pageable.getNumberOfPages(); i++) {
					Graphics2D g = image.createGraphics();
					m_format = m_pageable.getPageFormat(i);
					// Counts only the pages the printable reports as existing, and keeps the
					// format of the last page.
					if (m_pageable.getPrintable(i).print(g, m_format, i) == Printable.PAGE_EXISTS) {
						m_pages++;
					}
					g.dispose();
				}
			}
			catch (Exception e) {
				throw new IllegalStateException(e);
			}
			finally {
				// Placed in finally, so a waiting test is released even when rendering fails.
				m_done.countDown();
			}
		}

		public void setPrintable(Printable p_painter) {
		}

		public void setPrintable(Printable p_painter, PageFormat p_format) {
		}

		public PageFormat defaultPage(PageFormat p_page) {
			return (PageFormat) p_page.clone();
		}

		public PageFormat validatePage(PageFormat p_page) {
			return p_page;
		}

		public void setCopies(int p_copies) {
		}

		public int getCopies() {
			return 1;
		}

		public String getUserName() {
			return "test";
		}

		public void setJobName(String p_jobName) {
		}

		public String getJobName() {
			return "help";
		}

		public void cancel() {
		}

		public boolean isCancelled() {
			return false;
		}
	}
}
