package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISizeSupport;

import java.beans.IntrospectionException;

/**
 * A panel showing and editing the properties of the set object
 * in a generated table, depending on their property editor.
 * <p/>
 * In particular this can be used by the framework to display the user settings.
 */
@External
public interface IPropertiesPanel extends IJComponentSupport, ISizeSupport {

  /**
   * Get the object of which the properties are to be shown and edited.
   */
  public Object getObject();

  /**
   * Set the object of which the properties are to be shown and edited.
   * All the properties of the given object are discovered
   * by using the <code>java.beans.Introspector</code> and in the
   * second step their property editors are retrieved by using
   * the <code>java.beans.PropertyEditorManager</code>.
   */
  public void setObject(Object object) throws IntrospectionException;

}
