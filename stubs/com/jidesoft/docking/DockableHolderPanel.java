// Stand-in for the commercial JIDE class com.jidesoft.docking.DockableHolderPanel (not in
// jide-oss); written from this project's callers only.
package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

/**
 * Panel owning a {@link DockingManager}; the manager's main panel sits at its centre, auto-hide
 * side bars at its edges. A component added to the centre replaces the one there.
 */
public class DockableHolderPanel extends JPanel implements DockableHolder
{
	private final DockingManager m_dockingManager;

	public DockableHolderPanel(RootPaneContainer p_rootPaneContainer)
	{
		super(new BorderLayout());
		m_dockingManager = new DockingManager(p_rootPaneContainer, this);
	}

	public DockingManager getDockingManager()
	{
		return m_dockingManager;
	}

	protected void addImpl(Component p_component, Object p_constraints, int p_index)
	{
		LayoutManager layout = getLayout();
		if ((p_constraints == null || BorderLayout.CENTER.equals(p_constraints)) && layout instanceof BorderLayout)
		{
			Component center = ((BorderLayout) layout).getLayoutComponent(BorderLayout.CENTER);
			if (center != null && center != p_component && center.getParent() == this)
			{
				remove(center);
			}
			p_constraints = BorderLayout.CENTER;
		}
		super.addImpl(p_component, p_constraints, p_index);
	}

	public void addNotify()
	{
		super.addNotify();
		m_dockingManager.installFocusListener(true);
	}

	public void removeNotify()
	{
		m_dockingManager.installFocusListener(false);
		super.removeNotify();
	}
}
