/*
 * Gets and sets two wrapping flags: whether long lines wrap at all, and whether wrapping happens
 * at word boundaries.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface ILineWrapSupport extends ISupport {
	
	/**
	 * Eight strings forming two descriptors of four each (name, label, description and category),
	 * with lineWrap first and wrapStyleWord second.
	 */
	public static final String[] PROPERTIES = { "lineWrap", "Wrap line", "Sets the line-wrapping policy of the component. If set to true the lines will be wrapped if they are too long to fit within the allocated width", "Functionality",
			                                    "wrapStyleWord", "Wrap words", "Sets the style of wrapping used if the text area is wrapping lines.  If set to true the lines will be wrapped at word boundaries (whitespace) if they are too long to fit within the allocated width", "Functionality"}; 
	
	boolean isLineWrap();
	
	boolean isWrapStyleWord();
	
	void setLineWrap(boolean lineWrap);
	
	void setWrapStyleWord(boolean wrapStyleWord);

}
