/*
 * Collects toolbar entries in insertion order, including separators and wrapped custom components,
 * and builds a horizontal AToolBar from them on request. Each add method creates an
 * ADefaultToolbarActionButton and appends it. getAsToolBar walks the list once, turning separator
 * entries into separators and every other entry into its component.
 */
package com.quadetro.framework.gui.dialog.helpers;

import com.quadetro.framework.gui.AToolBar;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Helper class for IToolbarActionButtons
 */
public class AToolbarActionButtonHelper {
	private ArrayList m_buttons = new ArrayList();

	public AToolbarActionButtonHelper() {
		super();
	}

	public AToolbarActionButtonHelper(final ArrayList p_buttons) {
		// Keeps the given list itself, so later additions here also appear in the caller's list
		// and the other way round.
		m_buttons = p_buttons;
	}

	public AToolbarActionButtonHelper(final IToolbarActionButton[] p_buttons) {
		for (int i = 0; i < p_buttons.length; i++) {
			m_buttons.add(p_buttons[i]);
		}
	}

	public IToolbarActionButton[] getToolbarActionButtons() {
		// Every element must be an IToolbarActionButton, or toArray throws ArrayStoreException.
		return (IToolbarActionButton[]) m_buttons.toArray(new IToolbarActionButton[m_buttons.size()]);
	}

	public void addSeparator() {
		final ADefaultToolbarActionButton btn = new ADefaultToolbarActionButton(true);
		m_buttons.add(btn);
	}

	public ADefaultToolbarActionButton add(final Icon p_icon, final boolean p_enabled, final ActionListener p_listener,
			final char p_mnemonic) {
		final ADefaultToolbarActionButton btn = new ADefaultToolbarActionButton(p_icon, p_enabled, p_listener,
				p_mnemonic);
		m_buttons.add(btn);
		return btn;
	}

	public ADefaultToolbarActionButton add(final Icon p_icon, final boolean p_enabled, final ActionListener p_listener,
			final char p_mnemonic, final String p_tooltipText) {
		final ADefaultToolbarActionButton btn = new ADefaultToolbarActionButton(p_icon, p_enabled, p_listener,
				p_mnemonic, p_tooltipText);
		m_buttons.add(btn);
		return btn;
	}

	public AToolBar getAsToolBar() {
		final AToolBar bar = new AToolBar(SwingConstants.HORIZONTAL);

		// Construct the bar
		for (int i = 0; i < m_buttons.size(); i++) {
			final IToolbarActionButton tab = (IToolbarActionButton) m_buttons.get(i);
			if (tab.isSeparator()) {
				bar.addSeparator();
			} else {
				bar.add(tab.getComponent());
			}
		}
		return bar;
	}

	public void addFreeformComponent(final JComponent p_aComponent, final AbstractAction p_action) {
		// The anonymous subclass returns the given component and reads the enabled state from the
		// action each time it is asked.
		final ADefaultToolbarActionButton button = new ADefaultToolbarActionButton((Icon) null, p_action.isEnabled(), p_action,
				(char) 0, (String) null) {
			@Override
			public JComponent getComponent() {
				return p_aComponent;
			}

			@Override
			public boolean isEnabled() {
				return p_action.isEnabled();
			}
		};
		final JComponent comp = button.getComponent();
		// Only button components get the action as a listener; for any other component the entry
		// is stored but the action is not wired to it here.
		if (comp instanceof AbstractButton) {
			final AbstractButton abstractButton = (AbstractButton) comp;
			abstractButton.addActionListener(p_action);
		}
		m_buttons.add(button);
	}

}
