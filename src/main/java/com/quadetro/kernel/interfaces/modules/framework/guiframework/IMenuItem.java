package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IAcceleratorSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IMenuItemSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IMnemonicSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ITextSupport;

/**
 * Base interface to menu items.
 * <p/>
 * Wrapped javax.swing.JMenuItem - see Swing javadoc for more information.
 */
@External
public interface IMenuItem extends IMenuItemSupport,
                                   ITextSupport,
                                   IMnemonicSupport,
                                   IAcceleratorSupport,
                                   IButton {

}
