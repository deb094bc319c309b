/*
 * Tree cell renderer that changes nothing in the default renderer.
 */
package com.quadetro.framework.gui.plaf;

import javax.swing.tree.DefaultTreeCellRenderer;

public class ATreeCellRenderer extends DefaultTreeCellRenderer {
}
