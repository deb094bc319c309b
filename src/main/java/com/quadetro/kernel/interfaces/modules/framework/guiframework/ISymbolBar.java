package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.abilities.ICustomizable;
import com.quadetro.kernel.interfaces.modules.framework.models.ISymbolBarModelSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IButtonDisplayModeSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IHelpIDSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IMenuItemSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IResourceBundleSupport;

/**
 * Interface to symbol bar components
 * <p/>
 * Wrapped javax.swing.JComponents
 * <p/>
 * Symbol bars are tool bars with extended features.
 */
@External
public interface ISymbolBar extends IJComponentSupport,
                                    ISymbolBarModelSupport,
                                    ICustomizable,
                                    IButtonDisplayModeSupport,
                                    IResourceBundleSupport,
                                    IHelpIDSupport {

  /**
   * Create an array of menu items representing the various modes in which a button can be displayed on a tool bar and
   * a GuiFramework component's UI representation. All MenuItems returned are instances of a JMenuItem subclass, thus
   * they can be used directly with <code>add(Component)</code> and similar methods.
   * <p/>
   * The current "activ" item is checked.<br>
   * The inactive menu items carry accelerators. Always only accelerators combined with ALT are created to not disturb
   * other important combinations (like CTRL + V for paste).
   */
  public IMenuItemSupport[] createButtonDisplayModeMenuItems();

  /**
   * Returns the button of this symbol bar that opens the customize function from ICustomizable.
   */
  public IButton getCustomizeButton();

  /**
   * Returns the scope name set by setScopeName(String).
   */
  public String getScopeName();

  /**
   * Determines if the SymbolBar displays buttons for further ModelScopes of the ScopeDimension of the SymbolBarModel:
   * A specific button that opens a Popup Menu with additional (specific for the current selected ScopeDimension) Items
   * of the chosen ScopeDimension or a JButton that opens all allowed ModelScopes for the chosen ScopeDimension in a
   * dialog.
   */
  public boolean isShowScopeInDialog();

  /**
   * Some actions should be deactivated if no scope geometry is selected by the user. However in other cases not all
   * possible actions should become disabled automatically. These actions (buttons) can be removed from the toolbar by
   * this flag.
   *
   * @return Is the visibility of the specific toolbar area enabled? Value is only &quot;true&quot; if the toolbar model
   * is a {@link com.quadetro.guiframework.ScopeAwareSymbolBarModel} and the scope dimension does not currently contain the
   * scope &quot;all&quot; must be selected.
   */
  public boolean isSpecificAreaVisible();

  /**
   * Sets the scope name of this symbol bar; the same value is returned by getScopeName().
   */
  public void setScopeName(String name);

  /**
   * Sets Determines if the SymbolBar displays buttons for further ModelScopes of the ScopeDimension of the
   * SymbolBarModel: A specific button that opens a Popup Menu with additional (specific for the current selected
   * ScopeDimension) Items of the chosen ScopeDimension or a JButton that opens all allowed ModelScopes for the chosen
   * ScopeDimension in a dialog.
   *
   * @see #isShowScopeInDialog()
   */
  public void setShowScopeInDialog(boolean showScopeInDialog);

  /**
   * Hides or shows the button containers which replace the toggle/command buttons, if no geometry is currently selected
   * in the model scope object. This is done usually to avoid of removing the SymbolBar from the component model each
   * time when item should be deactivated if nothing is selected. But the main toolbar itself should still be visible to
   * allow clicking other items. See the {@link com.quadetro.kernel.actions.lib.commands.windows.HideSpecificToolBarAreaAction}
   */
  public void setSpecificAreaVisible(boolean visible);

}
