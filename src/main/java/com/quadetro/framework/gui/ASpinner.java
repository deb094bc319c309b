/*
 * Wraps a Swing spinner for the framework's spinner interface. Read-only state is mapped onto the
 * enabled flag, the default editor's text is left-aligned, and an attached label is linked back to
 * the spinner. The AWT and Swing accessors return the spinner itself.
 */
package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.ILabel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISpinner;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SwingConstants;

public class ASpinner
  extends JSpinner
  implements IHasReadOnlyState, ISpinner
{
  private boolean m_readOnly = false;
  
  private ILabel m_label;
  
  public ASpinner(SpinnerModel model)
  {
    super(model);
  }
  
  public ASpinner() {
    super();
  }
  
  public boolean isReadOnly()
  {
    return m_readOnly;
  }
  
  /**
   * The flag is stored before setEnabled so isReadOnly already reports the new value. A read-only
   * spinner is disabled, not merely uneditable, so its arrow buttons stop working too.
   */
  public void setReadOnly(boolean p_readOnly)
  {
    m_readOnly = p_readOnly;
    setEnabled(!isReadOnly());
  }
  
  /**
   * JSpinner calls this whenever a model is installed. Only the default editors expose a text
   * field, so custom editors are returned unchanged.
   */
  protected JComponent createEditor(SpinnerModel model)
  {
    final JComponent c = super.createEditor(model);
    if ((c instanceof JSpinner.DefaultEditor)) {
      final JTextField textField = ((JSpinner.DefaultEditor)c).getTextField();
      // Spinner values are shown left-aligned instead of the default right alignment.
      textField.setHorizontalAlignment(SwingConstants.LEFT);
    }
    return c;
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
  
  public SpinnerModel getSpinnerModel() {
    return getModel();
  }
  
  public void setSpinnerModel(SpinnerModel p_spinnerModel) {
    setModel(p_spinnerModel);
  }
  
  public ILabel getLabel() {
    return m_label;
  }
  
  /**
   * The label is told which component it describes before it is stored, so a null label cannot be
   * accepted here.
   */
  public void setLabel(ILabel p_label) {
    p_label.setLabelFor(this);
    m_label = p_label;
  }
}
