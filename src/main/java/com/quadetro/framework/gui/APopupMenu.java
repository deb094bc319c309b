package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPopupMenu;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IMenuItemSupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The AAW implementation of a popup menu.
 */
public class APopupMenu extends JPopupMenu implements IPopupMenu {

    /**
     * Component that had focus in the invoker's window when the popup opened; focus is handed back
     * to it on close.
     */
    private Component m_focusSource = null;

    private Window m_invokerWindow = null;

    public APopupMenu() {
        super();
        initUI();
    }

    public APopupMenu(String p_sLabel) {
        super(p_sLabel);
        initUI();
    }

    /**
     * Initialize the UI.
     */
    private void initUI() {
        // Both cancel and hide call exitPopup, so on a cancel restoreFocus and the tooltip
        // re-enable may run twice; both steps can be repeated without harm.
        addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuCanceled(PopupMenuEvent p_e) {
                exitPopup();
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent p_e) {
                exitPopup();
            }

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent p_e) {
            }
        });
    }

    @Override
    protected void processKeyEvent(KeyEvent p_e) {
        super.processKeyEvent(p_e);
        MenuSelectionManager.defaultManager().processKeyEvent(p_e);
    }

    /**
     * The focus owner is recorded before showing, since showing the popup can move focus.
     */
    public void show(Component p_invoker, int p_x, int p_y, boolean p_returnFocus) {
        prepareFocusHandling(p_invoker, p_returnFocus);
        super.show(p_invoker, p_x, p_y);
        enterPopup();
    }

    /**
     * A null invoker leaves the earlier window and focus source in place; with p_returnFocus false
     * an earlier focus source is also kept.
     */
    private void prepareFocusHandling(Component p_invoker, boolean p_returnFocus) {
        if (p_invoker != null) {
            m_invokerWindow = SwingUtilities.getWindowAncestor(p_invoker);
            if (m_invokerWindow != null && p_returnFocus) {
                m_focusSource = m_invokerWindow.getFocusOwner();
            }
        }
    }

    /**
     * Tooltips are turned off globally while the popup is open and turned back on in exitPopup.
     */
    private void enterPopup() {
        ToolTipManager.sharedInstance().setEnabled(false);
    }

    private void exitPopup() {
        restoreFocus();
        ToolTipManager.sharedInstance().setEnabled(true);
    }

    /**
     * Returns the focus to the component that owned it before the popup was shown
     * and repaints the invoker window.
     *
     * @see java.awt.Window
     */
    private void restoreFocus() {
        if (m_focusSource != null) {
            m_focusSource.requestFocus();
        }
        if (m_invokerWindow != null) {
            m_invokerWindow.repaint();
        }
    }

    @Override
    public void addMenuItem(IMenuItemSupport p_menuItem) {
        super.add(p_menuItem.getMenuItem());
    }

    @Override
    public boolean hasVisibleComponents() {
        // check if one component is visible
        boolean result = false;
        for (Component comp : getComponents()) {
            // exit loop if there is at least one visible item found
            if (comp.isVisible()) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void show(Component p_Invoker, int p_x, int p_y) {
        show(p_Invoker, p_x, p_y, true);
    }

    @Override
    protected JMenuItem createActionComponent(Action a) {
        // Action items are AMenuItems; createActionChangeListener is preferred, with the default
        // listener used only when it returns null.
        JMenuItem mi = new AMenuItem((String)a.getValue(Action.NAME), (Icon)a.getValue(Action.SMALL_ICON)) {
            @Override
            protected PropertyChangeListener createActionPropertyChangeListener(Action a) {
                PropertyChangeListener pcl = createActionChangeListener(this);
                if (pcl == null) {
                    pcl = super.createActionPropertyChangeListener(a);
                }
                return pcl;
            }
        };
        mi.setHorizontalTextPosition(SwingConstants.TRAILING);
        mi.setVerticalTextPosition(SwingConstants.CENTER);
        // The enabled state is copied once here; later changes come through the action property
        // listener.
        mi.setEnabled(a.isEnabled());
        return mi;
    }

    /**
     * Substitution of the method <code>getJComponent</code>. Returns itself.
     *
     * @return this component.
     */
    public Container getAWTContainer() {
        return this;
    }

    /**
     * This methods returns a component as a <code>JComponent</code>
     *
     * @return this
     */
    public JComponent getJComponent() {
        return this;
    }

    /**
     * Substitution of the method <code>getJComponent</code>. Returns itself.
     *
     * @return this component.
     */
    public Component getAWTComponent() {
        return this;
    }

    /**
     * Add the specified component. This method is a replacement of the method <code>add(Component)</code>.
     *
     * @param p_component component
     */
    public void addComponent(IJComponentSupport p_component) {
        super.add(p_component.getJComponent());
    }

    /**
     * Add the specified component with the given constraints. This method is a replacement of the method
     * <code>add(Component, Object)</code>.
     *
     * @param p_component   component
     * @param p_constraints constraints
     */
    public void addComponent(IJComponentSupport p_component, Object p_constraints) {
        super.add(p_component.getJComponent(), p_constraints);
    }


    /**
     * Remove the specified component. This method is a replacement of the method <code>remove(Component)</code>.
     *
     * @param p_component controlling object
     */
    public void removeComponent(IJComponentSupport p_component) {
        super.remove(p_component.getJComponent());
    }

    /**
     * Removes all the components from this container. This method is a replacement of the method <code>removeAll()</code>.
     */
    public void removeAllComponents() {
        super.removeAll();
    }

}
