/*
 * Exposes the parts of a component that can be made read-only.
 */
package com.quadetro.framework.gui;

public interface IHasReadOnlyComponents {

	public IHasReadOnlyState[] getReadOnlyComponents();

}
