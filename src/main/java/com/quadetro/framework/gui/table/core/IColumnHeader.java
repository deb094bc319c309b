/*
 * Read-only description of a table column's header, as the table needs it for display, sizing,
 * sorting and identification, with the locale as its one settable property.
 */
package com.quadetro.framework.gui.table.core;

import com.quadetro.framework.gui.table.value.APossibleSortOrder;

import java.awt.Font;
import java.util.Locale;

public interface IColumnHeader {
   public String getTitle();

   public int getWidth();
   
   public int getInitialWidth();
   
   public String getID();

   public boolean isResizable();

   public APossibleSortOrder getSortable();

   public String getTooltipText();
   
   /**
    * @return The font for the column title.
    */
   public Font getFont();

   public Locale getLocale();

   public void setLocale(Locale p_gui);
}
