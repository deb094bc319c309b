package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IBorderSplitPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IMultiSplitPane;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.Serializable;

import javax.swing.JSplitPane;

/**
 * It supports the IBorderSplitPane. The implementation uses two IMultiSplitPanes internally. 
 * 
 */
@Internal
final class ABorderSplitPane extends ASwingComponent implements IBorderSplitPane
{	
	/**
	 * Each slot holds at most one component; adding at a slot replaces the previous holder without
	 * removing its listener.
	 */
	private Component m_northComponent;
	private Component m_westComponent;
	private Component m_centerComponent;
	private Component m_eastComponent;
	private Component m_southComponent;
	
	/**
	 * A single shared listener is added to every split component so that showing or hiding any of
	 * them rebuilds the layout.
	 */
	private ComponentListener m_splitComponentListener = new SplitComponentListener();
	private IMultiSplitPane m_verticalSplitPane;
	private IMultiSplitPane m_horizontalSplitPane;
	private boolean m_bOneTouchExpandable;

	/**
	 * Refresh the Split structure based on the current split Components. 
	 */
	private void updateSplitStructure()
	{
        // Both panes are emptied and rebuilt from the five slots on every change, so the slot
        // fields are the only state that matters.
        m_verticalSplitPane.removeAllComponents();
		m_horizontalSplitPane.removeAllComponents();
		m_verticalSplitPane.setOneTouchExpandable(m_bOneTouchExpandable);
		m_horizontalSplitPane.setOneTouchExpandable(m_bOneTouchExpandable);
		m_horizontalSplitPane.addSplitComponent(m_westComponent);
		m_horizontalSplitPane.addSplitComponent(m_centerComponent);
		m_horizontalSplitPane.addSplitComponent(m_eastComponent);
		// The east component keeps its size on resize only when it exists; otherwise the center
		// takes the extra space.
		m_horizontalSplitPane.setLastSplitFixed(m_eastComponent != null);

        
		m_verticalSplitPane.addSplitComponent(m_northComponent);
		// The horizontal pane is nested as the middle row, giving north on top, west/center/east
		// across, south at the bottom.
		m_verticalSplitPane.addSplitComponent(m_horizontalSplitPane.getJComponent());
		m_verticalSplitPane.addSplitComponent(m_southComponent);
		// The south row stays fixed only when present, so an empty slot never holds space.
		m_verticalSplitPane.setLastSplitFixed(m_southComponent != null);
	}
	
	/**
	 * Creates a new empty ABorderSplitPane. 
	 */
	ABorderSplitPane()
	{
		super();
		// Zero gaps so the single nested vertical pane fills the whole component.
		setLayout(new BorderLayout(0,0));
		m_verticalSplitPane = AGuiFramework.createMultiSplitPane();
		// VERTICAL_SPLIT stacks the vertical pane's components top to bottom; HORIZONTAL_SPLIT
		// below lays the inner pane left to right.
		m_verticalSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		m_verticalSplitPane.setLastSplitFixed(true);
		m_horizontalSplitPane = AGuiFramework.createMultiSplitPane();
		m_horizontalSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		m_bOneTouchExpandable = false;
		// Only the outer vertical pane is added; the horizontal pane reaches the tree through it
		// in updateSplitStructure.
		add(m_verticalSplitPane.getJComponent());
		updateSplitStructure();
	}
	
	/**
	 * Adds a new Split component at the given position.  
	 * @param p_component the Component to split 
	 * @param p_position the position of the Component
	 */
	public void addSplitComponent(Component p_component, EPosition p_position)
	{
		switch(p_position) {
			case NORTH:
				m_northComponent = p_component;
				break;
			case WEST:
				m_westComponent = p_component;
				break;
			case EAST:
				m_eastComponent = p_component;
				break;
			case SOUTH:
				m_southComponent = p_component;
				break;
			case CENTER:
			// Any position other than the four edges, including CENTER, goes to the center slot.
			default:
				m_centerComponent = p_component;
				break;
		}
		// A null component fails here after its slot was already assigned.
		p_component.addComponentListener(m_splitComponentListener);
		updateSplitStructure();
	}

	/**
	 * Adds a new Split component at the center position.  
	 * @param p_component the Component to split 
	 */
	public void addSplitComponent(Component p_component)
	{
		addSplitComponent(p_component, EPosition.CENTER);
	}
	
	/**
	 * Removes a Component from the split.
	 * @param p_component the Component to remove 
	 */
	public void removeSplitComponent(Component p_component)
	{
		// Identity comparison; a component not in any slot changes no slot, yet its listener is
		// still removed and the layout rebuilt.
		if (m_northComponent == p_component)
		{
			m_northComponent = null;
		}
		else if (m_westComponent == p_component)
		{
			m_westComponent = null;
		}
		else if (m_eastComponent == p_component)
		{
			m_eastComponent = null;
		}
		else if (m_southComponent == p_component)
		{
			m_southComponent = null;
		}
		else if (m_centerComponent == p_component)
		{
			m_centerComponent = null;
		}
		p_component.removeComponentListener(m_splitComponentListener);
		updateSplitStructure();
	}

	public int getOrientation()
	{
		// Fixed at 1 because this pane always combines both orientations; setOrientation below has
		// no effect.
		return 1;
	}

	public void setOneTouchExpandable(boolean newValue)
	{
		m_bOneTouchExpandable = newValue;
		updateSplitStructure();
	}

	public void setOrientation(int orientation)
	{
	}

	/**
	 * Ignored because which splits are fixed follows from whether east and south are present.
	 */
	public void setLastSplitFixed(boolean p_bFixed)
	{
	}

	public void addComponent(IJComponentSupport p_component)
	{
		// Adds straight to this container, bypassing the split slots and the BorderLayout rebuild.
		super.add(p_component.getJComponent());
	}
	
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
		m_northComponent = m_westComponent = m_centerComponent = m_eastComponent = m_southComponent = null;
		add(m_verticalSplitPane.getJComponent());
		updateSplitStructure();
	}

    /**
     * Listens for visibility changes of the split components
	 */
	private class SplitComponentListener extends ComponentAdapter implements Serializable
	{
		@Override
		public void componentShown(ComponentEvent e)
		{
			updateSplitStructure();
		}

		@Override
		public void componentHidden(ComponentEvent e)
		{
			updateSplitStructure();
		}
	}
}
