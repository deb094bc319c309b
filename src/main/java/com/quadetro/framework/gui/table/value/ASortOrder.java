/*
 * Closed set of three sort orders with a private constructor, so AAbstractTableValue.compare can
 * test them by identity; toString returns the constant's name.
 */
package com.quadetro.framework.gui.table.value;

public class ASortOrder {
  public static final ASortOrder SORT_ALPHA_ASCENDING = new ASortOrder("SORT_ALPHA_ASCENDING");
  public static final ASortOrder SORT_ALPHA_DESCENDING = new ASortOrder("SORT_ALPHA_DESCENDING");
  public static final ASortOrder SORT_METHODICAL = new ASortOrder("SORT_METHODICAL");
  private final String myName;

  private ASortOrder(String name) {
    myName = name;
  }

  public String toString() {
    return myName;
  }
}
