package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Implementation of an empty icon with the specified width and height.
 * 
 */
@Internal
final class AEmptyIcon implements Icon
{
	/**
	 * Fixed size keeps an empty slot aligned with icons of the same dimensions.
	 */
	private int m_iWidth;
	private int m_iHeight;
	
	AEmptyIcon(int p_iWidth, int p_iHeight)
	{
		// Values are stored unchecked; negative sizes are passed on to layout as given.
		m_iHeight = p_iHeight;
		m_iWidth = p_iWidth;
	}
	
	public int getIconHeight()
	{
		return m_iHeight;
	}

	public int getIconWidth()
	{
		return m_iWidth;
	}

	/**
	 * Paints nothing.
	 * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
	 */
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
	}
}
