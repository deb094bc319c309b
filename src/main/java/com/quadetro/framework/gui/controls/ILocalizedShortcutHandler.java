package com.quadetro.framework.gui.controls;

import javax.swing.KeyStroke;

/**
 * Helper interface to give access to localized shortcuts for several functionalities in a framework component.
 */
public interface ILocalizedShortcutHandler {
	public enum AShortcut {
		/**
		 * Each constant's string is the key suffix looked up for its shortcut; the alignment keys
		 * read "ALIGN_..." rather than the constant name.
		 */
		BOLD("BOLD"), ITALIC("ITALIC"), UNDERLINED("UNDERLINED"), ALIGNMENT_CENTER("ALIGN_CENTER"), ALIGNMENT_LEFT(
				"ALIGN_LEFT"), ALIGNMENT_RIGHT("ALIGN_RIGHT"), INDENT_INCREASE("INDENT_INCREASE"), INDENT_DECREASE(
				"INDENT_DECREASE");

		private String m_value;

		private AShortcut(String value) {
			m_value = value;
		}

		@Override
		public String toString() {
			return m_value;
		}
	}

	/**
	 * Returns the localized keyStroke for the specified shortcut bundle key.<br>
	 * Retrieves a keyStroke encoded in the bundle by appending the passed string to 'msg.shortcut' and interpreting the
	 * retrieved object as {@link KeyStroke} or {@link String}.
	 * 
	 * @param shortcut
	 * @return The keyStroke obtained by appending the passed string to 'msg.shortcut'.<br>
	 *         Or the default keystroke for that shortcut if it isn't succesfully obtained from bundle
	 */
	public KeyStroke getShortCut(AShortcut shortcut);
}
