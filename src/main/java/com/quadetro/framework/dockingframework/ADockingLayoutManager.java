package com.quadetro.framework.dockingframework;

import com.quadetro.annotations.Internal;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockableContainer;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockingContainer;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockingLayoutManager;
import com.jidesoft.swing.LayoutPersistenceManager;
import com.jidesoft.utils.Base64;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JRootPane;

/**
 * <code>ADockingLayoutManager</code> stellt die Kernfunktionalität von
 * {@link IDockingLayoutManager} bereit. Die Implementation dieser Basis-Klasse
 * sind {@link ASwingDockingLayoutManager} und {@link AJideDockingLayoutManager}
 * .
 */
@Internal
abstract class ADockingLayoutManager
    implements IDockingLayoutManager
{
    /**
     * Liste aller {@link IInternalDockableContainer}s.
     */
    protected List<IInternalDockableContainer> m_dockableContainers = new ArrayList<IInternalDockableContainer>();

    /**
     * Der {@link LayoutPersistenceManager}, dieser verwaltet die Sitzungen.
     */
    protected LayoutPersistenceManager m_layoutPersistenceManager = new LayoutPersistenceManager();

    /**
     * Der {@link PropertyChangeListener}, welcher die Änderung des Fokus
     * reagiert.
     */
    private DockingContainerPropertyChangeListener m_changeListener;

    /**
     * Only IInternalDockableContainer instances are registered; any other IDockableContainer is
     * silently ignored. A container already in the list is not added again, so its layout
     * persistence is never registered twice.
     */
    @Override
    public final void addDockableContainer(IDockableContainer p_dockableContainer)
    {
        if (!(p_dockableContainer instanceof IInternalDockableContainer))
        {
            return;
        }

        IInternalDockableContainer dockableContainer = (IInternalDockableContainer) p_dockableContainer;
        if (m_dockableContainers.contains(dockableContainer))
        {
            return;
        }

        m_dockableContainers.add(dockableContainer);

        // Registration order here is the order in which the LayoutPersistenceManager holds the
        // persistences for saving and restoring layout data.
        m_layoutPersistenceManager.addLayoutPersistence(dockableContainer.getLayoutPersistence());
    }

    /**
     * Returns a new list on each call, so callers cannot change m_dockableContainers through it;
     * an empty list when nothing is registered.
     */
    @Override
    public final Collection<IDockableContainer> getDockableContainers()
    {
        ArrayList<IDockableContainer> containers = new ArrayList<IDockableContainer>(m_dockableContainers.size());

        for (IInternalDockableContainer container : m_dockableContainers)
        {
            containers.add(container);
        }

        return containers;
    }

    /**
     * The persistence manager's raw bytes are returned as one Base64 line, flag 8 as noted below.
     */
    @Override
    public String getLayoutData()
    {
        // 8: Base64 ohne Zeilenumbrüche
        return Base64.encodeBytes(m_layoutPersistenceManager.getLayoutRawData(), Base64.DONT_BREAK_LINES);
    }

    /**
     * Ermittelt den {@link IInternalDockableContainer}, falls eins festgestellt
     * wurde welches vom jeweiligen Übergebenen {@link Component} ein Parent ist.
     * 
     * @param p_component
     *            Die {@link Component}, welches kontrolliert wird.
     * @return Der gefundene {@link IInternalDockableContainer} oder
     *           <code>null</code> wenn nichts gefunden worden ist.
     */
    private static IInternalDockableContainer getContainerForComponent(Component p_component)
    {
        // The loop stops before the top-level component (the one with no parent), so a root that
        // is itself a container is never returned; a null argument yields null.
        for (Component actualComponent = p_component; actualComponent != null && actualComponent.getParent() != null; actualComponent = actualComponent
            .getParent())
        {
            if (actualComponent instanceof IDockableContainer)
            {
                // Any IDockableContainer found is cast to IInternalDockableContainer, so each
                // container in the hierarchy must implement the internal interface.
                return (IInternalDockableContainer) actualComponent;
            }
        }

        return null;
    }

    /**
     * <code>DockingContainerPropertyChangeListener</code> behandelt den
     * Fokus-Wechsel im {@link IDockableContainer}. Wenn ein Container den Fokus
     * erhält, dann wird dieser auch der aktive. Bekommt ein Container den
     * Fokus, welcher sich selbst nicht fokussieren kann, wird der Fokus an den
     * vorherigen {@link IDockableFrame} zurückgegeben.
     */
    protected class DockingContainerPropertyChangeListener
        implements PropertyChangeListener
    {
        /**
         * Der Element, welches den Fokus früher besaß.
         */
        private Object m_previousFocusOwner;

        @Override
        public void propertyChange(PropertyChangeEvent p_event)
        {
            // Only real focus-owner changes are handled; events with the same old and new owner
            // are skipped.
            if (!"focusOwner".equals(p_event.getPropertyName()) || p_event.getOldValue() == p_event.getNewValue())
            {
                return;
            }
            Object value = p_event.getNewValue();
            if (value == null)
            {
                // A null new owner means focus left; the old owner is remembered so focus can be
                // handed back to it later.
                this.m_previousFocusOwner = p_event.getOldValue();
            }
            else if ((value instanceof Component) && !(value instanceof JRootPane))
            {
                IInternalDockableContainer container = ADockingLayoutManager.getContainerForComponent((Component) value);
                if (container != null)
                {
                    // The container must have been registered through addDockableContainer; with
                    // assertions disabled an unregistered container still gets focus.
                    assert m_dockableContainers.contains(container) : "illegal state";

                    // A container that may take focus becomes the only focused one: all registered
                    // containers are cleared first, then this one is set, so exactly one is
                    // marked.
                    if (container.getCanGetFocus())
                    {
                        for (IDockingContainer dockingContainer : m_dockableContainers)
                        {
                            if (dockingContainer instanceof IInternalDockableContainer)
                            {
                                ((IInternalDockableContainer) dockingContainer).setFocus(false);
                            }
                        }
                        container.setFocus(true);
                    }
                    else if (this.m_previousFocusOwner != null && this.m_previousFocusOwner instanceof Component)
                    {
                        ((Component) this.m_previousFocusOwner).requestFocusInWindow();
                    }
                }
            }
        }
    }

    /**
     * Fügt einen {@link DockingContainerPropertyChangeListener} hinzu, falls
     * noch keiner vorhanden ist.
     */
    protected void setChangeListener()
    {
        // At most one listener is added to the global KeyboardFocusManager, so repeated
        // setLayoutData calls do not stack listeners.
        if (m_changeListener == null)
        {
            m_changeListener = new DockingContainerPropertyChangeListener();
            KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            focusManager.addPropertyChangeListener(m_changeListener);
        }
    }

    /**
     * Entfernt den {@link DockingContainerPropertyChangeListener} vom
     * {@link KeyboardFocusManager}.
     */
    public void dispose()
    {
        // The field keeps its value after removal, so a later setChangeListener call does not
        // register the listener again.
        if (m_changeListener != null)
        {
            KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            focusManager.removePropertyChangeListener(m_changeListener);
        }
    }
}
