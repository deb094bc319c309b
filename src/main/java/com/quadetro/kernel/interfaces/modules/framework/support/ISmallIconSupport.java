/*
 * Holds one Swing Icon per component, read by getSmallIcon and replaced by setSmallIcon.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import javax.swing.Icon;

@External
public interface ISmallIconSupport extends ISupport {

    Icon getSmallIcon();

    void setSmallIcon(Icon smallIcon);
}
