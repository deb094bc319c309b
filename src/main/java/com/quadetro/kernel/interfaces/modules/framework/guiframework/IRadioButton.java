package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;

/**
 * Interface to radio button components.
 * <p/>
 * Wrapped javax.swing.JRadioButton - see Swing javadoc for more information.
 */
@External
public interface IRadioButton extends IButton {

}
