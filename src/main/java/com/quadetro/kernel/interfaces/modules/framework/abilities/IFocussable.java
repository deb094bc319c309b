package com.quadetro.kernel.interfaces.modules.framework.abilities;

import com.quadetro.annotations.External;

/**
 * An {@link IComponent} implementing this interface can be focussed.
 * 
 */
@External
public interface IFocussable
{

}
