package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IVisibleSupport;

/**
 * Grid row into which components are added at a column, or at a row and column, with optional
 * spans.
 */
@External
public interface IGuiFrameworkRow extends IVisibleSupport {

	/**
	 * Adds a sub row, dynamically instantiated, to the existing ui. Thus the
	 * sub rows column-width will be matched to match the existing rows columns
	 *
	 * @param component
	 *            The row to be added
	 * @return true, if adding was successful, otherwise false
	 */
	boolean add(IGuiFrameworkRow component);

	/**
	 * The boolean result reports whether the component was added.
	 */
	boolean add(IJComponentSupport component, int column);

	boolean add(IJComponentSupport component, int column, int columnSpan);

	boolean add(int row, IJComponentSupport component, int column);

	boolean add(int row, int column, IJComponentSupport component, int columnSpan);

	boolean add(int row, int column, int rowSpan, IJComponentSupport component, int columnSpan);

	/**
	 * fill decides whether the component fills its cell.
	 */
	boolean add(int row, int column, int rowSpan, boolean fill, IJComponentSupport component, int columnSpan);

	boolean add(int row, int column, IJComponentSupport component, int rowSpan, int columnSpan);

	/**
	 * The alignment is passed as an int code, as the parameter name EAlign shows.
	 */
	boolean add(int row, int column, int rowSpan, IJComponentSupport component, int columnSpan, int EAlign);

	boolean add(int row, int column, int rowSpan, boolean fill, IJComponentSupport component, int columnSpan, int EAlign);

}
