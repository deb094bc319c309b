package com.quadetro.kernel.interfaces.modules.framework.actionframework;

import com.quadetro.annotations.Experimental;
import com.quadetro.kernel.enumerations.actionframework.EActions;
import com.quadetro.kernel.enumerations.actionframework.EStates;
import com.quadetro.kernel.enumerations.actionframework.EToolBarSections;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IAWTContainer;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButton;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButtonGroup;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * This Action extends the original interface Action by some important functionality.
 * You can't create an instance of this class, you'll get an instance of it via the {@link IActionFrameworkAccessor#createAction(EActions, String, String, String, KeyStroke, Icon, EActions, EMenuSections, EMenuSubSections, EToolBarSections, boolean, EContexts, EContexts)} method.
 * The instance manages itself in all of its aspects (e.g. state enabled/disabled).
 * Nevertheless you must add this {@link IActionFrameworkAction} to a Swing element itself.
 * 
 * Do not change an instance of this class manually unless you know what you're doing.
 * 
 */
@Experimental
public interface IActionFrameworkAction extends Action
{
	/**
	 * This method adds a target to an action, which will be executed when the action is triggered.
	 * @param trigger is the target
	 * @param conditions are the necessary states to allow the trigger execution
	 * @return true if all went fine
	 */
	boolean addCombination(IActionFrameworkTarget trigger, EStates... conditions);

	/**
	 * Whether all conditions of this action are met at the moment.
	 */
	boolean isAvailable();

	/**
	 * Whether this action is currently shown in its menus or toolbar.
	 */
	boolean isVisible();

	/**
	 * this method sets this instance to be a switch which alternates over 2 given buttongroups.
	 * e.g. ToolBarTresholdSwitches which toggles from icons only to icons + text
	 * @param bigSizeGroup the group to alternate to if switch is pressed down
	 * @param smallSizeGroup the group to alternate to if switch is released
	 */
	boolean setAlternating(IButtonGroup bigSizeGroup, IButtonGroup smallSizeGroup);

	/**
	 * sets the icon of this action
	 * @param icon
	 */
	void setIcon(Icon icon);

	/**
	 * Use this method to add an element to the main Menu.
	 * Note that you have to set the menu section, too.
	 * First menu section means main menu.
	 * If not given, you will get a {@link NullPointerException} if this action will be activated or deactivated.
	 * @param button can't have its own submenu
	 */
	boolean setMenuElement(IButton button);

	/**
	 * sets the mnemonic for this button. If given string is null or empty, the mnemonic will be removed.
	 * @param mnemonic
	 */
	boolean setMnemonic(String mnemonic);

	/**
	 * Use this method to add an element to the current context menu.
	 * Note that you have to select the correct menu section.
	 * Second menu section means context menu.
	 * If not given, you will get a {@link NullPointerException} if this action will be activated or deactivated.
	 * @param button can't have its own submenu
	 */
	boolean setPopupMenuElement(IButton button);

	/**
	 * sets the shortcut used in menu for this action
	 * @param shortCutKey is the {@link KeyStroke} with the desired shortcut
	 */
	void setShortCut(KeyStroke shortCutKey);

	/**
	 * sets a superior action, which will be executed, too, if this action gets executed.
	 * e.g. component.copy executes clipboard.copy and component.copy, too.
	 * @param otherAction is the ative wrapper, which will be executed, too
	 * @return true, if setting went fine. both actions are activated and deactivated together.
	 */
	boolean setSuperiorAction(EActions otherAction);

	/**
	 * makes this action to hold an indicator (which will be default a switch) to indicate, if this action was triggered (and stays visually in execution mode) or not.
	 * the indicator looks like a button or switch, depending on where this element will be placed (menu element, toolbar element).
	 * @return true if everything went fine.
	 */
	boolean setSwitchable();

	/**
	 * Sets the label text of the action. The menu and toolbar elements already added are separate
	 * elements.
	 */
	void setText(String text);

	/**
	 * Use this method to add an element to the main toolbar.
	 * Note that you have to set the toolbar section, too.
	 * If not given, you will get a {@link NullPointerException} if this action will be activated or deactivated.
	 * @param component if the component is a {@link IButton}, it must be enabled and visible.
	 */
	boolean setToolBarElement(IAWTContainer component);

	/**
	 * set the toolBar section for this current action
	 */
	void setToolBarSection(EToolBarSections toolBarSection);

	/**
	 * Use this method to set a tooltip to all buttons belonging to this instance.
	 * @param tooltip
	 */
	void setTooltip(String tooltip);
}
