/*
 * Gets and sets the horizontal and vertical scrollbar policies as separate int codes.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface IScrollBarPolicySupport extends ISupport {

	/**
	 * Two four-string descriptors, horizontal first; each description lists its axis's accepted
	 * codes, 30 to 32 horizontally and 20 to 22 vertically.
	 */
	public static final String[] PROPERTIES = { "horizontalScrollBarPolicy", "Horizontal scroolbar policy",
            "Determines when the horizontal scrollbar appears in the scrollpane (30, 31, 32)", "Functionality",
            "verticalScrollBarPolicy", "Vertical scroolbar policy",
            "Determines when the vertical scrollbar appears in the scrollpane (20, 21, 22)", "Functionality" }; 

	int getHorizontalScrollBarPolicy();

	int getVerticalScrollBarPolicy();

	void setHorizontalScrollBarPolicy(int horizontalScrollBarPolicy);

	void setVerticalScrollBarPolicy(int verticalScrollBarPolicy);
}
