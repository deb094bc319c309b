package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

/**
 *
 *Defines the alignment of the component between 0.0f and 1.0f.
 */
@External
public interface IAlignmentSupport extends ISupport {

	/**
	 * Entries come in groups of four: property name, display name, description and category. Here
	 * that makes two properties, alignmentX and alignmentY.
	 */
	public static final String[] PROPERTIES =
	{ "alignmentX", "Horizontal alignment", "Horizontal alignment (0.0f .. 1.0f)", "Appearance",
			"alignmentY", "Vertical alignment", "Vertical alignment (0.0f .. 1.0f)", "Appearance" };

	/**
	 * Returns the horizontal alignment.
     * @return the horizontal alignment.
	 */
	public float getAlignmentX();

	/**
	 * Returns the vertical alignment, in the range 0.0f to 1.0f given in PROPERTIES.
	 */
	public float getAlignmentY();

	/**
	 * Expected range is 0.0f to 1.0f.
	 */
	public void setAlignmentX(float alignmentX);

	public void setAlignmentY(float alignmentY);

}
