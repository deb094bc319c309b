/*
 * Getter and setter pair that attaches an ISymbolBarModel to an object.
 */
package com.quadetro.kernel.interfaces.modules.framework.models;

import com.quadetro.annotations.External;

@External
public interface ISymbolBarModelSupport {

  ISymbolBarModel getSymbolBarModel();

  void setSymbolBarModel(ISymbolBarModel symbolBarModel);

}
