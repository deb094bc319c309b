/*
 * Fixed set of three left-block kinds, created only through the private constructor and compared
 * by name, so equals and hashCode agree for any two instances with the same name.
 */
package com.quadetro.framework.gui.dialog.helpers;

/**
 * enum-Like class for Left Block types
 */
public class ALeftBlockType {

	public final static ALeftBlockType NONE = new ALeftBlockType("NONE");

	public final static ALeftBlockType EMBEDDED_HELP_ONLY = new ALeftBlockType(
			"EMBEDDED_HELP_ONLY");

	public final static ALeftBlockType ALWAYS_VISIBLE = new ALeftBlockType(
			"ALWAYS_VISIBLE");

	private String m_name = "";

	/*
	 * private to forbidd others to use new
	 */
	private ALeftBlockType(final String p_name) {
		this.m_name = p_name;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "ALeftBlockType:" + m_name;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object p_obj) {
		if (!(p_obj instanceof ALeftBlockType)) {
			return false;
		}
		final ALeftBlockType other = (ALeftBlockType) p_obj;
		// Any object that is not an ALeftBlockType, including null, is unequal; instances match on
		// the name alone.
		return m_name.equals(other.m_name);
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return m_name.hashCode();
	}

}
