/*
 * Layoutable panel hosting an IDateChooser, as returned by IDateChooser.createDatePanel.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;

@External
public interface IDatePanel extends ILayoutablePanel, IDateChooserContainer {
}
