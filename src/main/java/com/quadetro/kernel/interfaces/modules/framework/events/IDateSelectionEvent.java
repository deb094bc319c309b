/*
 * Event whose source is an IDateChooser; two flags report separately whether the date part or the
 * time part changed.
 */
package com.quadetro.kernel.interfaces.modules.framework.events;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IDateChooser;

@External
public interface IDateSelectionEvent extends IEvent {

	IDateChooser getSource();

	boolean isDateChanged();

	boolean isTimeChanged();
	
}
