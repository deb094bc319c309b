package com.quadetro.kernel.interfaces.modules.framework.abilities;

import java.awt.Container;

/**
 * An {@link IContainer} implementing this interface will offer direct access to the underlying swing container.
 * 
 * @deprecated
 * 
 */
@Deprecated
@SuppressWarnings(
{ "deprecation", "serial" })
public interface IContainerSupport
{
	/**
	 * Get access to the swing container that is wrapped by this {@link IContainer}.
	 * 
	 * @return the underlying swing container that is wrapped by this {@link IContainer}.
	 * 
	 * @deprecated
	 */
	@Deprecated
	Container getAWTContainer();
}
