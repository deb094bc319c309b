/*
 * Table value that also supplies a Swing Icon.
 */
package com.quadetro.framework.gui.table.value;

import javax.swing.Icon;

public interface IIconTableValue extends ITableValue{

   public Icon getIcon();
}
