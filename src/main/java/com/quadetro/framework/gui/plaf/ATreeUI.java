package com.quadetro.framework.gui.plaf;

import com.sun.java.swing.plaf.windows.WindowsTreeUI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Tree UI whose selected rows show "Tree.selectionBackgroundFocus" while the tree has the focus and
 * "Tree.selectionBackgroundNotFocus" otherwise.
 */
public class ATreeUI extends WindowsTreeUI
{
	public static ComponentUI createUI(JComponent p_c)
	{
		return new ATreeUI();
	}

	/**
	 * Sets the selection colour of a default renderer for the focus state before the rows are
	 * painted.
	 */
	@Override
	public void paint(Graphics p_g, JComponent p_c)
	{
		TreeCellRenderer renderer = getCellRenderer();
		// Looked up on every paint, so the colour follows the current focus.
		Color selection = UIManager.getColor(p_c.hasFocus() ? "Tree.selectionBackgroundFocus" : "Tree.selectionBackgroundNotFocus");
		// Custom renderers and a missing key leave the selection colour as it is.
		if (renderer instanceof DefaultTreeCellRenderer && selection != null)
		{
			((DefaultTreeCellRenderer) renderer).setBackgroundSelectionColor(selection);
		}
		super.paint(p_g, p_c);
	}

	/**
	 * Repaints the whole tree when the focus changes, so every selected row changes its colour.
	 */
	@Override
	protected FocusListener createFocusListener()
	{
		final FocusListener handler = super.createFocusListener();
		return new FocusListener()
		{
			public void focusGained(FocusEvent p_e)
			{
				handler.focusGained(p_e);
				// The whole tree is repainted, because every selected row's colour depends on the
				// focus.
				tree.repaint();
			}

			public void focusLost(FocusEvent p_e)
			{
				handler.focusLost(p_e);
				tree.repaint();
			}
		};
	}
}
