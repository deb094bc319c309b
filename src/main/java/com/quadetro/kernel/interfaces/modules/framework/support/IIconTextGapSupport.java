/*
 * Gets and sets the int gap between an object's icon and its text.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface IIconTextGapSupport extends ISupport {

  /**
   * Four-string descriptor for iconTextGap: property name, label, description and category.
   */
  public static final String[] PROPERTIES = { "iconTextGap", "Icon-Text gap",
      "If both the icon and text properties are set, this property defines the space between them",
      "Appearance" };

  int getIconTextGap();

  void setIconTextGap(int iconTextGap);

}
