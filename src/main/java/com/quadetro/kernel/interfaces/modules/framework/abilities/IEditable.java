package com.quadetro.kernel.interfaces.modules.framework.abilities;

import com.quadetro.annotations.External;

/**
 * An {@link IComponent} implementing this interface is editable.
 * 
 */
@External
public interface IEditable
{	
	/**
	 * @return True if the implementing component is editable, false if not. 
	 */
	boolean isEditable();

	/**
	 * Sets the editable status of the implementing component.
	 */
	void setEditable(boolean isEditable);	
}
