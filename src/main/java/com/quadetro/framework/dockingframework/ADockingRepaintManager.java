/*
 * Swing repaint manager that drops repaint requests for JIDE FrameContainer components and passes
 * every other component's dirty region on unchanged.
 */
package com.quadetro.framework.dockingframework;

import com.quadetro.annotations.Internal;
import com.jidesoft.docking.FrameContainer;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

/**
 * <code>ADockingRepaintManager</code> erweitert einen
 * {@link RepaintManager} und ignoriert Dirty-Regions von
 * {@link FrameContainer}-Komponenten.
 */
@Internal
final class ADockingRepaintManager
    extends RepaintManager
{
    @Override
    public void addDirtyRegion(JComponent c, int x, int y, int w, int h)
    {
        // Dirty regions of a FrameContainer are discarded whatever their bounds.
        if (!(c instanceof FrameContainer))
        {
            super.addDirtyRegion(c, x, y, w, h);
        }
    }
}
