/*
 * Gives an object add, remove and list operations for Swing ChangeListeners; the list comes back
 * as an array, and the interface extends ISupport.
 */
package com.quadetro.kernel.interfaces.modules.framework.listeners;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.ISupport;

import javax.swing.event.ChangeListener;

/**
 * Lets callers register Swing ChangeListeners.
 */
@External
public interface IChangeListenerSupport extends ISupport {

  void addChangeListener(ChangeListener changeListener);

  void removeChangeListener(ChangeListener changeListener);

  ChangeListener[] getChangeListeners();

}
