package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicFormattedTextFieldUI;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

/**
 * Formatted text field UI that delegates caret and background handling to ATextComponentHandler,
 * like the other text field UIs. The handler is per field, so each field gets its own UI.
 */
public class AFormattedTextFieldUI extends BasicFormattedTextFieldUI
{
	/**
	 * One per field; created in installUI and read by createCaret and uninstallUI.
	 */
	private ATextComponentHandler m_handler;

	public static ComponentUI createUI(JComponent p_c)
	{
		return new AFormattedTextFieldUI();
	}

	/**
	 * The handler is set up first, because createCaret during super.installUI reads it.
	 */
	@Override
	public void installUI(JComponent p_c)
	{
		m_handler = new ATextComponentHandler((JTextComponent) p_c);
		m_handler.install();
		super.installUI(p_c);
	}

	@Override
	public void uninstallUI(JComponent p_c)
	{
		// Undone before the basic uninstall, the reverse of installUI's order.
		m_handler.uninstall();
		super.uninstallUI(p_c);
	}

	@Override
	protected Caret createCaret()
	{
		// Runs inside super.installUI, so m_handler must already be set there.
		return m_handler.createCaret();
	}
}
