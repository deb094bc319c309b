/*
 * A titled panel whose content collapses to an 18-pixel header and expands again when the header
 * is clicked. Clicks come only from the header, and each one toggles between closePanel and
 * openPanel according to panelVisible. Mouse moves come from both the header and the panel itself,
 * so the cursor becomes a hand over the header and default elsewhere. Before collapsing, minimize
 * stores the current size in contentSize so that openPanel can restore it.
 */
package com.quadetro.framework.gui.layout;

import com.quadetro.framework.gui.AOvalPanel;
import com.quadetro.framework.gui.icons.AControlIcon;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;

/**
 *  Provides a panel there can be open and closed.
 */
 public class AClosablePanel extends AOvalPanel implements MouseListener, MouseMotionListener{
  
  static final long serialVersionUID = 1L;
  static final ImageIcon iconclosed = AControlIcon.CLOSABLE_PANEL_CLOSED;
  static final ImageIcon iconopend = AControlIcon.CLOSABLE_PANEL_OPEND;
  private ALayoutablePanel contentPanel = null;
  private boolean panelVisible = true; 
  private Cursor handCursor = null;
  private Cursor defaultCursor = null;
  private Dimension contentSize = null;
  
  
  public AClosablePanel(ALayoutablePanel panel, String title, boolean ovalBorder){
    // The panel starts with the open-arrow icon, matching panelVisible's initial true.
    super(title,iconopend, null, ovalBorder); 
    // init runs first and creates a placeholder content panel and the cursors; the caller's panel
    // then replaces that placeholder before it is installed.
    init();
    contentPanel = panel;
    setPanel(contentPanel);
    m_HeadGuiPanel.addMouseListener(this);
    m_HeadGuiPanel.addMouseMotionListener(this);
    addMouseMotionListener(this);
  }
  

  
    public void closePanel(){
      panelVisible = false;
      minimize();
      contentPanel.setVisible(false);
      getIconLabel().setIcon(iconclosed);
      repaint();
    }
  
    public void openPanel(){
      // contentSize stays null if the panel was never closed, or if both its size and preferred
      // size were zero then; in that case the size is left as it is.
      if(contentSize != null){
        setSize(contentSize);
        setPreferredSize(contentSize);
      }
      // minimize lowered the maximum to the header height, so it must be raised again or the
      // content could not be shown.
      setMaximumSize(new Dimension(400,400));
      contentPanel.setVisible(true);
      panelVisible = true;
      getIconLabel().setIcon(iconopend);
      // The header keeps its current width and is fixed at 18 pixels high.
      Dimension dim = new Dimension((int)m_HeadGuiPanel.getSize().getWidth(),18);
      m_HeadGuiPanel.setMaximumSize(dim);
      m_HeadGuiPanel.setPreferredSize(dim);
      repaint();
    }

  
  public void mouseReleased(MouseEvent e) {
  }

  
  public void mouseEntered(MouseEvent e) {
  }

  
  public void mousePressed(MouseEvent e) {
  }

  
  public void mouseClicked(MouseEvent e) {
    //do toggle
    if(panelVisible){
      closePanel();
    }else{
      openPanel();
    }
  }

  
  public void mouseExited(MouseEvent e) {
  }

  
  public void mouseMoved(MouseEvent e) {
    // The panel's own motion events arrive with the panel as source, so moving off the header
    // restores the default cursor.
    if(e.getSource() == m_HeadGuiPanel){
      setCursor(handCursor);
    }else{
      setCursor(defaultCursor);
    }
  }

  
  public void mouseDragged(MouseEvent e) {
  }
  
  
    private void minimize(){
      Dimension currentDim = getSize();
      // A zero size means the panel has not been laid out yet, so the preferred size is tried
      // instead. If that is zero as well, the earlier contentSize is kept.
      if(!currentDim.equals(new Dimension(0,0))){
        contentSize = currentDim; 
      }else{
        currentDim = getPreferredSize();
        if(!currentDim.equals(new Dimension(0,0))){
          contentSize = currentDim; 
        }
      }
      // Shrinks the whole panel to the header: for example, a 250-pixel-wide header gives 250 by
      // 18.
      Dimension dim = new Dimension((int)m_HeadGuiPanel.getSize().getWidth(),18);
      setMaximumSize(dim);
      setPreferredSize(dim);
      setSize(dim);
      validate();
      repaint();
    }
    
  private void init(){
    contentPanel = new ALayoutablePanel();
    handCursor = new Cursor(Cursor.HAND_CURSOR);
    defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
  }
  
  public boolean isPanelVisible(){
    return panelVisible;
  }
}
