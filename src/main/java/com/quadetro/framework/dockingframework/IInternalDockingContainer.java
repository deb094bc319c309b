package com.quadetro.framework.dockingframework;

import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockingContainer;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.jidesoft.docking.DockableHolder;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.Component;
import java.util.List;

/**
 * <code>IInternalDockingContainer</code> erzeugt verschiedene Methoden,
 * welche das {@link IDockingContainer} nicht verfügt.
 */
@Deprecated
interface IInternalDockingContainer
    extends IDockingContainer, IJComponentSupport, DockableHolder
{
    /**
     * Gibt die untergeordneten {@link IInternalDockableContainer} zurück.
     * 
     * @return Die {@link List} mit den {@link IInternalDockableContainer}s.
     */
    List<IInternalDockableContainer> getChildDockableContainers();

    /**
     * Gibt der {@link LayoutPersistence}, welches dieses Objekt hält zurück.
     * 
     * @return Die instanziierte Daten.
     */
    LayoutPersistence getLayoutPersistence();

    /**
     * Gibt die Component zurück, welche den Arbeitsbereich dieses
     * {@link IDockingContainer} darstellt.
     * 
     * @return Das Arbeitsbereich dieses {@link IDockingContainer}.
     */
    Component getWorkSpaceComponent();

    /**
     * Setzt die Sichtbarkeit der {@link DockableFrame} welches den Namen besitzt
     * innerhalb dieses {@link IInternalDockingContainer} auf
     * p_visible.
     * 
     * @param p_name
     *            Name des {@link DockableFrame} welches angeschaltet wird.
     * 
     * @param p_visible
     *            Wenn <tt>true</tt>, Sicht bar.
     */
    void setDockableVisible(String p_name, boolean p_visible);

    /**
     * Aktualisiert die Typ-Properties.
     */
    @Deprecated 
    void updateTypeProperties();
}
