/*
 * Gives an object add, list and remove operations for AWT MouseListeners, returning the registered
 * ones as an array; extends ISupport.
 */
package com.quadetro.kernel.interfaces.modules.framework.listeners;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.ISupport;

import java.awt.event.MouseListener;

@External
public interface IMouseListenerSupport extends ISupport {

  void addMouseListener(MouseListener mouseListener);

  MouseListener[] getMouseListeners();

  void removeMouseListener(MouseListener mouseListener);

}
