/*
 * Check box menu item assembled purely from support interfaces: menu item behaviour, selected
 * state, text, mnemonic, keyboard accelerator and action listeners. Unlike ICheckBox it does not
 * extend IButton, so icons and getAbstractButton are not part of it.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IActionListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IAcceleratorSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IMenuItemSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IMnemonicSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISelectedSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ITextSupport;

@External
public interface ICheckBoxMenuItem extends IMenuItemSupport, ISelectedSupport, ITextSupport,
										   IMnemonicSupport, IAcceleratorSupport, IActionListenerSupport {}
