/*
 * Button tied to an IDateChooser, with a java.text.DateFormat that can be read and replaced.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;

import java.text.DateFormat;

@External
public interface IDateButton extends IButton, IDateChooserContainer {

	DateFormat getDateFormat();

	void setDateFormat(DateFormat format);
	
}
