package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IOrientationSupport;

/**
 * Interface to separator (tool bar) components.
 * <p/>
 * Wrapped javax.swing.JToolBar.Separator - see Swing javadoc for more information.
 */
// TODO JavaDoc
// use imageFileName as icon? (separator may be placed before an item instead of between items)
@External
public interface ISeparator extends IJComponentSupport,
                                    IOrientationSupport,
                                    ISwingComponent {
  /**
   * Adds a separator to this component; toolbars inherit this through IToolBar.
   */
  public void addSeparator();
}
