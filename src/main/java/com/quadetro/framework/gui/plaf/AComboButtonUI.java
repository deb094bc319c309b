/*
 * Paints a toolbar-style button with left-aligned content and a border that draws a small downward
 * triangle near its right edge. For an ACombutcon, the triangle uses the disabled color when the
 * button is disabled. While the combutcon's action button is enabled and the button is rolled
 * over, a vertical separator line is also drawn.
 */
package com.quadetro.framework.gui.plaf;

import com.quadetro.framework.gui.combutcon.ACombutcon;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;

public class AComboButtonUI extends AToolBarButtonUI {
	public static ComponentUI createUI(final JComponent c) {
		return new AComboButtonUI();
	}

	@Override
	public void installDefaults(final AbstractButton b) {
		super.installDefaults(b);
		b.setHorizontalAlignment(SwingConstants.LEFT);
		// The border takes the button's margin as its insets when the defaults are installed.
		b.setBorder(new AArrowBorder(b));
		b.setBorderPainted(true);
	}

	public void update(final Graphics g, final JComponent c) {
		final AbstractButton b = (AbstractButton) c;
		// When the combutcon's action button is disabled, the base update first runs with that
		// action button as the component, and then again for the combutcon itself.
		if (b instanceof ACombutcon && !((ACombutcon) b).getActionButton().isEnabled()) {
			super.update(g, ((ACombutcon) b).getActionButton());
		}
		super.update(g, b);
	}

	private static class AArrowBorder extends EmptyBorder {

		public AArrowBorder(final AbstractButton b) {
			super(b.getMargin());
		}

		public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
			// The triangle is drawn first, and the separator is drawn over it.
			paintTriangle(c, width, height, g);
			final AbstractButton b = (AbstractButton) c;
			if (b instanceof ACombutcon && ((ACombutcon)b).getActionButton().getModel().isEnabled()) {
				paintCombutconSeparator(b, g, width, height);
			}
		}

		private void paintCombutconSeparator(final AbstractButton b, final Graphics g, final int width, final int height) {
			if (b.getModel().isRollover())  {
				g.setColor(UIManager.getColor("A_TOOLBAR_BUTTON_ROLLOVER_BORDER_COLOR"));
				// The line sits at x = width-15, three pixels left of the triangle's leftmost
				// pixel at width-12. For example, at width 60 the line is at x=45 and the triangle
				// starts at x=48.
				g.drawLine(width - 15, 1, width - 15, height - 2);
			}
		}

		private void paintTriangle(final Component c, final int width, final int height, final Graphics g) {
			final int ax = width - 12;
			final int ay = height / 2;

			final AbstractButton b = (AbstractButton) c;
			if (b instanceof ACombutcon) {
				g.setColor(b.isEnabled() ? ALookAndFeel.getBlack() : 
						UIManager.getColor("A_ARROWBUTTON_BORDER_DISABLED_COLOR"));
			} else {
				g.setColor(ALookAndFeel.getBlack());
			}
			
			// Four rows of widths 7, 5, 3 and 1 are centered on ax+3 and step down from the
			// vertical middle, forming a downward arrow. For example, at height 20 the rows fall
			// on y=10 through 13.
			for (int i = 3, j=0; i >=0; i--, j++) {
				g.drawLine(ax + 3 - i, ay + j, ax + 3 + i, ay + j);
			}
		}
	}
}
