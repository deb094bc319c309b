/*
 * Gets and sets a selected flag; ISymbol inherits it.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface ISelectedSupport extends ISupport {

	/**
	 * Four-string descriptor for the selected property in the Functionality category.
	 */
	public static final String[] PROPERTIES = { "selected", "Selected", "Change the selection state of the component", "Functionality" }; 

	boolean isSelected();

	void setSelected(boolean selected);

}
