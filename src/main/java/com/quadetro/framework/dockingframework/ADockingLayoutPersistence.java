/*
 * Keeps a flat list of docking containers and a JIDE LayoutPersistenceManager that holds the
 * layout persistence of each of them. Adding or removing a container walks recursively into its
 * child dockable containers, and into its workspace component when that is itself a docking
 * container. The layout is read out as single-line Base64 and written back by decoding it; when no
 * string is given, the manager reloads its own layout data instead. Setting a layout also hooks a
 * focus listener into the current KeyboardFocusManager, which marks the dockable container holding
 * the newly focused component as the focused one among the listed containers.
 */
package com.quadetro.framework.dockingframework;

import com.quadetro.annotations.Internal;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockableContainer;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockingContainer;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockingLayoutPersistence;
import com.jidesoft.swing.LayoutPersistenceManager;
import com.jidesoft.utils.Base64;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JRootPane;

/**
 * <code>ADockingLayoutPersistence</code> stellt die Kernfunktionalität von
 * {@link IDockingLayoutPersistence} bereit.
 */
@Internal
@Deprecated
final class ADockingLayoutPersistence
    implements IDockingLayoutPersistence
{
    /**
     * Liste aller {@link IDockingContainer}s.
     */
    private ArrayList<IDockingContainer> m_dockingContainers = new ArrayList<IDockingContainer>();

    /**
     * Der {@link LayoutPersistenceManager}, dieser verwaltet die Sitzungen.
     */
    private LayoutPersistenceManager m_layoutPersistenceManager = new LayoutPersistenceManager();

    /**
     * @see IDockingLayoutPersistence#addDockingContainer(IDockingContainer)
     */
    public void addDockingContainer(IDockingContainer p_dockingContainer)
    {
        // The container is listed before its children, so a parent always comes before the
        // dockable containers reached through it. No membership check is made, so adding a
        // container twice lists it twice.
        m_dockingContainers.add(p_dockingContainer);

        // Every container passed in must also implement IInternalDockingContainer; otherwise the
        // cast throws ClassCastException after the container has already been listed.
        IInternalDockingContainer internDockingContainer = (IInternalDockingContainer) p_dockingContainer;
        m_layoutPersistenceManager.addLayoutPersistence(internDockingContainer.getLayoutPersistence());

        // Each child dockable container is itself a docking container, so this recursion also adds
        // its own children and workspace, covering the whole tree.
        for (IInternalDockableContainer dockableContainer : internDockingContainer.getChildDockableContainers())
        {
            this.addDockingContainer(dockableContainer);
        }

        // The workspace is followed only when it is a docking container; any other component is
        // skipped.
        Component workSpaceComponent = internDockingContainer.getWorkSpaceComponent();
        if (workSpaceComponent instanceof IDockingContainer)
        {
            this.addDockingContainer((IDockingContainer) workSpaceComponent);
        }
    }

    /**
     * @see IDockingLayoutPersistence#getDockingContainers()
     */
    public Collection<IDockingContainer> getDockingContainers()
    {
        // Hands out the internal list itself rather than a copy, so callers see later additions
        // and removals and can change it directly.
        return m_dockingContainers;
    }

    /**
     * @see IDockingLayoutPersistence#removeDockingContainer(IDockingContainer)
     */
    public void removeDockingContainer(IDockingContainer p_dockingContainer)
    {
        // Mirrors addDockingContainer. The persistence is unregistered and the container is
        // dropped from the list, where ArrayList.remove takes out only its first occurrence.
        // Children and workspace are then removed recursively in the same order they were added.
        IInternalDockingContainer internDockingContainer = (IInternalDockingContainer) p_dockingContainer;
        m_layoutPersistenceManager.removeLayoutPersistence(internDockingContainer.getLayoutPersistence());

        m_dockingContainers.remove(p_dockingContainer);

        for (IInternalDockableContainer dockableContainer : internDockingContainer.getChildDockableContainers())
        {
            this.removeDockingContainer(dockableContainer);
        }

        Component workSpaceComponent = internDockingContainer.getWorkSpaceComponent();
        if (workSpaceComponent instanceof IDockingContainer)
        {
            this.removeDockingContainer((IDockingContainer) workSpaceComponent);
        }
    }

    /**
     * @see IDockingLayoutPersistence#setLayout(String)
     */
    public void setLayout(String p_sLayout)
    {
        // A null or empty string means there is no stored layout, so the manager loads its own
        // layout data instead of decoding one.
        if (p_sLayout == null || p_sLayout.length() < 1)
        {
            m_layoutPersistenceManager.loadLayoutData();
        }
        else
        {
            // Expects the single-line Base64 that getLayout produces.
            m_layoutPersistenceManager.setLayoutRawData(Base64.decode(p_sLayout));
        }

        // Scans the focus manager's listeners so that repeated setLayout calls register at most
        // one instance of the inner listener. The check matches any instance of that class,
        // whichever persistence object created it.
        KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        PropertyChangeListener[] containerPropertyChangeListeners = focusManager.getPropertyChangeListeners();
        boolean changeListenerPresent = false;
        for (PropertyChangeListener listener : containerPropertyChangeListeners)
        {
            if(listener instanceof DockingContainerPropertyChangeListener)
            {
                changeListenerPresent = true;
                break;
            }
        }
        if(!changeListenerPresent)
        {
            focusManager.addPropertyChangeListener(new DockingContainerPropertyChangeListener());
        }        
    }

    /**
     * @see IDockingLayoutPersistence#getLayout()
     */
    public String getLayout()
    {
        // 8: Base64 ohne Zeilenumbrüche
        return Base64.encodeBytes(m_layoutPersistenceManager.getLayoutRawData(), Base64.DONT_BREAK_LINES);
    }

    /**
     * Ermittelt den {@link IInternalDockableContainer}, falls eins festgestellt
     * wurde welches vom jeweiligen übergebenen {@link Component} ein Parent ist.
     * 
     * @param p_component
     *            Die {@link Component}, welches kontrolliert wird.
     * @return Der gefundene {@link IInternalDockableContainer} oder
     *           <code>null</code> wenn nichts gefunden worden ist.
     */
    private static IInternalDockableContainer getContainerForComponent(Component p_component)
    {
        // Walks upward from the component itself through its parents and returns the first one
        // that is an IDockableContainer. The loop stops at a component without a parent, so the
        // topmost ancestor is never tested. A match must also be an IInternalDockableContainer, or
        // the cast fails.
        for (Component actualComponent = p_component; actualComponent != null && actualComponent.getParent() != null; actualComponent = actualComponent
            .getParent())
        {
            if (actualComponent instanceof IDockableContainer)
            {
                return (IInternalDockableContainer) actualComponent;
            }
        }

        return null;
    }

    /**
     * <code>DockingContainerPropertyChangeListener</code> behandelt den Fokus-
     * Wechsel im {@link IDockableContainer}. Wenn ein Container den Fokus
     * erhält, dann wird dieser auch der aktive. Bekommt ein Container den
     * Fokus, welcher sich selbst nicht fokusieren kann, wird der Fokus an den
     * vorherigen {@link IDockableFrame} zurückgegeben.
     */
    private class DockingContainerPropertyChangeListener
        implements PropertyChangeListener
    {
        /**
         * Der Element, welches den Fokus früher besaß.
         */
        private Object m_previousFocusOwner;

        /**
         * Führt die Logik durch, welches bei der Focussierung des jeweiligen
         * Komponent auftritt.
         * 
         * @see PropertyChangeListener#propertyChange(PropertyChangeEvent)
         */
        public void propertyChange(PropertyChangeEvent p_event)
        {
            // Only focusOwner changes whose old and new owners differ are handled; all other focus
            // manager properties are ignored.
            if ("focusOwner".equals(p_event.getPropertyName()) && p_event.getOldValue() != p_event.getNewValue())
            {
                Object value = p_event.getNewValue();
                // A null new owner means focus has left every component. The old owner is kept so
                // that focus can be handed back later if a container that cannot take focus
                // receives it.
                if (value == null)
                {
                    this.m_previousFocusOwner = p_event.getOldValue();
                }
                else if ((value instanceof Component) && !(value instanceof JRootPane))
                {
                    IInternalDockableContainer container = getContainerForComponent((Component) value);
                    // Nothing happens when the component lies outside any dockable container, or
                    // when its container already reports being focused.
                    if (container != null && !container.isDockableFocussed())
                    {
                        // If the container refuses focus, focus returns to the owner remembered
                        // from the last time focus went to null. If no owner was remembered,
                        // nothing changes.
                        if (container.getCanGetFocus())
                        {
                            // Focus is cleared on every listed dockable container before it is set
                            // on the new one, so no listed container other than the new one stays
                            // marked. For example, moving focus from container A to container B
                            // clears both A and B, then sets B.
                            for (IDockingContainer dockingContainer : m_dockingContainers)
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
    }
}
