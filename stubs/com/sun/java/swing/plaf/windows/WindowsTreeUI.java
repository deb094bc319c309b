/*
 * Stand-in for com.sun.java.swing.plaf.windows.WindowsTreeUI, the tree UI of the look and feel that
 * only the JDKs for Windows ship. It lets the framework compile and run on other JDKs; a JDK for
 * Windows brings its own class. Written from its callers: ATreeUI extends it, and the tree UI of
 * the options dialog installs its expanded and collapsed icons.
 */
package com.sun.java.swing.plaf.windows;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;

/**
 * Basic tree UI that offers the boxed minus and plus handles of Windows trees.
 */
public class WindowsTreeUI extends BasicTreeUI
{
	public static ComponentUI createUI(JComponent p_c)
	{
		return new WindowsTreeUI();
	}

	/**
	 * Handle of an expanded node: a 9 by 9 box with a minus sign.
	 */
	public static class ExpandedIcon implements Icon, Serializable
	{
		protected static final int SIZE = 9;

		public static Icon createExpandedIcon()
		{
			return new ExpandedIcon();
		}

		public void paintIcon(Component p_c, Graphics p_g, int p_x, int p_y)
		{
			p_g.setColor(p_c.getBackground());
			p_g.fillRect(p_x, p_y, SIZE - 1, SIZE - 1);
			p_g.setColor(Color.gray);
			p_g.drawRect(p_x, p_y, SIZE - 1, SIZE - 1);
			// The JDK's icon draws its sign in black, not the foreground color.
			p_g.setColor(p_c.getForeground());
			p_g.drawLine(p_x + 2, p_y + SIZE / 2, p_x + SIZE - 3, p_y + SIZE / 2);
		}

		public int getIconWidth()
		{
			return SIZE;
		}

		public int getIconHeight()
		{
			return SIZE;
		}
	}

	/**
	 * Handle of a collapsed node: the box of the expanded handle with a plus sign.
	 */
	public static class CollapsedIcon extends ExpandedIcon
	{
		public static Icon createCollapsedIcon()
		{
			return new CollapsedIcon();
		}

		@Override
		public void paintIcon(Component p_c, Graphics p_g, int p_x, int p_y)
		{
			super.paintIcon(p_c, p_g, p_x, p_y);
			p_g.drawLine(p_x + SIZE / 2, p_y + 2, p_x + SIZE / 2, p_y + SIZE - 3);
		}
	}
}
