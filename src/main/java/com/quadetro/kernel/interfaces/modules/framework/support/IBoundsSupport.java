/*
 * Gets and sets an object's bounds as a single AWT Rectangle of position and size.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import java.awt.Rectangle;

@External
public interface IBoundsSupport extends ISupport {

  Rectangle getBounds();

  void setBounds(Rectangle bounds);

}
