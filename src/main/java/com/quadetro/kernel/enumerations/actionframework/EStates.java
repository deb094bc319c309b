package com.quadetro.kernel.enumerations.actionframework;

/**
 * The states that combine the actions of the action framework.
 */
public enum EStates
{
}
