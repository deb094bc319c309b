package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.table.core.renderer.AMultiLineRenderer;
import com.quadetro.framework.gui.table.value.IIconTableValue;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Base class for values drawn by the multi-line renderer; the icon alignment defaults to
 * SwingConstants.LEFT.
 */
public abstract class AMultiLineValue extends AAbstractTableValue implements IIconTableValue {
    /**
     * Optional Icon.
     */
    protected Icon m_icon = null;

    /**
     * Alignment for optional icon.
     */
    protected int m_iconAlignment = SwingConstants.LEFT;

    /**
     * Returns the renderer to render the object.
     *
     * @return The renderer to render the object.
     * @invar renderer != null
     */
    public TableCellRenderer getCellRenderer() {
        if (m_renderer == null) {
            // One shared renderer instance is used for every multi-line value.
            m_renderer = AMultiLineRenderer.theInstance();
        }
        return m_renderer;
    }


    /**
     * Returns the icon alignment.
     *
     * @return icon alignment.
     */
    public int getIconAlignment() {
        return m_iconAlignment;
    }

    /**
     * Returns the icon.
     *
     * @return icon place at far left of this cell.
     */
    public Icon getIcon() {
        return m_icon;
    }


    /**
     * Returns a string that describes the value of the object in plain text.
     *
     * @return a string that describes the value of the object in plain text.
     */
    public abstract String getStringValue();
}
