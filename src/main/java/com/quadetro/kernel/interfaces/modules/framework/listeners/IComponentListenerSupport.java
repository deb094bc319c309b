package com.quadetro.kernel.interfaces.modules.framework.listeners;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.ISupport;

import java.awt.event.ComponentListener;

/**
 * Interface to add or remove component listeners to an object. 
 */
@External
public interface IComponentListenerSupport extends ISupport {

	/**
	 * Adds an AWT listener for component resize, move, show and hide events.
	 */
	void addComponentListener(ComponentListener l);

	/**
	 * Returns the registered listeners as an array.
	 */
	ComponentListener[] getComponentListeners();

	void removeComponentListener(ComponentListener l);

}
