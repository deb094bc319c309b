/*
 * Builds a tabbed pane on JideTabbedPane. By default tabs sit on top in one scrolling row,
 * right-click selects a tab, and the close action removes the selected tab. Each inserted
 * component gets a one-pixel top line, and once the last tab is removed the leftover close buttons
 * are hidden. Showing or hiding a component through the framework interface throws
 * UnsupportedOperationException.
 */
package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.ITabbedPane;
import com.jidesoft.plaf.basic.BasicJideTabbedPaneUI;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

@Deprecated
public class ATabbedPane
  extends JideTabbedPane
  implements ITabbedPane
{
  public ATabbedPane()
  {
    // Tabs sit above the content by default.
    this(JTabbedPane.TOP);
  }

  public ATabbedPane(int tabPlacement) {
    // Tabs scroll in one row instead of wrapping.
    this(tabPlacement, JTabbedPane.SCROLL_TAB_LAYOUT);
  }

  /**
   * Both shorter constructors funnel here, so every instance gets right-click selection, a 3-pixel
   * top margin and the close action.
   */
  public ATabbedPane(int tabPlacement, int tabLayoutPolicy)
  {
    super(tabPlacement, tabLayoutPolicy);

    setRightClickSelect(true);

    setBorder(new EmptyBorder(3, 0, 0, 0));

    setCloseAction(new ACloseAction());
  }

  /**
   * The matte border replaces any border the component already had with a 1-pixel top line in the
   * look and feel's "A_SECONDARY2" colour. A component that is not a JComponent is added without
   * it.
   */
  public void insertTab(String title, Icon icon, Component component, String tip, int index)
  {
    super.insertTab(title, icon, component, tip, index);
    if ((component instanceof JComponent))
    {
      ((JComponent)component).setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, UIManager.getColor("A_SECONDARY2")));
    }
  }

  /**
   * The close action removes whichever tab is currently selected.
   */
  protected void closeTab()
  {
    remove(getSelectedIndex());
  }

  /**
   * This returns true only when the given component is the selected tab's content.
   */
  public boolean isComponentInForeground(Component p_component) {
    return super.getSelectedComponent() == p_component;
  }

  /**
   * A component counts as visible whenever it is the content of any tab, selected or not.
   */
  public boolean isComponentVisible(Component p_component) {
    return super.indexOfComponent(p_component) > -1;
  }

  public void setComponentVisible(Component p_component, boolean p_bVisible) {
    throw new UnsupportedOperationException("Not implemented here. Use the other TabbedPane!");
  }

  public Component getAWTComponent() {
    return this;
  }

  public Container getAWTContainer() {
    return this;
  }

  public JComponent getJComponent() {
    return this;
  }

  private class ACloseAction extends AbstractAction
  {
    private ACloseAction()
    {
    }

    public void actionPerformed(ActionEvent e)
    {
      ATabbedPane.this.closeTab();
    }
  }

	/**
	 * Filters out the Jide UI's tab panel, close buttons and tab viewport so only tab contents
	 * remain. For example, children [viewport, closeButton, panelA] give [panelA]. A null array
	 * from getComponents is returned as is.
	 */
	public java.awt.Component[] getComponentsForDnD() {
		Component[] base = super.getComponents();
		if (base == null) {
			return base;
		}
		ArrayList<Component> back = new ArrayList<Component>();
		for (Component comp : base) {
			if (!(comp instanceof BasicJideTabbedPaneUI.ScrollableTabPanel) &&
				!(comp instanceof BasicJideTabbedPaneUI.TabCloseButton) &&
				!(comp instanceof BasicJideTabbedPaneUI.ScrollableTabViewport)) {
				back.add(comp);				
			}
		}
		return back.toArray(new Component[back.size()]);
	}
	
	/**
	 * When the last tab goes, close buttons still among the children are hidden so none remains
	 * with no tab to close.
	 */
	public void remove(Component component) {
		super.remove(component);
		if (getTabCount() == 0) {
			Component[] cs = getComponents();
			if (cs != null) {
				for (Component c : cs) {
					if (c instanceof BasicJideTabbedPaneUI.TabCloseButton) {
						c.setVisible(false);
					}
				}
			}
		}
	}
}
