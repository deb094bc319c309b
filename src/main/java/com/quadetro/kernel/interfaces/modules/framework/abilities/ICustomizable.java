package com.quadetro.kernel.interfaces.modules.framework.abilities;

import com.quadetro.annotations.External;

/**
 * Ability of an object that indicates whether the appearance of the implementing object can personally be customized by the user or not.
 * <p>
 * It does <bold>not</bold> define whether the functionality of the obeject may be modified by the user.
 *
 */
@External
public interface ICustomizable
{
	/**
	 * A public array constant holds four fixed entries. Java arrays are mutable, so any caller can
	 * overwrite an element for every user, and the order of the entries must be kept.
	 */
	String[] PROPERTIES = new String[] { "customizable", "Customizable", "Define that the object can be customized by the user",
			"Functionality" };

	/**
	 * Get whether the object can be customized by the user.
	 * 
	 * @return True if appearance of the implementing object can personally be customized by the user, false if not.
	 */
	boolean isCustomizable();

	/**
	 * Set whether the object can be customized by the user.
	 * 
	 * @param isCustomizable Boolean value that defines whether appearance of the implementing object can personally be customized by the user.
	 */
	void setCustomizable(boolean isCustomizable);
}
