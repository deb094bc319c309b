/*
 * Declares a zoom box as a combo box with no members of its own.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;

@External
public interface IZoomBox extends IComboBox {

}
