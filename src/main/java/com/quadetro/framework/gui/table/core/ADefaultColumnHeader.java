/*
 * Holds the fixed description of one table column for the IColumnHeader interface: id, title,
 * width, sort option, resizability, tooltip, font and an optional initial width. The three
 * constructors chain down to the full one, so the shorter forms fill in no tooltip, no font and an
 * initial width of -1. Only the locale can change after construction.
 */
package com.quadetro.framework.gui.table.core;

import com.quadetro.framework.gui.table.value.APossibleSortOrder;

import java.awt.Font;
import java.util.Locale;

public class ADefaultColumnHeader implements IColumnHeader
{
    private String m_id;
    private String m_title;
    private int m_width;
    private APossibleSortOrder m_sortable;
    private boolean m_resizable;
    private String m_tooltip;
    private Font m_font;
    /**
     * Stays null until setLocale is called, since no constructor sets it.
     */
    private Locale m_locale = null;
    private int m_initialWidth = -1;

    public ADefaultColumnHeader(String id, String title, int width, APossibleSortOrder sortable, boolean resizable) {
        this(id, title, width, sortable, resizable, null, null);
    }

    public ADefaultColumnHeader(String id, String title, int width, APossibleSortOrder sortable,
        boolean resizable, String p_tooltip, Font headerFont) {
        this(id, title, width, sortable, resizable, p_tooltip, headerFont, -1);
    }

    public ADefaultColumnHeader(String id, String title, int width, APossibleSortOrder sortable,
        boolean resizable, String p_tooltip, Font headerFont, int p_initialWidth) {
        m_id = id;
        m_title = title;
        m_width = width;
        m_sortable = sortable;
        m_resizable = resizable;
        // A null tooltip falls back to the title, so with the five-argument constructor the
        // tooltip always equals the title.
        m_tooltip = p_tooltip != null ? p_tooltip : m_title;
        m_font = headerFont;
        // -1 is the value the shorter constructors pass when no initial width is given.
        m_initialWidth = p_initialWidth;
    }

    public String getID() {
        return m_id;
    }

    public String getTitle() {
        return m_title;
    }

    public int getWidth() {
        return m_width;
    }
    
    public int getInitialWidth() {
        return m_initialWidth;
    }

    public APossibleSortOrder getSortable() {
        return m_sortable;
    }

    public boolean isResizable() {
        return m_resizable;
    }

    public String getTooltipText() {
        return m_tooltip;
    }

    public Font getFont() {
        return m_font;
    }

    public Locale getLocale() {
        return m_locale;
    }

    public void setLocale(Locale locale) {
        m_locale = locale;
    }
}
