/*
 * Draws a browse button as a gradient-filled square with an etched edge and three small dots, and
 * outlines its border bounds after the base painting. The control size, dot spacing and dot
 * position each shrink by one or two pixels whenever the button's parent is an ATextBrowseButton
 * shorter than 18 pixels. That parent is looked up on each call, so the sizes follow the parent's
 * current height.
 */
package com.quadetro.framework.gui.plaf;

import com.quadetro.framework.gui.ATextBrowseButton;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class AExtendedBrowseButtonUI extends ABrowseButtonUI {

	public static ComponentUI createUI(final JComponent c) {
		return new AExtendedBrowseButtonUI(c);
	}

	public AExtendedBrowseButtonUI(final JComponent c) {
		// The stored button is read by adjustSize each time a size is needed.
		m_button = (AbstractButton) c;
	}
	
	@Override
	public void paint(final Graphics g, final JComponent c) {
		super.paint(g, c);
		// The outline is drawn in this color on top of everything the base paint drew.
		g.setColor(UIManager.getColor("A_ARROWBUTTON_BORDER_PRESSED_LAST_COLOR"));
		((Graphics2D) g).draw(getBorderBounds());
	}
	
	protected void paintBackground(final Graphics2D g) {
		g.draw(getBorderBounds());

		// A rectangle in the current color, with a white one offset by one pixel, gives an etched
		// edge. The previous color is then restored.
		g.drawRect(0, 0, getControlWidth() - 3, getControlHeight() - 3);
		final Color old = g.getColor();
		g.setColor(ALookAndFeel.getWhite());
		g.drawRect(1, 1, getControlWidth() - 3, getControlHeight() - 3);
		g.setColor(old);

		final Paint paint = g.getPaint();
		final GradientPaint background = createGradient(UIManager.getColor("A_ARROWBUTTON_BACKGROUND_FIRST_COLOR"),
				UIManager.getColor("A_ARROWBUTTON_BACKGROUND_LAST_COLOR"));
		g.setPaint(background);
		g.fill(getBackgroundBounds());
		// The previous paint is restored so later drawing does not use the gradient.
		g.setPaint(paint);
	}

	protected void paintDots(final Graphics g) {
		final Color oldColor = g.getColor();
		final Color color = isEnabled() ? MetalLookAndFeel.getControlDarkShadow() : 
			UIManager.getColor("A_ARROWBUTTON_BORDER_DISABLED_COLOR");
		g.setColor(color);

		// At normal height the spacing is 4 and y is 11, so the dots fall at x=3, 7 and 11. With a
		// short parent the spacing is 3 and y is 9, so they fall at x=3, 6 and 9.
		final int spacing = adjustSize(4, 1);
		final int y = adjustSize(11, 2);
		final int size = 2;

		for (int k = 0; k < 3; ++k) {
			g.fillRect(spacing * k + 3, y, size, size);
		}
		g.setColor(oldColor);
	}
	
	protected int getControlWidth() {
		return adjustSize(16, 2);
	}

	protected int getControlHeight() {
		return adjustSize(16, 2);
	}
	
	/**
	 * For example, adjustSize(16, 2) gives 14 when the parent is an ATextBrowseButton under 18
	 * pixels high, and 16 otherwise.
	 */
	private int adjustSize(final int p_size, final int p_number) {
		if (m_button.getParent() instanceof ATextBrowseButton
				&& ((ATextBrowseButton)m_button.getParent()).getHeight() < 18) {
			return p_size - p_number;
		}
		return p_size;
	}
	
	private AbstractButton m_button;
}
