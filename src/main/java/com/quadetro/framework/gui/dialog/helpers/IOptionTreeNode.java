package com.quadetro.framework.gui.dialog.helpers;

import com.quadetro.framework.gui.dialog.pages.IPage;

import javax.swing.Icon;

/**
 * Wrapper für Objekte deren Beschreibung in einem Options Dialog angezeigt werden soll.
 */
public interface IOptionTreeNode {
    /**
     * Liefert eine Beschreibung für das Object
     */
    public String getText();

    /**
     * Sagt aus, ob dieses Object Kinder wiederum unterhalb dieses Knotens enthält
     */
    public boolean hasChildren();

    /**
     * Liefert die Seite, die diesem Knoten entspricht
     */
    public IPage getPage();

    /**
     * Liefert die Kindknoten dieses Knotens
     */
    public IOptionTreeNode[] getChildren();
    /**
     * Gibt den Visibility Status des Options Tree Nodes zurück.
     * @return abhängig von der eigentlichen Implementierung von {@link IOptionTreeNode}
     */
    public boolean isVisible();
    /**
     * Setzt das zu verwendende Icon für diesen Options Tree Node
     */
    public void setIcon(Icon p_Icon);
    /**
     * Gibt das mit diesem Options Tree Node verknüpfte Icon zurück
     */
    public Icon getIcon();
}
