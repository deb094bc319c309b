/*
 * Combo box contract with editable text, optional auto-completion and an optional history of
 * selected items; items are read and replaced as whole collections.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IActionListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IItemListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IKeyListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IEnabledSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IItemHandlingSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISizeSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IToolTipTextSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IVisibleSupport;

import java.util.Collection;

@External
public interface IComboBox extends ISwingComponent, IJComponentSupport, IEnabledSupport, IVisibleSupport, ISizeSupport,
								   IActionListenerSupport, IKeyListenerSupport, IItemHandlingSupport, IToolTipTextSupport, IItemListenerSupport {

	/**
	 * Passed as historySize to setEnableHistory to ask for a history without a size limit.
	 */
	int	HISTORY_INFINITE				= -1;

	/**
	 * Adds the currently selected item to the history that setEnableHistory switches on and sizes.
	 */
	void addSelectedItemToHistory();

	String getActionCommand();

	boolean getEnableAutoCompletion();

	boolean getEnableHistory();
	
	boolean isEditable();

	
	Collection<Object> getItems();

	void setActionCommand(String actionCommand);

	void setEditable(boolean editable);

	void setEnableAutoCompletion(boolean enableAutoCompletion);

	/**
	 * The on/off flag and the size are set in one call; historySize may be HISTORY_INFINITE, which
	 * is -1, for no limit.
	 */
	void setEnableHistory(boolean history, int historySize);
	
	void setMaximumRowCount(int size);
	
	/**
	 * Accepts a wildcard collection, whereas getItems hands items back as Collection<Object>.
	 */
	void setItems(Collection<?> itemsToAdd);
}
