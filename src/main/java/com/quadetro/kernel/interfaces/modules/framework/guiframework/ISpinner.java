package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IChangeListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IEnabledSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ILabelSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IToolTipTextSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IVisibleSupport;

import javax.swing.SpinnerModel;

/**
 * Interface to spinner components.
 * <p/>
 * Wrapped javax.swing.JSpinner - see Swing javadoc for more information.
 */
@External
public interface ISpinner extends IJComponentSupport,
                                  IVisibleSupport,
                                  IEnabledSupport,
                                  ISwingComponent,
                                  ILabelSupport,
                                  IToolTipTextSupport,
                                  IChangeListenerSupport {

  /**
   * Access to wrapped spinner model.
   * @see ISpinner
   */
  public SpinnerModel getSpinnerModel();

  /**
   * Returns the object in the sequence that comes after the object returned by
   * the <code>getValue()</code> method.<br>
   * <p/>
   * Wrapped javax.swing.JSpinner#getNextValue() (see Swing javadoc for more information)
   */
  public Object getNextValue();

  /* What should this value be?
   * In this case an Integer... but...
   * So only use it for integer...
   */
  public Object getValue();

  /**
   * Set a new value to that how the spinner is displayed.
   * <p/>
   * Wrapped javax.swing.JSpinner#setValue(java.lang.Object) (see Swing javadoc for more information)
   */
  public void setValue(Object value);

  /**
   * Set a new spinner model.
   * <p/>
   * Wrapped javax.swing.JSpinner#setModel(javax.swing.SpinnerModel) (see Swing javadoc for more information)
   */
  public void setSpinnerModel(SpinnerModel model);

}
