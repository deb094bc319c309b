/*
 * Renders one wizard step per list row as a panel with a small marker icon on the left and the
 * value's text in an info pane. The row whose index equals the page's getActualIndex is drawn bold
 * with a filled square in a UI colour. Other rows get an unpainted square of the same size, so the
 * text stays aligned.
 */
package com.quadetro.framework.gui.dialog.helpers;

import com.quadetro.framework.gui.AInfoPane;
import com.quadetro.framework.gui.ALabel;
import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.dialog.implementation.AWizardHelpPage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

public class AStepsPageListCellRenderer extends APanel implements ListCellRenderer {

	private AWizardHelpPage m_Page ;
	private AInfoPane m_infoPane ;
	private ALabel m_label;
	/**
	 * Both markers are this many pixels square, so switching icons never shifts the text.
	 */
	private static final int ICON_SIZE = 3;

	public AStepsPageListCellRenderer(final AWizardHelpPage p_Page) {
		setLayout(new BorderLayout());
		m_infoPane = new AInfoPane("");
		m_infoPane.setText("");
		m_label = new ALabel();
		m_infoPane.setOpaque(true);
		this.m_Page = p_Page;
	}

	/**
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList,
	 *      java.lang.Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(final JList list, final Object value, final int index,
			final boolean isSelected, final boolean cellHasFocus) {

		m_infoPane.setComponentOrientation(list.getComponentOrientation());
		m_infoPane.setBackground(list.getBackground());
		m_infoPane.setForeground(list.getForeground());
		setBackground(list.getBackground());
		setForeground(list.getForeground());

		// A null value shows empty text instead of failing on toString.
		m_infoPane.setText((value == null) ? "" : value.toString());

		setEnabled(list.isEnabled());
		Font font = null;
		Icon icon;
		if (m_Page.getActualIndex() == index) {
			// The existing style is OR-ed with BOLD, so an italic list font stays italic and only
			// gains bold.
			font = new Font(list.getFont().getName(), list.getFont().getStyle() | list.getFont().getStyle()
					| Font.BOLD, list.getFont().getSize());
			icon = m_selectIcon;

		} else {
			font = list.getFont();
			icon = m_emptyIcon;
		}
		m_label.setIcon(icon);
		m_infoPane.setFont(font);

		// This renderer's own panel is reused for every cell. BorderLayout places the marker
		// label in WEST and the text in CENTER.
		add(m_label, BorderLayout.WEST);
		add(m_infoPane, BorderLayout.CENTER);
		return this;
	}

	/**
	 * Field initializers run before the constructor body, so both icons exist before the first
	 * render.
	 */
	private final Icon m_emptyIcon = getEmptyIcon();
	private final Icon m_selectIcon = getSelectedIcon();

	/**
	 * Returns the current selected icon.
	 * 
	 * @return Icon
	 */
	private Icon getSelectedIcon() {
		return new Icon() {
			public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
				// The colour is looked up on every paint, so a changed UIManager entry takes
				// effect on the next repaint.
				g.setColor(UIManager.getColor("A_WIZARD_STEPSPAGE_FOREGROUND_COLOR"));
				g.fillRect(x, y, getIconWidth(), getIconHeight());
			}

			public int getIconWidth() {
				return ICON_SIZE;
			}

			public int getIconHeight() {
				return ICON_SIZE;
			}
		};
	}

	/**
	 * Returns an empty icon.
	 * 
	 * @return Icon
	 */
	private Icon getEmptyIcon() {
		return new Icon() {
			public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
				// do nothing
			}

			public int getIconWidth() {
				return ICON_SIZE;
			}

			public int getIconHeight() {
				return ICON_SIZE;
			}
		};
	}

}
