package com.quadetro.kernel.enumerations.actionframework;

/**
 * Popup-Menubereiche
 */
public enum EPopupMenuSections
{
    /**
     * Statischer Bereich oben, a.g., Create-Bereich etc.
     */
    STATIC_TOP,

    /**
     * Dynamischer Bereich, in dem sich das Frameworks-Popup
     * dynamisch einorgnet, um die Produkt-Terminologie zu
     * bedienen.
     */
    DYNAMIC,

    /**
     * Statischer Bereich unten, z.B. About-Bereich etc.
     */
    STATIC_BOTTOM;

}
