// Stand-in for the commercial JIDE class com.jidesoft.docking.event.DockableFrameAdapter (not in
// jide-oss); written from this project's callers only.
package com.jidesoft.docking.event;

/**
 * Empty {@link DockableFrameListener}.
 */
public class DockableFrameAdapter implements DockableFrameListener
{
	public void dockableFrameShown(DockableFrameEvent p_event)
	{
	}

	public void dockableFrameHidden(DockableFrameEvent p_event)
	{
	}

	public void dockableFrameDocked(DockableFrameEvent p_event)
	{
	}
}
