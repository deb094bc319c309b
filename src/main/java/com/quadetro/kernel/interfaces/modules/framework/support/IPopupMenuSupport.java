/*
 * Gets and sets an IPopupMenu for an object, as one of the ISupport capabilities.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPopupMenu;

@External
public interface IPopupMenuSupport extends ISupport {

  IPopupMenu getPopupMenu();

  void setPopupMenu(IPopupMenu popupMenu);

}
