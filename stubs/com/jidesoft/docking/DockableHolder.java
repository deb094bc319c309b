// Stand-in for the commercial JIDE class com.jidesoft.docking.DockableHolder (not in jide-oss);
// written from this project's callers only.
package com.jidesoft.docking;

/**
 * A container that owns a {@link DockingManager}.
 */
public interface DockableHolder
{
	DockingManager getDockingManager();
}
