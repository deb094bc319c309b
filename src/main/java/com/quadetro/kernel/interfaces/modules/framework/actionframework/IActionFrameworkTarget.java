package com.quadetro.kernel.interfaces.modules.framework.actionframework;

import com.quadetro.annotations.Experimental;
import com.quadetro.kernel.enumerations.actionframework.EActions;

import java.awt.event.ActionEvent;
import java.util.Collection;

/**
 * The wrapper of a framework action that can be executed
 * 
 */
@Experimental
public interface IActionFrameworkTarget
{
	/**
	 * executes the given action
	 * @param action the action to execute
	 * @param targets attached targets
	 * @param event attached event
	 * @return true, if everything went fine
	 */
	boolean executeAction(EActions action, Collection<IActionFrameworkTarget> targets, ActionEvent event);
}
