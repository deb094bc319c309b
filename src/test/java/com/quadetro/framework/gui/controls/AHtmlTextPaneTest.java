/*
 * Tests the HTML text pane on the event thread. It covers applying and reading back character and
 * paragraph attributes over selections, a maximum length for typing, paste and move, pasting HTML
 * into the middle of a paragraph, Enter in a no-newline mode, and switching bold on and off before
 * typing. The helpers select text by its first occurrence in the document's plain text and read
 * back the trimmed plain text. Each test wraps BadLocationException in an IllegalStateException
 * because the runnable passed to invokeAndWait cannot throw it.
 */
package com.quadetro.framework.gui.controls;

import static org.junit.Assert.assertEquals;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.util.ACharacterAttributes;
import com.quadetro.framework.util.AParagraphAttributes;

import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.StringWriter;
import java.lang.reflect.Proxy;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLDocument;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * C5: HTML rich-text pane.
 */
public class AHtmlTextPaneTest
{
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		ALookAndFeel.installLookAndFeel();
	}

	private static String text(AHtmlTextPane p_pane) throws BadLocationException
	{
		// Plain text of the whole document, trimmed so that whitespace around the content does not
		// count in comparisons.
		return p_pane.getDocument().getText(0, p_pane.getDocument().getLength()).trim();
	}

	private static void select(AHtmlTextPane p_pane, String p_part) throws BadLocationException
	{
		// Offsets are found in the document's own plain text, so they are document positions that
		// select can use directly.
		int start = p_pane.getDocument().getText(0, p_pane.getDocument().getLength()).indexOf(p_part);
		p_pane.select(start, start + p_part.length());
	}

	@Test
	public void appliesAndReadsCharacterAndParagraphAttributes() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				AHtmlTextPane pane = new AHtmlTextPane();
				pane.setText("<html><body><p>one two</p><p>three</p></body></html>");
				select(pane, "two");
				// Bold, size 18 and underline are set on "two", while family, script and colour
				// stay undefined, so only these three change.
				pane.applyCharacterAttributes(new ACharacterAttributes(ACharacterAttributes.UNDEFINED_FONTFAMILY,
					ACharacterAttributes.STYLE_BOLD, Integer.valueOf(18), ACharacterAttributes.UNDEFINED_FONTSCRIPT,
					ACharacterAttributes.UNDEFINED_FONTSCOLOR, ACharacterAttributes.EFFECT_UNDERLINED));
				// Reading the shared attributes of the same selection returns the three values
				// just set.
				ACharacterAttributes read = ACharacterAttributes.createCharacterAttributes(pane.getSharedAttributesOfSelection());
				assertEquals(ACharacterAttributes.STYLE_BOLD, read.m_style);
				assertEquals(ACharacterAttributes.EFFECT_UNDERLINED, read.m_effect);
				assertEquals(Integer.valueOf(18), read.m_size);

				// "one" is plain, "two" bold: the style of the whole is undefined
				select(pane, "one two");
				read = ACharacterAttributes.createCharacterAttributes(pane.getSharedAttributesOfSelection());
				assertEquals(ACharacterAttributes.UNDEFINED_FONTSTYLE, read.m_style);

				// Indent 2, an ordered list and centred alignment are applied while "one two" is
				// still selected.
				pane.applyParagraphrAttributes(new AParagraphAttributes(Integer.valueOf(2),
					AParagraphAttributes.ENUM_ORDERED, AParagraphAttributes.ALIGN_CENTER));
				select(pane, "one");
				AParagraphAttributes paragraph = AParagraphAttributes.createParagraphAttributes(pane
					.getSharedAttributesOfSelection());
				// The ordered list is read back from a selection inside the first paragraph.
				assertEquals(AParagraphAttributes.ENUM_ORDERED, paragraph.m_enumType);
				// the bold run survived the list
				assertEquals(ACharacterAttributes.STYLE_BOLD, getStyleOf(pane, "two"));

				select(pane, "three");
				// With an undefined list type, only indent and alignment are set on the third
				// paragraph, which then reads back centred with indent 2.
				pane.applyParagraphrAttributes(new AParagraphAttributes(Integer.valueOf(2),
					AParagraphAttributes.UNDEFINED_ENUM, AParagraphAttributes.ALIGN_CENTER));
				paragraph = AParagraphAttributes.createParagraphAttributes(pane.getSharedAttributesOfSelection());
				assertEquals(AParagraphAttributes.ALIGN_CENTER, paragraph.m_alignmentH);
				assertEquals(Integer.valueOf(2), paragraph.m_leftIndent);
			}
			catch (BadLocationException e)
			{
				throw new IllegalStateException(e);
			}
		});
	}

	/**
	 * Selects the part and returns the font style shared over it, read from the pane's shared
	 * attributes.
	 */
	private static Integer getStyleOf(AHtmlTextPane p_pane, String p_part) throws BadLocationException
	{
		select(p_pane, p_part);
		return ACharacterAttributes.createCharacterAttributes(p_pane.getSharedAttributesOfSelection()).m_style;
	}

	@Test
	public void maximumLengthLimitsTypingAndPaste() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				AHtmlTextPane pane = new AHtmlTextPane();
				pane.setText("<html><body><p>abc</p></body></html>");
				// The limit is the current length plus two, so only two more characters fit: of
				// "defg" typed after "c" only "de" goes in, giving "abcde".
				pane.setMaxLen(pane.getDocument().getLength() + 2);
				select(pane, "c");
				pane.setCaretPosition(pane.getSelectionEnd());
				pane.replaceSelection("defg");
				assertEquals("abcde", text(pane));

				Clipboard clipboard = new Clipboard("test");
				select(pane, "bc");
				TransferHandler handler = pane.getTransferHandler();
				// Copies "bc" to a local Clipboard, which keeps the test apart from the system
				// clipboard.
				handler.exportToClipboard(pane, clipboard, TransferHandler.COPY);
				select(pane, "e");
				pane.setCaretPosition(pane.getSelectionEnd());
				// Pasting at the end once the limit is reached leaves the text unchanged.
				handler.importData(new TransferHandler.TransferSupport(pane, clipboard.getContents(null)));
				assertEquals("no room left", "abcde", text(pane));

				// A limit of -1 lifts the limit, and the same paste then appends "bc".
				pane.setMaxLen(-1);
				handler.importData(new TransferHandler.TransferSupport(pane, clipboard.getContents(null)));
				assertEquals("abcdebc", text(pane));

				select(pane, "de");
				// Exporting with MOVE cuts the selection: taking "de" out of "abcdebc" leaves
				// "abcbc".
				handler.exportToClipboard(pane, clipboard, TransferHandler.MOVE);
				assertEquals("abcbc", text(pane));
			}
			catch (BadLocationException e)
			{
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	public void pastedHtmlGoesInlineIntoTheCurrentParagraph() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				// a filter that passes the HTML through as it is
				IHtmlFilter filter = (IHtmlFilter) Proxy.newProxyInstance(IHtmlFilter.class.getClassLoader(),
					new Class<?>[] { IHtmlFilter.class }, (proxy, method, args) -> {
						// Methods whose names do not start with filterHtml return null. The filter
						// methods write the document in the first argument back out with
						// AHTMLEditorKit, from offset 0 to its length.
						if (!method.getName().startsWith("filterHtml"))
							return null;
						StringWriter writer = new StringWriter();
						new AHTMLEditorKit().write(writer, (HTMLDocument) args[0], 0, ((HTMLDocument) args[0]).getLength());
						return writer.toString();
					});
				AHtmlTextPane source = new AHtmlTextPane();
				source.setHtmlFilter(filter);
				source.setText("<html><body><p>a <b>bold</b> word</p></body></html>");
				AHtmlTextPane target = new AHtmlTextPane();
				target.setHtmlFilter(filter);
				target.setText("<html><body><p>Target: end</p><p>next</p></body></html>");
				Clipboard clipboard = new Clipboard("test");
				select(source, "bold");
				source.getTransferHandler().exportToClipboard(source, clipboard, TransferHandler.COPY);
				select(target, "Target:");
				target.setCaretPosition(target.getSelectionEnd());
				// Pasting after "Target:" inserts "bold" inline into that paragraph without
				// starting a new one, and keeps it bold.
				target.getTransferHandler().importData(new TransferHandler.TransferSupport(target, clipboard.getContents(null)));
				assertEquals("Target:bold end\nnext", text(target));
				assertEquals(ACharacterAttributes.STYLE_BOLD, getStyleOf(target, "bold"));
			}
			catch (BadLocationException e)
			{
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	public void enterInsertsNoLineInNoNewlineMode() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				INewLineHandler singleLine = new INewLineHandler()
				{
					public ANewlineType getNewLineType(boolean p_silent)
					{
						return ANewlineType.NO_NEWLINE;
					}

					public void setNewLineType(ANewlineType p_type)
					{
					}
				};
				// Besides the handler that always answers NO_NEWLINE, the pane gets an empty
				// callback, a function returning the document's length and a shortcut lookup
				// returning null.
				AHtmlTextPane pane = new AHtmlTextPane(singleLine, () -> { }, p_doc -> p_doc.getLength(), p_shortcut -> null);
				pane.setText("<html><body><p>ef</p></body></html>");
				// Enter is tried plain and with Ctrl, Alt and Shift; each time the caret sits
				// between "e" and "f", and the text must stay "ef".
				for (int modifiers : new int[] { 0, InputEvent.CTRL_DOWN_MASK, InputEvent.ALT_DOWN_MASK, InputEvent.SHIFT_DOWN_MASK })
				{
					select(pane, "f");
					pane.setCaretPosition(pane.getSelectionStart());
					KeyEvent enter = new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, modifiers, KeyEvent.VK_ENTER, '\n');
					// Sends the key press straight to the pane's key bindings for the focused
					// component, the way a real key press reaches them.
					pane.processKeyBinding(KeyStroke.getKeyStrokeForEvent(enter), enter, JComponent.WHEN_FOCUSED, true);
					assertEquals("ef", text(pane));
				}
			}
			catch (BadLocationException e)
			{
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	public void boldSwitchedOnAndOffBeforeTypingLeavesTheTextPlain() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				AHtmlTextPane pane = new AHtmlTextPane();
				pane.setText("<html><body><p>ab</p></body></html>");
				select(pane, "b");
				pane.setCaretPosition(pane.getSelectionStart());
				AHTMLEditorKit.ABoldAction bold = new AHTMLEditorKit.ABoldAction();
				// Running the bold action twice with a bare caret switches bold on and then off,
				// so the "x" typed next must come out regular.
				bold.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, null));
				bold.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, null));
				pane.replaceSelection("x");
				assertEquals("axb", text(pane));
				assertEquals(ACharacterAttributes.STYLE_REGULAR, getStyleOf(pane, "x"));
			}
			catch (BadLocationException e)
			{
				throw new IllegalStateException(e);
			}
		});
	}
}
