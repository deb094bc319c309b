/*
 * Deprecated container contract layered on IAWTComponent, adding layout and container support plus
 * direct add, remove and indexed access to raw java.awt.Component children.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.kernel.interfaces.modules.framework.abilities.IContainerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ILayoutSupport;

import java.awt.Component;

@Deprecated
public interface IAWTContainer extends ILayoutSupport, IContainerSupport, IAWTComponent {

	@Deprecated
	Component add(Component comp);

	@Deprecated
	void add(Component comp, Object constraints);

	@Deprecated
	Component getComponent(int index);

	@Deprecated
	int getComponentCount();

	@Deprecated
	Component[] getComponents();

	@Deprecated
	void remove(Component comp);

	@Deprecated
	void removeAll();
}
