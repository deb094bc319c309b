// Stand-in for the commercial JIDE class com.jidesoft.docking.event.DockableFrameEvent (not in
// jide-oss); written from this project's callers only.
package com.jidesoft.docking.event;

import com.jidesoft.docking.DockableFrame;

import java.util.EventObject;

/**
 * A change of a dockable frame's state.
 */
public class DockableFrameEvent extends EventObject
{
	public static final int DOCKABLE_FRAME_SHOWN = 1;
	public static final int DOCKABLE_FRAME_HIDDEN = 2;
	public static final int DOCKABLE_FRAME_DOCKED = 3;

	private final int m_id;

	public DockableFrameEvent(DockableFrame p_source, int p_id)
	{
		super(p_source);
		m_id = p_id;
	}

	public int getID()
	{
		return m_id;
	}

	public DockableFrame getDockableFrame()
	{
		return (DockableFrame) getSource();
	}
}
