/*
 * Table UI that, after the basic defaults are installed, puts an ATableCellRenderer in as the
 * default renderer and sets a fixed row height of 20 pixels.
 */
package com.quadetro.framework.gui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

public class ATableUI extends BasicTableUI {

    private static final int ROW_HEIGHT = 20;

    public static ComponentUI createUI(JComponent c) {
        return new ATableUI();
    }

    /**
     * intall defaults
     */
    protected void installDefaults() {
        super.installDefaults();

        // Registered for Object.class, so it is the fallback for any column class without a more
        // specific renderer.
        table.setDefaultRenderer(Object.class, new ATableCellRenderer());

        table.setRowHeight(ROW_HEIGHT);
    }

}
