package com.quadetro.framework.gui;

import java.awt.BorderLayout;

import javax.swing.UIManager;

/**
 * Panel for the framework. It consists of a menu bar
 * and a panel, that can contain other components.
 */
public class AMenuBarPanel
	extends APanel
{
	/** the menu bar */
	private AMenuBar m_menuBar;


	/**
	 * Default constructor
	 */
	public AMenuBarPanel()
	{
		super(new BorderLayout());
		m_menuBar = new AMenuBar();
		m_menuBar.setOpaque(false);
		// The bar sits in the west region, so it keeps its preferred width instead of stretching
		// across the panel.
		add(m_menuBar, BorderLayout.WEST);
	}


	/**
	 * Returns the menu bar
	 */
	public AMenuBar getMenuBar()
	{
		return m_menuBar;
	}


    /**
    * @see javax.swing.JComponent#getUIClassID()
    */
	public String getUIClassID()
	{
      // Special UI for menu bar panels, only for the ARIS look and feel
      if (UIManager.getLookAndFeel().getName().equals("ARIS Look And Feel"))
          return "MenuBarPanelUI";
      else
         return super.getUIClassID();
	}
}
