/*
 * Adapts the framework's button wrappers to a Swing ButtonGroup by unwrapping each to its
 * AbstractButton, so grouped buttons keep at most one selected.
 */
package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButtonGroup;
import com.quadetro.kernel.interfaces.modules.framework.support.IAbstractButtonSupport;

import javax.swing.ButtonGroup;

/**
 * Swing implementation of Interface {@link IButtonGroup}.
 * 
 */
@Internal
final class AButtonGroup extends ButtonGroup implements IButtonGroup
{
	/**
	 * @see IButtonGroup#addButton(IAbstractButtonSupport)
	 */
	public void addButton(IAbstractButtonSupport p_button)
	{
		// The group holds the unwrapped Swing button, not the wrapper.
		super.add(p_button.getAbstractButton());
	}

	/**
	 * @see IButtonGroup#removeButton(IAbstractButtonSupport)
	 */
	public void removeButton(IAbstractButtonSupport p_button)
	{
		// Removes the same unwrapped button that addButton registered.
		super.remove(p_button.getAbstractButton());
	}
}
