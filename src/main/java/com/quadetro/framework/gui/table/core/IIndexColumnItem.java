package com.quadetro.framework.gui.table.core;

import java.awt.Font;

/**
 * An entry of an index column with name, font and tooltip, which can react to a double click.
 */
public interface IIndexColumnItem {

   public String getName();

   public Font getFont();

   /**
    * @return the tooltip
    */
   public String getTooltip();

   /**
    * This is called e.g. when a table cell with a double-clickable field value
    * is double-clicked.
    */
   public void elementDoubleClicked();
}
