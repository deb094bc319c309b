package com.quadetro.framework.dialogframework;

import com.quadetro.framework.gui.dialog.pages.ADefaultPage;
import com.quadetro.kernel.enumerations.dialogframework.EDialogPages;
import com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPage;
import com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IGuiFrameworkRow;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

/**
 * Dialog page that passes every lifecycle event to its handler and its layout calls to the
 * inherited panel.
 */
public class APage extends ADefaultPage implements IDialogFrameworkPage {

    private String m_sHelpId;
    private String m_pageId;
    private IDialogFrameworkPageHandler m_pageHandler;
    /**
     * Set once by setInitialised and never cleared, so a page is initialised at most once.
     */
    private boolean m_bIsInitialised = false;

    public APage(IDialogFrameworkPageHandler p_pageHandler, final String p_sHelpId, final String p_pageId) {

        m_pageHandler = p_pageHandler;
        m_sHelpId = p_sHelpId;
        m_pageId = p_pageId;

    }

    public APage(IDialogFrameworkPageHandler p_pageHandler, final String p_sHelpId, EDialogPages p_pageId,
            String p_sTitle) {
        // The title reaches the superclass here; the string-id constructor sets no title.
        super(p_sTitle);
        m_pageHandler = p_pageHandler;
        m_sHelpId = p_sHelpId;
        // Converted at once, so getPageId returns the same string for either constructor.
        m_pageId = p_pageId.toString();
    }

    @Override
    public boolean apply() {
        // Always reports success; the handler cannot veto apply through this page.
        m_pageHandler.applyChanges();
        return true;
    }

    @Override
    public boolean cancel() {
        // Always reports success, like apply.
        m_pageHandler.discardChanges();
        return true;
    }

    @Override
    public void deactivate() {
        m_pageHandler.deactivatePage(this);
    }

    @Override
    public boolean isInValidState() {
        return m_pageHandler.isInValidState(this);
    }

    @Override
    public void activate() {
        m_pageHandler.activatePage(this);
    }

    @Override
    public String getHelpId() {
        return m_sHelpId;
    }

    /**
     * Adds a component
     * 
     * @param p_component component
     * @param p_resizing resize mode
     */
    public IJComponentSupport add(IJComponentSupport p_component, int p_resizing) {
        return m_Panel.add(p_component, p_resizing);
    }

    public void add(IJComponentSupport p_panel, int p_resizing, int p_top, int p_left, int p_bottom, int p_right) {
        m_Panel.add(p_panel, p_resizing, p_top, p_left, p_bottom, p_right);
    }

    /**
     * Fills vertical gap
     */
    public void fillGap() {
        m_Panel.fillGap();
    }

    public void add(IGuiFrameworkRow p_row) {
        m_Panel.add(p_row);
    }

    public void add(IGuiFrameworkRow p_row, int p_spaceBeforeLine, int p_spaceAfterLine) {
        m_Panel.add(p_row, p_spaceBeforeLine, p_spaceAfterLine);
    }

    public void add(IGuiFrameworkRow p_row, int p_spaceBeforeLine, int p_spaceLeft, int p_spaceAfterLine, int p_spaceRight) {
        m_Panel.add(p_row, p_spaceBeforeLine, p_spaceLeft, p_spaceAfterLine, p_spaceRight);
    }

    /**
     * Check for any user change on this page
     * 
     * @return value (true/false)
     */

    public boolean isDataChangedByUser() {
        return m_pageHandler.isDataChangedByUser(this);
    }

    /**
     * This method indicates whether the reset button shall be enabled.
     * 
     * @return value (true/false)
     */

    public boolean canDoReset() {
        // Reset is available exactly when the handler reports a user change.
        return isDataChangedByUser();
    }

    /**
     * This method is invoked when the reset button is pushed.
     * 
     * @return value (true/false)
     */

    public boolean reset() {
        // Always returns true whatever the handler does.
        m_pageHandler.reset(this);
        return true;
    }

    /**
     * This method indicates whether the preview button shall be enabled.
     * 
     * @return value (true/false)
     */

    public boolean canDoPreview() {
        return m_pageHandler.canDoPreview(this);
    }

    /**
     * This method is invoked when the preview button is pushed.
     * 
     * @return value (true/false)
     */

    public boolean preview() {
        m_pageHandler.preview(this);
        return true;
    }

    public String getPageId() {
        return m_pageId.toString();
    }

    public boolean isInitialised() {
        return m_bIsInitialised;
    }

    public void setInitialised() {
        m_bIsInitialised = true;
    }

    /**
     * This page has no input.
     * 
     * @return null
     */

    public Object getInput() {
        return null;
    }

    /** This method does nothing. */

    public void nextRequested() {
    }

    /** This method does nothing. */

    public void lastRequested() {
    }

    /**
     * This method resets the page through the handler.
     */

    public void reload() {
        // Reload and reset both call the handler's reset, so they behave the same.
        m_pageHandler.reset(this);
    }
    
    public Component getAWTComponent() {
        // Visual members forward to the GUI panel rather than this object.
        return getGuiPanel().getAWTComponent();
    }
    
    public JComponent getJComponent() {
        return getGuiPanel().getJComponent();
    }

    public boolean isVisible() {
        return getGuiPanel().isVisible();
    }
    
    public void setVisible(boolean visible) {
        getGuiPanel().setVisible(visible);
    }
    
    public Color getBackground() {
        return getGuiPanel().getBackground();
    }
    
    public void setBackground(Color background) {
        getGuiPanel().setBackground(background);
    }
}
