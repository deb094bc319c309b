package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IPopupMenuListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IInvokerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ILocationSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IMenuItemSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISeparatorSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISizeSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IVisibleSupport;

import java.awt.Component;

/**
 * Interface to pop up menus.
 * 
 * Wrappend javax.swing.JPopupMenu - see Swing javadoc for more Informtation.
 *
 */
@External
public interface IPopupMenu extends IJComponentSupport,
                                    IComponentSupport,
                                    ISwingComponent,
                                    IVisibleSupport,
                                    ISizeSupport,
                                    ISeparatorSupport,
                                    ILocationSupport,
                                    IInvokerSupport,
                                    IPopupMenuListenerSupport {

  /**
   * Appends the specified menu item
   * <p/>
   * Given {@link IMenuItemSupport} has to provide an implementation of
   * {@link ISwingComponent}.
   */
  public void addMenuItem(IMenuItemSupport menuItem);

  /**
   * Return true if the menu has at least one visible menu item.
   * <p/>
   * Return true if any one of the components in the menu are visible; return false otherwise.
   */
  public boolean hasVisibleComponents();

  /**
   * Sets the invoker of this JPopupMenu.
   * <p/>
   * Wrapped javax.swing.JPopupMenu#setInvoker(java.awt.Component) (see Swing javadoc for more information)
   */
  public void setInvoker(Component invoker);

  /**
   * Displays the popup menu at the position x,y in the coordinate space
   * of the component invoker.
   * <p/>
   * Wrapped javax.swing.JPopupMenu#show(java.awt.Component, int, int) (see Swing javadoc for more information)
   *
   * @see IPopupMenu
   */
  public void show(Component invoker,
                   int x,
                   int y);
}
