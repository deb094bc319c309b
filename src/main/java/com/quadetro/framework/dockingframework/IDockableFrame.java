package com.quadetro.framework.dockingframework;

import com.quadetro.annotations.Internal;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.INameSupport;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.event.DockableFrameListener;

/**
 * <code>IDockableFrame</code> bildet eine Schnittstelle zu JIDE's
 * <code>DockableFrame</code>.
 */
@Internal
interface IDockableFrame
    extends IJComponentSupport, INameSupport
{
    /**
     * Hinzufügt einen {@link DockableFrameListener}.
     * 
     * @param p_listener
     *            Das zu hinzufügende {@link DockableFrameListener}.
     */
    void addDockableFrameListener(DockableFrameListener p_listener);

    /**
     * Getter für das {@link DockableFrame}.
     * 
     * @return Das Instanz des {@link DockableFrame} oder
     *           <code>null</code> falls es nicht existriet.
     */
    DockableFrame getDockableFrame();

    /**
     * Gibt den {@link DockingManager} wieder, dieser wird nur zurückgegeben wenn
     * <code>getJComponent()</code> eine {@link FrameContainer} Instanz ist.
     * Wenn das {@link FrameContainer} null interniert, ist es <code>null</code>.
     * 
     * @return Die gewählte Instanz des {@link DockingManager} or
     *           <code>null</code>.
     */
    DockingManager getDockingManager();

    /**
     * Kontrolliert ob dieses {@link DockableFrame} verborgen ist.
     * 
     * @return <code>true</code> wenn dieses {@link DockableFrame} im
     *           Edit-Modus nicht sichtbar ist, ansonsten <code>false</code>.
     */
    boolean isHidden();
}
