package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.kernel.interfaces.modules.framework.support.IEnabledSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISizeSupport;

/**
 * A text area containing a scrollPane.
 *
 * @deprecated Will be removed in the next version, use ScrollPane#addComponent(ITextArea extenalScrollPane), instead!!!
 */
@Deprecated
public interface IScrollableTextArea extends IJComponentSupport, IEnabledSupport, ISizeSupport, IScrollPane, ITextArea {

}
