/*
 * Defines nine fixed anchor values as a type-safe enumeration. The private constructor allows no
 * other instances, so values can be compared by reference.
 */
package com.quadetro.framework.gui.layout;

/**
 * Enumeration for anchors.
 */
public class AAnchor extends AIntEnumeration{

  private AAnchor(int i){
    super(i);
  }

  /**
   * Each value's int is reached through getValue or toString: CENTER holds the lowest, and the
   * compass points rise clockwise from NORTH.
   */
  public final static AAnchor NORTHWEST = new AAnchor(18);
  public final static AAnchor NORTH = new AAnchor(11);
  public final static AAnchor NORTHEAST = new AAnchor(12);
  public final static AAnchor EAST = new AAnchor(13);
  public final static AAnchor SOUTHEAST = new AAnchor(14);
  public final static AAnchor SOUTH = new AAnchor(15);
  public final static AAnchor SOUTHWEST = new AAnchor(16);
  public final static AAnchor WEST = new AAnchor(17);
  public final static AAnchor CENTER = new AAnchor(10);


}
