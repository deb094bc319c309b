package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;

import javax.swing.Action;

/**
 * Interface to extended menu buttons.
 * <p/>
 */
@External
public interface IMenuButton extends ISwingComponent {

  /**
   * Appends a new action.
   * <p/>
   * Wrapped javax.swing.JMenuButton#add(javax.swing.Action) (see Swing javadoc for more information)
   */
  // FIXME - JMenu The only way to access those components is thru the getComponent(int) method.
  public void add(Action action);

}
