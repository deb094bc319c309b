/*
 * Builds a title bar panel with a label on the left and, optionally, a small drawn triangle beside
 * it. A resize listener shortens the label text with dots to fit the width, while the full title
 * stays in m_title. Without a supplied mouse adapter, the bar installs a popup listener that shows
 * two mode entries and one radio item per action. That listener does nothing until init gives it
 * the actions and the bar.
 */
package com.quadetro.framework.gui;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.properties.AControlBundle;
import com.quadetro.framework.resource.ALocale;
import com.quadetro.utils.os.OperatingSystemHelper;
import com.quadetro.utils.resource.IResourceBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class ATitleBarArrow
	extends APanel
{
	/**
	 * For module bars, narrow widths collapse the label to the first letter with two dots, or to
	 * nothing, before the usual truncation is tried.
	 */
	private boolean m_isAModuleBar;
	private final ALabel m_label;
	private Component m_arrow;
	private String m_title;
	/**
	 * This is set only when the bar creates its own popup listener; it stays null when a caller's
	 * adapter is used.
	 */
	private MouseListener m_ml;

	public ATitleBarArrow(
		final String p_text,
		final boolean p_isAModuleBar,
		final boolean p_hasArrowComponent,
		MouseAdapter p_adapter
	) {
		super();
		m_isAModuleBar = p_isAModuleBar;
		m_label = new ALabel(p_text);
		// The title is read back from the label rather than taken from p_text.
		m_title = m_label.getText();

		this.setLayout(new BorderLayout());
		this.setBackground(UIManager.getColor("A_TITLEBAR_BACKGROUND_COLOR"));
		this.setToolTipText(m_title);

		this.add(m_label, BorderLayout.WEST);

		if (p_hasArrowComponent) {
			m_arrow = createArrowComponent();
			this.add(m_arrow, BorderLayout.CENTER);
		}

		if (p_adapter != null) {
			addMouseListener(p_adapter);
		} else {
			m_ml = createPopupListener();
			addMouseListener(m_ml);
		}
		this.addComponentListener(createResizeListener());
	}

	public MouseListener getMouseListener() {
		return m_ml;
	}

	private class ATitleBarListener
		extends ComponentAdapter
	{

		public void componentResized(ComponentEvent e) {
			if ((m_title != null) && (m_title.length() != 0)) {
				handleResize();
			}
		}

		/**
		 * w is the width the full title needs, and minTextWidth is the width of the first letter
		 * plus "...". maxTextWidth leaves that much spare room. For example, with a total width of
		 * 100, no insets or arrow, 10-pixel characters and 10-pixel dots, minTextWidth is 20 and
		 * maxTextWidth is 80. The loop grows the prefix until it reaches 8 characters (90 pixels
		 * with dots).
		 */
		private void handleResize() {
			String dots = "...";
			String firstLetter = m_title.substring(0, 1);

			Insets insets = getInsets();
			int insetsWidth = insets.left + insets.right;
			int arrowWidth = 0;

			if (m_arrow != null) {
				arrowWidth = m_arrow.getPreferredSize().width;
			}

			FontMetrics metrics = getFontMetrics(m_label.getFont());

			int w = arrowWidth;
			w += insetsWidth;
			w += SwingUtilities.computeStringWidth(metrics, m_title);

			int totalWidth = getWidth();
			int minTextWidth = SwingUtilities.computeStringWidth(metrics, firstLetter + dots);
			int maxTextWidth = totalWidth - insetsWidth - arrowWidth - minTextWidth;

			if (m_isAModuleBar) {
				// The narrower case is tested first. If even the first letter with dots does not
				// fit, "X.." is shown. If it fits but not together with the arrow, the label is
				// emptied.
				if (minTextWidth + insetsWidth + 2 > totalWidth) {
					dots = "..";
					setText(firstLetter + dots);
					return;
				}

				if (minTextWidth + insetsWidth + arrowWidth + 2 > totalWidth) {
					setText("");
					return;
				}
			}

			// A width of 0, as before the first layout, and any width that fits the whole title
			// both restore the full title.
			if ((totalWidth > 0) && (totalWidth <= w)) {
				String text = firstLetter;
				int i = 0;

				while (SwingUtilities.computeStringWidth(metrics, text + dots) <= maxTextWidth) {
					text = m_title.substring(0, i);
					i++;
				}
				setText(text + dots);
			}
			else {
				setText(getTitle());
			}
		}
	}

	public String getTitle() {
		return m_title;
	}

	/**
	 * Sets title label's text, not title's. Use {@link #setTitle(String)} to change the title.
	 */
	public void setText(final String p_text) {
		m_label.setText(p_text);
	}

	public void setTitle(String title) {
		m_title = title;
		m_label.setText(m_title);
	}

	protected MouseListener createPopupListener() {
		return new ArrowButtonMouseListener();
	}

	protected ComponentListener createResizeListener() {
		return new ATitleBarListener();
	}

	protected Component createArrowComponent() {
		return new ATitleBarArrowLabel();
	}

	private static class ATitleBarArrowLabel
		extends ALabel
	{
		private int size = 4;

		public void paint(final Graphics g) {
			int gap = 5;

			// The triangle sits 5 pixels from the left and is centred vertically using its 4-pixel
			// height.
			paintTriangle(g, gap, getY() + (getHeight() - size) / 2, size);
		}

		public void paintTriangle(final Graphics g, int x, int y, int size) {
			Color oldColor = g.getColor();
			Color triangleColor = ALookAndFeel.getBlack();

			g.setColor(triangleColor);
			// Translating lets the loop draw in coordinates relative to the triangle's corner. The
			// translation and colour are undone afterwards so later painting with the same
			// Graphics is unaffected.
			g.translate(x, y);

			// Row j runs from 3-i to 3+i, giving widths 7, 5, 3 and 1 over four rows: a
			// downward-pointing triangle.
			for (int i = 3,
				j = 0;
				i >= 0;
				i--,
				j++
			)
				g.drawLine(3 - i, j, 3 + i, j);

			g.translate(-x, -y);
			g.setColor(oldColor);
		}
	}

	public static class ArrowButtonMouseListener
		extends MouseAdapter
	{
		/**
		 * The bundle is resolved once per listener, from the interface locale.
		 */
		private IResourceBundle m_bundle = AControlBundle.getBundle(ALocale.getInterfaceLocale(null));
		private Action[] m_actions;
		private ATitleBarArrow m_tba;

		/**
		 * This must be called before clicks have any effect, since mouseClicked returns early
		 * while m_actions is null.
		 */
		public void init(final Action[] p_actions, final ATitleBarArrow p_tba) {
			m_actions = p_actions;
			m_tba = p_tba;
		}

		/**
		 * Builds a fresh popup on each click, shown just below the bar's left edge. Each action's
		 * radio item is preselected from its "Selected" value, and a missing value counts as
		 * false.
		 */
		public void mouseClicked(final MouseEvent e) {
			if (m_actions == null) {
				return;
			}

			final APopupMenu popup = new APopupMenu();
			final ButtonGroup buttons = new ButtonGroup();

			createMenuItem("ATitleBar.ModeOn.MNI", popup, buttons);
			createMenuItem("ATitleBar.ModeOff.MNI", popup, buttons);
			popup.addSeparator();

			final ButtonGroup group = new ButtonGroup();

			for (final Action action : m_actions) {
				final ARadioButtonMenuItem menuItem = new ARadioButtonMenuItem(action);

				popup.add(menuItem);
				group.add(menuItem);

				final Boolean selected = (Boolean)action.getValue("Selected");
				boolean isSelected = selected != null && selected.booleanValue();

				menuItem.setSelected(isSelected);

				// Clearing "Selected" on every action before setting it on the chosen one leaves
				// exactly one action marked. The next popup then preselects that action.
				menuItem.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent e) {
						for (int n = m_actions.length,
							m = 0;
							m < n;
							m++
						)
							m_actions[m].putValue("Selected", Boolean.FALSE);

						menuItem.getAction().putValue("Selected", Boolean.TRUE);
					}
				});
			}

			popup.show(m_tba, 0, m_tba.getHeight());
		}

		private void createMenuItem(final String p_key, final APopupMenu p_menu, final ButtonGroup p_buttons) {
			final ARadioButtonMenuItem menuItem = new ARadioButtonMenuItem(m_bundle.getString(p_key));

			// Mnemonics are not set on macOS.
			if (!OperatingSystemHelper.isMacOS()) {
				menuItem.setMnemonic(m_bundle.getMnemonic(p_key));
			}

			p_menu.add(menuItem);
			p_buttons.add(menuItem);
		}
	}
}
