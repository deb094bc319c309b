package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;

/**
 * Interface to tool bar components.
 * <p/>
 */
// TODO JavaDoc
@External
public interface IToolBar extends ISeparator {

  /**
   * Sets whether the user may drag the tool bar out of its place.
   */
  public void setFloatable(boolean floatable);

}
