package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

/**
 * This is the root interface for all support interfaces
 *
 */
@External
public interface ISupport {
}
