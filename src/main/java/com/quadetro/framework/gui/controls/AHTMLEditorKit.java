package com.quadetro.framework.gui.controls;

import com.quadetro.framework.util.AParagraphAttributes;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Position;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.HTMLWriter;
import javax.swing.text.html.InlineView;

/**
 * HTML editor kit of {@link AHtmlTextPane}. Besides the HTML kit it knows the pane it is installed
 * in, to give the attributes shared by the selection, and has the pane's editing actions as
 * nested classes.
 */
public class AHTMLEditorKit extends HTMLEditorKit
{
	/**
	 * Marker of a soft hyphen in the edited text (see AHTMLEditor.SOFT_HYPHEN).
	 */
	private static final String SOFT_HYPHEN = "\u00AC";

	/**
	 * The attribute key AParagraphAttributes reads the list type from.
	 */
	private static final String LIST_TYPE = AParagraphAttributes.JAVA_LIST_TYPE;

	private JEditorPane m_pane;

	public AHTMLEditorKit()
	{
	}

	public void install(JEditorPane p_pane)
	{
		super.install(p_pane);
		// The pane is kept so the shared attributes can read its selection and views. deinstall
		// clears it again.
		m_pane = p_pane;
	}

	public void deinstall(JEditorPane p_pane)
	{
		super.deinstall(p_pane);
		m_pane = null;
	}

	/**
	 * Returns the attributes all characters and paragraphs of the selection have in common, as
	 * displayed: font family, size, colour, bold, italic, underline, strike-through, alignment,
	 * left margin (CSS margin-left in pixels) and list type ("ol"/"ul"). A character attribute the
	 * runs disagree on is left out (undefined); disagreeing list types give
	 * AParagraphAttributes.UNDEFINED_ENUM. With no selection the character at the caret counts.
	 */
	public MutableAttributeSet getSharedAttributesOfSelection()
	{
		MutableAttributeSet shared = new SimpleAttributeSet();
		// Without a pane or an HTML document the set stays empty, which means every attribute is
		// undefined.
		if (m_pane == null || !(m_pane.getDocument() instanceof HTMLDocument))
		{
			return shared;
		}
		HTMLDocument doc = (HTMLDocument) m_pane.getDocument();
		// min and max give start <= end even for a selection made backwards.
		int start = Math.min(m_pane.getSelectionStart(), m_pane.getSelectionEnd());
		int end = Math.max(m_pane.getSelectionStart(), m_pane.getSelectionEnd());

		// Character runs: with a selection the runs inside it, else the run before the caret.
		List<AttributeSet> runs = new ArrayList<AttributeSet>();
		if (start == end)
		{
			// With no selection the run before the caret counts, because typed text takes its
			// format. At offset 0 the first character counts.
			runs.add(getDisplayedAttributes(Math.max(start - 1, 0)));
		}
		else
		{
			int pos = start;
			while (pos < end)
			{
				Element run = doc.getCharacterElement(pos);
				// Runs that hold only a paragraph's newline have no visible format and are skipped
				// so they don't break agreement. The run reaching the selection end is always
				// kept, so runs is never empty.
				if (!isNewline(doc, run) || run.getEndOffset() >= end)
				{
					runs.add(getDisplayedAttributes(pos));
				}
				// max guarantees progress even if the run ended at pos.
				pos = Math.max(run.getEndOffset(), pos + 1);
			}
		}
		List<Object> families = new ArrayList<Object>();
		List<Object> sizes = new ArrayList<Object>();
		List<Object> colors = new ArrayList<Object>();
		List<Object> bold = new ArrayList<Object>();
		List<Object> italic = new ArrayList<Object>();
		List<Object> underline = new ArrayList<Object>();
		List<Object> strikeThrough = new ArrayList<Object>();
		for (AttributeSet run : runs)
		{
			families.add(StyleConstants.getFontFamily(run));
			sizes.add(Integer.valueOf(StyleConstants.getFontSize(run)));
			// Colour is taken only when set. getForeground would report black for unset runs, and
			// a black run would then seem to agree with an uncoloured one.
			colors.add(run.getAttribute(StyleConstants.Foreground) != null ? StyleConstants.getForeground(run) : null);
			bold.add(Boolean.valueOf(StyleConstants.isBold(run)));
			italic.add(Boolean.valueOf(StyleConstants.isItalic(run)));
			underline.add(Boolean.valueOf(StyleConstants.isUnderline(run)));
			strikeThrough.add(Boolean.valueOf(StyleConstants.isStrikeThrough(run)));
		}
		putShared(shared, StyleConstants.FontFamily, families);
		putShared(shared, StyleConstants.FontSize, sizes);
		putShared(shared, StyleConstants.Foreground, colors);
		putShared(shared, StyleConstants.Bold, bold);
		putShared(shared, StyleConstants.Italic, italic);
		putShared(shared, StyleConstants.Underline, underline);
		putShared(shared, StyleConstants.StrikeThrough, strikeThrough);

		List<Object> alignments = new ArrayList<Object>();
		List<Object> margins = new ArrayList<Object>();
		List<Object> listTypes = new ArrayList<Object>();
		for (Element paragraph : getParagraphs(doc, start, end))
		{
			alignments.add(Integer.valueOf(StyleConstants.getAlignment(getDisplayedAttributes(paragraph))));
			// Margins are compared and stored as strings of whole pixels under MARGIN_LEFT.
			margins.add(String.valueOf(getLeftMargin(paragraph)));
			listTypes.add(getListType(paragraph));
		}
		putShared(shared, StyleConstants.Alignment, alignments);
		putShared(shared, CSS.Attribute.MARGIN_LEFT, margins);
		// No list is "none" for the reader, so only disagreeing types are marked undefined.
		if (!putShared(shared, LIST_TYPE, listTypes) && listTypes.size() > 1)
		{
			shared.addAttribute(LIST_TYPE, AParagraphAttributes.UNDEFINED_ENUM);
		}
		return shared;
	}

	/**
	 * Puts the value all entries agree on; leaves the key out if they differ or are null.
	 *
	 * @return Whether all entries agreed (null included)
	 */
	private static boolean putShared(MutableAttributeSet p_shared, Object p_key, List<Object> p_values)
	{
		// An empty list gives null, so the key is left out and true is returned.
		Object shared = p_values.isEmpty() ? null : p_values.get(0);
		for (Object value : p_values)
		{
			// null counts as a value of its own: null and a non-null value disagree.
			if (shared == null ? value != null : !shared.equals(value))
			{
				return false;
			}
		}
		if (shared != null)
		{
			p_shared.addAttribute(p_key, shared);
		}
		return true;
	}

	private static boolean isNewline(HTMLDocument p_doc, Element p_run)
	{
		try
		{
			return "\n".equals(p_doc.getText(p_run.getStartOffset(), p_run.getEndOffset() - p_run.getStartOffset()));
		}
		catch (BadLocationException e)
		{
			return false;
		}
	}

	/**
	 * @return The attributes the character at the offset is displayed with (style sheet rules,
	 *         HTML tags and values inherited from its paragraph resolved), or the character
	 *         element's own attributes without a view
	 */
	private AttributeSet getDisplayedAttributes(int p_offset)
	{
		Element run = ((HTMLDocument) m_pane.getDocument()).getCharacterElement(p_offset);
		View paragraphView = findView(run.getParentElement());
		if (paragraphView == null)
		{
			return run.getAttributes();
		}
		// A run view of its own, as the paragraph's rows may not be laid out yet.
		View runView = new InlineView(run);
		// The parent view is set so the run view resolves inherited paragraph and style sheet
		// attributes.
		runView.setParent(paragraphView);
		return runView.getAttributes();
	}

	/**
	 * @return The attributes the paragraph's view is displayed with, or its own attributes
	 *         without a view
	 */
	private AttributeSet getDisplayedAttributes(Element p_paragraph)
	{
		View view = findView(p_paragraph);
		return view != null ? view.getAttributes() : p_paragraph.getAttributes();
	}

	/**
	 * @return The pane's view of the element, or null
	 */
	private View findView(Element p_element)
	{
		View view = m_pane.getUI().getRootView(m_pane);
		// Descends from the root view along the child that holds the element's start offset, and
		// stops at a view without children.
		while (view != null && view.getElement() != p_element && view.getViewCount() > 0)
		{
			int index = view.getViewIndex(p_element.getStartOffset(), Position.Bias.Forward);
			if (index < 0)
			{
				return null;
			}
			view = view.getView(index);
		}
		return view != null && view.getElement() == p_element ? view : null;
	}

	/**
	 * @return The paragraph elements from the one at p_start to the one at p_end
	 */
	private static List<Element> getParagraphs(HTMLDocument p_doc, int p_start, int p_end)
	{
		List<Element> paragraphs = new ArrayList<Element>();
		int pos = p_start;
		do
		{
			Element paragraph = p_doc.getParagraphElement(pos);
			// Offsets in the same paragraph give the same element, so each paragraph is added
			// once.
			if (paragraphs.isEmpty() || paragraphs.get(paragraphs.size() - 1) != paragraph)
			{
				paragraphs.add(paragraph);
			}
			// The next paragraph starts at this one's end offset. The do-while yields a paragraph
			// even for an empty selection. A paragraph starting exactly at p_end is excluded.
			pos = paragraph.getEndOffset();
		}
		while (pos < p_end);
		return paragraphs;
	}

	/**
	 * @return The paragraph's own left margin in pixels (0 if none)
	 */
	private static int getLeftMargin(Element p_paragraph)
	{
		Object margin = p_paragraph.getAttributes().getAttribute(CSS.Attribute.MARGIN_LEFT);
		if (margin == null)
		{
			return 0;
		}
		// The unit and anything after the number are dropped: "12.5px" becomes "12.5", which
		// rounds to 13.
		String text = margin.toString().trim().replaceAll("[^0-9.\\-].*$", "");
		try
		{
			return Math.round(Float.parseFloat(text));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * @return "ol" or "ul" if the paragraph is an item of such a list, else null
	 */
	private static String getListType(Element p_paragraph)
	{
		for (Element e = p_paragraph.getParentElement(); e != null; e = e.getParentElement())
		{
			Object name = e.getAttributes().getAttribute(StyleConstants.NameAttribute);
			// The nearest enclosing OL or UL wins, so an item of a nested list reports the inner
			// list's type.
			if (name == HTML.Tag.OL || name == HTML.Tag.UL)
			{
				return name.toString();
			}
		}
		return null;
	}

	/**
	 * @return The pane's kit action of that name (the pane's action map may bind other actions
	 *         under the same name)
	 */
	private static Action getKitAction(JEditorPane p_editor, String p_name)
	{
		// Returns null if the kit has no action of that name; the caller then does nothing.
		for (Action action : p_editor.getEditorKit().getActions())
		{
			if (p_name.equals(action.getValue(Action.NAME)))
			{
				return action;
			}
		}
		return null;
	}

	/**
	 * @return Whether p_length more characters fit in place of the selection
	 */
	private static boolean hasRoom(JEditorPane p_editor, int p_length)
	{
		// Panes other than ACanonicalTextPane have no length limit.
		return !(p_editor instanceof ACanonicalTextPane) || ((ACanonicalTextPane) p_editor).getRoomForSelection() >= p_length;
	}

	/**
	 * Action of the pane named by its html text: line break ("shiftBreak", "ctrltBreak"), delete
	 * ("delPrev", "delNext"), soft hyphen ("softHyphen"), blank ("blank"), alignment ("left",
	 * "center", "right"), indent ("increase", "decrease", "indent left" with the number of steps
	 * as command) and lists ("&lt;ol&gt;", "&lt;ul&gt;" with command "true" to make, "false" to
	 * remove the list).
	 */
	public static class AInsertHTMLTextAction extends HTMLEditorKit.InsertHTMLTextAction
	{
		public AInsertHTMLTextAction(String p_name, String p_html, HTML.Tag p_parentTag, HTML.Tag p_addTag)
		{
			super(p_name, p_html, p_parentTag, p_addTag);
		}

		public void actionPerformed(ActionEvent p_e)
		{
			JEditorPane editor = getEditor(p_e);
			if (editor == null || !(editor.getDocument() instanceof HTMLDocument))
			{
				return;
			}
			// Read-only or disabled panes ignore every one of these actions.
			if (!editor.isEditable() || !editor.isEnabled())
			{
				return;
			}
			HTMLDocument doc = (HTMLDocument) editor.getDocument();
			try
			{
				// For the names listed in the class comment, html is a command key and not markup.
				if ("shiftBreak".equals(html) || "ctrltBreak".equals(html))
				{
					insertBreak(editor, doc);
				}
				else if ("delPrev".equals(html) || "delNext".equals(html))
				{
					Action delete = getKitAction(editor, "delPrev".equals(html) ? StyledEditorKit.deletePrevCharAction
						: StyledEditorKit.deleteNextCharAction);
					if (delete != null)
					{
						delete.actionPerformed(p_e);
					}
				}
				else if ("softHyphen".equals(html))
				{
					insertText(editor, doc, SOFT_HYPHEN);
				}
				else if ("blank".equals(html))
				{
					insertText(editor, doc, " ");
				}
				else if ("left".equals(html) || "center".equals(html) || "right".equals(html))
				{
					setAlignment(editor, doc, html);
				}
				else if ("increase".equals(html) || "decrease".equals(html) || "indent left".equals(html))
				{
					setIndent(editor, doc, p_e.getActionCommand());
				}
				else if ("<ol>".equals(html) || "<ul>".equals(html))
				{
					setList(editor, doc, "<ol>".equals(html) ? HTML.Tag.OL : HTML.Tag.UL,
						Boolean.parseBoolean(p_e.getActionCommand()));
				}
				else
				{
					// Any other html is real markup and is inserted by the HTML kit.
					super.actionPerformed(p_e);
				}
			}
			catch (BadLocationException e)
			{
				// Errors are only printed, not rethrown, so a failed edit ends silently.
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		/**
		 * Replaces the selection by a line break (BR) inside the paragraph.
		 */
		private void insertBreak(JEditorPane p_editor, HTMLDocument p_doc) throws BadLocationException, IOException
		{
			// Room is checked before the selection is removed, because the room already counts the
			// selected characters.
			if (!hasRoom(p_editor, 1))
			{
				return;
			}
			// After the removal the caret sits where the selection started, and the BR goes there.
			removeSelection(p_editor, p_doc);
			int pos = p_editor.getCaretPosition();
			((HTMLEditorKit) p_editor.getEditorKit()).insertHTML(p_doc, pos, "<br>", 0, 0, HTML.Tag.BR);
			// The caret goes after the BR, clamped to the document length.
			p_editor.setCaretPosition(Math.min(pos + 1, p_doc.getLength()));
		}

		/**
		 * Replaces the selection by the text, with the input attributes.
		 */
		private void insertText(JEditorPane p_editor, HTMLDocument p_doc, String p_text) throws BadLocationException
		{
			if (!hasRoom(p_editor, p_text.length()))
			{
				return;
			}
			removeSelection(p_editor, p_doc);
			// Input attributes give the inserted text the format text typed at the caret would
			// get.
			AttributeSet attributes = ((StyledEditorKit) p_editor.getEditorKit()).getInputAttributes();
			p_doc.insertString(p_editor.getCaretPosition(), p_text, attributes);
		}

		private void removeSelection(JEditorPane p_editor, HTMLDocument p_doc) throws BadLocationException
		{
			int start = Math.min(p_editor.getSelectionStart(), p_editor.getSelectionEnd());
			int end = Math.max(p_editor.getSelectionStart(), p_editor.getSelectionEnd());
			if (end > start)
			{
				p_doc.remove(start, end - start);
			}
		}

		private void setAlignment(JEditorPane p_editor, HTMLDocument p_doc, String p_align)
		{
			MutableAttributeSet attributes = new SimpleAttributeSet();
			p_doc.getStyleSheet().addCSSAttribute(attributes, CSS.Attribute.TEXT_ALIGN, p_align);
			// false merges text-align into the paragraph attributes instead of replacing them.
			setParagraphAttributes(p_editor, attributes, false);
		}

		/**
		 * Sets the left margin of each selected paragraph: one step more ("increase") or less
		 * ("decrease", not below 0), or the given number of steps ("indent left").
		 */
		private void setIndent(JEditorPane p_editor, HTMLDocument p_doc, String p_command)
		{
			// One step is INDENT_STEP pixels. With a step of 20 and a margin of 30, increase gives
			// 50, decrease gives 10 and then 0.
			int step = AParagraphAttributes.INDENT_STEP.intValue();
			int selStart = Math.min(p_editor.getSelectionStart(), p_editor.getSelectionEnd());
			int selEnd = Math.max(p_editor.getSelectionStart(), p_editor.getSelectionEnd());
			for (Element paragraph : getParagraphs(p_doc, selStart, selEnd))
			{
				int margin = getLeftMargin(paragraph);
				if ("increase".equals(html))
				{
					margin += step;
				}
				else if ("decrease".equals(html))
				{
					margin = Math.max(margin - step, 0);
				}
				else
				{
					try
					{
						// "indent left" with command "2" gives two steps. A command that is no
						// integer fails on the first paragraph, so nothing changes.
						margin = Integer.parseInt(p_command.trim()) * step;
					}
					catch (NumberFormatException e)
					{
						return;
					}
				}
				MutableAttributeSet attributes = new SimpleAttributeSet();
				// Written as "<n>px" so getLeftMargin reads the value back.
				p_doc.getStyleSheet().addCSSAttribute(attributes, CSS.Attribute.MARGIN_LEFT, margin + "px");
				// A length of 1 touches only this paragraph; false merges the margin into its
				// attributes.
				p_doc.setParagraphAttributes(paragraph.getStartOffset(), 1, attributes, false);
			}
		}

		/**
		 * Makes the top-level blocks holding the selected paragraphs one list of the given type,
		 * or, when removing, plain paragraphs. Character formats inside the paragraphs are kept.
		 */
		private void setList(JEditorPane p_editor, HTMLDocument p_doc, HTML.Tag p_type, boolean p_make)
			throws BadLocationException, IOException
		{
			int selStart = Math.min(p_editor.getSelectionStart(), p_editor.getSelectionEnd());
			int selEnd = Math.max(p_editor.getSelectionStart(), p_editor.getSelectionEnd());
			List<Element> blocks = new ArrayList<Element>();
			for (Element paragraph : getParagraphs(p_doc, selStart, selEnd))
			{
				Element block = paragraph;
				// Climbs to the block directly below BODY, or below the root, so an item of a list
				// yields the whole list.
				while (block.getParentElement() != null && block.getParentElement().getParentElement() != null
					&& block.getParentElement().getAttributes().getAttribute(StyleConstants.NameAttribute) != HTML.Tag.BODY)
				{
					block = block.getParentElement();
				}
				// Paragraphs of one list share a block, and each block is collected once.
				if (!blocks.contains(block))
				{
					blocks.add(block);
				}
			}
			if (blocks.isEmpty())
			{
				return;
			}
			StringBuilder html = new StringBuilder();
			if (p_make)
			{
				html.append('<').append(p_type).append('>');
			}
			for (Element block : blocks)
			{
				// End offset minus one stays inside the block, so the first paragraph of the next
				// block is not collected.
				for (Element paragraph : getParagraphs(p_doc, block.getStartOffset(), block.getEndOffset() - 1))
				{
					// Every paragraph becomes one item, or one <p> when removing. Lists nested in
					// the old blocks are flattened into it.
					html.append(p_make ? "<li>" : "<p>");
					html.append(getInnerHtml(p_editor, p_doc, paragraph));
					html.append(p_make ? "</li>" : "</p>");
				}
			}
			if (p_make)
			{
				html.append("</").append(p_type).append('>');
			}
			int caret = p_editor.getCaretPosition();
			// Later blocks are removed, and the first is replaced with the combined HTML so the
			// new list takes the first block's place.
			for (int i = blocks.size() - 1; i > 0; i--)
			{
				p_doc.removeElement(blocks.get(i));
			}
			p_doc.setOuterHTML(blocks.get(0), html.toString());
			// The caret is restored by offset, clamped, because the rewrite may change the
			// document length.
			p_editor.setCaretPosition(Math.min(caret, p_doc.getLength()));
		}

		/**
		 * @return The HTML of the paragraph's content, without the enclosing block tags
		 */
		private static String getInnerHtml(JEditorPane p_editor, HTMLDocument p_doc, Element p_paragraph)
			throws BadLocationException, IOException
		{
			// Minus one leaves out the paragraph's closing newline; an empty paragraph gives "".
			int length = p_paragraph.getEndOffset() - p_paragraph.getStartOffset() - 1;
			if (length <= 0)
			{
				return "";
			}
			StringWriter writer = new StringWriter();
			// HTMLWriter writes a whole document, so the html and body wrapper is cut off below.
			new HTMLWriter(writer, p_doc, p_paragraph.getStartOffset(), length).write();
			String text = writer.toString();
			int body = text.indexOf("<body");
			if (body >= 0)
			{
				text = text.substring(text.indexOf('>', body) + 1);
			}
			int bodyEnd = text.lastIndexOf("</body>");
			if (bodyEnd >= 0)
			{
				text = text.substring(0, bodyEnd);
			}
			// Leading and trailing block tags, including their attributes, are stripped so only
			// inline content and its tags remain.
			text = text.replaceFirst("^\\s*(<(p|ul|ol|li|div|p-implied)(\\s[^>]*)?>\\s*)*", "");
			text = text.replaceFirst("(\\s*</(p|ul|ol|li|div|p-implied)>)*\\s*$", "");
			return text.trim();
		}
	}

	/**
	 * Base of the bold, italic, underline and strike-through actions: command "true" sets the
	 * attribute on the selection, "false" clears it, any other command toggles it by what the
	 * selection shares. With no selection, a value already set for the text typed next is toggled.
	 */
	abstract static class AToggleAction extends StyledEditorKit.StyledTextAction
	{
		private final Object m_key;

		AToggleAction(String p_name, Object p_key)
		{
			super(p_name);
			m_key = p_key;
		}

		public void actionPerformed(ActionEvent p_e)
		{
			JEditorPane editor = getEditor(p_e);
			if (editor == null)
			{
				return;
			}
			String command = p_e.getActionCommand();
			boolean value;
			if ("true".equals(command))
			{
				value = true;
			}
			else if ("false".equals(command))
			{
				value = false;
			}
			else if (editor.getEditorKit() instanceof AHTMLEditorKit && (editor.getSelectionStart() != editor.getSelectionEnd()
				|| !getStyledEditorKit(editor).getInputAttributes().isDefined(m_key)))
			{
				value = !Boolean.TRUE.equals(((AHTMLEditorKit) editor.getEditorKit()).getSharedAttributesOfSelection()
					.getAttribute(m_key));
			}
			else
			{
				// With no selection and a value pending for typing, that value is flipped, so a
				// second press before typing undoes the first.
				value = !Boolean.TRUE.equals(getStyledEditorKit(editor).getInputAttributes().getAttribute(m_key));
			}
			MutableAttributeSet attributes = new SimpleAttributeSet();
			attributes.addAttribute(m_key, Boolean.valueOf(value));
			// false merges the attribute, so other formats of the selection are kept.
			setCharacterAttributes(editor, attributes, false);
		}
	}

	public static class ABoldAction extends AToggleAction
	{
		public ABoldAction()
		{
			super("font-bold", StyleConstants.Bold);
		}
	}

	public static class AItalicAction extends AToggleAction
	{
		public AItalicAction()
		{
			super("font-italic", StyleConstants.Italic);
		}
	}

	public static class AUnderlineAction extends AToggleAction
	{
		public AUnderlineAction()
		{
			super("font-underline", StyleConstants.Underline);
		}
	}

	public static class StrikeThroughAction extends AToggleAction
	{
		public StrikeThroughAction()
		{
			super("font-strike-through", StyleConstants.StrikeThrough);
		}
	}

	/**
	 * Sets the font size given as command (points) on the selection. In HTML the size is rounded up
	 * to one of the seven HTML font sizes (at most 36), which is what is written and read back.
	 */
	public static class AFontSizeAction extends StyledEditorKit.StyledTextAction
	{
		public AFontSizeAction()
		{
			super("font-size");
		}

		public void actionPerformed(ActionEvent p_e)
		{
			JEditorPane editor = getEditor(p_e);
			if (editor == null || p_e.getActionCommand() == null)
			{
				return;
			}
			try
			{
				MutableAttributeSet attributes = new SimpleAttributeSet();
				// The command is read as points; a command that is not a number is ignored.
				StyleConstants.setFontSize(attributes, Integer.parseInt(p_e.getActionCommand().trim()));
				setCharacterAttributes(editor, attributes, false);
			}
			catch (NumberFormatException e)
			{
				// not a size: nothing to set
			}
		}
	}

	/**
	 * Sets the font family on the selection.
	 */
	public static class AFontFamilyAction extends StyledEditorKit.FontFamilyAction
	{
		public AFontFamilyAction(String p_family)
		{
			super("font-family-" + p_family, p_family);
		}
	}

	/**
	 * Sets the colour given at construction on the selection (the command is no colour code).
	 */
	public static class AForegroundAction extends StyledEditorKit.ForegroundAction
	{
		public AForegroundAction(String p_name, Color p_color)
		{
			super(p_name, p_color);
		}
	}

	/**
	 * Removes all character formats of the selection (and of the input attributes).
	 */
	public static class RemoveCharacterFormatings extends StyledEditorKit.StyledTextAction
	{
		public RemoveCharacterFormatings()
		{
			super(AHtmlTextPane.removeCharacterFormatings);
		}

		public void actionPerformed(ActionEvent p_e)
		{
			JEditorPane editor = getEditor(p_e);
			if (editor == null || !(editor.getDocument() instanceof HTMLDocument) || !editor.isEditable())
			{
				return;
			}
			HTMLDocument doc = (HTMLDocument) editor.getDocument();
			MutableAttributeSet plain = new SimpleAttributeSet();
			// With replace true, a set holding only NameAttribute CONTENT drops every format of
			// the runs.
			plain.addAttribute(StyleConstants.NameAttribute, HTML.Tag.CONTENT);
			int start = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
			int end = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());
			if (end > start)
			{
				doc.setCharacterAttributes(start, end - start, plain, true);
			}
			MutableAttributeSet input = ((StyledEditorKit) editor.getEditorKit()).getInputAttributes();
			// Removing the set from itself empties it, so the text typed next is plain too.
			input.removeAttributes(input);
			input.addAttributes(plain);
		}
	}
}
