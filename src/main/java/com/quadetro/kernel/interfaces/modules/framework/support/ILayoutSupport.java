/*
 * Gets and sets the AWT LayoutManager that an implementing object uses.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import java.awt.LayoutManager;

@External
public interface ILayoutSupport extends ISupport {

  LayoutManager getLayout();

  void setLayout(LayoutManager layoutMgr);

}
