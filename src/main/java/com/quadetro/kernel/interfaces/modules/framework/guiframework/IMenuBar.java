package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;

import javax.swing.JMenuBar;

/**
 * Interface to a top level gui menu.
 * <p/>
 * Wrapped javax.swing.JMenuBar - see Swing javadoc for more information.
 */
@External
public interface IMenuBar extends ISwingComponent {

  /**
   * Access to wrapped menu bar.
   * @see IMenuBar
   */
  public JMenuBar getJMenuBar();

}
