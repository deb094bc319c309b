/*
 * Nine menu sub-sections, SECTION_1 through SECTION_9, whose ordinals run from 0 to 8.
 */
package com.quadetro.kernel.enumerations.actionframework;

/**
 * Menü-Untersektionen.
 */
public enum EMenuSubSections
{

    SECTION_1,
    SECTION_2,
    SECTION_3,
    SECTION_4,
    SECTION_5,
    SECTION_6,
    SECTION_7,
    SECTION_8,
    SECTION_9;

}
