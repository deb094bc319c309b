/*
 * Fixed set of three column sort capabilities; the private constructor allows no further
 * instances, so comparing with == is enough, and toString returns the constant's name.
 */
package com.quadetro.framework.gui.table.value;

public class APossibleSortOrder {

  public static final APossibleSortOrder NOT_SORTABLE                    = new APossibleSortOrder("NOT_SORTABLE");
  public static final APossibleSortOrder ALPHABETICALLY_SORTABLE         = new APossibleSortOrder("ALPHABETICALLY_SORTABLE");
  public static final APossibleSortOrder METHODICALLY_SORTABLE           = new APossibleSortOrder("METHODICALLY_SORTABLE");

  private final String myName;

  private APossibleSortOrder(String name) {
    myName = name;
  }

  public String toString() {
    return myName;
  }

}
