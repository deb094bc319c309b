/*
 * Declares a module bar button: a radio button that also reports component events and carries a
 * dockable container id string, a mode from EModuleBarButtonModes and a small icon set apart from
 * the ordinary button icon.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.enumerations.guiframework.EModuleBarButtonModes;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IComponentListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import javax.swing.Icon;

/**
 * Interface to module bar button components.
 * <p/>
 */
@External
public interface IModuleBarButton extends IJComponentSupport,
                                          IComponentListenerSupport,
                                          IRadioButton {

  /**
   * The id is plain text, so nothing here checks that it names an existing container.
   */
  public String getDockableContainerId();
  public void setDockableContainerId(String dockableContainerId);

  public void setMode(EModuleBarButtonModes mode);

  public void setSmallIcon(Icon icon);

}
