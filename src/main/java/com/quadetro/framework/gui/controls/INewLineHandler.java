package com.quadetro.framework.gui.controls;

import com.quadetro.utils.os.OperatingSystemHelper;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Provides access to a type which defines behaviour when a new line is inserted or a line that is already in the text
 * should be splitted.
 * 
 */
public interface INewLineHandler {
	public enum ANewlineType {
		/**
		 * NO_NEWLINE and PRESSED_ENTER may give the same string, so toString cannot tell them
		 * apart; comparing constants can.
		 */
		NO_NEWLINE(KeyStroke.getKeyStroke("pressed ENTER").toString()), PRESSED_CTRL_ENTER(KeyStroke.getKeyStroke(
				KeyEvent.VK_ENTER, OperatingSystemHelper.getInputEventCtrlMask())
				.toString()), PRESSED_ENTER("pressed ENTER"), UNDEFINED_ENTER("undefined ENTER");

		private final String m_stringRep;

		private ANewlineType(String p_stringRepKey) {
			m_stringRep = p_stringRepKey;
		}

		@Override
		public String toString() {
			// Returns the key-stroke string given at construction, so constants that share a key
			// stroke print the same.
			return m_stringRep;
		}
	}

	/**
	 * Returns the current new line type defined for this field.
	 * 
	 * @param highEfford
	 *            If <code>true</code>, a highEfford implementation might be used to be theoretically more accurate in
	 *            detecting the new line type. <b>Do not use each time, it might have a direct larger impact to
	 *            performance!</b> <br>
	 *            It is not required that the implementation really takes the highEffort into account. That is, it might
	 *            always return the same type independently of the parameter.
	 * 
	 * @return One of the types defined in {@link ANewlineType}
	 */
	public ANewlineType getNewLineType(boolean highEfford);

	/**
	 * Defines a new line type to be used when a new line is needed.<br>
	 * Depending on implementation it is possible that a different new line type or type which needs to be determined
	 * later is used.
	 * 
	 * @param newLineType
	 *            One of the types defined in {@link ANewlineType}
	 */
	public void setNewLineType(ANewlineType newLineType);
}
