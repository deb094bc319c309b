package com.quadetro.framework.gui.combutcon;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * Vertical holder of the menu items of a torn-off <code>ACombutcon</code> popup, shown in the
 * floating window. It acts as the menu element above its items, so they can be put on the
 * selected menu path like the items of a popup menu.
 */
public class AMenuItemContainer extends JPanel implements MenuElement
{
	/**
	 * Creates an empty container that stacks its items from top to bottom.
	 */
	public AMenuItemContainer()
	{
		// The Y axis stacks the items one below the other, as in a popup menu.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	/**
	 * Does nothing: the items handle the mouse themselves.
	 */
	public void processMouseEvent(MouseEvent p_event, MenuElement[] p_path, MenuSelectionManager p_manager)
	{
	}

	/**
	 * Does nothing: the floating items have no key handling of their own.
	 */
	public void processKeyEvent(KeyEvent p_event, MenuElement[] p_path, MenuSelectionManager p_manager)
	{
	}

	/**
	 * Does nothing: the container itself shows no selection.
	 */
	public void menuSelectionChanged(boolean p_isIncluded)
	{
	}

	/**
	 * Returns the children that are menu elements, in their order.
	 */
	public MenuElement[] getSubElements()
	{
		// Other children are left out, so the menu selection manager walks only menu elements.
		List<MenuElement> elements = new ArrayList<MenuElement>();
		for (Component component : getComponents())
		{
			if (component instanceof MenuElement)
			{
				elements.add((MenuElement) component);
			}
		}
		return elements.toArray(new MenuElement[elements.size()]);
	}

	public Component getComponent()
	{
		// The container itself is the component shown for this menu element.
		return this;
	}
}
