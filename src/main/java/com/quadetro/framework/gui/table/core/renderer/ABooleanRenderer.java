/*
 * Renders boolean table values as a titled check box, using one shared check box inside a panel
 * for every cell. Each call overwrites font, title, state, height, colors and focus border from
 * the cell's value, so nothing carries over from the previous cell.
 */
package com.quadetro.framework.gui.table.core.renderer;

import com.quadetro.annotations.Internal;
import com.quadetro.framework.gui.ACheckBox;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.layout.AResizing;
import com.quadetro.framework.gui.layout.ARow;
import com.quadetro.framework.gui.layout.ASpace;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.value.implementation.ABooleanValue;

import java.awt.Component;

import javax.swing.JTable;

@Internal
public class ABooleanRenderer extends ABaseRenderer {

    private final ACheckBox m_checkBox = new ACheckBox();
    private final ALayoutablePanel m_panel = new ALayoutablePanel();

    /**
     * Created eagerly; the constructor is private, so theInstance is the only way to obtain it.
     */
    private static final ABooleanRenderer g_theRenderer = new ABooleanRenderer();

    private ABooleanRenderer() {

        ARow arow = new ARow();
        arow.add(m_checkBox, AResizing.HORIZONTAL);
        m_panel.add(arow, ASpace.NONE, ASpace.NONE, ASpace.NONE, ASpace.NONE);
    }

    public static ABooleanRenderer theInstance() {
        return g_theRenderer;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean bIsSelected_p,
            boolean hasFocus, int row, int column) {

        ABooleanValue v = (ABooleanValue) value;
        m_checkBox.setFont(v.getFont());
        m_checkBox.setText(v.getTitle());

        Boolean bVal = (Boolean) v.getValue();
        // Unboxing for setSelected means a null value throws NullPointerException, so the value
        // must hold a Boolean.
        m_checkBox.setSelected(bVal);

        ATableControlManager.adjustHeight(m_checkBox, table, row);

        // Colors go on the check box while the focus border goes on the panel, which is the
        // component returned to the table.
        adjustColors(m_checkBox, bIsSelected_p, table, v.isEditable(), row);
        ATableControlManager.setBorder(m_panel, hasFocus);

        return m_panel;
    }
}
