/*
 * Renders any table value as a single-line label built from its toString text, with the value's
 * icon when it provides one. One shared label serves every cell, so each call resets text, font,
 * icon and alignment, then applies height, focus border and colors.
 */
package com.quadetro.framework.gui.table.core.renderer;

import com.quadetro.annotations.Internal;
import com.quadetro.framework.gui.AGuiHelper;
import com.quadetro.framework.gui.ALabel;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.value.IIconTableValue;
import com.quadetro.framework.gui.table.value.implementation.AAbstractTableValue;
import com.quadetro.framework.gui.table.value.implementation.AStringValue;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Default label table cell renderer.
 */
@Internal
public class ASingleLineRenderer extends ABaseRenderer {

    private final ALabel m_label = new ALabel();
    private static final ASingleLineRenderer g_theInstance = new ASingleLineRenderer();

    protected ASingleLineRenderer() {
    }

    public static ASingleLineRenderer theInstance() {
        return g_theInstance;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {

        AAbstractTableValue v = (AAbstractTableValue) value;
        String text = v.toString();
        // A null text becomes empty so the length check below cannot fail.
        if (text == null) {
            text = "";
        }
        m_label.setText(text);
        Font font = v.getFont();
        if (font != null) {
            m_label.setFont(font);
        } else {
            // Values without their own font fall back to the table's font rather than keeping the
            // previous cell's font.
            m_label.setFont(table.getFont());
        }
        if (v instanceof IIconTableValue) {
            m_label.setIcon(((IIconTableValue) v).getIcon());
        } else {
            m_label.setIcon(null);
        }
        // Only an empty string value uses its own icon alignment, so an icon-only cell can be
        // positioned; every other cell is left aligned.
        if (text.length() == 0 && v instanceof AStringValue) {
            m_label.setHorizontalAlignment(((AStringValue) v).getIconAlignment());
        } else {
            m_label.setHorizontalAlignment(SwingConstants.LEFT);
        }
        m_label.setOpaque(true);
        ATableControlManager.adjustHeight(m_label, table, row);
        ATableControlManager.setBorder(m_label, hasFocus);
        adjustColors(m_label, isSelected, table, v.isEditable(), row);
        
        AGuiHelper.adaptToTableColumnOrientation(m_label, table, column);

        return m_label;
    }
}
