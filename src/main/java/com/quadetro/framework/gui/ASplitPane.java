/*
 * Adapts JSplitPane to the framework's split-pane interface. Every constructor ends in init, which
 * removes the framework's key shortcuts from the pane. Framework components are added or removed
 * through their Swing view, and the divider and fixed-last-split calls map onto the basic
 * split-pane UI and the resize weight.
 */
package com.quadetro.framework.gui;

import com.quadetro.framework.guiframework.AGuiFramework;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISplitPane;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class ASplitPane
  extends JSplitPane
  implements ISplitPane
{
  /**
   * This implicitly runs the no-argument JSplitPane constructor, so this path gets the same
   * shortcut removal as the others.
   */
  public ASplitPane()
  {
    init();
  }
  
  public ASplitPane(int newOrientation) {
    super(newOrientation);
    init();
  }
  
  public ASplitPane(int newOrientation, boolean newContinuousLayout) {
    super(newOrientation, newContinuousLayout);
    init();
  }
  
  public ASplitPane(int newOrientation, boolean newContinuousLayout, Component newLeftComponent, Component newRightComponent)
  {
    super(newOrientation, newContinuousLayout, newLeftComponent, newRightComponent);
    init();
  }
  
  public ASplitPane(int newOrientation, Component newLeftComponent, Component newRightComponent) {
    super(newOrientation, newLeftComponent, newRightComponent);
    init();
  }
  
  /**
   * This runs once per instance, from whichever constructor was used.
   */
  private void init()
  {
    AGuiFramework.removeKeyShortcutsFromComponent(this);
  }
  
  /**
   * The cast holds only while the installed UI is a BasicSplitPaneUI or a subclass of it. Any
   * other UI throws ClassCastException here.
   */
  public BasicSplitPaneDivider getDivider()
  {
    return ((BasicSplitPaneUI)getUI()).getDivider();
  }

  public JComponent getJComponent()
  {
    return this;
  }

  public Container getAWTContainer()
  {
    return this;
  }

  public Component getAWTComponent()
  {
    return this;
  }

  /**
   * The resize weight decides where extra space goes. With 1.0 the left or top side takes all of
   * it, so the last component keeps its size; with 0.0 the last component absorbs it all.
   */
  public void setLastSplitFixed(boolean p_bFixed)
  {
    setResizeWeight(p_bFixed ? 1.0D : 0.0D);
  }
  
  /**
   * Without a constraint, JSplitPane puts the component into the first empty slot: left or top
   * first, then right or bottom.
   */
  public void addComponent(IJComponentSupport p_component)
  {
    super.add(p_component.getJComponent());
  }
  /**
   * The constraints are JSplitPane's position strings, such as LEFT, RIGHT, TOP or BOTTOM.
   */
  public void addComponent(IJComponentSupport p_component, Object p_constraints)
  {
    super.add(p_component.getJComponent(), p_constraints);
  }

  public void removeComponent(IJComponentSupport p_component)
  {
    super.remove(p_component.getJComponent());
  }

  public void removeAllComponents()
  {
    super.removeAll();
  }
}
