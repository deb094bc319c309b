/*
 * Lets a container add and remove child components, either with no position or at one of the five
 * EPosition values, and clear them all at once.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface ISplitComponentSupport extends ISupport {

    /**
     * Five regions: the centre and the four compass sides.
     */
    public enum EPosition {

        CENTER,
        EAST,
        NORTH,
        SOUTH,
        WEST
    }

    void addSplitComponent(IJComponentSupport component);

    void addSplitComponent(
        IJComponentSupport component,
        EPosition position);

    void removeSplitComponent(IJComponentSupport component);

    void removeAllSplitComponents();
}
