package com.quadetro.framework.dockingframework;

import com.quadetro.kernel.enumerations.dockingframework.EDockableContainerButton;
import com.quadetro.kernel.enumerations.dockingframework.EDockableContainerPosition;
import com.quadetro.kernel.enumerations.guiframework.ETabbedPaneResizeMode;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IBorderSplitPane;
import com.jidesoft.docking.DockContext;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideTabbedPane;

/**
 * Translates the framework's docking enumerations into the values of the docking library.
 */
final class ADockingFrameworkHelper
{
	/**
	 * Private because the class holds only static translation methods.
	 */
	private ADockingFrameworkHelper()
	{
		// Util
	}

	/**
	 * Dock side bit of a position, as in ADockableContainer.resetToDefaultLayout: north 1, south 2,
	 * east 4, west 8.
	 */
	static int translateDockingSide(EDockableContainerPosition p_position)
	{
		// NORTH and any position without a case of its own fall to the default. A new position
		// therefore docks north until it gets a case here.
		switch (p_position)
		{
			case SOUTH:
				return DockContext.DOCK_SIDE_SOUTH;
			case EAST:
				return DockContext.DOCK_SIDE_EAST;
			case WEST:
				return DockContext.DOCK_SIDE_WEST;
			default:
				return DockContext.DOCK_SIDE_NORTH;
		}
	}

	/**
	 * Button bit of the dockable frame for a container button.
	 */
	static int translateButton(EDockableContainerButton p_button)
	{
		// MAXIMIZE and any button without a case of its own fall to the default and give the
		// maximize button.
		switch (p_button)
		{
			case AUTOHIDE:
				return DockableFrame.BUTTON_AUTOHIDE;
			case CLOSE:
				return DockableFrame.BUTTON_CLOSE;
			case FLOATING:
				return DockableFrame.BUTTON_FLOATING;
			case HIDE_AUTOHIDE:
				return DockableFrame.BUTTON_HIDE_AUTOHIDE;
			default:
				return DockableFrame.BUTTON_MAXIMIZE;
		}
	}

	/**
	 * Tab resize mode of the tabbed pane for a resize mode.
	 */
	static int translateResizeMode(ETabbedPaneResizeMode p_resizeMode)
	{
		// RESIZE_MODE_DEFAULT and any mode without a case of its own map to the library's default
		// resize mode.
		switch (p_resizeMode)
		{
			case RESIZE_MODE_NONE:
				return JideTabbedPane.RESIZE_MODE_NONE;
			case RESIZE_MODE_FIT:
				return JideTabbedPane.RESIZE_MODE_FIT;
			case RESIZE_MODE_FIXED:
				return JideTabbedPane.RESIZE_MODE_FIXED;
			case RESIZE_MODE_COMPRESSED:
				return JideTabbedPane.RESIZE_MODE_COMPRESSED;
			default:
				return JideTabbedPane.RESIZE_MODE_DEFAULT;
		}
	}

	/**
	 * Border split pane position of a dock side bit; unknown sides give north.
	 */
	static IBorderSplitPane.EPosition translateSplitPaneSide(int p_side)
	{
		// This is the reverse of translateDockingSide for the four sides, so those round-trip. Any
		// other value gives NORTH.
		switch (p_side)
		{
			case DockContext.DOCK_SIDE_SOUTH:
				return IBorderSplitPane.EPosition.SOUTH;
			case DockContext.DOCK_SIDE_EAST:
				return IBorderSplitPane.EPosition.EAST;
			case DockContext.DOCK_SIDE_WEST:
				return IBorderSplitPane.EPosition.WEST;
			default:
				return IBorderSplitPane.EPosition.NORTH;
		}
	}
}
