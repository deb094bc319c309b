package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISizeSupport;

/**
 * Interface to tool bar button components.
 * <p/>
 */
@External
public interface IToolBarButton extends IJComponentSupport,
                                        ISizeSupport,
                                        IButton {

}
