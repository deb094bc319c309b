/*
 * Multi-split pane that places each added component into one of five border regions named by
 * EPosition.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;

import java.awt.Component;

@External
public interface IBorderSplitPane extends IMultiSplitPane {

	public enum EPosition {
		CENTER,
		EAST,
		NORTH,
		SOUTH,
		WEST;
	}

	void addSplitComponent(Component comp, EPosition pos);
}
