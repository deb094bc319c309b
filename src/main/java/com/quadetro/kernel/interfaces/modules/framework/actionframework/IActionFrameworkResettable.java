package com.quadetro.kernel.interfaces.modules.framework.actionframework;

import com.quadetro.annotations.Experimental;

/**
 * all managing instances derived from this interface are permitted to get reset during runtime.
 * 
 */
@Experimental
public interface IActionFrameworkResettable
{
	/**
	 * resets the instance. it will forget all registered actions, listeners and their attached data.
	 * @return true, if everything went fine
	 */
	boolean reset();
}
