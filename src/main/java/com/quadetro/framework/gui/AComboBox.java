package com.quadetro.framework.gui;

import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public class AComboBox extends JComboBox implements IHasReadOnlyState {

  private boolean m_readOnly = false;
  
  /**
  * Creates a combo box with no items to choose from.
  */
 public AComboBox() {
   super();
   // Every constructor installs the ATextField-based editor. It is used only when the combo is
   // editable.
   setEditor(new AComboBoxEditor());
 }
 /**
  * Creates a combo box with the given items.
  * @param items - array of objects to insert into the combo box
  */
 public AComboBox(Object[] items) {
     super(items);
     setEditor(new AComboBoxEditor());
 }
 /**
  * Creates a combo box with the items in the given vector.
  * @param items - vector of objects to insert into the combo box
  */
  public AComboBox(Vector items) {
      super(items);
      setEditor(new AComboBoxEditor());
    }
 /**
  * Creates a combo box that gets its list items from an existing ComboBoxModel.
  * @param model - the model for the combo box
  */
 public AComboBox(ComboBoxModel model) {
     super(model);
     setEditor(new AComboBoxEditor());
 }
 
 public void setSize(int width, int height) {
   super.setSize(width, height);  
 }
 
 public void setBounds(int x, int y, int width, int height) {
  super.setBounds(x, y, width, height);
 }
 
 /**
  * Adds an item to the item list. Null items and items with an empty text are ignored.
  * This method works only if the JComboBox uses a mutable data model.
  * @param anObject - the object to add to the item list
  */
  public void addItem(Object anObject) {
    if (anObject == null)
      return;
    // Items whose toString is empty are skipped. A null toString result throws
    // NullPointerException here.
    if (anObject.toString().length() == 0)
      return;
    super.addItem(anObject);  
  }
 
 private static class AComboBoxEditor extends BasicComboBoxEditor {
   public AComboBoxEditor() {
     super();
     // Replaces the field created by the superclass constructor, with 5 px left padding.
     editor = new ATextField();
     editor.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
   }
 }  
 
 /**
  * Returns true if this control is not enabled for edit
  * @see IHasReadOnlyState#isReadOnly()
  */
 public boolean isReadOnly() {
    return m_readOnly;
 }
 
 /**
  * Set this control to readonly mode
  * @see IHasReadOnlyState#setReadOnly(boolean)
  */
 public void setReadOnly(boolean p_readOnly) {
   m_readOnly = p_readOnly;
   // Read-only disables the whole combo. A later setEnabled(true) re-enables it while isReadOnly
   // still returns true.
   setEnabled(! isReadOnly());
 }
}
