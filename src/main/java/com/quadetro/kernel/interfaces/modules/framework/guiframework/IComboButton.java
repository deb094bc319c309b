/*
 * Swing component contract that adds no members beyond ISwingComponent.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;

@External
public interface IComboButton extends ISwingComponent {
}
