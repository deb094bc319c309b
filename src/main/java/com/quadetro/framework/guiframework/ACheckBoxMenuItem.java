package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ICheckBoxMenuItem;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

/**
 * Default implementation of Interface {@link ICheckBoxMenuItem}.
 * 
 */
@Internal
final class ACheckBoxMenuItem extends JCheckBoxMenuItem implements ICheckBoxMenuItem
{
	/**
	 * Returns the swing JMenuItem (this)
	 * 
	 * @see ICheckBoxMenuItem#getMenuItem()
	 */
	public JMenuItem getMenuItem()
	{
		// The item is its own Swing menu item, so no wrapping object exists.
		return this;
	}
}
