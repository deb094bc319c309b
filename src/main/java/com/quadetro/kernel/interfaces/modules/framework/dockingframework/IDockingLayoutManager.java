package com.quadetro.kernel.interfaces.modules.framework.dockingframework;

import com.quadetro.annotations.External;

import java.util.Collection;

/**
 * Keeps the dockable containers it is given and their layout as a string, until dispose is called.
 */
@External
public interface IDockingLayoutManager {

	public void addDockableContainer(IDockableContainer dockableContainer);
	public Collection<IDockableContainer> getDockableContainers();
	
	/**
	 * Layout string that setLayoutData can restore later.
	 */
	public String getLayoutData();
	public void setLayoutData(String layoutData);
	
	/**
	 * Disposes this {@link IDockingLayoutManager}. Calling any other method afterwards
	 * will complain. You need a new {@link IDockingLayoutManager} then.
	 */
	public void dispose();

}
