/*
 * Provides the framework's text area. Enabled and editable always move together, read-only is
 * expressed by disabling the area, and setting new text moves the caret to the start.
 */
package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.ITextArea;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.text.Document;

public class ATextArea
  extends JTextArea
  implements IHasReadOnlyState, ITextArea
{
  public ATextArea(Document doc, String text, int rows, int columns)
  {
    super(doc, text, rows, columns);
  }

  public ATextArea(Document doc) {
    super(doc);
  }

  public ATextArea(int rows, int columns) {
    super(rows, columns);
  }

  public ATextArea(String text, int rows, int columns) {
    super(text, rows, columns);
  }

  public ATextArea(String text) {
    super(text);
  }

  public ATextArea() {
    super();
  }

  /**
   * Disabling also stops keyboard edits. Because of this, setReadOnly(true) ends up with an area
   * that is both disabled and non-editable.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);

    setEditable(enabled);
  }

  private boolean m_readOnly = false;

  /**
   * Resetting the caret to 0 shows the start of a long text in a scroll pane, wherever the insert
   * left the caret.
   */
  public void setText(String newText) {
    super.setText(newText);
    setCaretPosition(0);
  }

  public void adaptComponentOrientation()
  {
    AGuiHelper.adaptComponentOrientation(this);
  }

  public boolean isReadOnly() {
    return m_readOnly;
  }

  /**
   * The flag is set before setEnabled so isReadOnly reports the new state while the enabled and
   * editable flags change.
   */
  public void setReadOnly(boolean p_readOnly)
  {
    m_readOnly = p_readOnly;
    setEnabled(!isReadOnly());
  }

  public Component getAWTComponent() {
    return this;
  }

  public Container getAWTContainer() {
    return this;
  }

  public JComponent getJComponent() {
    return this;
  }
}
