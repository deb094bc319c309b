/*
 * Paints the filled part of a determinate progress bar as a gradient inside the bar's insets,
 * while indeterminate painting stays with the basic UI. The filled length comes from
 * getAmountFull. The string, if the bar paints one, is drawn afterwards over the fill.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * UI of a progress bar whose filled part is a gradient from A_PROGRESSBAR_GRADIENT_FIRST_COLOR to
 * A_PROGRESSBAR_GRADIENT_LAST_COLOR across the bar.
 */
public class AProgressBarUI extends BasicProgressBarUI
{
	public static ComponentUI createUI(JComponent p_c)
	{
		return new AProgressBarUI();
	}

	@Override
	protected void paintDeterminate(Graphics p_g, JComponent p_c)
	{
		Insets insets = progressBar.getInsets();
		int width = progressBar.getWidth() - (insets.left + insets.right);
		int height = progressBar.getHeight() - (insets.top + insets.bottom);
		// A bar with no room inside its insets paints nothing, not even its string.
		if (width <= 0 || height <= 0)
		{
			return;
		}
		int amountFull = getAmountFull(insets, width, height);
		Graphics2D g = (Graphics2D) p_g;
		Paint paint = g.getPaint();
		if (progressBar.getOrientation() == JProgressBar.HORIZONTAL)
		{
			g.setPaint(new GradientPaint(0, insets.top, UIManager.getColor("A_PROGRESSBAR_GRADIENT_FIRST_COLOR"), 0, insets.top + height, UIManager.getColor("A_PROGRESSBAR_GRADIENT_LAST_COLOR")));
			// Right-to-left bars grow from the right edge; a width of 200 and amountFull of 50
			// start the fill at insets.left + 150.
			int x = progressBar.getComponentOrientation().isLeftToRight() ? insets.left : insets.left + width - amountFull;
			g.fillRect(x, insets.top, amountFull, height);
		}
		else
		{
			g.setPaint(new GradientPaint(insets.left, 0, UIManager.getColor("A_PROGRESSBAR_GRADIENT_FIRST_COLOR"), insets.left + width, 0, UIManager.getColor("A_PROGRESSBAR_GRADIENT_LAST_COLOR")));
			// Vertical bars fill upward from the bottom, with the gradient running across their
			// width.
			g.fillRect(insets.left, insets.top + height - amountFull, width, amountFull);
		}
		g.setPaint(paint);
		if (progressBar.isStringPainted())
		{
			paintString(g, insets.left, insets.top, width, height, amountFull, insets);
		}
	}
}
