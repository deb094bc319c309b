package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.IInfoPane;

import javax.swing.border.EmptyBorder;

public class AInfoPane extends ATextArea implements IInfoPane {

	/**
	 * @param p_sMessage the message to show
	 */
	public AInfoPane(String p_sMessage) {
		super(p_sMessage);
		init();
	}

	private void init() {
		// transparent
		setOpaque(false);
		// readonly
		setEditable(false);

		// automatic line wrap and break after word
		setLineWrap(true);
		setWrapStyleWord(true);

		// kein focus
		setRequestFocusEnabled(false);
		setFocusable(false);
	}

	/**
	 *
	 * @param t the new text
	 */
	@Override
	public void setText(String t) {
		super.setText(t);

		checkBorder(t);
	}

	private void checkBorder(String t) {
		// Text starting with "W" gets a left inset of 1 pixel; all other text, and null, gets
		// none.
		setBorder(new EmptyBorder(0, (isNeedOffset(t) ? 1 : 0), 0, 0));
	}

	private static boolean isNeedOffset(String t) {
		return t != null && t.startsWith("W"); //$NON-NLS-1$
	}
}
