/*
 * Gives a combo box a custom look by swapping in its own renderer, popup, layout manager and arrow
 * button. The popup gets a one-pixel line border. Its mouse handler commits the list selection
 * when a drag that began on the combo box is released over the visible list. paintCurrentValue
 * forces the combo box's font and its enabled or disabled colors onto whatever the renderer
 * returns. The layout puts a nearly square arrow button at the trailing edge and lets the editor
 * fill the current-value area.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class AComboBoxUI extends BasicComboBoxUI {
	/**
	 * A new delegate is returned for every component; the argument is not used.
	 */
	public static ComponentUI createUI(final JComponent c) {
		return new AComboBoxUI();
	}

	protected ListCellRenderer createRenderer() {
		return new AComboBoxRenderer();
	}

	@Override
	protected ComboPopup createPopup() {
		return new AComboPopup(comboBox);
	}

	protected static class AComboPopup extends BasicComboPopup {
		public AComboPopup(final JComboBox cBox) {
			super(cBox);
		}

		@Override
		protected void configurePopup() {
			super.configurePopup();
			// The base configuration runs first, and then its border is replaced by a line in the
			// Metal control shadow color.
			setBorder(BorderFactory.createLineBorder(MetalLookAndFeel.getControlShadow()));
		}

		@Override
		public void show() {
			super.show();
			// Repainting after showing lets paintCurrentValue see the popup as open, so it draws
			// the value without the focus highlight.
			comboBox.repaint();
		}
		
		@Override
		protected MouseListener createMouseListener() {
			return new AInvocationMouseHandler();
		}

		private class AInvocationMouseHandler extends BasicComboPopup.InvocationMouseHandler {
			/**
			 * This only acts when the button is released outside the pressed component's own
			 * bounds, that is, after a drag out of the combo box. For example, with a 100x20 combo
			 * box, a release at (30,45) is converted to list coordinates. If that point lies in
			 * the list's visible rectangle, the list's current selection is committed. The popup
			 * closes in either case.
			 */
			public void mouseReleased(final MouseEvent e) {
				final Component source = (Component) e.getSource();

				final Dimension size = source.getSize();
				final Rectangle bounds = new Rectangle(0, 0, size.width, size.height);

				if (!bounds.contains(e.getPoint())) {
					final MouseEvent newEvent = AComboPopup.this.convertMouseEvent(e);
					final Point location = newEvent.getPoint();

					final Rectangle r = new Rectangle();
					AComboPopup.this.list.computeVisibleRect(r);

					if (r.contains(location)) {
						AComboPopup.this.comboBox.setSelectedIndex(AComboPopup.this.list.getSelectedIndex());
					}
					AComboPopup.this.comboBox.setPopupVisible(false);
				}

				// These are reset on every release, whether or not the popup closed, so drag
				// tracking and autoscrolling from this gesture do not carry over into the next
				// one.
				AComboPopup.this.hasEntered = false;
				AComboPopup.this.stopAutoScrolling();
			}
		}
	}

	@Override
	public void paintCurrentValue(final Graphics g, final Rectangle bounds, final boolean hasFocus) {

		// With no selection (index -1) nothing is painted, and the area keeps only its background.
		if (comboBox.getSelectedIndex() == -1) {
			return;
		}

		final ListCellRenderer renderer = comboBox.getRenderer();
		Component c;

		// Index -1 and isSelected false ask for the closed-box form of the cell. The cell has
		// focus only while the box is focused and the popup is closed.
		c = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, hasFocus && !isPopupVisible(comboBox));

		// Font and colors are set after the renderer returns, so the combo box's settings override
		// the renderer's. When disabled, the colors come from the UIManager keys instead.
		c.setFont(comboBox.getFont());

		if (comboBox.isEnabled()) {
			c.setForeground(comboBox.getForeground());
			c.setBackground(comboBox.getBackground());
		} else {
			c.setForeground(UIManager.getColor("ComboBox.disabledForeground"));
			c.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
		}

		currentValuePane.paintComponent(g, c, comboBox, bounds.x, bounds.y, bounds.width, bounds.height);
	}

	@Override
	protected LayoutManager createLayoutManager() {
		return new AComboBoxLayoutManager();
	}

	public class AComboBoxLayoutManager extends ComboBoxLayoutManager {
		/**
		 * The button height is the inner height, and its width is two pixels less. For example, at
		 * height 22 with insets of 2 on every side, buttonSize is 18. Left-to-right at width 100,
		 * the button is placed at x=81 with size 16x18. Right-to-left, it is placed at
		 * x=insets.left+1.
		 */
		public void layoutContainer(final Container parent) {
			final JComboBox cb = (JComboBox) parent;
			final int width = cb.getWidth();
			final int height = cb.getHeight();

			final Insets insets = getInsets();
			final int buttonSize = height - (insets.top + insets.bottom);
			if (arrowButton != null) {
				if (cb.getComponentOrientation().isLeftToRight()) {
					arrowButton.setBounds(width - (insets.right + buttonSize) + 1, insets.top, buttonSize - 2, buttonSize);
				} else {
					arrowButton.setBounds(insets.left + 1, insets.top, buttonSize - 2, buttonSize);
				}
			}
			if (editor != null) {
				// The editor fills the same current-value rectangle that the base UI computes for
				// the painted value.
				final Rectangle cvb = rectangleForCurrentValue();
				editor.setBounds(cvb);
			}
		}
	}

	@Override
	protected JButton createArrowButton() {
		return new AComboBoxButton();
	}

	/**
	 * The arrow points south. A 16x20 button draws its border in (2,1,13,17) and its background in
	 * (4,3,10,14).
	 */
	private static class AComboBoxButton extends AArrowButton {

		public AComboBoxButton() {
			super(SwingConstants.SOUTH);
		}

		@Override
		protected Rectangle getBorderBounds() {
			return new Rectangle(2, 1, getWidth() - 3, getHeight() - 3);
		}

		@Override
		protected Rectangle getBackgroundBounds() {
			return new Rectangle(4, 3, getWidth() - 6, getHeight() - 6);
		}

		@Override
		public boolean isFocusable() {
			// Because the button cannot take focus, clicking the arrow leaves focus on the combo
			// box.
			return false;
		}
	}

}
