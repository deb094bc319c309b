/*
 * Lets callers ask a component to validate its layout and to repaint itself.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface IValidateSupport extends ISupport {

    void repaint();

    void validate();
}
