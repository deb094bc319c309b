package com.quadetro.framework.gui.dialog.implementation;

import com.quadetro.framework.gui.ATabbedPane;
import com.quadetro.framework.gui.dialog.helpers.IOptionTreeNode;
import com.quadetro.framework.gui.dialog.helpers.IPageChangeListener;
import com.quadetro.framework.gui.dialog.pages.ADefaultPropertyAndOptionPage;
import com.quadetro.framework.gui.dialog.pages.IPage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeListener;

/**
 * This class extends the abstract page panel with tabbed pane so that property pages
 * can be grouped together.
 * 
 */
public class ATabPagePanel extends APagePanel
{	
	/**
	 * Created by setNodes; null again after destroy, so the accessors below must not run before
	 * setNodes or after destroy.
	 */
	private TabbedNodePane m_PageGuiPanel;
	/**
	 * Only one page change listener is kept; consulted by every TabbedNodePane before it switches
	 * tabs.
	 */
	private IPageChangeListener m_changeListener;

	public ATabPagePanel(boolean p_isTitelVisible)
	{
		super(p_isTitelVisible);
		setBorder(ADialogGuiHelper.getPagePanelBorder());
	}
	

	/**
	 * This method generates a tabbed pane containing property pages. The tree is walked
	 * recursively so property pages can be grouped into categories.
	 * 
	 * @param p_Root the root node of the property page tree 
	 */
	public void setNodes (IOptionTreeNode p_Root)
	{
		// Removes the previous tab tree so repeated calls replace it rather than stacking panes in
		// the centre.
		if (m_PageGuiPanel != null)
		{
			m_InnerPanel.remove (m_PageGuiPanel);
		}
		m_PageGuiPanel = new TabbedNodePane();
		setNodeRecursively (m_PageGuiPanel, p_Root);
		m_InnerPanel.add (m_PageGuiPanel, BorderLayout.CENTER);
		validate();
		m_InnerPanel.repaint();
		m_PageGuiPanel.repaint();	}

	public void setPage(IPage p_Page)
	{
		// A page shown for the first time is initialised as in APagePanel, so that OK applies it.
		if (p_Page instanceof ADefaultPropertyAndOptionPage && !((ADefaultPropertyAndOptionPage) p_Page).isInitialised())
		{
			((ADefaultPropertyAndOptionPage) p_Page).initializePage();
			((ADefaultPropertyAndOptionPage) p_Page).setInitialised();
		}
		m_Page = p_Page;
	}
	

	/**
	 * Returns the active property page at this time.
	 * @return the active property page
	 */
	public IPage getActivePage()
	{
		return m_PageGuiPanel.getActivePage(); 
	}


	/**
	 * Adds a change listener on the tabbed pane and on every nested tabbed pane.
	 */
	public void addChangeListener(ChangeListener l)
	{
		addChangeListenerRecursively(m_PageGuiPanel, l);
	}

	private static void addChangeListenerRecursively(TabbedNodePane p_tabPane, ChangeListener l)
	{
		p_tabPane.addChangeListener(l);
		for (int i = 0; i < p_tabPane.getTabCount(); i++)
			if (p_tabPane.getComponentAt(i) instanceof TabbedNodePane)
				addChangeListenerRecursively((TabbedNodePane) p_tabPane.getComponentAt(i), l);
	}
	
	public void addChangeListener(IPageChangeListener l)
	{
		m_changeListener = l;
		
	}

	/**
	 * Destroys the tabbed pane.
	 */
	public void destroy()
	{
		super.destroy();
		m_PageGuiPanel.removeAll();
		m_PageGuiPanel = null;
	}

	
	/*
	 * This method is called recursively to add the property pages as tab pages. If a node 
	 * in the tree has no child, its page will be added to the tab pane at this level. If
	 * a node has child nodes, the method calls itself in order to generate a tab pane for
	 * the group of tab pages.
	 */
	private void setNodeRecursively(TabbedNodePane p_tabPane, IOptionTreeNode p_Node)
	{
		if (p_Node.hasChildren())
		{
	        IOptionTreeNode[] nodes = p_Node.getChildren();

	        for (IOptionTreeNode node : nodes) 
	        {
				if (!node.isVisible()) continue; // hidden nodes get no tab, as in the option tree
				IPage page = node.getPage();
				if (!node.hasChildren())
				{
					// The outer pane's preferred size only grows to the largest leaf page, e.g.
					// 420x280 against a 500x250 page gives 500x280.
					Dimension dim = m_PageGuiPanel.getPreferredSize();
					// Whatever getOriginalSize returns is widened in place and then set as the
					// pane's preferred size.
					Dimension dpg = page.getPreferredSize().getOriginalSize();
					if (dim.width > dpg.width)
						dpg.width = dim.width;
	
					if (dim.height > dpg.height)
						dpg.height = dim.height;
	
					m_PageGuiPanel.setPreferredSize(dpg); 
					invalidate();
					m_InnerPanel.repaint();
					m_PageGuiPanel.repaint();
					// A node without children is added as a page tab.
					p_tabPane.addNode(node);
				}
				else
				{
					// A node with children becomes a nested tab pane titled with its text, filled
					// recursively.
					TabbedNodePane tabPane = new TabbedNodePane();
					p_tabPane.m_nodes.add(node);
					p_tabPane.addTab(node.getText(), tabPane);
					setNodeRecursively(tabPane, node);
				}
	        }
		}
	}

	/*
	 * This class is a new tabbed pane which can hold child tabbed panels. 
	 */
	private class TabbedNodePane extends ATabbedPane
	{
		/**
		 * Holds the node of every tab, group nodes too, in tab order; getActivePage looks a tab
		 * index up here.
		 */
		private List<IOptionTreeNode> m_nodes = new ArrayList<IOptionTreeNode>();

		/**
		 * Constructor
		 */
		public TabbedNodePane()
		{
			super(TOP, SCROLL_TAB_LAYOUT);
			
			// for optical reasons the top border is extended to align it with the inner card panel			
			setContentBorderInsets(new Insets(3,1,1,1));
		}
		
		/**
		 * Adds a property page to this tab pane.
		 * @param node the node contains the property page to be added
		 */
		public void addNode(IOptionTreeNode node)
		{
			m_nodes.add(node);
			addTab(node.getText(), node.getPage().getGuiPanel());
		}
		
		/**
		 * Returns the active property page in this tab pane.
		 * @return the active property page
		 */
		public IPage getActivePage()
		{
			// Nested panes are descended until a page tab is reached; null when nothing is
			// selected.
			Component comp = getSelectedComponent();
			if (comp instanceof TabbedNodePane)
				return ((TabbedNodePane)comp).getActivePage();
			else
			{
				if (getSelectedIndex() > -1)
				{
					// m_nodes has one entry per tab, so the selected index finds the page node.
					IOptionTreeNode node = m_nodes.get(getSelectedIndex());
					return node.getPage();
				}
			}
			
			return null;
		}
		
		/**
		 *  {@inheritDoc} 
		 */
		public void setSelectedIndex(int index)
		{
			// A switch is vetoed if the listener refuses to leave the current page; with no
			// listener or no selection it always proceeds.
			if (m_changeListener != null)
				if (getSelectedIndex() > -1)
				{
					if (!m_changeListener.canLeavePage(getActivePage()))
						return;
				}
								
			super.setSelectedIndex(index);
		}
	}

}
