package com.quadetro.framework.gui.plaf;

import com.jidesoft.plaf.basic.BasicJideTabbedPaneUI;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * JIDE tabbed pane UI that draws the tab edges and backgrounds in the colours of
 * {@link ALookAndFeel}.
 */
public class AJideTabbedPaneUI_Standard extends BasicJideTabbedPaneUI
{
	public static ComponentUI createUI(JComponent p_c)
	{
		return new AJideTabbedPaneUI_Standard();
	}

	/**
	 * Replaces JIDE's edge colours; the tab backgrounds only where the look and feel sets them.
	 */
	@Override
	protected void installDefaults()
	{
		// Super first, so these values replace JIDE's defaults instead of being overwritten by
		// them.
		super.installDefaults();
		// The edge colours are assigned even when their key is missing, unlike the backgrounds
		// below.
		_lightHighlight = UIManager.getColor("A_TABBEDPANE_LIGHT_HIGHLIGHT_COLOR");
		_darkShadow = UIManager.getColor("A_TABBEDPANE_DARKSHADOW_COLOR");
		Color active = UIManager.getColor("A_TABBEDPANE_ACTIVE_BACKGROUND_COLOR");
		if (active != null)
		{
			_selectedColor = active;
		}
		Color inactive = UIManager.getColor("A_TABBEDPANE_INACTIVE_BACKGROUND_COLOR");
		if (inactive != null)
		{
			_tabBackground = inactive;
		}
	}

	/**
	 * The line between the tabs and the content.
	 */
	@Override
	protected Color getBorderEdgeColor()
	{
		// Read on every call, so a changed UIManager value shows at the next paint.
		return UIManager.getColor("A_TABBEDPANE_CONTENT_BORDER_TOP_EDGE_COLOR");
	}
}
