/*
 * Gets and sets the Swing Action associated with an implementing object.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import javax.swing.Action;

@External
public interface IActionSupport extends ISupport {

  Action getAction();

  void setAction(Action action);

}
