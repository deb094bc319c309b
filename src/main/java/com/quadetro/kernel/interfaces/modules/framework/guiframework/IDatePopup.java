/*
 * Popup menu hosting an IDateChooser, as returned by IDateChooser.createDatePopup.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;

@External
public interface IDatePopup extends IPopupMenu, IDateChooserContainer {
}
