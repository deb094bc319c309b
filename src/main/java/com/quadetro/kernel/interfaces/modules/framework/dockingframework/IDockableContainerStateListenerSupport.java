/*
 * Registry of IDockableContainerStateListener callbacks; IDockableContainer extends it, so every
 * dockable container offers add and remove calls and a Collection view of its current listeners.
 */
package com.quadetro.kernel.interfaces.modules.framework.dockingframework;

import com.quadetro.annotations.External;

import java.util.Collection;

@External
public interface IDockableContainerStateListenerSupport {
	void addDockableContainerStateListener(IDockableContainerStateListener stateListener);

	Collection<IDockableContainerStateListener> getDockableContainerStateListeners();

	void removeDockableContainerStateListener(IDockableContainerStateListener stateListener);
}
