package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.Experimental;

/**
 * The base type for components which can display and modify some text.
 */
@Experimental
public interface  ITextComponent extends ISwingComponent {

  /**
   * Gets the value text of this component.
   * <p/>
   * Usually simply {@link JTextField #getText()} or {@link JTextArea #getText()} but we want to hide this.
   */
  public String getText();

  /**
   * Sets the value text of this component.
   * <p/>
   * Usually simply {@link JTextField #setText(String)} or {@link JTextArea #setText(String)} but we want to hide this.
   */
  public void setText(String text);

}
