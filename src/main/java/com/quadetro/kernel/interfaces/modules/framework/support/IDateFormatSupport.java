package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import java.text.DateFormat;

/**
 * Defines the date format for a component. 
 */
@External
public interface IDateFormatSupport extends ISupport {

  /**
   * Gets the date format of a component.
   * @return date format. 
   */
  DateFormat getDateFormat();

  /**
   * Sets the date format of a component.
   * @param dateFormat date format to set. 
   */
  void setDateFormat(DateFormat dateFormat);

}
