/*
 * Action dialog handler over ADefaultDialogHandler for a single page. Every constructor chains to
 * the five-argument one, which passes title, id, page and config access up and then stores the
 * single-action flag. It shows only embedded help in the left block and defines no buttons or
 * toolbar buttons.
 */
package com.quadetro.framework.gui.dialog.handler.implementation;

import com.quadetro.framework.config.IConfigAccess;
import com.quadetro.framework.gui.dialog.handler.IActionDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.ALeftBlockType;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.dialog.helpers.IToolbarActionButton;
import com.quadetro.framework.gui.dialog.pages.IPage;

public class ADefaultActionDialogHandler extends ADefaultDialogHandler implements IActionDialogHandler {

    /**
     * True unless a constructor taking the flag passes false.
     */
    protected boolean m_isSingleAction = true;

    public ADefaultActionDialogHandler(String p_sTitle, String p_sDialogID, IPage p_Page) {
        // No access is given, so getDialogConfigAccess falls back to the shared one.
        this(p_sTitle, p_sDialogID, p_Page, true, null);
    }

    public ADefaultActionDialogHandler(String p_sTitle, String p_sDialogID, IPage p_Page, boolean p_isSingleAction) {
        this(p_sTitle, p_sDialogID, p_Page, p_isSingleAction, null);
    }

    public ADefaultActionDialogHandler(String p_sTitle, String p_sDialogID, IPage p_Page, IConfigAccess p_dialogConfigAccess) {
        this(p_sTitle, p_sDialogID, p_Page, true, p_dialogConfigAccess);
    }

    public ADefaultActionDialogHandler(String p_sTitle, String p_sDialogID, IPage p_Page, boolean p_isSingleAction, IConfigAccess p_dialogConfigAccess) {
        super(p_sTitle, p_sDialogID, p_Page, p_dialogConfigAccess);
        m_isSingleAction = p_isSingleAction;
    }
    
	@Override
	public ALeftBlockType getLeftBlockType() {
        return ALeftBlockType.EMBEDDED_HELP_ONLY;
    }

    public IActionButton[] getButtons() {
        // A new empty array on each call, never null.
        return new IActionButton[0];
    }

    public boolean isSingleAction() {
        return m_isSingleAction;
    }

    public IToolbarActionButton[] getToolbarButtons() {
        // Also a new empty array on each call.
        return new IToolbarActionButton[0];
    }
}
