/*
 * Minimum a dialog button provides: its text, mnemonic and enabled state, plus action handling
 * through ActionListener.
 */
package com.quadetro.framework.gui.dialog.helpers;

import java.awt.event.ActionListener;

/**
 * Basis-Anforerdungen an Dialog-Buttons
 */
public interface IBaseActionButton extends ActionListener {

	public String getText();

	public char getMnemonic();

	public boolean isEnabled();
}
