/*
 * Returns a Swing AbstractButton associated with the implementing object.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import javax.swing.AbstractButton;

@External
public interface IAbstractButtonSupport extends ISupport {

  AbstractButton getAbstractButton();

}
