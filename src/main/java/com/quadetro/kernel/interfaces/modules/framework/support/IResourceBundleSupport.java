/*
 * Gets and sets the IResourceBundle an object uses, as one of the ISupport capabilities.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;
import com.quadetro.utils.resource.IResourceBundle;

@External
public interface IResourceBundleSupport extends ISupport {

  IResourceBundle getResourceBundle();

  void setResourceBundle(IResourceBundle resourceBundle);

}
