/*
 * Input dialog handler over ADefaultDialogHandler. Every constructor forwards unchanged to the
 * matching parent overload, so pages, id and config access behave as they do there. It hides the
 * left block, sizes pages from a small fixed base, uses the main help and hides the help button.
 */
package com.quadetro.framework.gui.dialog.handler.implementation;

import com.quadetro.framework.config.IConfigAccess;
import com.quadetro.framework.gui.dialog.handler.IInputDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.ADialogPageSize;
import com.quadetro.framework.gui.dialog.helpers.ALeftBlockType;
import com.quadetro.framework.gui.dialog.pages.IPage;

import java.awt.Dimension;

public class ADefaultInputDialogHandler extends ADefaultDialogHandler implements IInputDialogHandler {

    public ADefaultInputDialogHandler(String p_sTitle, IConfigAccess p_dialogConfigAccess) {
        super(p_sTitle, p_dialogConfigAccess);
    }

    public ADefaultInputDialogHandler(String p_sTitle, IPage p_Page) {
        super(p_sTitle, p_Page);
    }

    public ADefaultInputDialogHandler(String p_sTitle, IPage p_Page, IConfigAccess p_dialogConfigAccess) {
        super(p_sTitle, p_Page, p_dialogConfigAccess);
    }

    public ADefaultInputDialogHandler(String p_sTitle, String p_sDialogID, IConfigAccess p_dialogConfigAccess) {
        super(p_sTitle, p_sDialogID, p_dialogConfigAccess);
    }

    public ADefaultInputDialogHandler(String p_sTitle, String p_sDialogID, IPage p_Page) {
        super(p_sTitle, p_sDialogID, p_Page);
    }

    public ADefaultInputDialogHandler(String p_sTitle, String p_sDialogID, IPage p_Page, IConfigAccess p_dialogConfigAccess) {
        super(p_sTitle, p_sDialogID, p_Page, p_dialogConfigAccess);
    }

    public ADefaultInputDialogHandler(String p_sTitle) {
        super(p_sTitle);
    }

    public ADefaultInputDialogHandler(String p_sTitle, String p_sDialogID) {
        super(p_sTitle, p_sDialogID);
    }

    @Override
    public ALeftBlockType getLeftBlockType() {
        // No left block, where the parent always shows one.
        return ALeftBlockType.NONE;
    }
    
    @Override
    public ADialogPageSize getPreferredPageSize() {
        // A fixed 265x20 base grown by calcPageDimension, so a single 200x120 page gives 265x120.
        Dimension size = new Dimension(265, 20);
        calcPageDimension(size);
        return new ADialogPageSize(size.width, size.height);
    }

    @Override
    public boolean getUseMainHelp()
    {
        // The parent returns false here.
        return true;
    }

    public boolean hideHelpButton()
    {
        // Always true for this class.
        return true;
    }
}
