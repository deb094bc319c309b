/*
 * Button whose direction takes the int direction constants of Swing's BasicArrowButton, such as
 * SwingConstants.NORTH.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;

@External
public interface IArrowButton extends IButton {
	/**
	 * @see javax.swing.plaf.basic.BasicArrowButton#setDirection(int)
	 */
	void setDirection(int direction);
}
