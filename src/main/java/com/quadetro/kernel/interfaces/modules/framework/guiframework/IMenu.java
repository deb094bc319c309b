package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IMenuItemSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISeparatorSupport;

/**
 * Interface to a menu.
 * <p/>
 * Wrapped javax.swing.JMenu - see Swing javadoc for more information.
 */
@External
public interface IMenu extends IMenuItem, ISeparatorSupport {

  /**
   * Appends a menu item.
   * <p/>
   * Given {@link IMenuItemSupport} has to provide an implementation of
   * {@link ISwingComponent}.
   */
  // TODO - use the GuiFramewok.convert()-mechanismus instead the "absolutely safe way" IModuleMenuItem -> IMenuItemSupport
  // TODO - we have to check all GuiFramework-Interfaces that are annotated @External
  //        - we have to misstrust all GuiFramework-Components that are annotated @External
  //        - add runtime-check for generic Map<Object,Object> myGuiFrameworkProperties; - add new GuiFramework.convert -mechanism that adds wrappers for Map, Set, Collection, List .... (cache intern + recursive wrapping)
  public void addMenuItem(IMenuItemSupport menuItem);

}
