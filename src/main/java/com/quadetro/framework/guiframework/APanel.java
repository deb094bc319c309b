/*
 * Adapts a JPanel to the framework panel interface. The panel serves as its own JComponent, and
 * the add and remove methods unwrap framework components through getJComponent before passing them
 * to the standard container methods.
 */
package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPanel;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JPanel;

@Internal
final class APanel extends JPanel implements IPanel
{
	public JComponent getJComponent()
	{
		return this;
	}
	
	/**
	 * The argument must not be null, since its JComponent is fetched before adding.
	 */
	public void addComponent(IJComponentSupport p_component)
	{
		super.add(p_component.getJComponent());
	}

	/**
	 * The constraints are passed through unchanged and must suit the panel's current layout
	 * manager.
	 */
	public void addComponent(IJComponentSupport p_component, Object p_constraints)
	{
        super.add(p_component.getJComponent(), p_constraints);
	}

	public void removeComponent(IJComponentSupport p_component)
	{
		super.remove(p_component.getJComponent());
	}

	public void removeAllComponents()
	{
		super.removeAll();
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
}
