package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.framework.guiframework.plaf.AActionChooserActionButtonUI;
import com.quadetro.framework.guiframework.plaf.AActionChooserMenuButtonUI;
import com.quadetro.framework.guiframework.plaf.AActionChooserSeparatorUI;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IActionChooser;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButton;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenuItem;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPanel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPopupMenu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The action chooser provides the functionallity of the combobox. The different
 * items are displayed in a list by pressing the menu button.
 * 
 */
@Internal
final class AActionChooser extends ASwingComponent implements IActionChooser {

    /**
     * Contains the items to add to the popup menu.
     */
    private List<IButton> m_buttons;

    /**
     * The primary action button.
     */
    private IButton m_actionButton;

    /**
     * The menu button.
     */
    private IButton m_menuButton;

    /**
     * The currently activated item.
     */
    private IButton m_mappedButton;

    /**
     * Indicates whether the popup is visible or not.
     */
    private boolean m_bIsPopupVisible = false;

    /**
     * That maps the menu items to buttons.
     */
    private HashMap<IMenuItem, IButton> m_menuItems = new HashMap<IMenuItem, IButton>();

    /**
     * The popup menu that has all buttons as sub entries.
     */
    private IPopupMenu m_popupMenu;

    /**
     * Sets the action button properties given the button to copy part of its
     * properties.
     * 
     * @param p_button
     *            The source button to copy properties
     */
    private void setActionButton(IButton p_button) {
        // Only text, icon and mnemonic are copied; clicking the action button forwards to the
        // original button, so its own listeners run.
        m_actionButton.setText(p_button.getText());
        m_actionButton.setIcon(p_button.getIcon());
        m_actionButton.setMnemonic((char) p_button.getMnemonic());
        m_mappedButton = p_button;
    }

    /**
     * Inner inti method.
     */
    private void init() {
        setLayout(new BorderLayout(0, 0));
        m_actionButton = AGuiFramework.createButton();
        m_actionButton.setUI(new AActionChooserActionButtonUI());
        m_actionButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Forwards the click to whichever item was last chosen, so the action button
                // always runs the selected item's action.
                m_mappedButton.doClick();
            }
        });
        // The constructor guarantees at least one button, so index 0 exists here.
        setActionButton(m_buttons.get(0));
        add(m_actionButton.getJComponent(), BorderLayout.CENTER);

        IPanel actionPanel = AGuiFramework.createPanel();
        actionPanel.setLayout(new BorderLayout(0, 0));
        actionPanel.getJComponent().add(createSeparator(), BorderLayout.CENTER);
        actionPanel.addComponent(createMenuButton(), BorderLayout.AFTER_LINE_ENDS);
        add(actionPanel.getJComponent(), BorderLayout.AFTER_LINE_ENDS);
    }

    /**
     * Updates the popup menu by removing all old menu items and registred
     * actions and recreate with the new ones.
     */
    private void updatePopupMenu() {

        // Remove all action listeners from the menu items.
        for (Component component : m_popupMenu.getComponents()) {
            if (component instanceof IMenuItem) {
                IMenuItem menuItem = (IMenuItem) component;
                ActionListener[] listeners = menuItem.getActionListeners();
                for (ActionListener listener : listeners)
                    menuItem.removeActionListener(listener);
            }
        }

        // Remove all components and create them newly.
        m_popupMenu.removeAllComponents();
        for (IButton button : m_buttons) {
            final IMenuItem menuItem = AGuiFramework.createMenuItem();
            menuItem.setText(button.getText());
            menuItem.setIcon(button.getIcon());
            menuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The button is looked up at click time rather than captured, so the mapping
                    // in m_menuItems decides which item runs.
                    IButton button = m_menuItems.get(menuItem);
                    setActionButton(button);
                    // The chosen item both becomes the selection and is executed immediately.
                    m_actionButton.doClick();
                    doLayout();
                    // Choosing an item closes the menu, so the flag is reset so that the next
                    // menu-button press opens it again.
                    m_bIsPopupVisible = false;
                    m_actionButton.requestFocusInWindow();
                }
            });
            // Entries for removed menu items are never taken out of m_menuItems, so the map grows
            // with every rebuild.
            m_menuItems.put(menuItem, button);
            m_popupMenu.addComponent(menuItem);
        }
    }

    /**
     * Creates the menu button (the one on the right side).
     * 
     * @return The menu button
     */
    private IButton createMenuButton() {
        // The popup must exist before updatePopupMenu, which fills it.
        m_popupMenu = AGuiFramework.createPopupMenu();
        updatePopupMenu();

        final AActionChooser actionChooser = this;
        m_menuButton = AGuiFramework.createButton();
        m_menuButton.setPreferredSize(new Dimension(16, 5));
        m_menuButton.setUI(new AActionChooserMenuButtonUI());
        m_menuButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The flag tracks open state itself because a press on the menu button has to
                // close the popup when it is already showing.
                if (m_bIsPopupVisible) {
                    m_popupMenu.setVisible(false);
                    m_bIsPopupVisible = false;
                } else {
                    m_bIsPopupVisible = true;
                    // This adjusts only the returned Dimension object; it has an effect only if
                    // getPreferredSize hands back the popup's own instance.
                    Dimension preferredSize = m_popupMenu.getPreferredSize();
                    preferredSize.width = actionChooser.getPreferredSize().width;
                    // Opens directly below the chooser, aligned with its left edge.
                    m_popupMenu.show(actionChooser, 0, actionChooser.getHeight());
                }
                // Keeps the menu button from staying in a pressed look after the toggle.
                m_menuButton.setSelected(false);
            }
        });

        m_popupMenu.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            // Dismissal by clicking elsewhere arrives here, keeping the flag in step so the next
            // press opens rather than closes.
            public void popupMenuCanceled(PopupMenuEvent e) {
                m_bIsPopupVisible = false;
            }
        });

        return m_menuButton;
    }

    /**
     * Instanciates a JSeparator with UI set and preferred size.
     * 
     * @return The JSeparator
     */
    @Deprecated
    private JSeparator createSeparator() {
        JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
        separator.setPreferredSize(new Dimension(1, 1));
        separator.setUI(new AActionChooserSeparatorUI());
        return separator;
    }

    /**
     * Constructor
     * 
     * @param p_buttons
     *            The action chooser items
     */
    AActionChooser(IButton... p_buttons) {
        m_buttons = new ArrayList<IButton>(Arrays.asList(p_buttons));
        // An empty argument list gets a placeholder button so init can always select item 0.
        if (m_buttons.isEmpty()) {
            m_buttons.add(AGuiFramework.createButton());
        }
        init();
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.guiframework.ASwingComponent#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean enabled) {
        m_actionButton.setEnabled(enabled);
        m_menuButton.setEnabled(enabled);
    }

    public void addItem(Object anObject) {
        if (anObject != null && anObject instanceof IButton) {
            m_buttons.add((IButton) anObject);
            updatePopupMenu();
        }
    }

    public Object getItemAt(int index) {
        return m_buttons.get(index);
    }

    public int getItemCount() {
        return m_buttons.size();
    }

    public int getSelectedIndex() {
        return m_buttons.indexOf(m_mappedButton);
    }

    public Object getSelectedItem() {
        return m_mappedButton;
    }

    public void insertItemAt(Object anObject, int index) {
        if (anObject != null && anObject instanceof IButton) {
            m_buttons.add(index, (IButton) anObject);
            updatePopupMenu();
        }
    }

    public void removeAllItems() {
        // The mapped button is kept, so after clearing, the action button still shows and runs the
        // former selection while getSelectedIndex returns -1.
        m_buttons.clear();
        updatePopupMenu();
    }

    public void removeItem(Object anObject) {
        if (anObject != null && anObject instanceof IButton) {
            IButton button = (IButton) anObject;
            // Removing the selected item does not change the selection; the action button keeps
            // running it.
            m_buttons.remove(button);
            updatePopupMenu();
        }
    }

    public void removeItemAt(int anIndex) {
        m_buttons.remove(anIndex);
        updatePopupMenu();
    }

    public void setSelectedIndex(int anIndex) {
        // Throws IndexOutOfBoundsException for an index outside the list; -1 is not treated as
        // clearing the selection.
        setActionButton(m_buttons.get(anIndex));
    }

    public void setSelectedItem(Object anObject) {
        if (anObject != null && anObject instanceof IButton) {
            IButton button = (IButton) anObject;
            // Items not in the list are ignored silently and the current selection stays.
            if (m_buttons.contains(button)) {
                setActionButton(button);
            }
        }
    }

    /**
     * Returns all items that are presentend in the action chooser.
     * 
     * @return The items
     */
    public Collection<Object> getItems() {
        return new ArrayList<Object>(m_buttons);
    }

    /**
     * Updates the items in the action chooser.
     * 
     * @param p_items
     *            The new items to update the action chooser with
     */
    public void setItems(Collection<?> p_items) {
        ArrayList<IButton> buttons = new ArrayList<IButton>();
        // All items are checked before any state changes, so a rejected collection leaves the
        // chooser as it was.
        for (Object item : p_items) {
            if (item instanceof IButton) {
                buttons.add((IButton) item);
            } else {
                throw new IllegalArgumentException("Not all items are of type IButton: " + item);
            }
        }
        m_buttons = buttons;
        updatePopupMenu();
    }

}
