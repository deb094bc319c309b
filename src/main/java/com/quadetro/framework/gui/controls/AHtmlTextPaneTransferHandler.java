package com.quadetro.framework.gui.controls;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringWriter;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.TransferHandler;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Copy, cut, paste and drag and drop of an {@link AHtmlTextPane}. The selection is exported as
 * HTML (passed through the HTML filter if one is set) and as plain text. With a filter, HTML is
 * imported through it, so its allow flags decide which formats stay; otherwise, or if the filtered
 * HTML does not fit the pane's maximum length, the plain text is inserted.
 */
public class AHtmlTextPaneTransferHandler extends TransferHandler
{
	/**
	 * Its class is String, matching what AHtmlTransferable returns for it.
	 */
	private static final DataFlavor HTML_FLAVOR = createHtmlFlavor();

	private IHtmlFilter m_htmlFilter;

	/**
	 * Start and end of the exported selection, kept for removing it after a move.
	 */
	private Position m_exportStart;
	private Position m_exportEnd;

	public AHtmlTextPaneTransferHandler()
	{
	}

	private static DataFlavor createHtmlFlavor()
	{
		try
		{
			return new DataFlavor("text/html;class=java.lang.String");
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @param p_htmlFilter The filter for exported and imported HTML; null for none
	 */
	public void setHtmlFilter(IHtmlFilter p_htmlFilter)
	{
		m_htmlFilter = p_htmlFilter;
	}

	public int getSourceActions(JComponent p_c)
	{
		// Move only from an editable pane, because a move removes the source text.
		if (p_c instanceof JEditorPane && ((JEditorPane) p_c).isEditable())
		{
			return COPY_OR_MOVE;
		}
		return COPY;
	}

	protected Transferable createTransferable(JComponent p_c)
	{
		JEditorPane pane = (JEditorPane) p_c;
		int start = Math.min(pane.getSelectionStart(), pane.getSelectionEnd());
		int end = Math.max(pane.getSelectionStart(), pane.getSelectionEnd());
		// An empty selection exports nothing.
		if (start == end)
		{
			return null;
		}
		try
		{
			Document doc = pane.getDocument();
			// Positions instead of offsets, so the range still covers the dragged text after a
			// drop earlier in the same document shifts it; exportDone removes exactly this range
			// on a move.
			m_exportStart = doc.createPosition(start);
			m_exportEnd = doc.createPosition(end);
			String plain = doc.getText(start, end - start);
			String html = null;
			// HTML is exported only when both the document and the kit are HTML; otherwise the
			// transferable offers plain text alone.
			if (doc instanceof HTMLDocument && pane.getEditorKit() instanceof HTMLEditorKit)
			{
				StringWriter writer = new StringWriter();
				pane.getEditorKit().write(writer, doc, start, end - start);
				html = writer.toString();
				if (m_htmlFilter != null)
				{
					html = m_htmlFilter.filterHtml(read(html));
				}
			}
			return new AHtmlTransferable(html, plain);
		}
		catch (BadLocationException e)
		{
			return null;
		}
		catch (IOException e)
		{
			return null;
		}
	}

	protected void exportDone(JComponent p_source, Transferable p_data, int p_action)
	{
		if (p_action == MOVE && m_exportStart != null && p_source instanceof JEditorPane)
		{
			int start = m_exportStart.getOffset();
			int end = m_exportEnd.getOffset();
			// The range may have collapsed if its text was edited before the export ended.
			if (end > start)
			{
				try
				{
					((JEditorPane) p_source).getDocument().remove(start, end - start);
				}
				catch (BadLocationException e)
				{
					e.printStackTrace();
				}
			}
		}
		// Cleared after every export, so a later drop is not checked against an old selection.
		m_exportStart = null;
		m_exportEnd = null;
	}

	public boolean canImport(TransferSupport p_support)
	{
		if (!(p_support.getComponent() instanceof JEditorPane) || !((JEditorPane) p_support.getComponent()).isEditable())
		{
			return false;
		}
		return p_support.isDataFlavorSupported(HTML_FLAVOR) || p_support.isDataFlavorSupported(DataFlavor.stringFlavor);
	}

	public boolean importData(TransferSupport p_support)
	{
		if (!canImport(p_support))
		{
			return false;
		}
		JEditorPane pane = (JEditorPane) p_support.getComponent();
		Transferable data = p_support.getTransferable();
		try
		{
			if (p_support.isDrop())
			{
				int pos = ((JEditorPane.DropLocation) p_support.getDropLocation()).getIndex();
				// A drop inside the dragged selection itself changes nothing.
				if (m_exportStart != null && pos >= m_exportStart.getOffset() && pos <= m_exportEnd.getOffset())
				{
					return false;
				}
				// Moving the caret clears the selection, so both insert paths below put the data
				// at the drop point.
				pane.setCaretPosition(pos);
			}
			if (m_htmlFilter != null && data.isDataFlavorSupported(HTML_FLAVOR)
				&& pane.getDocument() instanceof HTMLDocument && pane.getEditorKit() instanceof HTMLEditorKit)
			{
				String html = m_htmlFilter.filterHtml(read((String) data.getTransferData(HTML_FLAVOR)));
				// The length checked is that of the filtered document's text, not of the markup;
				// if nothing is left or it does not fit, the plain text below is inserted instead.
				if (html != null && html.length() > 0 && fits(pane, read(html).getLength()))
				{
					insertHtml(pane, html);
					return true;
				}
			}
			if (data.isDataFlavorSupported(DataFlavor.stringFlavor))
			{
				pane.replaceSelection((String) data.getTransferData(DataFlavor.stringFlavor));
				return true;
			}
		}
		catch (UnsupportedFlavorException e)
		{
			return false;
		}
		catch (IOException e)
		{
			return false;
		}
		catch (BadLocationException e)
		{
			return false;
		}
		return false;
	}

	/**
	 * @return Whether p_length characters fit in place of the pane's selection
	 */
	private static boolean fits(JEditorPane p_pane, int p_length)
	{
		return !(p_pane instanceof ACanonicalTextPane) || ((ACanonicalTextPane) p_pane).getRoomForSelection() >= p_length;
	}

	/**
	 * Replaces the selection by the HTML's text runs with their character attributes, inline in the
	 * current paragraph. The body's final newline is left out, so the paragraph is not split.
	 */
	private static void insertHtml(JEditorPane p_pane, String p_html) throws BadLocationException
	{
		HTMLDocument doc = (HTMLDocument) p_pane.getDocument();
		int start = Math.min(p_pane.getSelectionStart(), p_pane.getSelectionEnd());
		int end = Math.max(p_pane.getSelectionStart(), p_pane.getSelectionEnd());
		if (end > start)
		{
			doc.remove(start, end - start);
		}
		HTMLDocument source = read(p_html);
		// The body is taken to be the root's last child.
		Element body = source.getDefaultRootElement().getElement(source.getDefaultRootElement().getElementCount() - 1);
		// Stops one before the body's end to leave out its final newline. For a body from 0 to 6
		// with runs 0 to 2 and 2 to 6, two characters go in at start and three at start + 2.
		for (int i = body.getStartOffset(); i < body.getEndOffset() - 1;)
		{
			Element run = source.getCharacterElement(i);
			int runEnd = Math.min(run.getEndOffset(), body.getEndOffset() - 1);
			// Each run gets its own attribute set built from the source run's attributes, so
			// character formats carry over.
			doc.insertString(start + i - body.getStartOffset(), source.getText(i, runEnd - i), new SimpleAttributeSet(run.getAttributes()));
			i = runEnd;
		}
	}

	private static HTMLDocument read(String p_html)
	{
		return AHtmlTextPane.createHTMLDocument(p_html);
	}

	/**
	 * The exported selection as HTML (if any) and plain text.
	 */
	private static class AHtmlTransferable implements Transferable
	{
		private final String m_html;
		private final String m_plain;

		AHtmlTransferable(String p_html, String p_plain)
		{
			m_html = p_html;
			m_plain = p_plain;
		}

		public DataFlavor[] getTransferDataFlavors()
		{
			if (m_html == null)
			{
				return new DataFlavor[] { DataFlavor.stringFlavor };
			}
			return new DataFlavor[] { HTML_FLAVOR, DataFlavor.stringFlavor };
		}

		public boolean isDataFlavorSupported(DataFlavor p_flavor)
		{
			for (DataFlavor flavor : getTransferDataFlavors())
			{
				if (flavor.equals(p_flavor))
				{
					return true;
				}
			}
			return false;
		}

		public Object getTransferData(DataFlavor p_flavor) throws UnsupportedFlavorException
		{
			if (m_html != null && HTML_FLAVOR.equals(p_flavor))
			{
				return m_html;
			}
			if (DataFlavor.stringFlavor.equals(p_flavor))
			{
				return m_plain;
			}
			throw new UnsupportedFlavorException(p_flavor);
		}
	}
}
