/*
 * Builds a plain Swing layout that keeps no saved layout data. On the first setLayoutData call,
 * each registered dockable container gets a border split pane holding one multi split pane per
 * docking side of its children, with its workspace in the centre. Children are grouped by side and
 * by docking index: within a side the indices are laid out in ascending order, and children
 * sharing an index become tabs of one tabbed pane. The layout string is neither stored nor read,
 * and the focus listener is installed on every call.
 */
package com.quadetro.framework.dockingframework;

import com.quadetro.framework.guiframework.AGuiFramework;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IBorderSplitPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IMultiSplitPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ITabbedPane;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JSplitPane;

final class ASwingDockingLayoutManager
    extends ADockingLayoutManager
{
    /**
     * Wenn <code>true</code>, dann wurde der Dockingscontainer einmalig
     * erzeugt.
     */
    private boolean m_bStructureCreated = false;

    /**
     * Always returns an empty string, so a saved layout carries nothing for this manager.
     */
    @Override
    public String getLayoutData()
    {
        // Layoutdaten werden hier nicht gespeichert
        return "";
    }

    /**
     * The argument is ignored. The structure is built on the first call only, since building it
     * again would add a second border split pane to each container.
     */
    @Override
    public void setLayoutData(String p_layoutData)
    {

        if (!m_bStructureCreated)
        {
            createStructure();
            m_bStructureCreated = true;
        }

        setChangeListener();
    }

    private void createStructure()
    {
        for (IInternalDockableContainer dockableContainer : this.m_dockableContainers)
        {
            List<IInternalDockableContainer> subContainers = dockableContainer.getChildDockableContainers();
            HashMap<Integer, HashMap<Integer, ArrayList<IInternalDockableContainer>>> sortedMap
                = sortContainers(subContainers);

            IBorderSplitPane borderSplitPane = AGuiFramework.createBorderSplitPane();

            // Sides come from a HashMap, so the order in which sides are added is unspecified.
            // Each side goes to the position translated from its key.
            for (Map.Entry<Integer, HashMap<Integer, ArrayList<IInternalDockableContainer>>> mapEntry : sortedMap
                .entrySet())
            {
                // Each side gets one multi split pane; north and south use HORIZONTAL_SPLIT, all
                // other sides VERTICAL_SPLIT.
                IBorderSplitPane.EPosition dockSide
                    = ADockingFrameworkHelper.translateSplitPaneSide(mapEntry.getKey());
                IMultiSplitPane multiSplitPane = AGuiFramework.createMultiSplitPane();
                if (dockSide == IBorderSplitPane.EPosition.NORTH || dockSide == IBorderSplitPane.EPosition.SOUTH)
                {
                    multiSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
                }
                else
                {
                    multiSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
                }

                // Copying into a TreeMap sorts the indices in ascending order, since the inner
                // HashMap has none. Indices 2, 0 and 5 are added as 0, 2, 5, and gaps between
                // indices leave no empty slots.
                TreeMap<Integer, ArrayList<IInternalDockableContainer>> dockSideMap
                    = new TreeMap<Integer, ArrayList<IInternalDockableContainer>>(mapEntry.getValue());
                for (ArrayList<IInternalDockableContainer> docksideMapValue : dockSideMap.values())
                {
                    int size = docksideMapValue.size();
                    // A single child at an index is added directly as its frame. Two or more, say
                    // three children sharing index 1, become one tabbed pane with three tabs in
                    // list order, each titled by its container's title.
                    if (size == 1)
                    {
                        multiSplitPane.addSplitComponent(docksideMapValue.get(0).getDockableFrame());
                    }
                    else
                    {
                        ITabbedPane tabbedPane = AGuiFramework.createTabbedPane(false);
                        for (IInternalDockableContainer container : docksideMapValue)
                        {
                            String title = container.getTitle();
                            Component component = container.getDockableFrame();
                            tabbedPane.addTab(title, component);
                        }
                        multiSplitPane.addSplitComponent(tabbedPane.getJComponent());
                    }
                }
                borderSplitPane.addSplitComponent(multiSplitPane.getJComponent(), dockSide);
            }

            // The workspace fills the centre only when one is present; without it, the centre
            // stays empty.
            Component workSpaceComponent = dockableContainer.getWorkSpaceComponent();
            if (workSpaceComponent != null)
            {
                borderSplitPane.addSplitComponent(workSpaceComponent, IBorderSplitPane.EPosition.CENTER);
            }

            // The finished border split pane is added to the container's own component, which is
            // why the structure may be built only once.
            dockableContainer.getJComponent().add(borderSplitPane.getJComponent());
        }
    }

    /**
     * Groups containers by side, then by index, creating the inner maps and lists on first use and
     * keeping input order inside each list. For example, A(side 1, index 0), B(1, 0) and C(1, 2)
     * give {1: {0: [A, B], 2: [C]}}. An empty input yields an empty map, and then no side panes
     * are built.
     */
    private static HashMap<Integer, HashMap<Integer, ArrayList<IInternalDockableContainer>>> sortContainers(
        List<IInternalDockableContainer> p_containers)
    {
        HashMap<Integer, HashMap<Integer, ArrayList<IInternalDockableContainer>>> map;
        map = new HashMap<Integer, HashMap<Integer, ArrayList<IInternalDockableContainer>>>();
        for (IInternalDockableContainer container : p_containers)
        {
            Integer dockingSide = container.getDockingSide();
            Integer dockingIndex = container.getDockingIndex();
            if (!map.containsKey(dockingSide))
            {
                map.put(dockingSide, new HashMap<Integer, ArrayList<IInternalDockableContainer>>());
            }
            HashMap<Integer, ArrayList<IInternalDockableContainer>> mapSideEntry = map.get(dockingSide);
            if (!mapSideEntry.containsKey(dockingIndex))
            {
                mapSideEntry.put(dockingIndex, new ArrayList<IInternalDockableContainer>());
            }
            ArrayList<IInternalDockableContainer> mapSideIndexEntry = mapSideEntry.get(dockingIndex);
            mapSideIndexEntry.add(container);
        }
        return map;
    }
}
