package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import javax.swing.KeyStroke;

/**
 * Defines the accelerator key for a component. 
 */
@External
public interface IAcceleratorSupport extends ISupport {

  /**
   * Sets the accelerator key to perform it's action without opening the menu. 
   * @param value accelerator key. 
   */
  void setAccelerator(KeyStroke value);

  /**
   * Gets the accelerator key. 
   * @return accelerator key. 
   */
  KeyStroke getAccelerator();
}
