package com.quadetro.kernel.interfaces.modules.framework.dockingframework;

import com.quadetro.annotations.External;

/**
 * Component bound to a dockable container by the string id of that container.
 */
@External
public interface IDockingControllingComponent {
	/**
	 * Id of the controlled container, as given with setDockableContainerId.
	 */
	String getDockableContainerId();

	/**
	 * Manually set the id of the {@link IDockableContainer} that is to be
	 * controlled by this JComponent.
	 */
	void setDockableContainerId(String dockableContainerId);
}
