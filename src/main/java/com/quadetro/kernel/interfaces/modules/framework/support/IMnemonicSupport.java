package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

/**
 * Defines the mnemonic of a component. 
 */
@External
public interface IMnemonicSupport extends ISupport {

  /**
   * Gets the mnemonic of a component. 
   * @return int value of the mnemonic. 
   */
  int getMnemonic();

  /**
   * Sets the mnemonic of a component. 
   * @param mnemonic int mnemonic to set. 
   */
  void setMnemonic(int mnemonic);

}
