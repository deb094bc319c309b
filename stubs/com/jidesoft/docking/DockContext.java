// Stand-in for the commercial JIDE class com.jidesoft.docking.DockContext (not in jide-oss);
// written from this project's callers only.
package com.jidesoft.docking;

/**
 * Placement of a dockable frame: its initial and current state, side and index.
 */
public class DockContext
{
	public static final int DOCK_SIDE_NORTH = 1;
	public static final int DOCK_SIDE_SOUTH = 2;
	public static final int DOCK_SIDE_EAST = 4;
	public static final int DOCK_SIDE_WEST = 8;

	/** Not yet placed by a docking manager. */
	public static final int STATE_UNPLACED = 0;
	public static final int STATE_HIDDEN = 1;
	public static final int STATE_FLOATING = 2;
	public static final int STATE_FRAMEDOCKED = 4;
	public static final int STATE_AUTOHIDE = 8;
	public static final int STATE_AUTOHIDE_SHOWING = 16;

	int m_initMode = STATE_FRAMEDOCKED;
	int m_initSide = DOCK_SIDE_NORTH;
	int m_initIndex = 0;
	int m_currentMode = STATE_UNPLACED;
	int m_currentSide = DOCK_SIDE_NORTH;
	int m_currentIndex = 0;

	public int getCurrentDockSide()
	{
		return m_currentSide;
	}
}
