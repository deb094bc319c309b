/*
 * Lets a component report and change whether it is read-only.
 */
package com.quadetro.framework.gui;

public interface IHasReadOnlyState {
	
	public boolean isReadOnly();
	
	public void setReadOnly(
				boolean p_bReadOnly);

}
