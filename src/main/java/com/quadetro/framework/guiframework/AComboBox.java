package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.framework.gui.IHasReadOnlyState;
import com.quadetro.framework.gui.plaf.AComboBoxUI;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IComboBox;
import com.jidesoft.swing.AutoCompletion;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Swing implementation of Interface {@link IComboBox}.
 * 
 */
@Internal
final class AComboBox extends JComboBox implements IComboBox, IHasReadOnlyState
{

    /**
     * Auto-Completion for combobox <br>
     */
    private AutoCompletion m_autoCompletion = null;
    
    /**
     * The items of the combo box
     */
    private ArrayList<Object> m_items = new ArrayList<Object>();
    
    /**
     * Indicates whether history is enabled.
     */
    private boolean m_bHistoryEnabled = false;
    
    /**
     * The maximum number of history items.
     */
    private int m_iMaxHistoryItems = -1;

    /**
     * The popup UI is installed after the initial items are set; history is off at this point, so
     * every value is added.
     */
    AComboBox(Object... p_values)
    {
        super();
        setItems(Arrays.asList(p_values));
        setUI(new ListComboBoxUI());
    }

    /**
     * @see JComboBox#addItem(Object)
     */
    @Override
    public void addItem(Object anObject)
    {
        super.addItem(anObject);
        // m_items mirrors the Swing model; every add, insert and remove override updates both so
        // getItems matches the list shown.
        m_items.add(anObject);
    }

    /**
     * @see IComboBox#addSelectedItemToHistory()
     */
    public void addSelectedItemToHistory()
    {
        if (m_bHistoryEnabled)
        {
            // Add the selected Item as top item of the combo box.
            ArrayList<Object> newItems = new ArrayList<Object>();
    
            // Create a copy of the items and remove the selected one.
            ArrayList<Object> oldItems = new ArrayList<Object>(getItems());
            Object selectedItem = getSelectedItem();
            // Removes only the first equal entry; if nothing is selected, null is removed and then
            // put at the top.
            oldItems.remove(selectedItem);
    
            // Add the selected item as new Item
            newItems.add(getSelectedItem());
    
            // Add the other items of the list
            newItems.addAll(oldItems);
    
            // Rebuilding through setItems applies the history limit, so the oldest entries beyond
            // the maximum are dropped.
            setItems(newItems);
        }
    }

    /**
     * @see IComboBox#getJComponent()
     */
    public JComponent getJComponent()
    {
        return this;
    }
    
    /**
     * @see IComboBox#getAWTContainer()
     */
    public Container getAWTContainer()
    {
        return this;
    }

    /**
     * @see IComboBox#getAWTComponent()
     */
    public Component getAWTComponent()
    {
        return this;
    }

    /**
     * @see IComboBox#isReadOnly()
     */
    public boolean isReadOnly()
    {
        // Read-only is mapped onto disabled, so a read-only combo also ignores input and looks
        // disabled.
        return !isEnabled();
    }

    /**
     * @see IComboBox#setReadOnly(boolean)
     */
    public void setReadOnly(boolean p_readOnly)
    {
        setEnabled(!p_readOnly);
    }

    /**
     * @see IComboBox#getEnableAutoCompletion()
     */
    public boolean getEnableAutoCompletion()
    {
        return m_autoCompletion != null;
    }
    
    /**
     * @see IComboBox#getEnableHistory()
     */
    public boolean getEnableHistory()
    {
        return m_bHistoryEnabled;
    }
    
    /**
     * @see IComboBox#getItems()
     */
    public Collection<Object> getItems()
    {
        // Returns the live list; callers that change it bypass the Swing model. Copied before
        // rebuilding elsewhere because setItems clears this list first.
        return m_items;
    }

    /**
     * @see IComboBox#setEnableAutoCompletion(boolean)
     */
    public void setEnableAutoCompletion(boolean p_bEnable)
    {
        if (p_bEnable)
        {
            if (m_autoCompletion == null)
            {
                m_autoCompletion = new AutoCompletion(this);
                m_autoCompletion.setStrict(false);
            }
            else
            {
                // The existing instance is reused and only its listeners are reinstalled.
                m_autoCompletion.installListeners();
            }
        }
        else if (m_autoCompletion != null)
        {
            m_autoCompletion.uninstallListeners();
            m_autoCompletion = null;
        }
    }
    
    /**
     * @see JComboBox#addKeyListener(KeyListener)
     */
    @Override
    public synchronized void addKeyListener(KeyListener l)
    {
        if (isEditable())
        {
            // When editable, keys go to the editor component, so listeners must sit there;
            // listeners added before setEditable(true) stay on the combo itself.
            getEditor().getEditorComponent().addKeyListener(l);
        }
        else
        {
            super.addKeyListener(l);
        }

    }

    /**
     * @see JComboBox#setEditable(boolean)
     */
    @Override
    public void setEditable(boolean aFlag)
    {
        super.setEditable(aFlag);

        if (aFlag)
        {
            // A new listener is added on every call with true, so repeated calls open the popup
            // once per listener.
            getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
            {
                @Override
                public void keyReleased(KeyEvent e)
                {
                    // Enter and Escape confirm or cancel and must not reopen the popup.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    {
                        // do nothing
                    }
                    else if (!isPopupVisible())
                    {
                        showPopup();
                    }
                }
            });
        }
    }


    /**
     * @see IComboBox#setEnableHistory(boolean, int)
     */
    public void setEnableHistory(boolean p_bEnable, int p_iMaxHistoryItems)
    {
        m_bHistoryEnabled = p_bEnable;
        m_iMaxHistoryItems = p_iMaxHistoryItems;
        
        // Update the items because the number of max history items could have changed.
        setItems(new ArrayList<Object>(getItems()));

        // Add a listener to add an item to the history if the enter key is pressed.
        addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    addSelectedItemToHistory();
                }
            }
        });
    }

    /**
     * @see IComboBox#setItems(Collection)
     */
    public void setItems(Collection<?> p_items)
    {
        removeAllItems();
        m_items.clear();

        // Add the entries to the combo, but not more than the maximum number of
        // history items if the history is enabled
        int counter = 0;
        for (Object item : p_items)
        {
            // A maximum of -1 means unlimited; e.g. with maximum 3 and five items, only the first
            // three are kept.
            if (m_bHistoryEnabled && m_iMaxHistoryItems != -1 && counter >= m_iMaxHistoryItems)
            {
                // do not add more than the maximum number of history items
                break;
            }
            // Goes through the overridden addItem, which also fills m_items after it was cleared
            // above.
            addItem(item);
            counter++;
        }
    }

    @Override
    public void insertItemAt(Object anObject, int index)
    {
        super.insertItemAt(anObject,index);
        m_items.add(index, anObject);
    }

    @Override
    public void removeAllItems()
    {
        super.removeAllItems();
        m_items.clear();
    }

    @Override
    public void removeItem(Object anObject)
    {
        super.removeItem(anObject);
        m_items.remove(anObject);
    }

    @Override
    public void removeItemAt(int anIndex)
    {
        super.removeItemAt(anIndex);
        // Removal by index to keep the mirror aligned with the Swing model position.
        m_items.remove(anIndex);
    }
    
    private static class ListComboPopup extends BasicComboPopup
    {
        public ListComboPopup(JComboBox combo)
        {
            super(combo);
        }

        @Override
        public void show()
        {
            Dimension popupSize = comboBox.getSize();
            Insets insets = getInsets();

            // reduce the width of the scrollpane by the insets so that the popup
            // is the same width as the combo box.
            popupSize.setSize(popupSize.width - (insets.right + insets.left),
                              getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
            Rectangle popupBounds = null;

            // widen the popup if its content is wider than the combo box
            int comboBoxWidth = popupSize.width;
            // Child 0 is taken as the view and child 1 as the scroll bar, so the popup fits the
            // list plus its scroll bar.
            int contentWidth = scroller.getComponent(0).getPreferredSize().width + scroller.getComponent(1).getPreferredSize().width;
            // The popup is never narrower than the combo; e.g. combo 120 and content 180 gives
            // 180.
            int width = (contentWidth > comboBoxWidth) ? contentWidth : comboBoxWidth;

            // Placed just below the combo, at its height.
            popupBounds = computePopupBounds(0, comboBox.getBounds().height, width, popupSize.height);
            Dimension scrollSize = popupBounds.getSize();

            Point popupLocation = popupBounds.getLocation();

            // Min, preferred and max are all set so the layout cannot resize the scroller away
            // from the computed bounds.
            scroller.setMaximumSize(scrollSize);
            scroller.setPreferredSize(scrollSize);
            scroller.setMinimumSize(scrollSize);

            list.revalidate();

            show(comboBox, popupLocation.x, popupLocation.y);
        }
    }

    private static class ListComboBoxUI extends AComboBoxUI
    {
        @Override
        protected ComboPopup createPopup()
        {
            return new ListComboPopup(comboBox);
        }
    }
}
