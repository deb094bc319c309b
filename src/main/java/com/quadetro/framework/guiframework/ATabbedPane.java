/*
 * Presents a list of tabs in a Swing or JIDE tabbed pane, allowing individual tabs to be hidden
 * without losing their place. m_tabs holds every tab in insertion order with its own visibility
 * flag. After each change, rebuildTabbedPane clears the real pane and re-adds the visible tabs,
 * restoring the previous selection if that component is still shown. Components are found by
 * identity or by being nested inside a tab's component, so a child of a tab can stand for the tab.
 */
package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ITabbedPane;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

@Internal
final class ATabbedPane implements ITabbedPane
{
	// ---------------------------------------------------------
	// Private classes
	// ---------------------------------------------------------
	
	private static class Tab
	{
		public String TabTitle;
		public Component TabComponent;
		public boolean TabVisible;
		
		public Tab(String p_sTabTitle, Component p_component)
		{
			TabTitle = p_sTabTitle;
			TabComponent = p_component;
			// A tab added while its component is hidden starts out hidden.
			TabVisible = p_component.isVisible();
		}
	}
	
	// ---------------------------------------------------------
	// Members
	// ---------------------------------------------------------
	
	/**
	 * Holds all tabs including hidden tabs.
	 */
	private ArrayList<Tab> m_tabs;

	/**
	 * Tabbed pane that shows the visible tabs.
	 */
	private JTabbedPane m_tabbedPane;

	/**
	 * Temp. variable to show border after pane is created.
	 */
    private boolean m_showBorder; 

	// ---------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------

	ATabbedPane(boolean p_bUseJideTabbedPane)
	{
		if (p_bUseJideTabbedPane)
		{
			m_tabbedPane = new JideTabbedPane();
		}
		else
		{
			m_tabbedPane = new JTabbedPane();
		}
        m_showBorder=false;
		m_tabs = new ArrayList<Tab>();
	}
    
    /**
     * Behaves like the one-argument form, then replaces the false border default; the flag only
     * takes effect for a JIDE pane, when tabs are added.
     */
    ATabbedPane(boolean p_bUseJideTabbedPane, boolean p_showBorder)
    {
        this(p_bUseJideTabbedPane);
        m_showBorder = p_showBorder;
    }

	// ---------------------------------------------------------
	// Private methods
	// ---------------------------------------------------------

	private Tab getTabForComponent(Component p_component)
	{
		// Returns the first tab whose component is the argument itself or a container holding it
		// at any depth, or null if none matches.
		Iterator<Tab> it = m_tabs.iterator();
		while (it.hasNext())
		{
			Tab tab = it.next();
			if (tab.TabComponent == p_component)
			{
				return tab;
			}
			else if (tab.TabComponent instanceof Container && ((Container)tab.TabComponent).isAncestorOf(p_component))
            {
                return tab;
            }
		}
		return null;
	}

	/**
	 * Example: tabs A, B and C with B hidden show as A and C; showing B again rebuilds the pane as
	 * A, B, C, so a hidden tab returns in its original position.
	 */
	private void rebuildTabbedPane()
	{
		// Remembered before clearing, because removing all tabs changes the selection.
		Component selected = m_tabbedPane.getSelectedComponent();
		m_tabbedPane.removeAll();
		Iterator<Tab> it = m_tabs.iterator();
		while (it.hasNext())
		{
			Tab tab = it.next();
			if (tab.TabVisible)
			{
				m_tabbedPane.addTab(tab.TabTitle, null, tab.TabComponent, null);
			}
		}
		// If the previous selection was hidden or removed, the selection stays wherever the pane
		// put it while the tabs were re-added.
		if (selected != null && m_tabbedPane.indexOfComponent(selected) > -1)
		{
			m_tabbedPane.setSelectedComponent(selected);
		}
	}
	
	// ---------------------------------------------------------
	// Public methods
	// ---------------------------------------------------------

	public void addTab(String title, Component component)
	{
        Tab tab = getTabForComponent(component);
        // The insets are reapplied on every call while the border flag is set, and only to a JIDE
        // pane.
        if(m_showBorder && (m_tabbedPane instanceof JideTabbedPane))
        {
            ((JideTabbedPane)m_tabbedPane).setContentBorderInsets( new Insets(1,1,1,1));
        }
		// A component that is already present, directly or inside another tab, is ignored, so its
		// title is not updated.
		if (tab == null)
		{
			m_tabs.add(new Tab(title, component));
			rebuildTabbedPane();
		}
	}
	
	public Component getSelectedComponent()
	{
		return m_tabbedPane.getSelectedComponent();
	}
	
	public void setSelectedComponent(Component c)
	{
		// A nested child selects its enclosing tab; a hidden tab is shown first, which rebuilds
		// the pane.
		Tab tab = getTabForComponent(c);
		if (m_tabbedPane.indexOfComponent(tab.TabComponent) < 0)
		{
			setComponentVisible(c, true);
		}
        m_tabbedPane.setSelectedComponent(tab.TabComponent);
	}
	
	public void setTabPlacement(int tabPlacement)
	{
	    m_tabbedPane.setTabPlacement(tabPlacement);
	}
	
	public void remove(Component component)
	{
		Tab tab = getTabForComponent(component);
		if (tab != null)
		{
			m_tabs.remove(tab);
			rebuildTabbedPane();
		}
	}

	/**
	 * Only the tab's own top-level component matches; a component nested inside it gives false.
	 */
	public boolean isComponentInForeground(Component p_component)
	{
		return m_tabbedPane.getSelectedComponent() == p_component;
	}
	
	/**
	 * Reflects whether the tab is currently shown rather than the component's own visibility flag,
	 * and matches only top-level tab components.
	 */
	public boolean isComponentVisible(Component p_component)
	{
		return (m_tabbedPane.indexOfComponent(p_component) > -1);
	}

	/**
	 * Showing a tab also brings it to the front, even if it was already visible; an unknown
	 * component throws IllegalArgumentException.
	 */
	public void setComponentVisible(Component p_component, boolean p_bVisible)
	{
		Tab tab = getTabForComponent(p_component);
		if (tab != null)
		{
			if (tab.TabVisible != p_bVisible)
			{
				tab.TabVisible = p_bVisible;
				rebuildTabbedPane();
			}
			if (p_bVisible)
			{
				m_tabbedPane.setSelectedComponent(tab.TabComponent);
			}
		}
		else 
		{
			throw new IllegalArgumentException("component not found in tabbed pane");
		}
	}

	/**
	 * Returns the inner tabbed pane, since this class is not itself a component.
	 */
	public JComponent getJComponent()
	{
		return m_tabbedPane;
	}
}
