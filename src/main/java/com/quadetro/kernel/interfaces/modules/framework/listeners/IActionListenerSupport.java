/*
 * Lets callers add, list and remove AWT ActionListeners on an object, and extends ISupport like
 * the other capability interfaces here.
 */
package com.quadetro.kernel.interfaces.modules.framework.listeners;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.ISupport;

import java.awt.event.ActionListener;

@External
public interface IActionListenerSupport extends ISupport {

  void addActionListener(ActionListener actionListener);

  ActionListener[] getActionListeners();

  void removeActionListener(ActionListener actionListener);

}
