package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.abilities.IEditable;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IMouseListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IEnabledSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IToolTipTextSupport;

/**
 * Interface to text field components.
 * <p/>
 * Wrapped javax.swing.JTextField - see Swing javadoc for more information.
 */
@External
public interface ITextField extends IJComponentSupport,
                                    IMouseListenerSupport,
                                    IEnabledSupport,
                                    IToolTipTextSupport,
                                    IEditable,
                                    ITextComponent {

}
