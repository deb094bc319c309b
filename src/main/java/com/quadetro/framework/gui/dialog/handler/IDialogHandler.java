/*
 * Contract through which a dialog reads its id, title, flags, sizes, config access, left block
 * type and first page from its handler. For a given page it asks canFinish, and it ends with
 * handleFinish or handleCancel, which return false when the dialog should stay open in the default
 * implementation. Handler listeners are added and removed here, and the dialog releases the
 * handler's pages through destroyApp.
 */
package com.quadetro.framework.gui.dialog.handler;

import com.quadetro.framework.config.IConfigAccess;
import com.quadetro.framework.gui.dialog.event.IHandlerListener;
import com.quadetro.framework.gui.dialog.helpers.ADialogPageSize;
import com.quadetro.framework.gui.dialog.helpers.ALeftBlockType;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.help.IHelp;

import java.awt.Dimension;

public interface IDialogHandler extends IHelp {

    void destroyApp();

    String getDialogId();

    String getDialogTitle();

    boolean isResizeable();

    boolean isModal();

    boolean isHelpVisible();

    IConfigAccess getDialogConfigAccess();

    ADialogPageSize getPreferredPageSize();

    Dimension getMinimalDialogSize();

    IPage getFirstPage();

    ALeftBlockType getLeftBlockType();

    boolean canFinish(IPage p_Page);

    boolean handleFinish();

    boolean handleCancel();

    void addHandlerListener(IHandlerListener p_HandlerListener);

    void removeHandlerListener(IHandlerListener p_HandlerListener);

    boolean getUseMainHelp();
}
