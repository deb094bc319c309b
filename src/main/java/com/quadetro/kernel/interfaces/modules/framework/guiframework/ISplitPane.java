package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

/**
 * Interface to split pane components.
 * <p/>
 * Wrapped javax.swing.JSplitPane - see Swing javadoc for more information.
 */
@External
public interface ISplitPane extends IJComponentSupport,
                                    IComponentSupport,
                                    ISwingComponent {

  /**
   * Returns the split orientation as the int constant used by setOrientation(int).
   */
  public int getOrientation();

  /**
   * Sets the value of the oneTouchExpandable property.
   * <p/>
   * If true the JSplitPane will provide UI components for expanding one of
   * the components to its full size.  How the JSplitPane lays out its
   * children may also come into play as some look and feels may require a
   * specific Layout if they provide this functionality.  For example, the
   * Metal look and feel requires that this be resizable.  If the
   * current L&F does not provide components to expand for the
   * current
   * orientation this is ignored.
   * <p/>
   * A <b>bound</b> property.
   * <p/>
   * Wrapped javax.swing.JSplitPane#setOneTouchExpandable(boolean) (see Swing javadoc for more information)
   */
  public void setOneTouchExpandable(boolean newValue);

  /**
   * Sets the split orientation; the value is an int constant, read back by getOrientation().
   */
  public void setOrientation(int orientation);

  /**
   * Sets whether the last split is fixed, so that the next to last split resizes when the split
   * pane is resized.
   */
  public void setLastSplitFixed(boolean lastSplitFixed);

}
