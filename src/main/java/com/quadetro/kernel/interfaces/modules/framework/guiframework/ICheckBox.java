/*
 * Check box that is an IButton with border and opaque-background support added; its checked state
 * comes from IButton's isSelected and setSelected.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.support.IBorderSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IOpaqueSupport;

@External
public interface ICheckBox extends IJComponentSupport, IBorderSupport, IOpaqueSupport, IButton  {
}
