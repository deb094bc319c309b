/*
 * Renders multi-line values as word-wrapped text with an optional icon on the left, through one
 * shared TextAreaWithIcon. For each cell the renderer sets icon, font and text, then gives the
 * panel a minimum height of one text line or the icon height, whichever is taller. After that it
 * applies height, border and colors. The panel caps its preferred height at
 * ATableControlManager.MAX_HEIGHT, so long text cannot make a row taller than that limit.
 */
package com.quadetro.framework.gui.table.core.renderer;

import com.quadetro.annotations.Internal;
import com.quadetro.framework.gui.AGuiHelper;
import com.quadetro.framework.gui.ALabel;
import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.ATextArea;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.value.implementation.AMultiLineValue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

@Internal
public class AMultiLineRenderer extends ABaseRenderer {

    private final TextAreaWithIcon m_textArea;

    private static final AMultiLineRenderer g_theInstance = new AMultiLineRenderer();

    public static AMultiLineRenderer theInstance() {
        return g_theInstance;
    }

    /**
     * Panel laying out an optional icon label west of a wrapping text component, forwarding
     * colors, font and orientation to its children.
     */
    public static class TextAreaWithIcon extends APanel {

        protected JTextComponent m_textArea;

        /**
         * Called from the constructor to create the text component; returns a text area that wraps
         * at word boundaries.
         */
        protected JTextComponent getTextComponent() {
            ATextArea tmp = new ATextArea();
            tmp.setLineWrap(true);
            tmp.setWrapStyleWord(true);
            return tmp;
        }

        private ALabel m_label;

        public TextAreaWithIcon() {

            m_label = new ALabel();
            m_textArea = getTextComponent();

            setBorder(BorderFactory.createEmptyBorder());
            m_textArea.setBorder(BorderFactory.createEmptyBorder());

            m_label.setBorder(BorderFactory.createEmptyBorder());
            updateLayout();
        }

        /**
         * Installs a fresh BorderLayout each time and keeps the label in the layout only while it
         * has an icon, so a cell without an icon gives the text the full width.
         */
        private void updateLayout() {
            setLayout(new BorderLayout());
            if (m_label.getIcon() == null) {
                remove(m_label);
            } else {
                add(m_label, BorderLayout.WEST);
            }

            add(m_textArea, BorderLayout.CENTER);
        }

        /**
         * Height of one line in the panel's font plus the panel's top and bottom insets; a font
         * height of 16 with insets of 1 and 1 gives 18.
         */
        public int getNeededHeightForOneRow() {
            Insets insets = getInsets();
            FontMetrics metrics = m_textArea.getFontMetrics(getFont());
            int fontHeight = metrics.getHeight();

            return fontHeight + insets.top + insets.bottom;
        }

        @Override
        public Dimension getPreferredSize() {
            Dimension sz = super.getPreferredSize();
            return new Dimension(
                    sz.width,

                    // limit the preferred height
                    Math.min(sz.height, ATableControlManager.MAX_HEIGHT));
        }

        public void setText(String s) {
            m_textArea.setText(s);
        }

        public void setIcon(Icon p_icon) {
            if (p_icon == null) {
                m_label.setIcon(null);
            } else {
                m_label.setIcon(p_icon);
                add(m_label, BorderLayout.WEST);
            }
            updateLayout();
        }

        @Override
        public void setForeground(Color fg) {
            super.setForeground(fg);
            // The null checks let these setters run before the fields are assigned, as happens
            // when the superclass constructor sets colors.
            if (m_textArea != null) {
                m_textArea.setForeground(fg);
            }
            if (m_label != null) {
                m_label.setForeground(fg);
            }
        }

        @Override
        public void setBackground(Color bg) {
            super.setBackground(bg);
            if (m_textArea != null) {
                m_textArea.setBackground(bg);
            }
            if (m_label != null) {
                m_label.setBackground(bg);
            }
        }

        public void setDefaultFont(Font font) {
            m_textArea.setFont(font);
        }

        @Override
        public void setComponentOrientation(ComponentOrientation o) {
            super.setComponentOrientation(o);
            m_textArea.setComponentOrientation(o);
        }

    }

    private AMultiLineRenderer() {
        m_textArea = new TextAreaWithIcon();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {

        AMultiLineValue v = (AMultiLineValue) value;
        m_textArea.setIcon(v.getIcon());
        m_textArea.setDefaultFont(v.getFont());
        // The value must be non-null, since its toString result is used directly.
        m_textArea.setText(v.getValue().toString());
        // The minimum height is the larger of one text line and the icon height; 18 for the text
        // with a 24-pixel icon gives 24.
        int minHeight = m_textArea.getNeededHeightForOneRow();
        if (v.getIcon() != null) {
            minHeight = Math.max(minHeight, v.getIcon().getIconHeight());
        }
        Dimension minSize = new Dimension(m_textArea.getPreferredSize().width, minHeight);
        m_textArea.setMinimumSize(minSize);
        m_textArea.setOpaque(true);
        ATableControlManager.adjustHeight(m_textArea, table, row, false);
        ATableControlManager.setBorder(m_textArea, hasFocus);
        adjustColors(m_textArea, isSelected, table, v.isEditable(), row);

        AGuiHelper.adaptToTableColumnOrientation(m_textArea, table, column);
        return m_textArea;
    }
}
