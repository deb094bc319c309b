package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IAlignmentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IBackgroundSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IBorderSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ILayoutSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IOpaqueSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISizeSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IVisibleSupport;

/**
 * Interface to panel components.
 * <p/>
 * Panels are capable of layouting their components.
 * <p/>
 * Wrapped javax.swing.JPanel - see Swing javadoc for more informtation.
 */
@External
public interface IPanel extends IJComponentSupport,
                                IBackgroundSupport,
                                IBorderSupport,
                                IVisibleSupport,
                                ISizeSupport,
                                IOpaqueSupport,
                                ILayoutSupport,
                                IComponentSupport,
                                IAlignmentSupport,
                                ISwingComponent {

}
