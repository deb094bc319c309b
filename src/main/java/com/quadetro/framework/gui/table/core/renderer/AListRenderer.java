/*
 * Renders list values as a combo box showing only the current choice, using one shared combo box
 * whose model is rebuilt for every cell. The combo is marked read-only when the value is not
 * editable, and its font, border, colors and orientation are reset on each call.
 */
package com.quadetro.framework.gui.table.core.renderer;

import com.quadetro.annotations.Internal;
import com.quadetro.framework.gui.AComboBox;
import com.quadetro.framework.gui.AGuiHelper;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.value.implementation.AListValue;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;

/**
 * Renderer for combo boxes.
 */
@Internal
public class AListRenderer extends ABaseRenderer {

    private final AComboBox m_comboBox;
    private static final AListRenderer g_theInstance = new AListRenderer();

    /**
     * Constructor.
     */
    private AListRenderer() {

        m_comboBox = new AComboBox();
        // A DefaultComboBoxModel is required, since rendering casts the model to that type to
        // replace its contents.
        m_comboBox.setModel(new DefaultComboBoxModel<>());
    }

    /**
     * @return the shared instance.
     */
    public static AListRenderer theInstance() {
        return g_theInstance;
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {

        AListValue v = (AListValue) value;
        String curValue = (String) v.getValue();

        ((DefaultComboBoxModel) m_comboBox.getModel()).removeAllElements();
        ((DefaultComboBoxModel) m_comboBox.getModel()).addElement(curValue);
        m_comboBox.setOpaque(false);
        m_comboBox.setFont(v.getFont());
        ATableControlManager.setBorder(m_comboBox, hasFocus);
        adjustColors(m_comboBox, isSelected, table, v.isEditable(), row);
        m_comboBox.setReadOnly(!v.isEditable());
        AGuiHelper.adaptToTableColumnOrientation(m_comboBox, table, column);

        return m_comboBox;
    }
}
