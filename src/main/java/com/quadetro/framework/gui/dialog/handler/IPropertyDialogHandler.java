/*
 * Dialog handler whose pages support preview and reset: for each page it says whether either is
 * possible and performs it.
 */
package com.quadetro.framework.gui.dialog.handler;

import com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage;

public interface IPropertyDialogHandler extends IDialogHandler {

    boolean canDoPreview(IPropertyAndOptionPage p_Page);

    boolean canDoReset(IPropertyAndOptionPage p_Page);

    boolean handlePreview(IPropertyAndOptionPage p_Page);

    boolean handleReset(IPropertyAndOptionPage p_Page);

    boolean isSingleAction();

}
