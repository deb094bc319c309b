/*
 * Wrapper contract for a Swing button that merges the shared support interfaces for alignment,
 * focus, size, visibility, enabling, tooltips, text and listeners with button-specific icon,
 * mnemonic, selection and action members. getAbstractButton hands out the underlying Swing
 * AbstractButton for code that needs the Swing object itself. IArrowButton, IDateButton and
 * ICheckBox all extend it.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IActionListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IChangeListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IMouseListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IAbstractButtonSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IAlignmentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IEnabledSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IFocusSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISizeSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ITextSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IToolTipTextSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IVisibleSupport;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.plaf.ButtonUI;

@External
public interface IButton extends ISwingComponent, IAlignmentSupport, IJComponentSupport, IFocusSupport, ISizeSupport,
							     IVisibleSupport, IEnabledSupport, IToolTipTextSupport, IActionListenerSupport, IChangeListenerSupport, IMouseListenerSupport,
							     ITextSupport, IAbstractButtonSupport {
	Icon getIcon();

	int getIconTextGap();

	int getMnemonic();

	void doClick();

	void setIconTextGap(int iconTextGap);

	void setAction(Action a);

	void setIcon(Icon icon);

	/**
	 * The setter takes a char while getMnemonic returns an int, so callers comparing the two must
	 * convert between them.
	 */
	void setMnemonic(char mnemonic);
	
	boolean isSelected();
	
	void setSelected(boolean selected);

	/**
	 * Replacing the ButtonUI swaps the look-and-feel delegate that paints the button and handles
	 * its input.
	 */
	void setUI(ButtonUI ui);

	AbstractButton getAbstractButton();

	void setName(String name);
}
