/*
 * Checks, writes and reads string settings, each addressed by an access type together with a
 * string key.
 */
package com.quadetro.framework.config;

public interface IConfigAccess {
    
    public boolean isValueSet(AConfigAccessTypeEnum p_type, String p_sKey);
    
    public void setValue(
        AConfigAccessTypeEnum p_type,
        String p_sKey,
        String p_sValue);
    
    public String getValue(
        AConfigAccessTypeEnum p_type,
        String p_sKey);
}
