/*
 * Text component contract that also gives JComponent access and mouse listener support; it
 * declares no members beyond the interfaces it combines.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IMouseListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

@External
public interface IInfoPane extends IJComponentSupport, IMouseListenerSupport, ITextComponent, ISwingComponent {
}
