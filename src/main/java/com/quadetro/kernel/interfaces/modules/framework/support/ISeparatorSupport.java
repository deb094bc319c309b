/*
 * Marks a component that can append a separator; addSeparator takes no argument or position.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface ISeparatorSupport extends ISupport {
    void addSeparator();
}
