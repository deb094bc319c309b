package com.quadetro.kernel.interfaces.modules.framework.listeners;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.ISupport;

import java.awt.event.KeyListener;

/**
 * Interface to support {@link KeyListener KeyListeners} in an object. 
 */
@External
public interface IKeyListenerSupport extends ISupport {

  /**
   * Adds a {@link KeyListener KeyListener} to this object. 
   * @param l A {@link KeyListener KeyListener}. 
   */
  void addKeyListener(KeyListener l);

  /**
   * Returns the key listeners as an array, in the same way as the other listener support
   * interfaces.
   */
  KeyListener[] getKeyListeners();

  /**
   * Removes a listener added with addKeyListener.
   */
  void removeKeyListener(KeyListener l);

}
