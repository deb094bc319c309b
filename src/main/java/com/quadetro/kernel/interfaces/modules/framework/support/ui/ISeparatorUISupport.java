/*
 * Replaces a separator's Swing SeparatorUI delegate through a single setter.
 */
package com.quadetro.kernel.interfaces.modules.framework.support.ui;

import com.quadetro.annotations.External;

import javax.swing.plaf.SeparatorUI;

@External
public interface ISeparatorUISupport {

    void setUI(SeparatorUI separatorUI);
}
