// Stand-in for the commercial JIDE class com.jidesoft.docking.event.DockableFrameListener (not in
// jide-oss); written from this project's callers only.
package com.jidesoft.docking.event;

import java.util.EventListener;

/**
 * Told when a dockable frame is shown, hidden or docked.
 */
public interface DockableFrameListener extends EventListener
{
	void dockableFrameShown(DockableFrameEvent p_event);

	void dockableFrameHidden(DockableFrameEvent p_event);

	void dockableFrameDocked(DockableFrameEvent p_event);
}
