package com.quadetro.kernel.interfaces.modules.framework.dialogframework;

import com.quadetro.annotations.External;
import com.quadetro.framework.gui.dialog.helpers.IExternalTreeNode;
import com.quadetro.kernel.interfaces.modules.framework.events.IEvent;

/**
 * Drives the pages of a common dialog. A page is activated and deactivated in pairs, and the
 * dialog ends with either applyChanges or discardChanges.
 */
@External
public interface IDialogFrameworkPageHandler
{

	/**
	 * Call this before the page is shown. A page that is activated must later be deactivated.
	 */
	public void activatePage(IDialogFrameworkPage page);

	/**
	 * Pairs with activatePage. Remove the listeners that activation added.
	 */
	public void deactivatePage(IDialogFrameworkPage page);

	/**
	 * Return the page to activate (if not main canvas selected and mainCanvaIsValid - uses: getAffectedCanvas, if null, then it is main
	 * canvas), use: isMainCanvasSelected()
	 * @return
	 */
	public IDialogFrameworkPage getFirstDialogPage();

	/**
	 * canceled was pressed
	 */
	void discardChanges();

	/**
	 * Save / apply Pressed
	 */
	void applyChanges();

	/**
	 * Managing Properties have changed
	 * @param page the page to check
	 * @return
	 */
	public abstract boolean isDataChangedByUser(IDialogFrameworkPage page);

	/**
	 * Called if any DialogPage or SubPage triggers a reload. Could be abstract
	 * @param page the page to reset
	 */
	public void reset(IDialogFrameworkPage page);

	/**
	 * A page handler calls preview(page) only when this returns true.
	 */
	boolean canDoPreview(IDialogFrameworkPage page);

	/**
	 * Shows a preview of the page's current, unapplied values.
	 */
	public void preview(IDialogFrameworkPage page);

	/**
	 * Checks whether the given page is in an invalid state.
	 * @param page the page to check
	 * @return
	 */
	public abstract boolean isInValidState(IDialogFrameworkPage page);

	/**
	 * Reports that the dialog closed. saved is true when changes were applied.
	 */
	public void commonDialogClosed(IDialogFrameworkDialogType dialogType, boolean saved);

	/**
	 * Handle possible parameters that may have been attached to the event, such as whether to activate the first page directly.
	 * <p>
	 * @param event The event that opened the dialog.
	 */
	public void addPagesToCommonDialog(IDialogFrameworkDialogType dialogType, IExternalTreeNode rootPage, IEvent event, boolean applyAsInitial);

}
