/*
 * Declares a module bar: a sized Swing component that takes module bar buttons one at a time and
 * can be told to lay itself out again.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISizeSupport;

/**
 * Interface to module bar components.
 * <p/>
 */
@External
public interface IModuleBar extends IJComponentSupport,
                                    ISizeSupport,
                                    ISwingComponent {

  /**
   * Takes the button interface declared next, which is itself a radio button carrying a dockable
   * container id.
   */
  public void addModuleBarButton(IModuleBarButton moduleBarButton);

  public void reLayout();

}
