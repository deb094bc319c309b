/*
 * Lets callers check for keyboard focus and request focus within the window.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface IFocusSupport extends ISupport {

  boolean isFocusOwner();

  boolean requestFocusInWindow();

}
