package com.quadetro.framework.gui.dialog.helpers;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Definiert eine Toolbar Action Button
 * 
 * Dabei Ermöglicht es ein {@link IToolbarActionButton} einerseits über die Eigenschaften der Basisinterface
 * definierbares Verhalten zu haben und zugleich aber auch als Komponente im UI angezeigt zu werden. 
 */
public interface IToolbarActionButton extends IBaseActionButton
{
  /**
   * Liefert das für diesen Button anzuzeigende Icon.
   */
  public Icon getIcon();
  /**
   * Sagt aus, ob dieser Button einen Separator auf der Toolbar darstellt oder nicht
   */
  public boolean isSeparator();
  /**
   * Liefert den Text, der bei Verweilen des Mauszeigers über dem Button in der
   * Toolbar erscheen soll.
   */
  public String getTooltipText();
  /**
   * Liefert den mit diesem {@link IToolbarActionButton} verknüpften Komponente
   */
  public JComponent getComponent();
}
