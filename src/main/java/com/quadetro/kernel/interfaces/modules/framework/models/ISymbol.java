/*
 * Combines ten capability interfaces into one symbol type with an icon, a small icon, text, an
 * in-use flag, deletion, and selected, enabled and visible state, plus item and change listener
 * registration. It declares no methods of its own, so every member comes from those parents.
 */
package com.quadetro.kernel.interfaces.modules.framework.models;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.abilities.IDeletable;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IChangeListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IItemListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IEnabledSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IIconSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IInUseSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISelectedSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISmallIconSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ITextSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IVisibleSupport;

/**
 * ISymbolBarModel stores instances of this type and selects among them.
 */
@External
public interface ISymbol
    extends IIconSupport, ITextSupport, ISmallIconSupport, IInUseSupport,
    IDeletable, ISelectedSupport, IEnabledSupport, IVisibleSupport,
    IItemListenerSupport, IChangeListenerSupport {

}
