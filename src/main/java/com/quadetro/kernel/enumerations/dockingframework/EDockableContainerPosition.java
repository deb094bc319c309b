/*
 * Names four compass positions as plain constants, declared alphabetically rather than clockwise.
 */
package com.quadetro.kernel.enumerations.dockingframework;

public enum EDockableContainerPosition
{
    EAST,
    NORTH,
    SOUTH,
    WEST;
}
