package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IEnabledSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISizeSupport;

/**
 * Interface to text area components.
 * <p/>
 * Wrapped javax.swing.JTextArea - see Swing javadoc for more information.
 */
@External
public interface ITextArea extends IJComponentSupport,
                                   IEnabledSupport,
                                   ISizeSupport,
                                   ITextComponent {

}
