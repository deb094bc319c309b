package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IAbstractButtonSupport;

import javax.swing.AbstractButton;

/**
 * Button group that can hold buttons as Swing AbstractButtons or as framework button wrappers.
 */
@External
public interface IButtonGroup {

	/**
	 * Adds a button to the group.
	 *
	 * @param b
	 *            the button to be added
	 * @deprecated by {@link #addButton(IAbstractButtonSupport)}
	 */
	@Deprecated
	void add(AbstractButton b);

	/**
	 * Removes a button from the group.
	 *
	 * @param b
	 *            the button to be removed
	 * @deprecated by {@link #removeButton(IAbstractButtonSupport)}
	 */
	@Deprecated
	void remove(AbstractButton b);
	
	/**
	 * Use this in place of the deprecated add(AbstractButton).
	 */
	void addButton(IAbstractButtonSupport b);
	
	void removeButton(IAbstractButtonSupport b);
}
