package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IDateChooser;

/**
 * Supports a {@link IDateChooser DateChooser} for an object. 
 * @see IDateChooser
 */
@External
public interface IDateChooserSupport extends ISupport {
	
	/**
	 * This method returns the associated IDateChooser's instance
	 * 
	 * @return IDateChooser's instance
	 */
	IDateChooser getDateChooser();
}
