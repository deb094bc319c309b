/*
 * Implements a fixed set of five access types as constants of a class whose constructor is
 * private, so no other instances can be created. Each constant carries a name that toString
 * returns and that equals compares.
 */
package com.quadetro.framework.config;

public class AConfigAccessTypeEnum {
    
    public static final AConfigAccessTypeEnum DIALOG
            = new AConfigAccessTypeEnum("DIALOG");
    
    public static final AConfigAccessTypeEnum OPTIONSDIALOG
            = new AConfigAccessTypeEnum("OPTIONSDIALOG");
    
    public static final AConfigAccessTypeEnum TABLE
            = new AConfigAccessTypeEnum("TABLE");
    
    public static final AConfigAccessTypeEnum DIALOGFACTORY
            = new AConfigAccessTypeEnum("DIALOGFACTORY");
    
    /**
     * The name here is "JIDELAYOUT", so toString returns that text rather than the field name.
     */
    public static final AConfigAccessTypeEnum JIDE
            = new AConfigAccessTypeEnum("JIDELAYOUT");
    
    //=== end of enumeration ===
    
    private final String m_name;
    
    private AConfigAccessTypeEnum(final String p_name) {
        m_name = p_name;
    }
    
    /** {@inheritDoc} */
    @Override
	public String toString() {
        return m_name;
    }
    
    /** {@inheritDoc} */
    @Override
	public boolean equals(final Object p_obj) {
        // Also returns false for null, because instanceof is false for null.
        if (!(p_obj instanceof AConfigAccessTypeEnum)) {
            return false;
        }
        final AConfigAccessTypeEnum
                other = (AConfigAccessTypeEnum)p_obj;
        // Equality depends only on the name text, not on object identity.
        return m_name.equals(other.m_name);
    }
    
}
