package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IMouseListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IEnabledSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IToolTipTextSupport;

/**
 * Interface to password field components.
 * <p/>
 * Wrappend javax.swing.JPasswordField - see Swing javadoc for more information.
 */
@External
public interface IPasswordField extends IJComponentSupport,
                                        IMouseListenerSupport,
                                        IEnabledSupport,
                                        IToolTipTextSupport,
                                        ITextComponent {

}
