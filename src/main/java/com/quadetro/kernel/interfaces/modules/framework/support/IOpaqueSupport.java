/*
 * Gets and sets an opaque flag.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface IOpaqueSupport extends ISupport {
	
	/**
	 * Descriptor of name, label, description and category, filed under Appearance.
	 */
	public static final String[] PROPERTIES = { "opaque", "Opaque",
            "An opaque component does not paint all of its pixels and allows the underlying pixel to show through", "Appearance" }; 

	boolean isOpaque();

	void setOpaque(boolean isOpaque);

}
