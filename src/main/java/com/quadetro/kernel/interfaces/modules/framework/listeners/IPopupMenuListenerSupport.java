/*
 * Gives an object add, remove and list operations for Swing PopupMenuListeners; the list is
 * returned as an array, and the interface extends ISupport.
 */
package com.quadetro.kernel.interfaces.modules.framework.listeners;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.ISupport;

import javax.swing.event.PopupMenuListener;

@External
public interface IPopupMenuListenerSupport extends ISupport {

  void addPopupMenuListener(PopupMenuListener popupControl);

  void removePopupMenuListener(PopupMenuListener popupControl);

  PopupMenuListener[] getPopupMenuListeners();

}
