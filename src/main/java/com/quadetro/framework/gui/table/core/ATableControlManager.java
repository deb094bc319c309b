package com.quadetro.framework.gui.table.core;

import com.quadetro.framework.gui.plaf.ALookAndFeel;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Behebt den nervigen Bug,
 * dass Editoren in JTable keine vernuenftige Hoehe bekommen. anstelle
 * dessen wird bei Default benutzen der Methode getRendererComponent() die
 * komplette Tabellenhoehe eingeschlagen -> unguenstig bei Table Resizing.
 * Daher wird hier innerhalb des editors eine Sicherheitshaltung eingebaut,
 * die die Renderer Hoehe an die Hoehe des _vom Benutzer gewuenschten_
 * Tabellenzeilenhoehe anpasst.
 */
public class ATableControlManager {
    public static final int MAX_HEIGHT = 207;
    /**
     * Zero insets, so cells get no extra space that would shift text during editing.
     */
    private static final Border SPACE_AROUND_ENTRIES = new EmptyBorder(0, 0, 0, 0);

    // statische klasse
    private ATableControlManager() {
    }

    /**
     * Adjustiert einer Component einer Renderer/Editor Zelle in eine Table an eine vom Benutzer oder von MIS definierte
     * Hoehe. Die min. Hoehe ergibt sich aus der Mindesthoehe der Component.
     *
     * @param component - Die mit Hoehe zu versehene Component
     * @param table     - Tabelle auf die sich das bezieht
     * @param rowIndex  - Zeilenindex fuer which to assign the height
     */
    public static void adjustHeight(JComponent component, JTable table, int rowIndex) {
        adjustHeight(component, table, rowIndex, false);
    }

    /**
     * Adjustiert einer Component einer Renderer/Editor Zelle in eine Table an eine vom Benutzer oder von MIS definierte
     * Hoehe. Die min. Hoehe ergibt sich aus der Mindesthoehe der Component.
     *
     * @param component      - Die mit Hoehe zu versehene Component
     * @param table          - Tabelle auf die sich das bezieht
     * @param rowIndex       - Zeilenindex fuer which to assign the height
     * @param restrictMaxHeight - Hoehe auf MAX_HEIGHT begrenzen
     */
    public static void adjustHeight(JComponent component, JTable table, int rowIndex, boolean restrictMaxHeight) {
        // The Editor/Renderer UI should not contain any space
        // around it's entries, neither a border should be visible.
        // Otherwise the entries might shift up and down at editing
        // (at so strange, focus caused reasons).
        component.setBorder(SPACE_AROUND_ENTRIES);
        // 2 pixels are added to the component's minimum height; e.g. minimum 16 gives a row of at
        // least 18.
        int minHeight = component.getMinimumSize().height + 2;
        final int maxHeight = restrictMaxHeight ? MAX_HEIGHT : Integer.MAX_VALUE;

        int oldHeight = table.getRowHeight(rowIndex);
        int newHeight = oldHeight;

        // The row only grows to the minimum and, if restricted, shrinks to MAX_HEIGHT; the maximum
        // check comes last and wins when both apply.
        if (newHeight < minHeight) {
            newHeight = minHeight;
        }

        if (newHeight > maxHeight) {
            newHeight = maxHeight;
        }

        // Sets the height only on a change, avoiding needless row height updates.
        if (oldHeight != newHeight) {
            table.setRowHeight(rowIndex, newHeight);
        }
    }

    /**
     * Setzt den Rand in editoren nach Hervorheben ein bzw. aus
     *
     * @param component     Komponente die hervorgehoben wird.
     * @param hasFocus hervorgehoben?
     */
    public static void setBorder(JComponent component, boolean hasFocus) {
        if (hasFocus) {
            // Rand mit Linie in FocusColor
            component.setBorder( BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(ALookAndFeel.getFocusColor()),
                BorderFactory.createEmptyBorder(0, 2, 0, 0)
            ));

        }
        else {
            // Keine Umrandung (oben, links, rechts, unten)
            component.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 1));
        }
    }

    /**
     * Hinzufuegen eines FocusLostHandlers fuer den gegebenen Editor.
     * Im Handler wird die Methode tableControlLostFocus des im table vorhandenen Controls aufgerufen.
     * 
     * @param component FocusLost Event soll auf der uebergebenen Komponente registriert werden.
     * @param table     Das Control dieser Table wird fuer den Aufruf verwendet.
     */
    public static void registerFocusLostHandler(JComponent component, final JTable table) {
        // The handler of an earlier edit is replaced, so handlers don't build up on a reused editor.
        component.removeFocusListener((FocusListener) component.getClientProperty(ATableControlManager.class));
        FocusListener handler =
            new FocusListener() {
                public void focusGained(FocusEvent e) {}
                // The table must be an ABaseTable, or the cast throws ClassCastException when
                // focus is lost.
                public void focusLost(FocusEvent e) {
                    ((ABaseTable)table).getControl().tableControlLostFocus(e);
                }
            };
        component.putClientProperty(ATableControlManager.class, handler);
        component.addFocusListener(handler);
    }
}
