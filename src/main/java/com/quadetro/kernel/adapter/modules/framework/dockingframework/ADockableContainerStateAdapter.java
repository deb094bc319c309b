/*
 * Implements IDockableContainerStateListener with an empty callback, so a subclass can override
 * just dockableContainerStateChanged; because the class is not abstract, an instance can also be
 * registered as a listener that ignores every state change.
 */
package com.quadetro.kernel.adapter.modules.framework.dockingframework;

import com.quadetro.kernel.enumerations.dockingframework.EDockableContainerStateChanges;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockableContainer;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockableContainerStateListener;

public class ADockableContainerStateAdapter
        implements IDockableContainerStateListener
{

    //======================================================================
    // IDockableContainerStateListener
    //======================================================================
    public void dockableContainerStateChanged(IDockableContainer p_dockableContainer, EDockableContainerStateChanges p_stateChange)
    {
    }

}
