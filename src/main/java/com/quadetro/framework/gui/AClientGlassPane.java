/*
 * Serves as a glass pane that can darken its whole area with a translucent black layer and can
 * carry one child component that is kept centred on the mouse pointer. It also stores the pane it
 * replaced so callers can get it back. Setting a new child removes the previous one, and mouse
 * enter and move events recentre it.
 */
package com.quadetro.framework.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

/** Glass pane for AClient.
 */
public class AClientGlassPane extends JComponent {

	boolean m_grayed;
  Rectangle rect2D = new Rectangle();
  
    private JComponent m_oldGlassPane;
    
    private JComponent m_mouseFollowComp;
    
	public AClientGlassPane(JComponent p_oldGlassPane) {	
        super();
        m_oldGlassPane = p_oldGlassPane;
		m_grayed = false;
		registerListeners();
	}
	
	private void registerListeners() {
    
    MouseCursorHandler mch = new MouseCursorHandler();    
    // Being a mouse listener as well makes the visible glass pane take mouse events away from the
    // components beneath it.
    addMouseMotionListener(mch);
    addMouseListener(mch);
    
	}
	
	public void setGrayed(boolean p_grayed) {
		m_grayed = p_grayed;		
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if(m_grayed){
            Graphics2D graphics2D = (Graphics2D)g;
      
            Composite old = graphics2D.getComposite();
            // Black at 20 percent opacity over the content beneath.
            graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f));
            
            Color oldColor = g.getColor();
			g.setColor(Color.black);

			Rectangle bounds = getBounds();
			// Fills in local coordinates from 0,0, using only the size of the bounds.
			g.fillRect(0, 0, bounds.width, bounds.height);

            // Restores composite and colour so later painting with the same Graphics is not
            // tinted.
            graphics2D.setComposite(old);            
			g.setColor(oldColor);			
		}
	}
    
    public void setModalComponent(JComponent p_com) {
        if(m_mouseFollowComp != null) {
            remove(m_mouseFollowComp);
        }
        m_mouseFollowComp = p_com;
        if(p_com != null) {
            add(p_com);
            p_com.requestFocus(true);
        }
    }
    
    private void updateModalComponent(MouseEvent e) {
      if(m_mouseFollowComp != null) {
        Rectangle oldBounds = m_mouseFollowComp.getBounds();
        Point mp = e.getPoint();
        // For a 40 by 20 child and the mouse at (100,50), the child moves to (80,40).
        oldBounds.setLocation(mp.x - oldBounds.width / 2, mp.y - oldBounds.height / 2);
        m_mouseFollowComp.setBounds(oldBounds);
      }    
    }
    
    final class MouseCursorHandler extends MouseInputAdapter {
    
      public void mouseEntered(MouseEvent e) { 
        updateModalComponent(e);
      }
      public void mouseExited(MouseEvent e) {
      }
      public void mouseMoved(MouseEvent e) {
        updateModalComponent(e);      
      }
      public void mouseDragged(MouseEvent e) {
      }
      public void mousePressed(MouseEvent e ) {
          super.mousePressed(e);
      }
    
    }
    
    public JComponent getOldGlassPane() {
        return m_oldGlassPane;
    }

}
