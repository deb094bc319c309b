/*
 * Adapts a JSeparator to the framework separator interface, returning the separator itself from
 * each component accessor.
 */
package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISeparator;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JSeparator;

@Internal
final class ASeparator extends JSeparator implements ISeparator
{
	public JComponent getJComponent()
	{
		return this;
	}
	
	/**
	 * Use getJComponent instead
	 * @deprecated
	 */
	@Deprecated
	public Container getAWTContainer()
	{
		return this;
	}

	/**
	 * Use getJComponent instead
	 * @deprecated
	 */
	@Deprecated
	public Component getAWTComponent()
	{
		return this;
	}

	/**
	 * The body is empty, so calling addSeparator on a separator has no effect.
	 */
	@Deprecated
	@Override
	public void addSeparator()
	{
	}
}
