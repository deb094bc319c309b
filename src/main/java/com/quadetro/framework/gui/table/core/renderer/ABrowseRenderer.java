/*
 * Renders browse values as a text field with a browse button, plus an upload button when the
 * component has one. Two shared components are kept in static fields, a plain one and one built
 * with an icon, and theInstance chooses between them by storing the last icon it was given.
 * Rendering and getPreferredHeight both read that stored icon, so a table must call theInstance
 * with its icon before its cells are painted or measured.
 */
package com.quadetro.framework.gui.table.core.renderer;

import com.quadetro.annotations.Internal;
import com.quadetro.framework.gui.ABrowseButton;
import com.quadetro.framework.gui.AGuiHelper;
import com.quadetro.framework.gui.ATextBrowseButton;
import com.quadetro.framework.gui.ATextField;
import com.quadetro.framework.gui.layout.APanelBorder;
import com.quadetro.framework.gui.plaf.ABrowseButtonUI;
import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.value.implementation.ABrowseValue;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

@Internal
public class ABrowseRenderer extends ABaseRenderer {

    private ABrowseRenderer() {
    }

    /**
     * Overwritten on every theInstance call, including to null by the no-argument form, so it
     * selects the component for all later rendering.
     */
    private static Icon m_dmsIcon;
    private static ATextBrowseButton field;
    private static ATextBrowseButton fieldDMS;

    private static final ABrowseRenderer g_theInstance = new ABrowseRenderer();

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {

        // field is never null here because the shared instance is only reachable through
        // theInstance, which creates it first; fieldDMS is only chosen when the icon is set, and
        // setting it also creates fieldDMS.
        ATextBrowseButton theButton = m_dmsIcon != null ? fieldDMS : field;

        ABrowseValue v = (ABrowseValue) value;

        ABrowseButton button = theButton.getBrowseButton();

        ABrowseButton uploadButton = theButton.getUploadButton();
        ATextField textField = theButton.getTextField();

        textField.setText(v.getTextForRendering());
        textField.setFont(v.getFont());

        adjustColors(button, isSelected, table, v.isEditable(), row);

        if (uploadButton != null) {
            adjustColors(uploadButton, isSelected, table, v.isEditable(), row);
        }
        adjustColors(textField, isSelected, table, v.isEditable(), row);

        // The buttons are shared by all cells, so each cell sets its own enabled state.
        button.setEnabled(v.isEditable());
        if (uploadButton != null) {
            uploadButton.setEnabled(v.isEditable());
        }

        // Marks the buttons through a client property read by ABrowseButtonUI; set on each call
        // because the buttons are shared by every cell.
        button.putClientProperty(ABrowseButtonUI.ACTS_AS_TABLE_EDITOR, "true");
        button.setBorder(getBrowseButtonBorder());
        if (uploadButton != null) {
            uploadButton.putClientProperty(ABrowseButtonUI.ACTS_AS_TABLE_EDITOR, "true");
            uploadButton.setBorder(getBrowseButtonBorder());
        }
        textField.setBorder(getTextFieldBorder());
        // The container takes the text field's background, which adjustColors has just set, so the
        // area around the field matches the cell.
        theButton.setBackground(textField.getBackground());
        ATableControlManager.setBorder(theButton, hasFocus);

        AGuiHelper.adaptToTableColumnOrientation(textField, table, column);

        return theButton;
    }

    /**
     * Uses the same field choice as rendering, so the height matches the last theInstance call; the
     * height includes the cell border.
     */
    public int getPreferredHeight() {
        ATextBrowseButton theButton = (m_dmsIcon != null) ? fieldDMS : field;
        ATableControlManager.setBorder(theButton, false);
        return theButton.getPreferredSize().height;
    }

    private APanelBorder getTextFieldBorder() {
        return new APanelBorder(false, false, true, false, ALookAndFeel.getControlShadow());
    }

    private APanelBorder getBrowseButtonBorder() {
        return new APanelBorder(true, false, false, false, ALookAndFeel.getControlShadow());
    }

    public static ABrowseRenderer theInstance() {
        return theInstance(null);
    }

    public static ABrowseRenderer theInstance(Icon dmsIcon) {
        m_dmsIcon = dmsIcon;
        if (field == null) {
            field = new ATextBrowseButton(new ATextField());
        }
        if ((fieldDMS == null) && (dmsIcon != null)) {
            // Created once with the first non-null icon; later calls with another icon reuse this
            // component and keep its original icon.
            fieldDMS = new ATextBrowseButton(new ATextField(), m_dmsIcon);
        }
        return g_theInstance;
    }
}
