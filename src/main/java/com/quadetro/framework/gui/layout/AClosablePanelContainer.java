package com.quadetro.framework.gui.layout;

import com.quadetro.framework.gui.AScrollPane;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Container for closable panels of the type AClosablePanel
 */
public class AClosablePanelContainer extends ALayoutablePanel{
  
 static final long serialVersionUID = 1L;

 AScrollPane scrollPane = null;
 private ArrayList panelList = null;
 private ALayoutablePanel internalPanel = null;
 
 
  public AClosablePanelContainer() {
    super();
    internalPanel = new ALayoutablePanel();
    scrollPane = new AScrollPane(internalPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    ARow row = new ARow();
    row.add(scrollPane, AResizing.BOTH, AAnchor.NORTHEAST);
    add(row, ASpace.NONE, ASpace.NONE, ASpace.NONE, ASpace.NONE);
    panelList = new ArrayList();
    // A 1-by-1 pixel label keeps the inner panel from being empty before any panel is added.
    ARow empty = new ARow();
    JLabel panel = new JLabel();
    panel.setMinimumSize(new Dimension(1,1));
    panel.setPreferredSize(new Dimension(1,1));
    panel.setMaximumSize(new Dimension(1,1));
    empty.add(panel, AResizing.NONE, AAnchor.NORTH);
    internalPanel.add(empty);
    
  }
  

  /**
   * adds a new Closable panel and invisible vertical placeholder
   * @param panel the closable panel which is added to this container
   * @param position the position of the panel
   */
  public void addClosablePanel(AClosablePanel panel, int position){
    // The last list entry is always the vertical glue from the previous call; it is taken out so
    // new glue ends up last again.
    if(panelList != null && panelList.size() > 0 ){
      internalPanel.remove((Component)panelList.get(panelList.size()-1));
      panelList.remove(panelList.size()-1);
      repaint();
    }
    ARow row = new ARow();
    row.add(panel, AResizing.HORIZONTAL, AAnchor.NORTH);
    // Zero or negative appends at the end; a positive position inserts in the list, and ArrayList
    // throws if it exceeds the size. The new row and the rows after it are added again, so they
    // take the next grid lines in list order.
    if(position <= 0){
      panelList.add(row);
      internalPanel.add((ARow)panelList.get(panelList.size()-1),ASpace.NONE, ASpace.LINESPACE);
    }else{
      panelList.add( position,row);
      for(int i = position; i < panelList.size(); i++)
        internalPanel.add((ARow)panelList.get(i),ASpace.NONE, ASpace.LINESPACE);
    }
    // Trailing glue absorbs spare height so the panels stay packed at the top.
    panelList.add(Box.createVerticalGlue());
    internalPanel.add((Component)panelList.get(panelList.size()-1), AResizing.VERTICAL);
    repaint();
    validate();
  }
  

  /**
   *removes the element at the given position
   * @param position the position of the CosablePanel which should be removed
   */
  public void removeClosablePanel(int position){
    // The last entry is the glue, not a panel, so it cannot be removed here.
    if(position >= 0 && panelList != null && position < panelList.size()-1){
      internalPanel.remove((ARow)panelList.get(position));
      panelList.remove(position);
      repaint();
      validate();
    }
  }


}
