/*
 * Gets and sets an ILabel attached to an object, as an ISupport capability.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ILabel;

@External
public interface ILabelSupport extends ISupport {

  ILabel getLabel();

  void setLabel(ILabel label);

}
