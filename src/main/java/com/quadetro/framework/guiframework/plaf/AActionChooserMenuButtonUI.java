package com.quadetro.framework.guiframework.plaf;

import com.quadetro.framework.gui.plaf.AToggleButtonUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Implements an UI for the toggle button used in the ToolBar of the actionchooser.
 */
public class AActionChooserMenuButtonUI extends AToggleButtonUI {

	/**
	 * Fills a shape rounded on the right side and open on the left side.
	 * 
	 * @param p_graphics Grafikkontext.
	 * @param p_iX Coordinates and dimension.
	 * @param p_iY Coordinates and dimension.
	 * @param p_iWidth Coordinates and dimension.
	 * @param p_iHeight Coordinates and dimension.
	 */
	protected static void paintOpenBorder(Graphics p_graphics, int p_iX, int p_iY, int p_iWidth, int p_iHeight) {
    	// Mirror of the action button shape: the rounded cap is on the right edge and the open
    	// side on the left.
    	p_graphics.fillRoundRect(p_iX + p_iWidth - 4, p_iY, 4, p_iHeight, 4, 4);
        p_graphics.fillRect(p_iX, p_iY, p_iWidth - 2, p_iHeight);
	}

	@Override
	protected void paintNewButton(Graphics g, JComponent c, AbstractButton b) {
		// A pressed toggle button is painted here directly instead of through the superclass.
		if (isPressed(b.getModel())) {
			paintNewButtonPressed(g, (AbstractButton) c);
		} else {
			super.paintNewButton(g, c, b);
		}
	}

	/**
	 * Paints the background including border and triangle.
	 * 
	 * @param g Graphics Context.
	 * @param c {@link JComponent} to draw on.
	 */
	@Override
	protected void paintBackground(Graphics2D g, JComponent c) {
		Paint paint = g.getPaint();
		ButtonModel buttonModel = ((AbstractButton) c).getModel();
		// Border.
		g.setColor(isPressed(buttonModel) ? UIManager.getColor("A_BUTTON_PRESSED_BORDER_COLOR") : UIManager.getColor("A_BUTTON_BORDER_ROLLOVER_COLOR"));
		paintOpenBorder(g, 0,0,c.getWidth(),c.getHeight());
		GradientPaint border;
		if(c.hasFocus()) {
			border = createGradient(1, 1, 1, c.getHeight() - 2,  UIManager.getColor("A_BUTTON_FOCUSED_FIRST_COLOR"), UIManager.getColor("A_BUTTON_FOCUSED_LAST_COLOR"));
			g.setPaint(border);
			// Starts at x 0 because the left side is open and joins the neighbouring button.
			paintOpenBorder(g, 0,1,c.getWidth() - 1,c.getHeight() - 2);
		} else if(isDefaultButton(c)) {
			border = createGradient(1, 1, 1, c.getHeight() - 2,  UIManager.getColor("A_BUTTON_DEFAULT_FIRST_COLOR"), UIManager.getColor("A_BUTTON_DEFAULT_LAST_COLOR"));			
			g.setPaint(border);
			paintOpenBorder(g, 0,1,c.getWidth() - 1,c.getHeight() - 2);
		}

		// 2Noch Gradient in die Hintergrundfarbe malen von TOP nach bottom
		paint2GradientBackground(g, c);
		//The Triangle
		g.setColor(Color.BLACK);
		// The triangle is drawn last so that it lies on top of the gradient.
		paintTriangle(g, c);
		
		// Restore Paint
		g.setPaint(paint);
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
		GradientPaint background = createGradient( off, off, off, c.getHeight()-2*off,
				UIManager.getColor("A_TOOLBAR_BUTTON_ROLLOVER_TOP_FIRST_COLOR"), UIManager.getColor("A_TOOLBAR_BUTTON_ROLLOVER_TOP_SECOND_COLOR"));
		g.setPaint(background);
		// Example: width 40 and off 3 give 37 pixels from x 0, leaving the right ring visible.
		paintOpenBorder(g, 0, off, c.getWidth() - off, c.getHeight()-2*off);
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
		paintOpenBorder(g, 3,1,c.getWidth()-4,c.getHeight()-2);
		
		//...Die Drei lines sind bei Pressed  etwas verschoben ...
		//TOP
		g.setColor(UIManager.getColor("A_BUTTON_PRESSED_FIRST_COLOR"));
		g.drawLine(0, 1, c.getWidth() - 3, 1);
		g.drawLine(0, 2, 0, c.getHeight() - 2);
		g.setColor(UIManager.getColor("A_BUTTON_PRESSED_MIDDLE_COLOR"));
		//MiDDLE
		g.drawLine(2, 2, c.getWidth() -2, 2);
		g.drawLine(1, 2, 1, c.getHeight() - 2);		
		g.setColor(UIManager.getColor("A_BUTTON_PRESSED_LAST_COLOR"));
		//BOTTOM
		g.drawLine(3, 3, c.getWidth() -2, 3);
		g.drawLine(2, 3, 2, c.getHeight() - 2);	
		//Das Dreieck nicht vergessen
		g.setColor(Color.BLACK);
		paintTriangle(g,c);
	}

	/**
	 * So zeichnet man ein Dreieck.
	 * @param g Graphics Context.
	 * @param c {@link Component} to draw on.
	 */
	protected void paintTriangle(Graphics g, Component c) {
		// Draws a downward triangle 7 pixels wide and 4 rows high, placed near the centre.
		// Example: width 40 and height 20 give rows from y 9 to 12, with widths 7, 5, 3 and 1
		// starting at x 16.
		int ax = c.getWidth()/2-4;
		int ay = c.getHeight()/2-1;

		int x = 3;
		int y = 0;
		for (int i = x; i >= 0 ; i--) {
			g.drawLine( ax+x-i, ay + y, ax+x+i, ay + y);
			y++;
		}
	}

	@Override
	protected void paintDisabledBackground(Graphics2D g, JComponent c) {
		// Border.
		g.setColor(UIManager.getColor("A_BUTTON_BORDER_DISABLED_COLOR"));
		paintOpenBorder(g, 0,0,c.getWidth(),c.getHeight());

		// Hintergrund
		g.setColor(UIManager.getColor("Button.background"));
		paintOpenBorder(g, 0,1,c.getWidth() - 1,c.getHeight() -2);

		//.. und das Dreieck
		g.setColor(UIManager.getColor("A_BUTTON_BORDER_DISABLED_COLOR"));
		paintTriangle(g,c);
	}

}
