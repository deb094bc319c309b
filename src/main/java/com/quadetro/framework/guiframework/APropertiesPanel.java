/*
 * Shows the properties of an arbitrary object in a property grid. setObject builds a table model
 * from the object through the framework introspector, installs it in the pane's property table and
 * expands all rows. getObject returns the last object that was set successfully.
 */
package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.framework.util.AFrameworkIntrospector;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPropertiesPanel;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;

import java.beans.IntrospectionException;

import javax.swing.JComponent;

@Internal
final class APropertiesPanel extends PropertyPane implements IPropertiesPanel
{
    /**
     * Captured after the superclass constructor has run, so it refers to the table the pane
     * created.
     */
    private PropertyTable m_propertyTable = super.getPropertyTable();
    private Object m_object = null;

    public Object getObject()
    {
        return m_object;
    }

    public void setObject(Object p_object) throws IntrospectionException
    {
        // If introspection fails, the exception propagates before m_object is updated, so
        // getObject keeps returning the previous object.
        m_propertyTable.setModel(AFrameworkIntrospector.createPropertyTableModel(p_object));
        m_propertyTable.expandAll();
        m_object = p_object;
    }

	@Override
    public JComponent getJComponent()
    {
        return this;
    }

}
