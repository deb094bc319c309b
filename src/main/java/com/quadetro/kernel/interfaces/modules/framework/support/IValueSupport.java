/*
 * Exposes a current value as Object, with neighbouring values reachable through getNextValue and
 * getPreviousValue.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface IValueSupport extends ISupport {

    Object getNextValue();

    Object getPreviousValue();

    Object getValue();

    void setValue(Object value);
}
