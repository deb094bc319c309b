package com.quadetro.framework.help.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.help.AHelpSampleJar;
import com.quadetro.framework.help.AHelpTestSupport;
import com.quadetro.framework.help.AHelpSetType;
import com.quadetro.framework.help.IFallbackableHelp;
import com.quadetro.framework.help.IHelp;
import com.quadetro.framework.resource.ALocale;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.net.URL;
import java.util.Locale;

import javax.help.JHelp;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Jobs H1 (load help sets) and H2 (F1 context help with fallback ids).
 */
public class AHelpTest {

	@After
	public void tearDown() throws Exception {
		// One test switches to German, so English is restored before the help is closed.
		ALocale.setInterfaceLocale(Locale.ENGLISH);
		AHelpTestSupport.closeHelp();
	}

	private static IHelp help(final String p_id, final Component p_component) {
		return new IHelp() {
			public String getHelpId(int p_type) {
				return p_id;
			}

			public Component getComponent() {
				return p_component;
			}
		};
	}

	/** A help with an unknown id whose fallback answers the first attempt only, as the interface says. */
	private static IFallbackableHelp fallbackHelp(final Component p_component) {
		return new IFallbackableHelp() {
			public String getHelpId(int p_type) {
				return "HID_NOT_IN_MAP.HLP";
			}

			public String getFallbackHelpId(int p_attempt) {
				// Any attempt after 0 returns null, which ends the fallback chain.
				return p_attempt == 0 ? "HID_SEARCH.HLP" : null;
			}

			public Component getComponent() {
				return p_component;
			}
		};
	}

	private static String currentId() throws Exception {
		final String[] id = new String[1];
		SwingUtilities.invokeAndWait(() -> id[0] = AHelpTestSupport.findHelp().getModel().getCurrentID().getIDString());
		return id[0];
	}

	@Test
	public void loadsHelpSetWithEnglishFallbackAndSkipsMissingJars() throws Exception {
		AHelpTestSupport.initSampleHelp();
		// The locale changes before the second initHelp, so that call looks for German jars first.
		ALocale.setInterfaceLocale(Locale.GERMAN);
		File base = AHelpSampleJar.getTestBase();
		// METHOD has no jar in the test base, which is what the null checks below rely on.
		AHelp.initHelp(base.toURI().toURL(), new AHelpSetType[] { AHelpSetType.DESIGNER, AHelpSetType.METHOD },
				AHelpSetType.DESIGNER, null);
		AHelp help = AHelp.getInstance();

		// no designer_de_help.jar: the English jar is loaded
		assertEquals("Designer Help", help.createHelpSet(AHelpSetType.DESIGNER).getTitle());
		URL jar = new File(base, AHelpSampleJar.JAR_NAME).toURI().toURL();
		URL topic = new URL("jar:" + jar + "!/topics/search.html");
		assertEquals("HID_SEARCH.HLP", help.getIDFromURL(IHelp.DESIGNER, topic));
		assertEquals(1, help.getStyleSheets().size());
		// no jar for the method help at all: no help set, no broker
		assertNull(help.createHelpSet(AHelpSetType.METHOD));
		assertNull(help.getIDFromURL(IHelp.METHOD, topic));
		// without a main help set there are no tips
		AHelp.destroyHelp();
		// After destroyHelp, getInstance is expected to hold no main help set and so no tips.
		assertEquals(0, AHelp.getInstance().getTipIDs().length);
	}

	@Test
	public void f1OpensHelpAtFallbackIdAndUnknownIdsAtStartPage() throws Exception {
		AHelpTestSupport.initSampleHelp();
		final JPanel panel = new JPanel();
		final IFallbackableHelp contextHelp = fallbackHelp(panel);
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame("F1");
			frame.getContentPane().add(panel);
			frame.setSize(200, 100);
			frame.setVisible(true);
			// registerHelp is what puts the F1 binding on the panel. The action is then fetched
			// and run directly, without a key event.
			AHelp.getInstance().registerHelp(contextHelp);
			panel.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0))
					.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "F1"));
		});
		// The help window may show only after the action returns, so the test polls for it.
		assertTrue(AHelpTestSupport.waitFor(() -> AHelpTestSupport.findHelp() != null));
		assertEquals("HID_SEARCH.HLP", currentId());
		assertNotNull(panel.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F1, KeyEvent.ALT_DOWN_MASK)));
		assertNotNull(panel.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0)));

		// without a valid fallback the start page is shown
		SwingUtilities.invokeAndWait(() -> AHelp.getInstance().callHelp(help("HID_NOT_IN_MAP.HLP", null), IHelp.DESIGNER));
		assertEquals("HID_DEFAULT_START_PAGE.HLP", currentId());
		// a help type without a help set uses the main help set
		SwingUtilities.invokeAndWait(() -> AHelp.getInstance().callHelp(help("HID_EXPANDING.HLP", null), IHelp.PPMHELP));
		assertEquals("HID_EXPANDING.HLP", currentId());
		// the fallback is also asked for its first attempt by callHelp and by F1 on a plain AWT component
		SwingUtilities.invokeAndWait(() -> AHelp.getInstance().callHelp(contextHelp, IHelp.DESIGNER));
		assertEquals("HID_SEARCH.HLP", currentId());
		final Canvas canvas = new Canvas();
		SwingUtilities.invokeAndWait(() -> {
			// The topic moves to HID_EXPANDING.HLP first, so the later HID_SEARCH.HLP check proves
			// the canvas F1 did something.
			AHelp.getInstance().callHelp(help("HID_EXPANDING.HLP", null), IHelp.DESIGNER);
			AHelp.getInstance().registerHelp(fallbackHelp(canvas));
			// A Canvas has no key bindings, so the test calls the key listeners registerHelp added
			// directly, with an F1 release.
			for (KeyListener l : canvas.getKeyListeners())
				l.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
		});
		assertEquals("HID_SEARCH.HLP", currentId());
		assertFalse(AHelpTestSupport.findHelp() == null);
	}
}
