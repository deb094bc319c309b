/*
 * Provides the framework's text field, with a background that follows its state. Each change to
 * editable or enabled recomputes the background. Read-only is expressed by disabling the field.
 */
package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.ITextField;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.Document;

public class ATextField
  extends JTextField
  implements IHasReadOnlyState,  ITextField
{
  public ATextField()
  {
  }

  public ATextField(int columns)
  {
    super(columns);
  }

  public ATextField(Document doc, String text, int columns)
  {
    super(doc, text, columns);
  }

  public ATextField(String text)
  {
    super(text);
  }

  public ATextField(String text, int columns)
  {
    super(text, columns);
  }

  /**
   * The inactive background is used if the field is not editable, is disabled or is read-only.
   * Only a field that is editable, enabled and not read-only gets the normal background.
   */
  private void updateBackground()
  {
    if ((!isEditable()) || (!isEnabled()) || (isReadOnly()))
    {
      setBackground(UIManager.getColor("TextField.inactiveBackground"));
    }
    else
    {
      setBackground(UIManager.getColor("TextField.background"));
    }
  }

  public void setEditable(boolean editable)
  {
    super.setEditable(editable);

    updateBackground();
  }

  public Component getAWTComponent()
  {
    return this;
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);

    updateBackground();
  }

  public void adaptComponentOrientation()
  {
    AGuiHelper.adaptComponentOrientation(this);
  }

  private boolean m_readOnly = false;

  public boolean isReadOnly() {
	    return m_readOnly;
	  }

	  /**
	   * The flag is stored first so that updateBackground, reached through setEnabled, already
	   * sees the new read-only value.
	   */
	  public void setReadOnly(boolean p_readOnly)
	  {
	    m_readOnly = p_readOnly;
	    setEnabled(!isReadOnly());
	  }

  public Container getAWTContainer() {
		return this;
	}

  public JComponent getJComponent() {
    return this;
  }
}
