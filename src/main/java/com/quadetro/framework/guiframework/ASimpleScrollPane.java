/*
 * Wraps a given component in a scroll pane and exposes the scroll pane itself through each
 * framework accessor.
 */
package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IScrollPane;
import com.jidesoft.swing.SimpleScrollPane;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

@Internal
final class ASimpleScrollPane extends SimpleScrollPane implements IScrollPane
{
	/**
	 * The component is passed straight to the superclass, which uses it as the scrolled content.
	 */
	ASimpleScrollPane(Component component)
	{
		super(component);
	}

	/** {@inheritDoc} */
	public Container getAWTContainer() 
	{
		return this;
	}

	/** {@inheritDoc} */
	public JComponent getJComponent() 
	{
		return this;
	}

	/** {@inheritDoc} */
	public Component getAWTComponent() 
	{
		return this;
	}
}
