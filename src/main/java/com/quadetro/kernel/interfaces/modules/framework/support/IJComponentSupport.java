/*
 * Returns an object's Swing JComponent; IComponentSupport adds and removes components of this
 * type.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import javax.swing.JComponent;

@External
public interface IJComponentSupport extends ISupport {

  JComponent getJComponent();

}
