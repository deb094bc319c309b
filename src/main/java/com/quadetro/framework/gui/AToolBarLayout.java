package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.IToolBarLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

/**
 * This toolbar layout arranges components in their preferred sizes, line by
 * line, wrapping to a new line when the preferred width (or the root pane's
 * width) is exceeded. Components beyond the maximum line count are collected
 * as invisible components.
 */
public final class AToolBarLayout implements IToolBarLayout {

	private int m_iPreferredWidth = 0;
	/**
	 * Integer.MAX_VALUE means no line limit.
	 */
	private int m_iMaxLines = Integer.MAX_VALUE;
	private Collection<Component> m_invisibleComponents = new ArrayList<Component>();
	
	public void addLayoutComponent(String name, Component comp) {
		// not needed	
	}

	public void removeLayoutComponent(Component component) {
		// not needed	
	}

	public Dimension minimumLayoutSize(Container target) {
		return new Dimension(0, 0);
	}

	public void setPreferredWidth(int p_iPreferredWidth) {
		m_iPreferredWidth = p_iPreferredWidth;
	}

	/**
	 * Zero or negative values are ignored, so the limit can never drop below one line.
	 */
	public void setMaxLines(int p_iMaxLines) {
		if (p_iMaxLines > 0) {
			m_iMaxLines = p_iMaxLines;
		}
	}
	
   public Collection<Component> getInvisibleComponents(){
	   return m_invisibleComponents;
   }
   
	/**
	 * Ignores invisible members of the parent and hides leading and
	 * consecutive separators. Stops counting after the maximum line count.
	 * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
	 */
	public Dimension preferredLayoutSize(Container target) {
		// A preferred width above zero wins over the root pane width.
		int maxWidth = 0;
		
		if (m_iPreferredWidth > 0) {
			maxWidth = m_iPreferredWidth;
		} else {
			// Unlike layoutContainer, this assumes the target sits in a root pane.
			maxWidth = SwingUtilities.getRootPane(target).getWidth();
		}
		
		int rowWidth = 0, rowHeight = 0, maxHeight = 0;
		Dimension componentSize;
		int lineCount = 1;
		// Starting as true hides a separator at the very front; after that each separator
		// following another separator is hidden.
		boolean lastWasSeparator = true;
		synchronized (target.getTreeLock()) {
			for (Component component : target.getComponents()) {
				if (component instanceof JSeparator) {
					// This changes component visibility as a side effect, so layoutContainer later
					// skips the hidden separators.
					component.setVisible(!lastWasSeparator);
					lastWasSeparator = true;
				}
				else {
					lastWasSeparator = false;
				}
				if (component.isVisible()) {
					componentSize = component.getPreferredSize();
					rowWidth += componentSize.width;
					// A component wider than the line still starts its own line, e.g. width 300 in
					// a 200 line gives one overfull line.
					if ( rowWidth > maxWidth ) {
						maxHeight += rowHeight;
						rowHeight = 0;
						rowWidth = componentSize.width;
						lineCount += 1;
						if ( lineCount > m_iMaxLines ) {
							// On break the height of the line just begun is still added below, so
							// the result covers one line past the limit.
							break;
						}
					}
					rowHeight = Math.max (rowHeight, componentSize.height);
				}
			}
		}
		
		maxHeight += rowHeight;
		return new Dimension(maxWidth, maxHeight);
	}

	/**
	 *  Sizes the visible components to their preferred size and places them
	 *  line by line, aligned to the top of each line.
	 *  
	 *  @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
	 */
	public void layoutContainer (Container target) {
		// Collect the components placed beyond the maximum line count.
		m_invisibleComponents.clear();
		
		// Without a preferred width or root pane nothing wraps.
		int maxWidth = Integer.MAX_VALUE;
		
		if (m_iPreferredWidth > 0) {
			maxWidth = m_iPreferredWidth;
		} else {
			JRootPane rootPane = SwingUtilities.getRootPane (target);
			if (null != rootPane) {
				maxWidth = rootPane.getWidth();
			}
		}

		int x = 0, y = 0, rowHeight = 0, lines = 1;
		synchronized (target.getTreeLock()) {
			for (Component component : target.getComponents()) {
				if (!component.isVisible()) 
					continue;
				Dimension componentSize = component.getPreferredSize();
				component.setSize(componentSize); 
				// Wrapping happens only when the next component would overflow; a first component
				// wider than the line stays at x 0 on the first line.
				if ( x + componentSize.width > maxWidth ) {
					x = 0;
					lines += 1;
					y += rowHeight;
					rowHeight = 0;
				}
				// Components past the limit are still placed, only also recorded as invisible for
				// the caller.
				if (lines > m_iMaxLines){
					m_invisibleComponents.add(component);
				}
				component.setLocation(x, y);
				x += componentSize.width; 
				rowHeight = Math.max (rowHeight, componentSize.height);
			}
		}
	}
}
