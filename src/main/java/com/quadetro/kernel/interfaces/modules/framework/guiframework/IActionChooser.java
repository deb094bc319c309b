package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IEnabledSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IItemHandlingSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

/**
 * Only combines ISwingComponent, JComponent access, item handling and enabled-state support; it
 * declares no members of its own.
 */
@External
public interface IActionChooser extends ISwingComponent, IJComponentSupport, IItemHandlingSupport, IEnabledSupport {

}
