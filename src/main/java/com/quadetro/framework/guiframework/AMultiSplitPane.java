/*
 * Lays out a changing list of registered components as a chain of nested split panes, showing only
 * the components that are currently visible. The chain is rebuilt from scratch through
 * updateSplitStructure whenever the list, the orientation, the one-touch setting or the
 * fixed-last-split flag changes. It is also rebuilt whenever a registered component is shown or
 * hidden. One shared listener instance is attached to each registered component and detached when
 * that component is removed. The pane starts hidden and hides itself again whenever no registered
 * component is visible.
 */
package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IMultiSplitPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISplitPane;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JSplitPane;

@Internal
final class AMultiSplitPane extends ASwingComponent implements IMultiSplitPane
{
    /**
     * Registered components in display order, whether visible or not; the chain is built from the
     * visible ones in this order.
     */
    private ArrayList<Component> m_components = new ArrayList<Component>();
    /**
     * Shared by every registered component; it is Serializable so it can be written out with the
     * pane, which is a serializable JComponent.
     */
    private ComponentListener m_splitComponentListener = new SplitComponentListener();
    private int m_iOrientation;
    private boolean m_bLastSplitFixed;
    private boolean m_bOneTouchExpandable;

    private class SplitComponentListener extends ComponentAdapter implements Serializable
    {
        public void componentShown(ComponentEvent e)
        {
            updateSplitStructure();
        }

        public void componentHidden(ComponentEvent e)
        {
            updateSplitStructure();
        }
    }

    /**
     * Rebuilds the layout from nothing. With three visible components A, B and C, the outer pane
     * gets A on the left and a nested pane on the right; the nested pane holds B on the left and C
     * on the right and becomes the last split. With two, one pane holds both and is the last
     * split. With one, the component goes directly in the centre and no split exists.
     */
    private void updateSplitStructure()
    {
        // Calls the inherited removeAll because this class overrides removeAll to also drop the
        // registered components and their listeners, which would empty the list being laid out.
        super.removeAll();

        ISplitPane lastSplitPane = null;
        ArrayList<Component> visibleComponents = new ArrayList<Component>();
        for (Component component : m_components)
        {
            if (component.isVisible())
            {
                visibleComponents.add(component);
            }
        }
        int componentCount = visibleComponents.size();

        // An empty or all-hidden list hides the pane itself; the next rebuild that finds a visible
        // component shows it again.
        if (componentCount == 0)
        {
            setVisible(false);
        }
        else
        {
            if (!isVisible())
            {
                setVisible(true);
            }

            if (componentCount == 1)
            {
                add(visibleComponents.get(0), BorderLayout.CENTER);
            }
            else
            {
                ISplitPane previousSplitPane = AGuiFramework.createSplitPane();

                previousSplitPane.setOrientation(m_iOrientation);
                previousSplitPane.setOneTouchExpandable(m_bOneTouchExpandable);
                lastSplitPane = previousSplitPane;
                // Goes through this class's addComponent, which adds the split pane's JComponent
                // to this container in the centre of the BorderLayout.
                addComponent(previousSplitPane, BorderLayout.CENTER);
                previousSplitPane.getJComponent().add(visibleComponents.get(0), JSplitPane.LEFT);

                // Each pass nests a new split pane in the right slot of the previous one; the loop
                // runs componentCount - 2 times, so not at all for two components.
                for (int i = 1; i < componentCount - 1; ++i)
                {
                    ISplitPane subSplitPane = AGuiFramework.createSplitPane();

                    subSplitPane.setOrientation(m_iOrientation);
                    subSplitPane.setOneTouchExpandable(m_bOneTouchExpandable);
                    previousSplitPane.addComponent(subSplitPane, JSplitPane.RIGHT);
                    previousSplitPane = subSplitPane;
                    lastSplitPane = previousSplitPane;
                    previousSplitPane.getJComponent().add(visibleComponents.get(i), JSplitPane.LEFT);
                }
                // The last visible component fills the right slot of the innermost pane,
                // completing the chain.
                previousSplitPane.getJComponent().add(visibleComponents.get(componentCount - 1), JSplitPane.RIGHT);
                
            }
        }

        // Only the innermost split receives the fixed flag; with a single visible component there
        // is no split and the flag has no effect.
        if (lastSplitPane != null)
        {
            lastSplitPane.setLastSplitFixed(m_bLastSplitFixed);
        }
        
        // Needed because the child hierarchy was replaced outside the normal layout pass.
        revalidate();
        repaint();
    }

    /**
     * Starts with a horizontal orientation, a resizable last split and no one-touch arrows, and
     * stays hidden until a visible component is registered.
     */
    AMultiSplitPane()
    {
        setLayout(new BorderLayout(0, 0));
        m_iOrientation = JSplitPane.HORIZONTAL_SPLIT;
        m_bLastSplitFixed = false;
        m_bOneTouchExpandable = false;
        setVisible(false);
    }

    /**
     * Null is ignored. The component is appended to the end of the chain and watched for show and
     * hide events.
     */
    public void addSplitComponent(Component p_component)
    {
        if (p_component != null)
        {
            m_components.add(p_component);
            p_component.addComponentListener(m_splitComponentListener);
            updateSplitStructure();
        }
    }

    /**
     * Removes the first matching entry from the list, detaches the listener and rebuilds; null is
     * ignored.
     */
    public void removeSplitComponent(Component p_component)
    {
        if (p_component != null)
        {
            m_components.remove(p_component);
            p_component.removeComponentListener(m_splitComponentListener);
            updateSplitStructure();
        }
    }

    /**
     * Rebuilds only when the flag actually changes.
     */
    public void setLastSplitFixed(boolean p_bFixed)
    {
        if (m_bLastSplitFixed != p_bFixed)
        {
            m_bLastSplitFixed = p_bFixed;
            updateSplitStructure();
        }
    }

    public int getOrientation()
    {
        return m_iOrientation;
    }

    /**
     * Rebuilds every time, even when the value is unchanged.
     */
    public void setOneTouchExpandable(boolean newValue)
    {
        m_bOneTouchExpandable = newValue;
        updateSplitStructure();
    }

    /**
     * Overrides the container removeAll so that it clears the registered split components and
     * detaches their listeners. It then rebuilds, which leaves the pane empty and hidden.
     */
    public void removeAll()
    {
        for (Component component : m_components)
        {
            component.removeComponentListener(m_splitComponentListener);
        }
        m_components.clear();
        updateSplitStructure();
    }

    /**
     * The value is not checked here; it is passed to every split pane created by the rebuild that
     * follows immediately.
     */
    public void setOrientation(int orientation)
    {
        m_iOrientation = orientation;
        updateSplitStructure();
    }
    
    /**
     * Adds the component directly to this container, outside the list of split components, so the
     * next rebuild removes it again.
     */
    @Override
    public void addComponent(IJComponentSupport p_component)
    {
        super.add(p_component.getJComponent());
    }

    @Override
    public void addComponent(IJComponentSupport p_component, Object p_constraints)
    { 
        super.add(p_component.getJComponent(), p_constraints);
    }

    @Override
    public void removeComponent(IJComponentSupport p_component)
    {
        super.remove(p_component.getJComponent());
    }

    /**
     * Goes through the overridden removeAll, so it drops the registered split components as well
     * as the direct children.
     */
    @Override
    public void removeAllComponents()
    {
        removeAll();
    }
}
