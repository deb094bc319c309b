package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IComponentListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IBorderSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IScrollBarPolicySupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISizeSupport;

/**
 * Interface to scroll pane components.
 * <p/>
 * Wrapped javax.swing.JScrollPane - see Swing javadoc for more information.
 */
@External
public interface IScrollPane extends IJComponentSupport,
                                     IComponentListenerSupport,
                                     ISizeSupport,
                                     IBorderSupport,
                                     IScrollBarPolicySupport {

}
