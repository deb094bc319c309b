/*
 * JIDE-based layout manager. On the first layout request it registers each child frame with its
 * parent's docking manager. It then applies the given layout, or lets the persistence manager load
 * its own, and finally makes sure the focus listener is installed.
 */
package com.quadetro.framework.dockingframework;

import com.quadetro.annotations.Internal;
import com.jidesoft.utils.Base64;

@Internal
final class AJideDockingLayoutManager
    extends ADockingLayoutManager
{
    /**
     * Wenn <code>true</code>, dann wurde der Dockingscontainer einmalig
     * erzeugt.
     */
    private boolean m_bStructureCreated = false;

    @Override
    public void setLayoutData(String p_layoutData)
    {

        // Frames are added to the docking managers only once; later calls skip this step, so no
        // frame is added twice.
        if (!this.m_bStructureCreated)
        {
            for (IInternalDockableContainer dockableContainer : this.m_dockableContainers)
            {
                for (IInternalDockableContainer subContainer : dockableContainer.getChildDockableContainers())
                {
                    dockableContainer.getDockingManager().addFrame(subContainer.getDockableFrame());
                }
            }
            this.m_bStructureCreated = true;
        }

        // Null or empty means there is no stored layout; otherwise the string is decoded from the
        // Base64 written by getLayoutData.
        if (p_layoutData == null || p_layoutData.length() < 1)
        {
            m_layoutPersistenceManager.loadLayoutData();
        }
        else
        {
            m_layoutPersistenceManager.setLayoutRawData(Base64.decode(p_layoutData));
        }

        setChangeListener();
    }
}
