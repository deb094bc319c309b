package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;

import java.awt.Component;
import java.awt.LayoutManager;
import java.util.Collection;

/**
 * Interface to {@code IToolBarLayout} components.
 * <p/>
 * The available space on the tool bar is used to position the buttons.
 */
@External
public interface IToolBarLayout extends LayoutManager {

  /**
   * Get the components that are currently invisible.
   * <p/>
   * It returns only the components that was removed by the last layout process.
   * If another layout process is initiated the returned set is calculated from this process only.
   * 
   * @return a set of non-visible components.
   */
  public Collection<Component> getInvisibleComponents();
  
  /**
   * Sets the maximum lines or rows, the tool bar should be splitted.
   * If the number of lines is greater one and necessary to display all components, the tool bar is splitted into several lines,
   * so that the components are not hidden anymore. Thereby no line can extend {@link #setPreferredWidth(int)}, otherwise it is
   * not displayed. To scroll the lines, an appropiate {@link IScrollBar} have to be added to the left. However this feature is
   * meant only for fix lines at the top or bottom of the GUI. Thus, tool bar buttons should be not removed during runtime. Same
   * is true for the hiding policy of tool bar components which should be only on {@link EHidePolicy#AT_TOOLBAR_POSITION}. 
   *
   * @param maxLines must be greater than zero. The value 1 represents a single line and should be handled as normal behavior.
   * @see #setPreferredWidth(int)
   */
  public void setMaxLines(int maxLines);
 
  /**
   * Sets the preferred width to use if splitting a {@link IToolBar} into several lines is necessary.
   * @param preferredWidth specifies no limit.
   * @see #setMaxLines(int)
   */
  public void setPreferredWidth(int preferredWidth);

}
