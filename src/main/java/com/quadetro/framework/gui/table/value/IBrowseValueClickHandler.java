/*
 * Called on a browse-button click with the cell's current value; returns an Object in response.
 */
package com.quadetro.framework.gui.table.value;

public interface IBrowseValueClickHandler {

  public Object onButtonClick(Object p_currentStringValue);

}
