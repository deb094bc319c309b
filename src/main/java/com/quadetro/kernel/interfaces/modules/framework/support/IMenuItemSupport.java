/*
 * Returns the Swing JMenuItem that an implementing object provides.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import javax.swing.JMenuItem;

@External
public interface IMenuItemSupport extends ISupport {

  JMenuItem getMenuItem();

}
