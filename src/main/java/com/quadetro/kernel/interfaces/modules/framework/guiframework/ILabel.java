package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IMouseListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IAlignmentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IBorderSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ILocationSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ITextSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IVisibleSupport;

import java.awt.Component;

/**
 * Interface to label components.
 * <p/>
 * Labels are components that show no data but serve as textual label for another node.
 * <p/>
 * Wrapped javax.swing.JLabel - see Swing javadoc for more information.
 */
@External
public interface ILabel extends ISwingComponent,
                                IJComponentSupport,
                                IVisibleSupport,
                                IMouseListenerSupport,
                                ILocationSupport,
                                IBorderSupport,
                                IAlignmentSupport,
                                ITextSupport {

  /**
   * Sets the value of the {@code horizontalAlignment} property,
   * which is the alignment of the label's contents along the X axis.
   * <p/>
   * Wrapped javax.swing.JLabel#setHorizontalAlignment(int) (see Swing javadoc for more information)
   */
  public void setHorizontalAlignment(int horizontalAlignment);

  /**
   * Set the component this is labelling.
   * <p/>
   * Wrapped javax.swing.JLabel#setLabelFor(java.awt.Component) (see Swing javadoc for more information)
   */
  public void setLabelFor(Component component);

  /**
   * Specifies the mnemonic character of the label.
   * <p/>
   * Wrapped javax.swing.JLabel#setDisplayedMnemonic(char) (see Swing javadoc for more information)
   */
  public void setMnemonic(char aChar);

}
