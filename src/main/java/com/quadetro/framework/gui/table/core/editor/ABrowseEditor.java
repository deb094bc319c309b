/*
 * Edits a text cell through a text field paired with a browse button. When built with an icon, it
 * adds a second, upload button whose click fetches text through the value's onDMSClick.
 * isCellEditable lets a single click start editing when it hits a button's area; that area is
 * measured once from a rendered cell and cached in static fields as a distance from the cell's
 * right edge. Other clicks need the click count. getTableCellEditorComponent builds a new field
 * and button group per edit and ties button clicks to the value's callbacks and to stopping the
 * edit; getCellEditorValue reads the field's text back.
 */
package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.ABrowseButton;
import com.quadetro.framework.gui.AOptionPane;
import com.quadetro.framework.gui.ATextBrowseButton;
import com.quadetro.framework.gui.ATextField;
import com.quadetro.framework.gui.layout.APanelBorder;
import com.quadetro.framework.gui.plaf.ABrowseButtonUI;
import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.properties.AControlBundle;
import com.quadetro.framework.gui.table.core.ABaseTable;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.value.implementation.ABrowseValue;
import com.quadetro.framework.resource.ALocale;
import com.quadetro.utils.resource.IResourceBundle;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class ABrowseEditor extends ABaseEditor implements TableCellEditor {
   /**
    * Rebuilt on each call of getTableCellEditorComponent; getCellEditorValue reads its text field.
    */
   private ATextBrowseButtonForTable m_button;

   private boolean m_startedOverMouse = false; //shows if a user has clicked with the mouse to enter text

   private Icon m_dmsIcon = null; //icon of the button to get a display-value from a dms
   
   /**
    * Static caches shared by every instance. The first rendered cell without an upload button sets
    * the single distance, the first with one sets the two paired distances, and neither is
    * measured again.
    */
   static private boolean g_distancesInitialized = false;
   static private boolean g_singleDistancesInitialized = false;
   
   /**
    * Each distance runs from a button's left edge to the cell's right edge. checkEditingAllowed
    * applies it to each later cell from that cell's current right edge.
    */
   static private int g_singleBrowseButtonDistanceFromRightCellBorder;
   static private int g_browseButtonDistanceFromRightCellBorder;
   static private int g_uploadButtonDistanceFromRightCellBorder;
   
   /**
    * A browse result longer than this shows an error dialog and is then still passed to setText.
    */
   private int m_maxTextFieldLength =  Integer.MAX_VALUE;   

   public ABrowseEditor() {
      super();
      setClickCountToStart(2);
   }
   
   public ABrowseEditor(int p_maxTextFieldLength) {
	   this();
	   m_maxTextFieldLength = p_maxTextFieldLength;
   }
   
   /**
    * A non-null icon switches the editor to two-button mode. The field shows the value's rendering
    * text, an upload button is added, and the composite handles no key bindings.
    */
   public ABrowseEditor(Icon dmsIcon, int p_maxTextFieldLength) {
	   this(p_maxTextFieldLength);
	   m_dmsIcon = dmsIcon;
   }

   public boolean isCellEditable(EventObject anEvent) {
      if (anEvent instanceof MouseEvent) {
         MouseEvent me = (MouseEvent)anEvent;
         m_startedOverMouse = true;
         Point clickCord = me.getPoint();
         if (me.isPopupTrigger())
            return false;
         else {
            // Mouse events must come from an ABaseTable, since the source is cast to one.
            ABaseTable source = (ABaseTable) me.getSource();
            int row = source.rowAtPoint(new Point(me.getX(), me.getY()));
            int col = source.columnAtPoint(new Point(me.getX(), me.getY()));
            if (col != -1) {
               TableCellRenderer renderer = source.getCellRenderer(row, col);
               // The renderer component is requested with the cell's real value; only its type and
               // button bounds are used.
               Component tableCellRendererComponent = renderer.getTableCellRendererComponent(source, source.getValueAt(row, col), true, true, row, col);
               if (tableCellRendererComponent instanceof ATextBrowseButton) {
                  ATextBrowseButton aBrowseButton = (ATextBrowseButton)tableCellRendererComponent;
                  if(g_singleDistancesInitialized == false) {
                     if(aBrowseButton.getUploadButton() == null) {
                        Rectangle buttonRect = aBrowseButton.getBrowseButton().getBounds();
                        Rectangle cellRect = source.getCellRect(row, col, false);
                        // Example: a cell 200 px wide with the browse button at x 180 stores a
                        // distance of 20.
                        g_singleBrowseButtonDistanceFromRightCellBorder =  (int) (cellRect.getWidth() - buttonRect.getX()); 
                        g_singleDistancesInitialized = true;
                     }
                  }
                  if(g_distancesInitialized == false) {
                     if(aBrowseButton.getUploadButton() != null) {
                        Rectangle buttonRect = aBrowseButton.getBrowseButton().getBounds();
                        Rectangle cellRect = source.getCellRect(row, col, false);
                        g_browseButtonDistanceFromRightCellBorder =  (int) (cellRect.getWidth() - buttonRect.getX()); 
                        buttonRect = aBrowseButton.getUploadButton().getBounds();
                        g_uploadButtonDistanceFromRightCellBorder =  (int) (cellRect.getWidth() - buttonRect.getX()); 
                        g_distancesInitialized = true;
                     }
                  }
                  // A click in the browse button's area starts editing on the first click.
                  if (checkEditingAllowed(aBrowseButton.getBrowseButton().getBounds(), source.getCellRect(row, col, false), true, aBrowseButton.getUploadButton() != null, clickCord))
                     return true;
                  // In two-button mode, the upload button's area also starts editing on a single
                  // click.
                  if (m_dmsIcon != null) {
                     ABrowseButton button = aBrowseButton.getUploadButton();
                     if (button != null && checkEditingAllowed(button.getBounds(), source.getCellRect(row, col, false), false, true, clickCord))
                     return true;
                  }

                  // Clicks in the text part need the configured count, 2 by default.
                  return me.getClickCount() >= m_clickCountToStart;
               }
            }
         }
         m_startedOverMouse = true;
      }  else       
         m_startedOverMouse = false;
      // Reached for non-mouse events, clicks outside any column, and cells whose renderer is not
      // an ATextBrowseButton. All of these allow editing.
      return true;
   }

   /**
    *
    * Checks if a button was clicked an allows editing if so
    *
    * @param   button   The browse or upload button
    * @param   cell   The cell bounds
    * @param   clickCord   The click position
    * @param   isBrowseButton   true, if button is browse-button
    * @param   isDMSButtonAvailable set true, if button has option for dms
    * @return  true, if editing is allowed
    */
   private static boolean checkEditingAllowed(Rectangle button, Rectangle cell, boolean isBrowseButton, boolean isDMSButtonAvailable, Point clickCord) {
      // The distance is picked by button kind: the single value when no upload button exists,
      // otherwise the paired browse or upload value.
      int translation = g_singleBrowseButtonDistanceFromRightCellBorder;
      if(isBrowseButton) {
         if(isDMSButtonAvailable) {
            translation = g_browseButtonDistanceFromRightCellBorder;
         }         
      } else {
         translation = g_uploadButtonDistanceFromRightCellBorder;    
      }
      // Moves the cell rectangle right so its left edge sits the cached distance left of the
      // cell's right edge, and down by the button's top offset, then tests the click. Example: a
      // cell at x 100, 250 px wide, with distance 20, gives an area starting at 330. The rectangle
      // comes fresh from getCellRect, so moving it changes no table state.
      cell.translate(cell.width - translation, button.y);
      return cell.contains(clickCord);
   }

   public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      final ABrowseValue v = ((ABrowseValue)value);
      final MyTableEditorTextField textField;
      // Without an icon, the field starts from the value itself, which must be a String. With an
      // icon, it starts from the text used for rendering.
      if(m_dmsIcon == null) {
         textField = new MyTableEditorTextField(v,m_maxTextFieldLength);
      } else {
         // value is the displayvalue
         textField = new MyTableEditorTextField(v.getTextForRendering(),m_maxTextFieldLength);
      }
      adaptComponentOrientation(table, column, textField);
      textField.setFont(v.getFont());
      if(m_dmsIcon == null) {
         m_button = new ATextBrowseButtonForTable(table, textField);
         // When editing began from the keyboard, the next key other than F2 clears the old text,
         // so typing replaces it.
         m_button.setNextKeyEventClearsTextField(m_startedOverMouse == false);
      } else
         m_button = new ATextBrowseButtonForTable(table, textField,m_dmsIcon); 
      textField.setEditable(v.isTextFieldEditable());
      // A browse click asks the value for new text. Null keeps the current text, and editing is
      // stopped through the ABaseTable's control in both cases.
      m_button.getBrowseButton().addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            String s = v.onButtonClick();
            if (s != null) {
               if(s.length() > m_maxTextFieldLength) {
            	   IResourceBundle bundle = AControlBundle.getBundle(ALocale.getInterfaceLocale(null));
            	   AOptionPane.showConfirmDialogEx(textField,bundle.getString("ID_BROWSE_EDITOR_LENGTH_ERROR.DBT"),bundle.formatString("ID_BROWSE_EDITOR_LENGTH_ERROR.ERR",new String[] {Integer.toString(m_maxTextFieldLength)}),
            		   10);
               }
               textField.setText(s);
            }
            //stop edit
            ABaseTable baseTable = ((ABaseTable)table);
            baseTable.getControl().stopCellEditing();
         }
      });
      if(m_dmsIcon != null) {
         // Same flow for the upload button through onDMSClick, without the length check.
         m_button.getUploadButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               String s = v.onDMSClick();
               if (s != null) {
                  textField.setText(s);
               }
               //stop edit
               ABaseTable baseTable = ((ABaseTable)table);
               baseTable.getControl().stopCellEditing();
            }
         });         
      }
      m_button.setBackground(textField.getBackground());

      m_button.getBrowseButton().setBorder(getBrowseButtonBorder());
      if(m_dmsIcon != null) {
         m_button.getUploadButton().setBorder(getBrowseButtonBorder());
      }
      textField.setBorder(getTextFieldBorder());
      
      /*
       * stop editing as soon as one of the controls loses the focus
       */
      ATableControlManager.registerFocusLostHandler(textField, table);
      ATableControlManager.registerFocusLostHandler(m_button.getBrowseButton(), table);
      if(m_dmsIcon != null) {
         ATableControlManager.registerFocusLostHandler(m_button.getUploadButton(), table);
      }
      // The composite, not the field, is the editor component the table shows.
      return m_button;
   }

   public Object getCellEditorValue() {
      // Requires getTableCellEditorComponent to have run first, since m_button is only set there.
      return m_button.getTextField().getText();
   }

   public boolean shouldSelectCell(EventObject anEvent) {
      return true;
   }

   private APanelBorder getBrowseButtonBorder() {
      return new APanelBorder(true, false, false, false, ALookAndFeel.getControlShadow());
   }

   private APanelBorder getTextFieldBorder() {
      return new APanelBorder(false, false, true, false, ALookAndFeel.getControlShadow());
   }
   
   /**
    * Specialised ATextBrowse button for the table. This buttons responds
    * to table specific focus management 
    *
    */
   private class ATextBrowseButtonForTable extends ATextBrowseButton {
      /**
       * Set per edit from how editing started, and cleared after the first focused key event.
       */
      private boolean m_nextKeyEventClearsTextField = false;

      private JTable m_table;
      
      private final static String SELECT_BROWSE_BUTTON = "selectBrowseButton";
      private final static String SELECT_TEXT_FIELD = "selectTextField";
      private final static String EXECUTE_ACTION = "executeAction";

      public ATextBrowseButtonForTable(JTable p_table, ATextField p_sField, Icon icon) {
         super(p_sField,icon);
         init(p_table); 
      }
      
      public ATextBrowseButtonForTable(JTable p_table, ATextField p_sField) {
         super(p_sField);
         init(p_table); 
      }
      
      private void init(JTable p_table) {
         m_table = p_table;

         // Tab from the field focuses the browse button, Shift+Tab from a button returns to the
         // field, and Enter on the browse button runs its first registered action listener.
         getTextField().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0, false), SELECT_BROWSE_BUTTON);
         getBrowseButton().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK, false), SELECT_TEXT_FIELD);
         getBrowseButton().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), EXECUTE_ACTION);
         if(m_dmsIcon != null) {
            getUploadButton().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK, false), SELECT_TEXT_FIELD);
            getUploadButton().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), EXECUTE_ACTION);            
         }
         
         getTextField().getActionMap().put(SELECT_BROWSE_BUTTON, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
               getBrowseButton().requestFocusInWindow();   
            }
         });
         
         getBrowseButton().getActionMap().put(SELECT_TEXT_FIELD, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
               getTextField().requestFocusInWindow();   
            }
         });
         
         getBrowseButton().getActionMap().put(EXECUTE_ACTION, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
               getBrowseButton().getActionListeners()[0].actionPerformed(null);   
            }
         });
         
         // The field's action event ends editing and hands the focus back to the table.
         getTextField().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               stopCellEditing();
               m_table.requestFocus();  
            }			
         });
         
         getBrowseButton().putClientProperty(ABrowseButtonUI.ACTS_AS_TABLE_EDITOR, "true");
         if(m_dmsIcon != null) {
            getUploadButton().putClientProperty(ABrowseButtonUI.ACTS_AS_TABLE_EDITOR, "true");
         }
         
      }
      
      public void setNextKeyEventClearsTextField(boolean p_nextKeyEventClearsTextField) {
         m_nextKeyEventClearsTextField = p_nextKeyEventClearsTextField;
      }
      
      protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
         //key bindings on dms buttons are not supported
         if(m_dmsIcon != null)  {
            return false;
         }
         
         if (condition == WHEN_FOCUSED) {
            // Example: editing a cell showing abc, started by typing x, clears the field and
            // focuses it, then inserts the typed x, leaving x. Starting with F2 keeps abc.
            if (m_nextKeyEventClearsTextField && ks.getKeyCode() != KeyEvent.VK_F2) {
               m_button.getTextField().setText("");
               getTextField().requestFocusInWindow();
            }

            // A char typed while the table still holds the focus goes into the field as if typed there.
            if (e.getID() == KeyEvent.KEY_TYPED && !Character.isISOControl(e.getKeyChar()))
               m_button.getTextField().replaceSelection(Character.toString(e.getKeyChar()));

            m_nextKeyEventClearsTextField = false;
         }
         return super.processKeyBinding(ks, e, condition, pressed);
      }
   }
   
   /**
    * Length-limited text field initialised with the text of the browse value.
    */
   private static class MyTableEditorTextField extends ALimitedTextField {
	   /**
	    * The value's content is cast to String, so it must be a String or null.
	    */
	   public MyTableEditorTextField(ABrowseValue p_v, int p_maxLength) {
		  super((String)p_v.getValue(), p_maxLength);
	   }
	   
	   public MyTableEditorTextField(String p_v, int p_maxLength) {
		   super(p_v, p_maxLength);
	   }
   }
}
