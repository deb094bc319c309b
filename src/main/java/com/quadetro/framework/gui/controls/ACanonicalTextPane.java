package com.quadetro.framework.gui.controls;

import javax.swing.JTextPane;

/**
 * Text pane with an optional maximum length. Text typed or pasted through replaceSelection is cut
 * to the room left; with no room it is dropped and the selection is kept.
 */
public class ACanonicalTextPane extends JTextPane
{
	/**
	 * Maximum length; a negative value means no limit.
	 */
	private int m_maxLen = -1;

	public int getMaxLen()
	{
		return m_maxLen;
	}

	/**
	 * @param p_maxLen The maximum length; negative for no limit
	 */
	public void setMaxLen(int p_maxLen)
	{
		m_maxLen = p_maxLen;
	}

	/**
	 * @return The length counted against the maximum length; subclasses may count otherwise
	 */
	protected int getDocumentLength()
	{
		return getDocument().getLength();
	}

	/**
	 * @return The number of characters that may still be inserted in place of the selection, or
	 *         Integer.MAX_VALUE without a limit
	 */
	int getRoomForSelection()
	{
		// Any negative maximum, not only -1, means no limit.
		if (m_maxLen < 0)
		{
			return Integer.MAX_VALUE;
		}
		int selected = getSelectionEnd() - getSelectionStart();
		// Max 10, length 8 and 3 selected give 10 - 5 = 5.
		return m_maxLen - (getDocumentLength() - selected);
	}

	public void replaceSelection(String p_content)
	{
		// Null or empty content goes straight to super, so a selection can still be deleted when
		// the limit is reached.
		if (p_content != null && p_content.length() > 0)
		{
			int room = getRoomForSelection();
			// Room is zero or negative once the text is at or over the maximum, for instance after
			// a lower maximum is set. Nothing is inserted and the selection stays.
			if (room <= 0)
			{
				return;
			}
			if (p_content.length() > room)
			{
				// Content is cut to the room left: with room 5, "abcdefg" becomes "abcde".
				p_content = p_content.substring(0, room);
			}
		}
		super.replaceSelection(p_content);
	}
}
