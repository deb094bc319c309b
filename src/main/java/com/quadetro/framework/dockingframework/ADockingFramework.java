package com.quadetro.framework.dockingframework;

import com.quadetro.kernel.enumerations.dockingframework.EDockableContainerPosition;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockableContainer;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockingLayoutManager;

import java.awt.Dimension;

import javax.swing.RootPaneContainer;

/**
 * Static factory for dockable containers and docking layout managers; the private constructor
 * prevents instances.
 */
public final class ADockingFramework
{

	/**
	 * Private so the class is used only through its static factory methods.
	 */
	private ADockingFramework()
	{
		// Util
	}

	/**
	 * Create a dockable container. A root container goes into a window's content pane, the
	 * others are added to their parent with addDockable.
	 *
	 * @param p_rootPaneContainer the window that shows the container, may be null
	 * @param p_sIdentifier unique key of the container, also used in the saved layout
	 * @param p_sTitle title shown in the title bar and tab
	 * @param p_position side of the parent to dock at; null gives north
	 * @param p_index order among the containers at the same side; equal indexes share tabs
	 * @param p_preferredSize preferred size of the docked container
	 * @return {@link IDockableContainer}
	 */
	public static IDockableContainer createDockableContainer(RootPaneContainer p_rootPaneContainer,
		String p_sIdentifier, String p_sTitle, EDockableContainerPosition p_position, int p_index,
		Dimension p_preferredSize)
	{
		// Each call builds a new container; the identifier is not checked for uniqueness here.
		return new ADockableContainer(p_rootPaneContainer, p_sIdentifier, p_sTitle, p_position, p_index,
			p_preferredSize);
	}

	/**
	 * Create a layout manager whose containers dock, hide and auto-hide their children and save
	 * the layout. Add every container, also those without children, then call setLayoutData: the
	 * manager tracks focus only among the containers added to it.
	 *
	 * @return {@link IDockingLayoutManager}
	 */
	public static IDockingLayoutManager createDockingLayoutManager()
	{
		// Each call returns a new manager that knows only the containers added to it. Add all of
		// them before setLayoutData, or focus is not tracked for the rest.
		return new AJideDockingLayoutManager();
	}

	/**
	 * Create a layout manager that places the children in fixed split panes and keeps no layout
	 * data.
	 *
	 * @return {@link IDockingLayoutManager}
	 */
	public static IDockingLayoutManager createSwingDockingLayoutManager()
	{
		// Use this manager where no layout needs saving or restoring, since it keeps no layout
		// data.
		return new ASwingDockingLayoutManager();
	}
}
