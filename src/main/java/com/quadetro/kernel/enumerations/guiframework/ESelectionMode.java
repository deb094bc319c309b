/*
 * Names four calendar spans, from day to month, as plain constants.
 */
package com.quadetro.kernel.enumerations.guiframework;

public enum ESelectionMode
{
    DAY,
    WORK_WEEK,
    WEEK,
    MONTH;
}
