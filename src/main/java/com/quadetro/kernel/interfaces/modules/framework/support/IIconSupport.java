package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import javax.swing.Icon;

/**
 * Defines an icon for a component. 
 */
@External
public interface IIconSupport extends ISupport {

  /**
   * Gets the icon of a component. 
   * @return Icon of the component. 
   */
  Icon getIcon();

  /**
   * Sets the icon of a component. 
   * @param icon icon to set. 
   */
  void setIcon(Icon icon);

}
