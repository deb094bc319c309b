/*
 * Gets and sets an in-use flag; ISymbol inherits it.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface IInUseSupport extends ISupport {

	/**
	 * Descriptor for inUse, listed under the Functionality category.
	 */
	public static final String[] PROPERTIES = { "inUse", "In use",
			"Define whether an object is used anywhere or not", "Functionality" };

	boolean isInUse();

	void setInUse(boolean inUse);
}
