/*
 * Renders checkable cells as one shared tri-state check box, reconfigured for each cell and
 * returned every time.
 */
package com.quadetro.framework.gui.table;

import com.quadetro.framework.gui.ACheckBox;
import com.quadetro.framework.gui.IHasReadOnlyState;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ACheckBoxTableRenderer extends ACheckBox implements TableCellRenderer, IHasReadOnlyState
{
    private boolean m_readOnly = false;

    public Component getTableCellRendererComponent(
        JTable p_Table,
        Object p_Value,
        boolean p_bIsSelected,
        boolean p_bHasFocus,
        int p_row,
        int p_column)
    {
        // Any other value keeps the state and enabled flag left by the previous cell.
        if (p_Value instanceof ACheckableTableCellItem)
        {
            ACheckableTableCellItem item = (ACheckableTableCellItem) p_Value;

            // states: 2 = undefined, 1 = checked, 0 = unchecked
            if (item.isUndefined())
            {
                setState(TRISTATE_UNDEFINED);
            }
            else if (item.isChecked())
            {
                setState(TRISTATE_SELECTED);
            }
            else
            {
                setState(TRISTATE_DESELECTED);
            }
            // This is recomputed on every call, so it replaces the enabled state set by
            // setReadOnly.
            setEnabled(p_Table.isEnabled() && item.isEnabled());
        }
        // Selection and focus are ignored, and the box always takes the table's colours.
        setBackground(p_Table.getBackground());
        setForeground(p_Table.getForeground());
        return this;
    }

    @Override
    public boolean isReadOnly()
    {
        return m_readOnly;
    }

    public void setReadOnly(boolean p_readOnly)
    {
        m_readOnly = p_readOnly;
        setEnabled(!isReadOnly());
    }

}
