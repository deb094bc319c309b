package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

/**
 * Controls which split takes the resize when a split pane changes size.
 */
@External
public interface ILastSplitFixedSupport extends ISupport {
	
	/**
	 * When lastSplitFixed is true, the next-to-last split resizes instead of the last one.
	 */
	public static final String[] PROPERTIES = { "lastSplitFixed", "Last split fixed",
            "Defines that the last split is fixed and the next to last split resizes when resizing the split pane", "Functionality" };
	
	/**
	 * Gets a boolean LastSplit. 
	 * @return true: Last Split is fixed / false: Last Split is not fixed. 
	 */
	boolean isLastSplitFixed();

	/**
	 * Sets a boolean LastSplit. 
     * @param lastSplitFixed - true: Last Split is fixed / false: Last Split is not fixed. 
	 */
	void setLastSplitFixed(boolean lastSplitFixed);

}
