/*
 * Deprecated aggregate that gathers AWT-level support into one contract: component, key and mouse
 * listeners, plus visibility, background, bounds, size, location, enabled state, validation and
 * component support. IAWTContainer builds on it, adding children and layout. It declares just one
 * member of its own, and that member is deprecated as well.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.kernel.interfaces.modules.framework.abilities.IComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IComponentListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IKeyListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IMouseListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IBackgroundSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IBoundsSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IEnabledSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ILocationSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISizeSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IValidateSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IVisibleSupport;

import java.awt.Container;

@Deprecated
public interface IAWTComponent extends IComponentListenerSupport, IKeyListenerSupport, IMouseListenerSupport,
		IVisibleSupport, IBackgroundSupport, IBoundsSupport, ISizeSupport, ILocationSupport, IEnabledSupport,
		IValidateSupport, IComponentSupport {

	/**
	 * Hands out the raw java.awt.Container parent rather than a wrapper interface, which ties
	 * callers to the AWT hierarchy.
	 */
	@Deprecated
	Container getParent();
}
