package com.quadetro.kernel.enumerations.actionframework;

/**
 * Kontext-Bereiche eines Frameworks.
 */
public enum EContexts
{

    /**
     * Produkt-Terminologie:
     * - A-Menu, B-Menu, C-Menu
     */
    PRODUCT,

    /**
     * OS-Terminologie:
     * - File-Menu, Edit-Menu, View-Menu etc.
     */
    MODULE,

    /**
     * Unlike PRODUCT and MODULE, these constants carry no documented terminology.
     */
    COMPONENT,

    ELEMENTTYPE,

    OTHER
    
}
