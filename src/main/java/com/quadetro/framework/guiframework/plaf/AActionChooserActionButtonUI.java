package com.quadetro.framework.guiframework.plaf;

import com.quadetro.framework.gui.plaf.AButtonUI;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Draws the button rounded on the left and open on the right; it is meant to sit beside a
 * right-rounded button.
 */
public class AActionChooserActionButtonUI extends AButtonUI {
	@Override
	protected void paintBackground(Graphics2D g, JComponent c) {
		// The original paint is saved so it can be restored after the gradients replace it.
		Paint paint = g.getPaint();
		ButtonModel buttonModel = ((AbstractButton) c).getModel();
		// Border.
		g.setColor(isPressed(buttonModel) ? UIManager.getColor("A_BUTTON_PRESSED_BORDER_COLOR") : UIManager.getColor("A_BUTTON_BORDER_ROLLOVER_COLOR"));
		paintOpenBorder(g, 0,0,c.getWidth(),c.getHeight());

		GradientPaint border;
		// The focus ring takes precedence over the default-button ring; only one is drawn.
		if(c.hasFocus()) {
			border = createGradient(1, 1, 1, c.getHeight() - 2,  UIManager.getColor("A_BUTTON_FOCUSED_FIRST_COLOR"), UIManager.getColor("A_BUTTON_FOCUSED_LAST_COLOR"));
			g.setPaint(border);
			paintOpenBorder(g, 1,1,c.getWidth() - 1,c.getHeight() - 2);
		} else if(isDefaultButton(c)) {
			border = createGradient(1, 1, 1, c.getHeight() - 2,  UIManager.getColor("A_BUTTON_DEFAULT_FIRST_COLOR"), UIManager.getColor("A_BUTTON_DEFAULT_LAST_COLOR"));			
			g.setPaint(border);
			paintOpenBorder(g, 1,1,c.getWidth() - 1,c.getHeight() - 2);
		}

		// 2Noch Gradient in die Hintergrundfarbe malen von TOP nach bottom
		paint2GradientBackground(g, c);
				
		// Restore Paint
		g.setPaint(paint);
	}

	/**
	 * Fills a shape rounded on the left side and open on the right side.
	 * 
	 * @param p_graphics Grafikkontext.
	 * @param p_iX Coordinates and dimension.
	 * @param p_iY Coordinates and dimension.
	 * @param p_iWidth Coordinates and dimension.
	 * @param p_iHeight Coordinates and dimension.
	 */
	protected static void paintOpenBorder(Graphics p_graphics, int p_iX, int p_iY, int p_iWidth, int p_iHeight) {
    	// The 4-pixel rounded cap covers the left edge; the rectangle from x+2 fills the remaining
    	// width and overlaps the cap by 2 pixels.
    	p_graphics.fillRoundRect(p_iX, p_iY, 4, p_iHeight, 4, 4);
        p_graphics.fillRect(p_iX + 2, p_iY, p_iWidth - 2, p_iHeight);
	}

	/**
	 * Paints a gradient from top to bottom; the offset depends on
	 * whether the button is the default button.
	 * 
	 * TODO: Übearbeiten mit colors
	 * 
	 * @param g Graphics Context.
	 * @param c {@link JComponent} to draw on.
	 * @return Returns the {@link GradientPaint}, which was used to paint the gradient.
	 */
	protected static GradientPaint paint2GradientBackground(Graphics2D g, JComponent c) {
		// Jetzt Gradient
		int off = isDefaultButton(c) ? 3 : 1;
		// Inset by off on each side, so a default button leaves 3 pixels for its ring. Example:
		// height 20 gives a gradient height of 20 - 2*3 = 14.
		GradientPaint background = createGradient( off, off, off, c.getHeight()-2*off,
				UIManager.getColor("A_TOOLBAR_BUTTON_ROLLOVER_TOP_FIRST_COLOR"), UIManager.getColor("A_TOOLBAR_BUTTON_ROLLOVER_TOP_SECOND_COLOR"));
		g.setPaint(background);
		// The + 1 extends the fill to the right edge. Example: width 50 and off 3 give 50 - 6 + 1
		// = 45 pixels, from x 3 to 47.
		paintOpenBorder(g, off, off, c.getWidth() - 2 * off + 1, c.getHeight()-2*off);
		return background;
	}
	
	@Override
	protected void paintNewButtonPressed(Graphics g, AbstractButton c) {
		ButtonModel buttonModel = c.getModel();
		// Border.
		g.setColor(isPressed(buttonModel) ? UIManager.getColor("A_BUTTON_PRESSED_BORDER_COLOR") : UIManager.getColor("A_BUTTON_BORDER_ROLLOVER_COLOR"));
		
		paintOpenBorder(g, 0,0,c.getWidth(),c.getHeight());		
		//Hintergrund ...
		g.setColor(UIManager.getColor("A_BUTTON_PRESSED_BACKGROUND_COLOR"));
		// The pressed background starts 4 pixels in, leaving room for the three inset lines drawn
		// below.
		g.fillRect(4,4,c.getWidth() - 4, c.getHeight() -5);		
		
		//...Die Drei lines sind je nach Farbe für den Effekt versetzt
		g.setColor(UIManager.getColor("A_BUTTON_PRESSED_FIRST_COLOR"));
		// Each color line is shifted one more pixel inward, forming a stepped inner shadow at the
		// top and left.
		g.drawLine(2, 1, c.getWidth() - 1, 1);
		g.drawLine(1, 2, 1, c.getHeight() - 3);
		g.setColor(UIManager.getColor("A_BUTTON_PRESSED_MIDDLE_COLOR"));
		g.drawLine(3, 2, c.getWidth() - 1, 2);
		g.drawLine(2, 2, 2, c.getHeight() - 2);
		g.setColor(UIManager.getColor("A_BUTTON_PRESSED_LAST_COLOR"));
		g.drawLine(4, 3, c.getWidth() - 1, 3);
		g.drawLine(3, 3, 3, c.getHeight() - 2);
	}

	@Override
	protected void paintDisabledBackground(Graphics2D g, JComponent c) {
		// Border.
		g.setColor(UIManager.getColor("A_BUTTON_BORDER_DISABLED_COLOR"));
		paintOpenBorder(g, 0,0,c.getWidth(),c.getHeight());

		// Hintergrund
		g.setColor(UIManager.getColor("Button.background"));
		paintOpenBorder(g, 1,1,c.getWidth() - 1,c.getHeight() -2);
	}
}
