package com.quadetro.kernel.enumerations.actionframework;

/**
 * The actions that the action framework knows.
 */
public enum EActions
{
}
