package com.quadetro.kernel.enumerations.actionframework;

/**
 * Toolbar sections that the action framework places its actions in.
 */
public enum EToolBarSections
{
}
