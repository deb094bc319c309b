/*
 * Checks the help viewer through Swing calls on the event thread. The class-wide setup loads the
 * sample help once and the teardown closes it, so all four tests share one help instance. Tests
 * reach the editor pane inside a JHelpContentViewer by unwrapping its first child, a scroll pane,
 * and read the document's plain text to see which parts of a page are shown. Hyperlink events
 * whose description is a toggleBlock call drive the expanding blocks, and waitFor polls for the
 * expected text rather than asserting once right after invokeAndWait. One test compares a screen
 * kit and a print kit by the preferred height of the same page.
 */
package com.quadetro.framework.help.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.help.AHelpSampleJar;
import com.quadetro.framework.help.AHelpTestSupport;
import com.quadetro.framework.help.IHelp;
import com.quadetro.framework.help.gui.ui.AHelpContentViewerUI;
import com.quadetro.framework.help.gui.viewer.AHelpEditorKit;
import com.quadetro.framework.help.gui.viewer.AHelpPrintEditorKit;

import java.awt.Component;
import java.io.File;
import java.net.URL;

import javax.help.JHelpContentViewer;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job H4: embedded help viewer, tips and expanding blocks.
 */
public class AHelpViewerTest {

	/**
	 * Runs once before all tests; the tests below expect the sample help set, with its tip and its
	 * expanding page, to be initialised.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		AHelpTestSupport.initSampleHelp();
	}

	/**
	 * Releases the shared help once every test of this class has run.
	 */
	@AfterClass
	public static void tearDown() throws Exception {
		AHelpTestSupport.closeHelp();
	}

	/**
	 * Assumes the viewer's first child is a JScrollPane whose viewport view is the JEditorPane;
	 * any other layout throws a ClassCastException here.
	 */
	private static JEditorPane editor(Component p_viewer) {
		return (JEditorPane) ((JScrollPane) ((JHelpContentViewer) p_viewer).getComponent(0)).getViewport().getView();
	}

	/**
	 * Returns the document's plain text without markup, so the checks see only rendered text and
	 * not tag attributes.
	 */
	private static String text(JEditorPane p_editor) throws Exception {
		Document doc = p_editor.getDocument();
		return doc.getText(0, doc.getLength());
	}

	/**
	 * The sample help set has exactly one tip, HID_FIRST.TIP; the embedded viewer must show its
	 * body, which contains "Press F1", but not its "Tip of the day" headline, and its HTML must
	 * refer to the embedded style sheet.
	 */
	@Test
	public void embeddedViewerUsesEmbeddedStyleSheetAndDropsHeadline() throws Exception {
		assertArrayEquals(new String[] { "HID_FIRST.TIP" }, AHelp.getInstance().getTipIDs());
		final JHelpContentViewer[] viewer = new JHelpContentViewer[1];
		SwingUtilities.invokeAndWait(() -> {
			viewer[0] = AHelp.getInstance().createHelpViewer();
			JFrame frame = new JFrame("embedded");
			frame.getContentPane().add(viewer[0]);
			frame.setSize(400, 300);
			frame.setVisible(true);
			// The id is set only after the frame is visible; the wait below covers the time the
			// page needs to arrive in the editor.
			viewer[0].setCurrentID("HID_FIRST.TIP");
		});
		final JEditorPane editor = editor(viewer[0]);
		// Both conditions must hold at once: the body text has arrived and the headline is absent.
		assertTrue(AHelpTestSupport.waitFor(() -> text(editor).contains("Press F1")
				&& !text(editor).contains("Tip of the day")));
		// getText returns the HTML source, so the style sheet reference can be found here while
		// text() would hide it; it is read on the event thread like the other Swing calls.
		SwingUtilities.invokeAndWait(() -> {
			String html = editor.getText();
			assertTrue(html, html.contains("embedded_stylesheet/stylesheet.css"));
		});
	}

	/**
	 * The expanding page opened through callHelp shows the block titles with their bodies hidden;
	 * activating toggleBlock('second') shows only the second body and swaps its arrow to
	 * arrowdown.gif, and a second activation hides it again.
	 */
	@Test
	public void expandingBlocksStartHiddenAndToggle() throws Exception {
		// With a null component and the DESIGNER type, callHelp opens the help window that
		// findHelp returns below.
		SwingUtilities.invokeAndWait(() -> AHelp.getInstance().callHelp(new IHelp() {
			public String getHelpId(int p_type) {
				return "HID_EXPANDING.HLP";
			}

			public Component getComponent() {
				return null;
			}
		}, IHelp.DESIGNER));
		final JEditorPane editor = editor(AHelpTestSupport.findHelp().getContentViewer());
		assertTrue(AHelpTestSupport.waitFor(() -> editor.isVisible() && text(editor).contains("Second block")
				&& !text(editor).contains("second block holds")));
		// The page's "Scripting is off" text must stay hidden as well.
		assertFalse(text(editor).contains("Scripting is off"));
		// The URL of the event is null; only the description carries the toggleBlock call that the
		// viewer reacts to.
		SwingUtilities.invokeAndWait(() -> editor.fireHyperlinkUpdate(new HyperlinkEvent(editor,
				HyperlinkEvent.EventType.ACTIVATED, null, "JavaScript:toggleBlock('second')")));
		// The arrow image of block 'second' is the element with id "isecond"; once the block is
		// open, its SRC attribute must end in arrowdown.gif.
		assertTrue(AHelpTestSupport.waitFor(() -> text(editor).contains("second block holds")
				&& String.valueOf(((HTMLDocument) editor.getDocument()).getElement("isecond").getAttributes()
						.getAttribute(HTML.Attribute.SRC)).endsWith("arrowdown.gif")));
		// Toggling 'second' must leave block 'first' closed.
		assertFalse(text(editor).contains("first block holds"));
		SwingUtilities.invokeAndWait(() -> editor.fireHyperlinkUpdate(new HyperlinkEvent(editor,
				HyperlinkEvent.EventType.ACTIVATED, null, "JavaScript:toggleBlock('second')")));
		assertTrue(AHelpTestSupport.waitFor(() -> !text(editor).contains("second block holds")));
	}

	/**
	 * Loads the expanding page into a screen-kit pane and a print-kit pane of the same width; the
	 * print pane must come out taller because it lays out the blocks that the screen kit hides.
	 */
	@Test
	public void printKitShowsBlocksThatTheScreenKitHides() throws Exception {
		URL page = new URL("jar:" + new File(AHelpSampleJar.getTestBase(), AHelpSampleJar.JAR_NAME).toURI().toURL()
				+ "!/topics/expanding.html");
		// Index 0 holds the height from the screen kit and index 1 the height from the print kit.
		float[] heights = new float[2];
		SwingUtilities.invokeAndWait(() -> {
			try {
				JEditorPane[] panes = { new JEditorPane(), new JEditorPane() };
				panes[0].setEditorKit(new AHelpEditorKit());
				panes[1].setEditorKit(new AHelpPrintEditorKit());
				for (int i = 0; i < 2; i++) {
					Document doc = panes[i].getEditorKit().createDefaultDocument();
					// Without this property, HTMLEditorKit.read can throw a
					// ChangedCharSetException when the page declares its own charset.
					doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
					((HTMLDocument) doc).setBase(page);
					// The base set just before lets relative links in the page resolve against the
					// jar URL.
					panes[i].getEditorKit().read(page.openStream(), doc, 0);
					panes[i].setDocument(doc);
					// The fixed width of 400 makes the two heights comparable; the height of 10
					// does not matter, since the root view's preferred span is measured and not
					// the pane's size.
					panes[i].setSize(400, 10);
					heights[i] = panes[i].getUI().getRootView(panes[i]).getPreferredSpan(View.Y_AXIS);
				}
			}
			catch (Exception e) {
				// The Runnable cannot throw checked exceptions, so they are wrapped; invokeAndWait
				// then reports the failure as an InvocationTargetException and the test fails.
				throw new IllegalStateException(e);
			}
		});
		assertTrue(heights[0] + " < " + heights[1], heights[0] < heights[1]);
	}

	/**
	 * Drives the content viewer UI directly on a hand-written page whose expanding block "bx"
	 * holds a nested div followed by the paragraph "Tail", without any help set.
	 */
	@Test
	public void nestedDivStaysInBlockAndShownPageCollapsesOnToggle() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			String page = "<html><body><p><a id=\"hx\" href=\"JavaScript:toggleBlock('x')\"><img id=\"ix\""
					+ " src=\"arrowright.gif\"></a> X</p><div class=\"expandingblock\" id=\"bx\"><div>Inner</div>"
					+ "<p>Tail</p></div><p>End</p></body></html>";
			HyperlinkEvent toggle = new HyperlinkEvent(this, HyperlinkEvent.EventType.ACTIVATED, null,
					"JavaScript:toggleBlock('x')");
			JEditorPane editor = new JEditorPane("text/html", page);
			editor.setSize(400, 300);
			// The UI of a fresh JHelpContentViewer is cast to AHelpContentViewerUI, so the test
			// relies on that class being the installed UI; otherwise the cast fails.
			AHelpContentViewerUI ui = (AHelpContentViewerUI) new JHelpContentViewer().getUI();
			try {
				ui.hideBlocks(editor);
				// The preferred size is requested between steps so that the views are laid out
				// before the next toggle works on them.
				editor.getPreferredSize();
				ui.hyperlinkUpdate(toggle);
				// After all blocks were hidden and one toggle was applied, the paragraph after the
				// nested div shows, so the nested div did not end the block.
				assertTrue(text(editor).contains("Tail"));
				editor.getPreferredSize();
				ui.hyperlinkUpdate(toggle);
				// a freshly loaded page shown with all blocks open collapses the block on toggle
				editor.setText(page);
				ui.showBlocks(editor);
				editor.getPreferredSize();
				ui.hyperlinkUpdate(toggle);
				// The nested div's text vanishes, so toggling an open block hides all of its
				// content, including the nested div.
				assertFalse(text(editor).contains("Inner"));
			}
			catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
