/*
 * Decides whether a separator should take up room: a caller returns its own preferred size only
 * when a visible non-separator exists both before and after the separator among the parent's
 * children, and otherwise returns a zero size. The backward search stops at the first separator it
 * meets, but the forward search skips over separators. Because of this, in a run of adjacent
 * separators only the first one keeps its size, and separators at either end of the parent
 * collapse.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JSeparator;

/** Helper class for separator rendering. Allows to remove separator from another UI.
 *  e.g.
 *     @Override
 *     [...]
 *     public Dimension getPreferredSize(JComponent c) {
 *         Dimension d = super.getPreferredSize(c);
 *         return ASeparatorHelper.getSeparatorSize((JSeparator) c, d);
 *     }
 */
public class ASeparatorHelper {

    /**
     * One shared zero-size instance is returned for every hidden separator.
     */
    private static final Dimension EMPTY_SIZE = new Dimension(0, 0);

    public static Dimension getSeparatorSize(JSeparator separator, Dimension preferredSize) {
        return isSeparatorVisible(separator) ? preferredSize : EMPTY_SIZE;
    }

    private static boolean isSeparatorVisible(JSeparator separator) {
        // Assumes the separator's parent is a JComponent.
        JComponent parent = (JComponent) separator.getParent();
        // This is -1 if the separator is not found; the backward loop then starts at -2 and runs
        // zero times, so the separator is treated as hidden.
        int index = getComponentIndex(parent, separator);
        return hasPrevVisibleComponent(parent, index) && hasNextVisibleComponent(parent, index);
    }

    private static int getComponentIndex(JComponent parent, Component c) {
        Component[] components = parent.getComponents();
        for (int i = 0; i < components.length; i++) {
            Component comp = components[i];
            if (comp == c) {
                return i;
            }
        }
        return -1;
    }

    private static boolean hasPrevVisibleComponent(JComponent parent, int p_index) {
        // Meeting another separator first ends the search with false, so a separator directly
        // after another one is hidden.
        for (int i = p_index - 1; i >= 0; i--) {
            Component component = parent.getComponent(i);
            if (component instanceof JSeparator) {
                return false;
            }
            if (component.isVisible()) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasNextVisibleComponent(JComponent parent, int p_index) {
        // Separators are skipped here, so a following separator does not hide this one.
        for (int i = p_index + 1; i < parent.getComponentCount(); i++) {
            final Component component = parent.getComponent(i);
            if (!(component instanceof JSeparator) && component.isVisible()) {
                return true;
            }
        }
        return false;
    }

}
