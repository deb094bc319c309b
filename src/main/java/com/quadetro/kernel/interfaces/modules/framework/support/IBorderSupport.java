/*
 * Gets and sets the Swing Border of an implementing object, as one ISupport capability.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import javax.swing.border.Border;

@External
public interface IBorderSupport extends ISupport {

  Border getBorder();

  void setBorder(Border border);

}
