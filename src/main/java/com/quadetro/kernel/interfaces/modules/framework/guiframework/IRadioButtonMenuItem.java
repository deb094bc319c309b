package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IActionListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IAbstractButtonSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IAcceleratorSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IActionSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IMenuItemSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IMnemonicSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISelectedSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ITextSupport;

/**
 * Interface to radio button menu items.
 * <p/>
 * Wrapped javax.swing.JRadioButtonMenuItem - see Swing javadoc for more information.
 */
@External
public interface IRadioButtonMenuItem extends IJComponentSupport,
                                              ISelectedSupport,
                                              IMenuItemSupport,
                                              IActionListenerSupport,
                                              ITextSupport,
                                              IMnemonicSupport,
                                              IActionSupport,
                                              IAcceleratorSupport,
                                              IAbstractButtonSupport {

}
