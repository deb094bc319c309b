/*
 * Renders three-state values as a titled tri-state check box inside a panel, using one shared
 * check box and panel for every cell. The check box takes the value's integer state and is made
 * read-only when the value is not editable. The panel's background is set from the same editable
 * and selection keys that adjustColors uses for the check box.
 */
package com.quadetro.framework.gui.table.core.renderer;

import com.quadetro.annotations.Internal;
import com.quadetro.framework.gui.ATriStateCheckbox;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.layout.AResizing;
import com.quadetro.framework.gui.layout.ARow;
import com.quadetro.framework.gui.layout.ASpace;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.value.implementation.ATriStateValue;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;

@Internal
public class ATriStateRenderer extends ABaseRenderer {

    private final ALayoutablePanel m_panel = new ALayoutablePanel();
    private final ATriStateCheckbox m_checkBox;

    private static final ATriStateRenderer g_theInstance = new ATriStateRenderer();

    public static ATriStateRenderer theInstance() {
        return g_theInstance;
    }

    /**
     * Constructor
     */
    private ATriStateRenderer() {

        m_checkBox = new ATriStateCheckbox();

        ARow arow = new ARow();
        arow.add(m_checkBox, AResizing.HORIZONTAL);
        m_panel.add(arow, ASpace.NONE, ASpace.NONE, ASpace.NONE, ASpace.NONE);

    }

    @Override
    public Component getTableCellRendererComponent(JTable p_Table, Object p_Value, boolean p_bIsSelected,
            boolean p_bHasFocus, int p_row, int p_column) {

        ATriStateValue t = (ATriStateValue) p_Value;
        m_checkBox.setFont(t.getFont());
        m_checkBox.setText(t.getTitle());
        // The value must hold an Integer state, otherwise the cast throws ClassCastException.
        m_checkBox.setState((Integer) t.getValue());
        ATableControlManager.adjustHeight(m_checkBox, p_Table, p_row);

        ATableControlManager.setBorder(m_panel, p_bHasFocus);
        adjustColors(
        		m_checkBox, p_bIsSelected, p_Table, t.isEditable(), p_row);
        
        // The panel gets its background separately because adjustColors only colors the check box,
        // and the panel is what the table paints around it.
        if (t.isEditable()) {
        	m_panel.setBackground(p_bIsSelected ? 
        			UIManager.getColor("A_TABLE_SELECTION_BACKGROUND_EDITABLE_COLOR") :
        			UIManager.getColor("A_TABLE_NOT_SELECTION_BACKGROUND_EDITABLE_COLOR"));
        } else {
        	m_panel.setBackground(p_bIsSelected ? 
        			UIManager.getColor("Table.selectionBackgroundNotEditable") :
        			UIManager.getColor("Table.notSelectionBackgroundNotEditable"));
        }
        // Read-only is set on every call because the check box is shared between editable and
        // non-editable cells.
        m_checkBox.setReadOnly(!t.isEditable());
        ATableControlManager.adjustHeight(m_checkBox, p_Table, p_row);

        ATableControlManager.setBorder(m_panel, p_bHasFocus);
        adjustColors(m_checkBox, p_bIsSelected, p_Table, t.isEditable(), p_row);
        return m_panel;
    }
}
