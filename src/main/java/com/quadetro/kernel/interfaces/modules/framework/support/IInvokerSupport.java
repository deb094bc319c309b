/*
 * Gets and sets the AWT Component recorded as this object's invoker.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import java.awt.Component;

@External
public interface IInvokerSupport extends ISupport {
  
  Component getInvoker();
  
  void setInvoker(Component invoker);

}
