/*
 * Keeps a text component's background in step with its editable and enabled state, and supplies a
 * caret that selects all text when focus arrives by keyboard. install must run before the
 * component is used, because it registers the listener and sets the first color. uninstall removes
 * the listener again. The TextCaret reads the handler's component, so each handler serves one
 * component.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.text.DefaultCaret;
import javax.swing.text.JTextComponent;

public class ATextComponentHandler implements PropertyChangeListener {
    
    
    /**
     * The component whose editable and enabled state picks the background; the caret also selects
     * text in it.
     */
    private final JTextComponent m_component;

    
    
    public ATextComponentHandler(JTextComponent p_component) {
        m_component = p_component;
    }

    
    
    /**
     * install a text component
     */
    void install() {
        m_component.addPropertyChangeListener(this);
        // The background reflects editable and enabled combined.
        editableChanged(m_component, m_component.isEditable() && m_component.isEnabled());
    }

    
    /**
     * uninstall a text component
     */
    void uninstall() {
        m_component.removePropertyChangeListener(this);
    }

    
    /**
     * handle property changes
     */
    public void propertyChange(PropertyChangeEvent e) {
        // Only these two properties affect the background; all other property changes are ignored.
        if (e.getPropertyName().equals("editable") ||
            e.getPropertyName().equals("enabled")) {
            JComponent source = (JComponent) e.getSource();
            // The background reflects editable and enabled combined, as in install.
            boolean editable = m_component.isEditable() && m_component.isEnabled();
            editableChanged(source, editable);
        }
    }

    
    private void editableChanged(JComponent c, boolean editable) {
        if (!editable) {
            // Used for both text fields and text areas: editable false or enabled false gives the
            // inactive color.
            c.setBackground(UIManager.getColor("TextField.inactiveBackground"));
        }
        else {
            c.setBackground(UIManager.getColor("TextField.background"));
        }
    }

    
    public DefaultCaret createCaret() {
        return new TextCaret();
    }
    
    
    /**
     * Marked as UIResource so the text UI treats it as a look-and-feel default that it may replace
     * or remove.
     */
    public class TextCaret extends DefaultCaret implements UIResource {

        /**
         * True after a mouse press or a temporary focus loss; while set, gaining focus does not
         * select all text.
         */
        private boolean m_focusLostTemp = false;
        
        
        public void focusGained(FocusEvent e) {
            super.focusGained(e);
            // Tabbing in after a permanent focus loss selects all; clicking in keeps the click
            // position, since mousePressed set the flag. Inside a JTable nothing is selected.
            if (isNotInTable() && !m_focusLostTemp && m_component.isEditable())
                m_component.selectAll();
        }

        
        private boolean isNotInTable() {
            return SwingUtilities.getAncestorOfClass(JTable.class, m_component) == null;
        }

        
        public void focusLost(FocusEvent e) {
            super.focusLost(e);
            // A temporary loss, such as switching windows, sets the flag so returning keeps the
            // selection; a permanent loss clears it.
            m_focusLostTemp = e.isTemporary();
        }

        
        public void mousePressed(MouseEvent e) {
            // Set before the inherited handler, which may request focus, so the following
            // focusGained already sees it.
            m_focusLostTemp = true;
            super.mousePressed(e);
        }
        
    }
    
}
