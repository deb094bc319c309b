package com.quadetro.kernel.interfaces.modules.framework.dockingframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.enumerations.dockingframework.EDockableContainerButton;
import com.quadetro.kernel.enumerations.dockingframework.EDockableContainerPosition;
import com.quadetro.kernel.enumerations.guiframework.ETabbedPaneResizeMode;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPopupMenu;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IComponentListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IBorderSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IFocusSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISizeSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IVisibleSupport;

import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Docking view that holds one dockable; it also acts as a docking container itself and reports its
 * own state changes to registered listeners.
 */
@External
public interface IDockableContainer extends IJComponentSupport, IVisibleSupport, IFocusSupport, ISizeSupport,
		IComponentListenerSupport, IDockingContainer, IDockableContainerStateListenerSupport, IBorderSupport {
	@Deprecated
	void addCheckBoxForDockable(IDockableContainer dock);

	void addMenu(IPopupMenu menu);

	/**
	 * Paired with setCanGetFocus; reports whether this container may take keyboard focus.
	 */
	boolean getCanGetFocus();

	String getIdentifier();

	/**
	 * @return the inner bounds of the tab of this {@link IDockableContainer}
	 */
	Rectangle getTabBounds();

	String getTitle();

	/**
	 * Paired with setInAutoHideMode and toggleAutoHideMode, which switch the same state.
	 */
	boolean isInAutoHideMode();

	boolean isInForeground();

	void setCheckBoxesVisible(boolean checkBoxesVisible);

	/**
	 * If hideAllByDoubleClick is enabled, double clicks on the title bar or tab
	 * of this {@link IDockableContainer}
	 * will hide all the other {@link IDockableContainer}s and undo this
	 * operation if the same action was
	 * performed a second time.
	 * 
	 * @param hideAllByDoubleClick
	 *            true, if enabled
	 */
	void setHideAllByDoubleClick(boolean hideAllByDoubleClick);

	/**
	 * @see IWindow#setMinimumSize(int, int)
	 */
	void setDockableMinimumSize(int width, int height);

	/**
	 * @see IWindow#setPreferredSize(int, int)
	 */
	void setDockablePreferredSize(int width, int height);

	void setCanGetFocus(boolean canGetFocus);

	void setTitleVisible(boolean titleVisible);

	void toggleAutoHideMode();

	/**
	 * The docking sides this container accepts, as set through setAllowedDockSides.
	 */
	EDockableContainerPosition[] getAllowedDockSides();

	EDockableContainerPosition getCurrentDockSide();

	EDockableContainerButton[] getAvailableButtons();

	Icon getFrameIcon();

	/**
	 * Takes the int placement constants of a Swing tabbed pane, the same values that
	 * setTabPlacement accepts.
	 */
	public int getTabPlacement();

	ETabbedPaneResizeMode getTabResizeMode();

	/**
	 * Returns the title bar component of the {@link IDockableContainer}.
	 */
	JComponent getTitleBarComponent();

	boolean isAutoHidable();

	boolean isFloatable();

	/**
	 * For every {@link IDockableContainer} only one checkbox is rendered by the
	 * {@link IDockableContainer} with the lowest index
	 * 
	 * @return Returns true, if the display of checkboxes in the tabs is enabled
	 */
	boolean isCheckBoxesVisible();

	boolean isHideAllByDoubleClick();

	/**
	 * Paired with setHideOneTab; the flag decides whether a tab area holding a single tab is
	 * hidden.
	 */
	boolean isHideOneTab();

	boolean isMaximizable();

	boolean isResizable();

	boolean isShowTabArea();

	boolean isTabDockAllowed();

	/**
	 * Returns true, if the title of this {@link IDockableContainer} is rendered
	 * visibly.
	 * 
	 * @return true, if the title of this {@link IDockableContainer} is rendered
	 *         visibly
	 */
	boolean isTitleVisible();

	/**
	 * Returns true, if the title bar of this {@link IDockableContainer} is
	 * rendered visibly
	 * 
	 * @return true, if the title bar of this {@link IDockableContainer} is
	 *         rendered visibly
	 */
	boolean isTitleBarVisible();

	/**
	 * Varargs, so a call with no arguments passes an empty array of allowed sides.
	 */
	void setAllowedDockSides(EDockableContainerPosition... dockableContainerPostitions);

	/**
	 * Varargs; the buttons passed here are the ones getAvailableButtons reports.
	 */
	void setAvailableButtons(EDockableContainerButton... dockableContainerButtons);

	void setAutoHidable(boolean autoHidable);

	/**
	 * Width used while the container is in auto-hide mode; setAutohideHeight is its counterpart.
	 */
	void setAutohideWidth(int autohideWidth);

	void setAutohideHeight(int autohideHeight);

	/**
	 * For every {@link IDockableContainer} only one checkbox is rendered by the
	 * {@link IDockableContainer} with the lowest index
	 * 
	 * @param dockableContainer
	 *            The {@link IDockableContainer} the checkbox shall be rendered
	 *            for
	 * @param visible
	 *            true, if the checkbox shall be visible for the specified
	 *            {@link IDockableContainer}, otherwise false
	 */
	void setCheckBoxForDockableVisible(IDockableContainer dockableContainer, boolean visible);

	void setFloatable(boolean floatable);

	void setFrameIcon(Icon frameIcon);

	void setHideOneTab(boolean hideOneTab);

	void setInAutoHideMode(boolean inAutoHideMode);

	void setMaximizable(boolean maximizable);

	void setResizable(boolean resizable);

	void setShowTabArea(boolean showTabArea);

	void setTabDockAllowed(boolean tabDockAllowed);

	/**
	 * Expects the same int placement constant that getTabPlacement returns.
	 */
	public void setTabPlacement(int tabPlacement);

	void setTabResizeMode(ETabbedPaneResizeMode tabResizeMode);

	void setTitle(String title);

	/**
	 * Sets a custom title bar for the {@link IDockableContainer}.
	 */
	void setTitleBarComponent(JComponent component);

	/**
	 * Sets the visibility of the title bar of the {@link IDockableContainer}.
	 */
	void setTitleBarVisible(boolean titleBarVisible);
}
