package com.quadetro.framework.gui;

import com.quadetro.framework.gui.plaf.ASeparatorHelper;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * A customized tool bar that creates AToolBarButtons for actions, with the
 * text centered below the icon, and uses its own separators.
 */
public class AToolBar extends JToolBar{

	public AToolBar() {
		this(HORIZONTAL);
	}

	public AToolBar(int p_Orientation) {
		super(p_Orientation);
	}
	
	/**
	 * Builds the button for an added action; the anonymous subclass lets the tool bar's own action
	 * change listener track the action, falling back to the button's default listener when none is
	 * returned.
	 */
	protected JButton createActionComponent(Action a) {
	        String text = (String)a.getValue(Action.NAME);
	        Icon icon = (Icon)a.getValue(Action.SMALL_ICON);
	        AToolBarButton b = new AToolBarButton (text, icon) {
	            protected PropertyChangeListener createActionPropertyChangeListener(Action a) {
	                PropertyChangeListener pcl = createActionChangeListener(this);
	                if (pcl == null) {
	                    pcl = super.createActionPropertyChangeListener(a);
	                }
	                return pcl;
	            }
	        };
	        // With an icon present the action name is kept off the button face, so only the icon
	        // shows.
	        if (icon != null) {
	            b.putClientProperty("hideActionText", Boolean.TRUE);
	        }
	        // Text is centered horizontally and placed below the icon.
	        b.setHorizontalTextPosition(JButton.CENTER);
	        b.setVerticalTextPosition(JButton.BOTTOM);
		b.setEnabled(a.isEnabled());
		
		b.setToolTipText((String)a.getValue(Action.SHORT_DESCRIPTION));

	        return b;
	    }
	
	    /**
	     *  Insert a default size separator.
	     */
	    public void addSeparator() {
		addSeparator(null);
	    }
	    
	    /**
	     * Insert a specific size separator.
	     */
	    public void addSeparator(Dimension size) {
	    	// A null size leaves the size to the Separator default and then to ASeparatorHelper.
	    	ASeparator s = new ASeparator(size);
	    	
	    	// The separator runs across the tool bar's direction: a vertical tool bar gets a
	    	// horizontal line and vice versa.
	    	if (getOrientation() == VERTICAL) {
			s.setOrientation(JToolBar.HORIZONTAL);
	    	} else {
	    		s.setOrientation(JToolBar.VERTICAL);
	    	}
	 		
	    	add(s);
	    }
	    
	    /**
	     * A customized separator whose sizes are adjusted by ASeparatorHelper.
	     */
	    private class ASeparator extends JToolBar.Separator {

		public ASeparator(Dimension size) {
			super(size);		
		}
		 
		public Dimension getPreferredSize () {
			return ASeparatorHelper.getSeparatorSize(this, super.getPreferredSize());
		}
	
		public Dimension getMaximumSize () {
			return ASeparatorHelper.getSeparatorSize(this, super.getMaximumSize());
		}
	    }

		/**
		 * @return Returns true, if at least one component other than a separator is visible.
		 */
		public boolean hasVisibleComponents() {
			// Separators are skipped, so a bar holding only separators counts as empty.
			Component[] comps = getComponents();
			for (Component component : comps) {
				if (!(component instanceof ASeparator) && component.isVisible()) {
					return true;
				}
			}
			return false;
		}

}
