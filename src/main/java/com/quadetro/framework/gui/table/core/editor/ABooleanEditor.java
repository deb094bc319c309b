/*
 * Edits a boolean cell with a check box inside a layout panel. Editing starts on two or more
 * clicks, on a single click on the check box icon, or on a non-mouse event. m_startedOverMouse
 * records which way editing began. Each edit builds a new panel and check box, and toggling the
 * box stops editing at once.
 */
package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.ACheckBox;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.layout.AResizing;
import com.quadetro.framework.gui.layout.ARow;
import com.quadetro.framework.gui.layout.ASpace;
import com.quadetro.framework.gui.table.core.ABaseTable;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.value.implementation.ABooleanValue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.FocusManager;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class ABooleanEditor extends ABaseEditor implements TableCellEditor {
   MyTableCheckbox m_checkBox;
   
   /**
    * True when the current edit began with a mouse event. The editor panel reads it to decide
    * whether the first key toggles the box.
    */
   private boolean m_startedOverMouse = false;

   private static class MyTableCheckbox extends ACheckBox {
      private JTable m_table = null;

      public MyTableCheckbox(JTable p_table, String p_sText, boolean p_iStateSelected) {
         super(p_sText, p_iStateSelected);
         m_table = p_table;
      }

      @Override
      public void actionPerformed(ActionEvent e) {
         // After the check box has handled the action, the table's active editor is stopped, so
         // one toggle commits the value and ends editing.
         super.actionPerformed(e);
         if (m_table != null) {
            TableCellEditor cellEditor = m_table.getCellEditor();
            if (cellEditor != null) {
               cellEditor.stopCellEditing();
            }
         }
      }

      @Override
      public boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
         return super.processKeyBinding(ks, e, condition, pressed);
      }
   }

   public ABooleanEditor() {
      super();
      setClickCountToStart(2);
   }

   public boolean isCellEditable(EventObject anEvent) {
      m_startedOverMouse = anEvent instanceof MouseEvent;
      
      // The base rule refused, which for a mouse event means a popup trigger or fewer than two
      // clicks. Such a click may still start editing when it hits the check box icon.
      if(super.isCellEditable(anEvent) == false) {
         if(anEvent instanceof MouseEvent) {
            m_startedOverMouse = true;
            ABaseTable table = (ABaseTable) anEvent.getSource();
            MouseEvent me = (MouseEvent)anEvent;
            Point clickCord = me.getPoint();
            int iRow = table.rowAtPoint(clickCord);
            int iColumn = table.columnAtPoint(clickCord);
            if (iColumn == -1)
               return false;
            TableCellRenderer renderer = table.getCellRenderer(iRow, iColumn);

            Object tableValue = new ABooleanValue(false);
            Component tableCellRendererComponent = renderer.getTableCellRendererComponent(table, tableValue, true, true, iRow, iColumn);

            if ( tableCellRendererComponent instanceof ALayoutablePanel && ((ALayoutablePanel)tableCellRendererComponent).getComponent(0) instanceof ACheckBox) {
               ACheckBox checkBox = (ACheckBox) ((ALayoutablePanel)tableCellRendererComponent).getComponent(0);
               // The hit area is the check box icon at the box's left edge.
               Rectangle iconRect = new Rectangle(checkBox.getX(), checkBox.getY(), UIManager.getIcon("CheckBox.icon").getIconWidth(), checkBox.getHeight());
               Rectangle cellRect = table.getCellRect(iRow, iColumn, false);
               
               // Check box coordinates are relative to the renderer panel, and adding the cell
               // origin brings them into table coordinates like the click point. Example: a check
               // box at x 2 with a 13 px icon, in a cell at x 100, covers 101 to 115 after
               // growing.
               iconRect.translate(cellRect.x, cellRect.y);
               iconRect.grow(1, 1); // also accept clicks just outside the icon
               return iconRect.contains(clickCord);
            }
         } else
            m_startedOverMouse = false;
      }
      
      // Reached when the base rule allows editing, or when a refused mouse click hits a cell whose
      // renderer is not a panel with a check box first. Either way, editing starts.
      return true;
   }

   public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      // Each edit builds a new panel, whose constructor replaces m_checkBox. The value passed in
      // must be an ABooleanValue.
      return new ACheckBoxEditorPanel((ABooleanValue) value, table, row);
   }

   public Object getCellEditorValue() {
      // Requires getTableCellEditorComponent to have run first, since m_checkBox is only set
      // there. The state is returned boxed as a Boolean.
      return m_checkBox.isSelected();
   }

   public boolean shouldSelectCell(EventObject anEvent) {
      return true;
   }

   class ACheckBoxEditorPanel extends ALayoutablePanel {
      ABooleanValue v;
      ARow arow = new ARow();
      private boolean m_isVirgin = true;

      public ACheckBoxEditorPanel(ABooleanValue value, JTable table, int row) {
         super();
         v = value;
         m_checkBox = new MyTableCheckbox(table, v.getTitle(), ((Boolean) v.getValue()).booleanValue());
         m_checkBox.setFocusPainted(false);
         m_checkBox.requestFocus();
         arow.add(m_checkBox, AResizing.HORIZONTAL);
         add(arow, ASpace.NONE, ASpace.NONE, ASpace.NONE, ASpace.NONE);
         ATableControlManager.adjustHeight(m_checkBox, table, row);
         ATableControlManager.registerFocusLostHandler(m_checkBox, table);
         ATableControlManager.setBorder(this, true);
      }

      public void requestFocus() {
         if (FocusManager.getCurrentManager().getFocusOwner() == m_checkBox)
            return;
         super.requestFocus();
      }

      protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
         if (condition == WHEN_FOCUSED) {
            // the first key (except F2) toggles the check box when editing was not started by mouse
            if (m_startedOverMouse == false && m_isVirgin && ks.getKeyCode() != KeyEvent.VK_F2) {
               // Runs the check box's action, which through MyTableCheckbox also stops cell
               // editing, so the toggled state is committed immediately.
               m_checkBox.actionPerformed(null);
            }
            m_isVirgin = false;

            return m_checkBox.processKeyBinding(ks, e, condition, pressed);
         }
         return super.processKeyBinding(ks, e, condition, pressed);
      }
   }
}
