/*
 * Base for the table's cell editors. It keeps the click count a mouse event must reach before
 * editing starts, and a validating value. It decides from an event whether editing may begin, and
 * gives a text editor the orientation of its column. Subclasses set the count in their
 * constructors.
 */
package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.AGuiHelper;
import com.quadetro.framework.gui.table.value.IValidatingTableValue;

import java.awt.ComponentOrientation;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.InputVerifier;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

public abstract class ABaseEditor extends AbstractCellEditor implements TableCellEditor {
   /**
    * Subclasses in this package read this directly. It stays 0 until setClickCountToStart is
    * called, and with 0 any non-popup mouse click starts editing.
    */
   int m_clickCountToStart;
   IValidatingTableValue m_validator = null;
   
   public static interface IValidateFailedNotifier {
      public void validationFailed(InputVerifier p_verifier);
   };

   public void setValidator(IValidatingTableValue p_validator) {
      m_validator = p_validator;
   }

   /**
    * Specifies number of clicks needed to start editing.
    */
   public int getClickCountToStart() {
      return m_clickCountToStart;
   }

   /**
    * @see #getClickCountToStart()
    */
   public void setClickCountToStart(int clickCountToStart) {
      m_clickCountToStart = clickCountToStart;
   }

   /**
    * A mouse event needs at least m_clickCountToStart clicks and must not be a popup trigger. Any
    * other event, including a key press or null, allows editing. With a count of 2, a single click
    * returns false and a double click returns true.
    */
   public boolean isCellEditable(EventObject anEvent) {
      if (anEvent instanceof MouseEvent) {
         MouseEvent me = (MouseEvent)anEvent;
         if (me.isPopupTrigger())
            return false;
         else {
            if (me.getClickCount() >= m_clickCountToStart)
               return true;
            else
               return false;
         }
      } else
         return true;
   }

   /**
    * Adapts the component orientation for the column of the given table.
    * 
    * @param table
    *           the table.
    * @param column
    *           the column.
    * @param p_component
    *           the component which orientation mustb adapted.
    */
   protected void adaptComponentOrientation(JTable table, int column, JTextComponent p_component) {
      if (AGuiHelper.getColumnOrientation(table, column) == ComponentOrientation.RIGHT_TO_LEFT)
         p_component.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      else
         AGuiHelper.adaptComponentOrientation(p_component);
   }

}
