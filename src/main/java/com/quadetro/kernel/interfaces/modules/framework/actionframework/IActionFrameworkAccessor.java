package com.quadetro.kernel.interfaces.modules.framework.actionframework;

import com.quadetro.annotations.Experimental;
import com.quadetro.kernel.enumerations.actionframework.EActions;
import com.quadetro.kernel.enumerations.actionframework.EContexts;
import com.quadetro.kernel.enumerations.actionframework.EMenuSections;
import com.quadetro.kernel.enumerations.actionframework.EMenuSubSections;
import com.quadetro.kernel.enumerations.actionframework.EStates;
import com.quadetro.kernel.enumerations.actionframework.EToolBarSections;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.utils.ILogger;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * The manager.
 * 
 */
@Experimental
public interface IActionFrameworkAccessor extends IActionFrameworkResettable
{
	/**
	 * Registers the sons as substates of the father. setStateStatus with alsoSons set to true then
	 * reaches these sons.
	 */
	boolean addSubStates(EStates father, EStates... sons);

	/**
	 * Like addSubStates, but the sons are attached under the root family of a context.
	 */
	boolean addSubStatesToRootFamily(EContexts rootFamily, EStates... sons);

	/**
	 * Creates the one action for the given EActions key. The menu section and toolbar section
	 * passed here must be set before the action's menu or toolbar element is used, or activating
	 * it throws a NullPointerException.
	 */
	IActionFrameworkAction createAction(EActions action, String text, String line, String keyText, KeyStroke shortCutKey,
			Icon smallIcon, EActions superiorAction, EMenuSections menuSection, EMenuSubSections menuSubSection,
			EToolBarSections toolBarSection, boolean childrenAsSwitches, EContexts context, EContexts rootContext);

	/**
	 * Debug mode depends on the logger. Setting the logger to null turns debug mode back off.
	 */
	boolean enableDebug();

	/**
	 * Returns the logger given to setLogger.
	 */
	ILogger getLogger();

	/**
	 * Looks up an action by its key after createAction has created it.
	 */
	IActionFrameworkAction getAction(EActions action);

	/**
	 * checks whether the given state is set and returns that information
	 * @param state
	 * @return true, if set
	 */
	boolean getStateStatus(EStates state);

	/**
	 * Gives the framework the main menu, toolbar and popup menu it places actions into. Call this
	 * before start().
	 */
	boolean init(IJComponentSupport mainTreeMenu, IJComponentSupport mainToolBar, IJComponentSupport mainPopupMenu, Icon warningIcon,
			int toolBarIconSize);

	/**
	 * Binds a trigger to an action. The trigger runs only while all the given states are set.
	 */
	boolean registerCombination(EActions action, IActionFrameworkTarget trigger, EStates... states);

	/**
	 * provide a logger for this framework. if you initialized a debug mode before and you set the logger to null, the debug mode will be reseted
	 * to false.
	 * @param logger instance of ILogger
	 * @return true, if everything went fine
	 */
	boolean setLogger(ILogger logger);

	/**
	 * sets a state and all includable sons to the given status
	 * @param state just the father
	 * @param status true or false
	 * @param alsoSons true, if all children of this father should also be set to the same status
	 * @return true, if everything was OK
	 */
	boolean setStateStatus(EStates state, boolean status, boolean alsoSons);

	/**
	 * sets the instance to running state
	 * this allows the creation and registration of actions as well as the reaction on states
	 * @return true, if everything went fine
	 */
	boolean start();
	
	/**
	 * Recomputes action availability from the current state statuses.
	 */
	void updateSystemState();
}
