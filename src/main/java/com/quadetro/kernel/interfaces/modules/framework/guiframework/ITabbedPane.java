package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import java.awt.Component;

import javax.swing.SwingConstants;

/**
 * Interface to tabbed panes.
 * <p/>
 * TabbedPanes are panels showing tabs to switch between the panes.
 * <p/>
 * Wrapped javax.swing.JTabbedPane - see Swing javadoc for more information.
 */
@External
public interface ITabbedPane extends IJComponentSupport,
                                     SwingConstants {

  /**
   * Add the component as a single tab with the given name.
   * <p/>
   * Wrapped javax.swing.JTabbedPane#addTab(java.lang.String, java.awt.Component) (see Swing javadoc for more information)
   *
   * @param name      name to be shown in the tab area.
   * @param component the component to be added as a single tab.
   */
  public void addTab(String name,
                     Component component);

  /**
   * Get the currently selected component.
   * <p/>
   * Get the component, which is currently selected, i.e. show. If no component is selected this method returns null.
   */
  public Component getSelectedComponent();

  /**
   * Is this component in the foreground.
   * <p/>
   * True if this component is in the foreground, i.e. shown. Otherwise the component is in background, i.e. another
   * tab is in front.
   */
  public boolean isComponentInForeground(Component component);

  /**
   * Is the component visible, i.e. visible in a tab.
   * <p/>
   * Return true if the component is visible, i.e. contained in the frame of the tabbed pane. If the component
   * is not visible false is returned.
   */
  public boolean isComponentVisible(Component component);

  /**
   * Set the currently selected component.
   * <p/>
   * Set the component, which is currently selected, i.e. show.
   */
  public void setSelectedComponent(Component component);

  /**
   * Set the placement of the tabs (top, bottom, right or left side). The given orientation must be one of
   * TOP, LEFT, BOTTOM, and RIGHT.
   * <p/>
   * Wrapped javax.swing.JTabbedPane#setTabPlacement(int) (see Swing javadoc for more information)
   */
  public void setTabPlacement(int orientation);

  /**
   * Set (change) the visibility of the component, i.e. make it visible.
   * <p/>
   * Set (change) the visibility of the component, i.e. if true then make a tab visible for the component, if false
   * remove the tab. The visibility of other tabs are not affected by the method.
   * <p/>
   * Make the component visible or not by setting (changing) its visibility. If the visibility is set to true then
   * make its corresponding tab visible and select it to be in foreground, i.e. this component will be displayed.
   * If the visibility is set to false remove the component's tab. The hide of the component shows now only the
   * next component in the list (tabs in the list are ordered by the time they was added - first added is shown first).
   */
  public void setComponentVisible(Component component,
                                  boolean visible);

}
