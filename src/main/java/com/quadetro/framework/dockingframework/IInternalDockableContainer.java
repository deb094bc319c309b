package com.quadetro.framework.dockingframework;

import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockableContainer;
import com.jidesoft.docking.DockableFrame;

/**
 * <code>IInternalDockableContainer</code> erzeugt verschiedene Methoden,
 * welche das {@link IDockableContainer} nicht verfügt.
 */
interface IInternalDockableContainer
    extends IInternalDockingContainer, IDockableContainer, Comparable
{
    /**
     * Setzt den Fokus für das {@link IDockableFrame}.
     * 
     * @param p_bFocus
     *            Wenn <tt>true</tt>, kriegt dieser Container den Fokus,
     *            ansonsten wird der Fokus weg genommen.
     */
    void setFocus(boolean p_bFocus);

    /**
     * Gibt das {@link DockableFrame} wieder, welches das Layout von diesem
     * Container beschreibt.
     * 
     * @return Das {@link DockableFrame}, welchem das Layout zugerechnet wird.
     */
    DockableFrame getDockableFrame();

    /**
     * @return der Index, an dem dieses {@link IDockableContainer} angedockt werden soll
     */
    int getDockingIndex();

    /**
     * @return die Seite, an der dieser {@link IDockableContainer} angedockt werden soll.
     */
    int getDockingSide();

    /**
     * @return der {@link IInternalDockingContainer}, der Parent zu diesem DockableContainer ist.
     */
    IInternalDockingContainer getParentDockingContainer();

    /**
     * Kontrolliert ob dieses {@link DockableFrame} fokussiert ist.
     * 
     * @return <code>true</code> wenn dieses {@link DockableFrame} fokussiert
     *           ist, ansonsten <code>false</code>.
     */
    boolean isDockableFocussed();

    /**
     * Führt Verwaltungsarbeiten für das Layout aus, nachdem dem Layoutmanager schon die Möglichkeit gegeben wurde
     * Änderungen am Layout vorzunehmen.
     */
    void layoutContainer();

    /**
     * Setzt die Fenster auf das Default-Layout.
     */
    void resetToDefaultLayout();

    /**
     * Bringt das <code>Jide DockableFrame</code> des <code>IInternalDockableContainer</code>'s in den Vordergrund.
     */
    void setInForeground();

    /**
     * Setzt das Parent des aktuellen {@link IInternalDockableContainer}, d.h dieses Container ist enthalten in
     * p_parentDockingContainer.
     * 
     * @param p_parentDockingContainer
     *            Das {@link IDockingContainer}, welches den aktuellen {@link IInternalDockableContainer} enthält.
     */
    void setParentDockingContainer(IInternalDockingContainer p_parentDockingContainer);
}
