package com.quadetro.kernel.interfaces.modules.framework.dockingframework;

import java.util.Collection;

/**
 * A persistence is used as a data source to recreate the dock layout.
 */
@Deprecated
public interface IDockingLayoutPersistence {

	/**
	 * Registers a container so that it appears in getDockingContainers; removeDockingContainer
	 * undoes this.
	 */
	public void addDockingContainer(IDockingContainer dockingContainer);

	/**
	 * Get all {@link IDockingContainer}s registered with this persistence.
	 * 
	 * @return all {@link IDockingContainer}s registered with this persistence.
	 *         Could be empty but not null.
	 */
	public Collection<IDockingContainer> getDockingContainers();

	/**
	 * Removes the given {@link IDockingContainer} from this persistence
	 */
	public void removeDockingContainer(IDockingContainer dockingContainer);

	/**
	 * Sets the layout data as string. This string contains the complete
	 * arrangement of {@link IDockableContainer}s and additional settings for
	 * those
	 * 
	 * @see IDockableContainer
	 * 
	 * @param layout
	 *            The layout as a string
	 */
	public void setLayout(String layout);

	/**
	 * Returns the layout string that was passed to setLayout.
	 */
	public String getLayout();

}
