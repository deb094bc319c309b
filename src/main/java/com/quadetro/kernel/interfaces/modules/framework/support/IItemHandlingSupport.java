package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import java.util.Collection;

/**
 * Supports a component of choosable items such as a combo box. 
 */
@External
public interface IItemHandlingSupport extends ISupport {

	/**
	 * Four-string descriptor for selectedIndex, in the Functionality category.
	 */
	public static final String[] PROPERTIES = { "selectedIndex", "Selected index",
            "Index of the item which is selected", "Functionality" };

	/**
	 * Add an item to the object.
	 * 
	 * @param anObject
	 *            Object to add.
	 */
	void addItem(Object anObject);

	/**
	 * Returns the data type Object at index in the combo box.
	 * 
	 * @param index
	 *            position of the data type in the combo box
	 * @return Object at index of combo box.
	 */
	Object getItemAt(int index);

	/**
	 * Returns the count of the data type Objects in a combo box.
	 * 
	 * @return Count of data type Objects in a combo box
	 */
	int getItemCount();

	/**
	 * Returns the index location of the selected item
	 * 
	 * @return index location of the selected item
	 */
	int getSelectedIndex();

	/**
	 * Returns the selected item
	 * 
	 * @return the selected item
	 */
	Object getSelectedItem();

	/**
	 * Inserts the parameter anObject at the index position in the combo box.
	 * 
	 * @param anObject
	 *            Data type for insertion in combo box.
	 * @param index
	 *            position for insertion in combo box.
	 */
	void insertItemAt(Object anObject, int index);

	/**
	 * Removes all items in a combo box list.
	 */
	void removeAllItems();

	/**
	 * Removes the object from the combo box.
     * 
	 * @param anObject
	 *            Item which is to be removed.
	 */
	void removeItem(Object anObject);

	/**
	 * Removes an Item at index position in combo box.
	 * 
	 * @param anIndex
	 *            position in combo box for removing Item
	 */
	void removeItemAt(int anIndex);

	/**
	 * Sets the index position of the selected item
	 * 
	 * @param index
	 *            index of the selected item, -1 for no selection
	 */
	void setSelectedIndex(int index);

	/**
	 * Sets the selected item.
	 * 
	 * @param selectedItem
	 *            Item
	 */
	void setSelectedItem(Object selectedItem);

	/**
	 * Gets all items that are contained in the object
	 * 
	 * @return Items of the object
	 */
	Collection<Object> getItems();

	/**
	 * Sets all items for an object
	 * 
	 * @param items
	 *            List of items in the object
	 */
	void setItems(Collection<?> items);

}
