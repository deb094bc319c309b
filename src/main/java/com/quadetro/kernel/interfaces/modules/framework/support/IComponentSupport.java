package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import java.awt.Component;
import java.awt.Container;

/**
 * Provides basic component management methods.
 */
@External
public interface IComponentSupport extends ISupport {

  /**
   * Adds the specified {@link java.awt.Component Component} to the end of this container. This is a
   * convenience method for {@link #addComponent(IJComponentSupport, Object)}.
   * 
   * @param comp
   *          The component to be added
   */
  void addComponent(IJComponentSupport comp);

  /**
   * Adds the specified {@link java.awt.Component Component} to this container. The
   * {@link java.awt.LayoutManager LayoutManager} for the container uses the
   * <code>constraints</code> to determine the details of how the component is laid out.
   * <p>
   * For the exact behavior refer to the {@link Container#addImpl(java.awt.Component, Object, int)
   * Container.addImpl} method.
   * 
   * @param comp
   *          The component to be added
   * @param constraints
   *          An object expressing layout constraints for this component
   */
  void addComponent(IJComponentSupport comp, Object constraints);

  /**
   * Returns the total number of components in this container.
   * 
   * @return the number of components in this container
   */
  int getComponentCount();

  /**
   * Gets all components that are contained in the object
   * 
   * @return Components of the object
   */
  Component[] getComponents();

  /**
   * Gets the component's parent, or <code>null</code> if the component does not have a parent.
   * 
   * @return This component's parent, or <code>null</code> if the component does not have a parent.
   */
  Container getParent();

  /**
   * Removes the specified component from the object
   * 
   * @param comp
   *          The component to be removed
   */
  void removeComponent(IJComponentSupport comp);

  /**
   * Clears all components of the object
   */
  void removeAllComponents();

}
