/*
 * Reads and replaces a button's Swing ButtonUI delegate; it does not extend ISupport.
 */
package com.quadetro.kernel.interfaces.modules.framework.support.ui;

import com.quadetro.annotations.External;

import javax.swing.plaf.ButtonUI;

@External
public interface IButtonUISupport {

    ButtonUI getUI();

    void setUI(ButtonUI buttonUI);
}
