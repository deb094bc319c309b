package com.quadetro.kernel.enumerations.actionframework;

/**
 * Menübereiche
 */
public enum EMenuSections
{
    /**
     * Statische Bereiche links, a.g., File-Bereich etc.
     */
    STATIC_LEFT,
    /**
     * Dynamischer Bereich, in dem sich das Frameworks-Menu
     * dynamisch einorgnet, um die Produkt-Terminologie zu
     * bedienen.
     */
    DYNAMIC,
    /**
     * Statischer Bereich rechts, z.B. Window/Help-Bereich etc.
     */
    STATIC_RIGHT;
}
