/*
 * Model for a symbol bar: holds ISymbol elements, tracks one selected element and, through
 * IItemListenerSupport, lets listeners register on the model.
 */
package com.quadetro.kernel.interfaces.modules.framework.models;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IItemListenerSupport;

@External
public interface ISymbolBarModel extends IItemListenerSupport {

  void addSymbolBarModelElement(ISymbol symbol);

  ISymbol getSelectedModelElement();

  ISymbol[] getSymbolBarModelElements();

  void removeSymbolBarModelElement(ISymbol symbol);

  void setSelectedModelElement(ISymbol symbol);

}
