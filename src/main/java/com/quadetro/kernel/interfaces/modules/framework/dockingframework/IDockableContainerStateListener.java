/*
 * Callback through which an IDockableContainer reports its own state changes, passing itself and
 * an EDockableContainerStateChanges value that describes what changed.
 */
package com.quadetro.kernel.interfaces.modules.framework.dockingframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.enumerations.dockingframework.EDockableContainerStateChanges;

@External
public interface IDockableContainerStateListener {
	void dockableContainerStateChanged(IDockableContainer dockable, EDockableContainerStateChanges changes);
}
