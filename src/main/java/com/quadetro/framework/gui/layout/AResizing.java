package com.quadetro.framework.gui.layout;

import java.awt.GridBagConstraints;

/**
 * Enumeration for the resizing of a component in its layout cell. The stored values are the fill
 * codes of GridBagConstraints, which the kernel interfaces pass as plain ints.
 */
public class AResizing extends AIntEnumeration
{

	/**
	 * Private so that only the constants below exist and identity comparison with == is valid.
	 */
	private AResizing(int p_value)
	{
		// The value is passed on unchanged, so getValue() yields a GridBagConstraints fill code
		// that ARow stores directly as a cell's fill.
		super(p_value);
	}

	/**
	 * The component keeps its preferred size.
	 */
	public final static AResizing NONE = new AResizing(GridBagConstraints.NONE);

	/**
	 * The component grows in both directions.
	 */
	public final static AResizing BOTH = new AResizing(GridBagConstraints.BOTH);

	/**
	 * The component grows in width only.
	 */
	public final static AResizing HORIZONTAL = new AResizing(GridBagConstraints.HORIZONTAL);

	/**
	 * The component grows in height only.
	 */
	public final static AResizing VERTICAL = new AResizing(GridBagConstraints.VERTICAL);

}
