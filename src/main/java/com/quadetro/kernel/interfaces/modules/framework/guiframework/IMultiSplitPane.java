package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import java.awt.Component;

/**
 * Interface to multi split pane components.
 * <p/>
 * A regular split pane is only able to split to window halves, this one should be able 
 * to contain more than two children. 
 */
@External
public interface IMultiSplitPane extends IJComponentSupport,
                                         IComponentSupport,
                                         ISplitPane {

  /**
   * Add a component to the multi split pane.
   * <p/>
   * Do not check if the given component was already added to this split pane, simply add it
   * again. For the identity see the usage of equals().
   */
  public void addSplitComponent(Component component);

  /**
   * Remove a component from the multi split pane.
   */
  public void removeSplitComponent(Component component);

}
