/*
 * Adds, removes and lists IDateSelectionListener instances on an object; unlike the AWT listener
 * supports here, the list is returned as a Collection, not an array.
 */
package com.quadetro.kernel.interfaces.modules.framework.listeners;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.ISupport;

import java.util.Collection;

/**
 * Interface to support the {@link IDateSelectionListener IDateSelectionListener} interface. 
 */
@External
public interface IDateSelectionListenerSupport extends ISupport {

	void addDateSelectionListener(IDateSelectionListener l);
	
	Collection<IDateSelectionListener> getDateSelectionListeners();

	void removeDateSelectionListener(IDateSelectionListener l);

}
