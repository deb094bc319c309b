package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IMouseListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

/**
 * Interface to titled panel components.
 * <p/>
 * Titled panels are panels with a title area (same look like many dialogs) that can be used to show
 * a title and context sensitive symbols.
 * <p/>
 * Unlike regular panels titled panels always use Swiss API components.
 */
@External
public interface ITitledPanel extends IJComponentSupport, IMouseListenerSupport, ILayoutablePanel, ISwingComponent {

}
