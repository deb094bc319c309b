package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.kernel.interfaces.modules.framework.support.IAlignmentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IBorderSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IEnabledSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IFocusSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IOpaqueSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IToolTipTextSupport;

import javax.swing.JRootPane;

/**
 * Extended base interface to swing components.
 * 
 * all interfaces to wrapped swing components have to derive from this base interface 
 * 
 * @deprecated Will be removed during clean up (use {@link ISwingContainer} instead)
 */
@Deprecated
public interface ISwingComponent extends IJComponentSupport,
                                         IEnabledSupport,
                                         IBorderSupport,
                                         IToolTipTextSupport,
                                         IOpaqueSupport,
                                         IAlignmentSupport,
                                         IFocusSupport,
                                         IAWTContainer {

  /**
   * Returns the rootPane that JRootPane manages
   * <p/>
   * Mind that it is @Deprecated! 
   *
   * @deprecated This is a "ui-shortcut". Using this will introduce errors and depandancies.  
   */
  @Deprecated
  public JRootPane getRootPane();

}
