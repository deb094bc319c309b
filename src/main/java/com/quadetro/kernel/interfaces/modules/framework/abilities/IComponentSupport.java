package com.quadetro.kernel.interfaces.modules.framework.abilities;

import java.awt.Component;

/**
 * An {@link IComponent} implementing this interface will offer direct access to the underlying swing component.
 * 
 * 
 */
@SuppressWarnings(
{ "serial", "deprecation" })
@Deprecated
public interface IComponentSupport
{
	/**
	 * Get access to the swing component that is wrapped by this {@link IComponent}.
	 * 
	 * @return the underlying swing component that is wrapped by this {@link IComponent}.
	 * 
	 * @deprecated
	 */
	@Deprecated
	Component getAWTComponent();

}
