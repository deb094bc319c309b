/*
 * Lets callers add, remove and list AWT ItemListeners on an object; ISymbol and ISymbolBarModel
 * both extend it.
 */
package com.quadetro.kernel.interfaces.modules.framework.listeners;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.ISupport;

import java.awt.event.ItemListener;

@External
public interface IItemListenerSupport extends ISupport {

  void addItemListener(ItemListener itemListener);

  void removeItemListener(ItemListener itemListener);

  ItemListener[] getItemListeners();

}
