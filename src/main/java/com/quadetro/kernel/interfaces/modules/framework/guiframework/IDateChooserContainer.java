/*
 * Implemented by IDateButton, IDatePanel and IDatePopup to give access to their IDateChooser.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;

@External
public interface IDateChooserContainer {

	IDateChooser getDateChooser();
	
}
