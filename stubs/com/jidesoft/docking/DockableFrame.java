// Stand-in for the commercial JIDE class com.jidesoft.docking.DockableFrame (not in jide-oss);
// written from this project's callers only. It paints itself and uses no UI delegate.
package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * A frame that a {@link DockingManager} places around its workspace: a title bar (icon, title
 * label component, title bar component, buttons) above a content pane that receives everything
 * added to the frame.
 */
public class DockableFrame extends JPanel
{
	public static final int BUTTON_CLOSE = 1;
	public static final int BUTTON_AUTOHIDE = 2;
	public static final int BUTTON_FLOATING = 4;
	public static final int BUTTON_HIDE_AUTOHIDE = 8;
	public static final int BUTTON_MAXIMIZE = 16;

	private final DockContext m_context = new DockContext();
	private final List<DockableFrameListener> m_listeners = new ArrayList<DockableFrameListener>();
	private final JPanel m_contentPane = new JPanel(new BorderLayout());
	private final TitleBar m_titleBar = new TitleBar();
	private final JLabel m_iconLabel = new JLabel();
	private final JPanel m_westPanel = new JPanel(new BorderLayout(2, 0));
	private final JPanel m_buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 1, 0));
	private boolean m_bInternalAdd;
	private DockingManager m_dockingManager;
	private String m_title;
	private String m_tabTitle;
	private Icon m_frameIcon;
	private JComponent m_titleLabelComponent;
	private JComponent m_titleBarComponent;
	private boolean m_bShowTitleBar = true;
	private int m_availableButtons = BUTTON_CLOSE | BUTTON_AUTOHIDE;
	private boolean m_bAutohidable = true;
	private boolean m_bFloatable = true;
	private boolean m_bMaximizable = true;
	private boolean m_bTabDockAllowed = true;
	private boolean m_bShowContextMenu = true;
	private int m_autohideWidth = 200;
	private int m_autohideHeight = 200;
	private Component m_lastFocused;

	public DockableFrame(String p_key)
	{
		super(new BorderLayout());
		setName(p_key);
		m_bInternalAdd = true;
		m_buttonPanel.setOpaque(false);
		m_westPanel.setOpaque(false);
		m_westPanel.add(m_iconLabel, BorderLayout.WEST);
		m_titleBar.add(m_westPanel, BorderLayout.WEST);
		m_titleBar.add(m_buttonPanel, BorderLayout.EAST);
		setTitleLabelComponent(new JLabel());
		add(m_titleBar, BorderLayout.NORTH);
		add(m_contentPane, BorderLayout.CENTER);
		m_bInternalAdd = false;
		Border border = UIManager.getBorder("DockableFrame.border");
		if (border != null)
		{
			setBorder(border);
		}
		m_contentPane.addContainerListener(new java.awt.event.ContainerAdapter()
		{
			public void componentAdded(java.awt.event.ContainerEvent e)
			{
				trackFocus(e.getChild());
			}
		});
		updateButtons();
	}

	/**
	 * Components added from outside go into the content pane.
	 */
	protected void addImpl(Component p_component, Object p_constraints, int p_index)
	{
		if (m_bInternalAdd)
		{
			super.addImpl(p_component, p_constraints, p_index);
		}
		else
		{
			m_contentPane.add(p_component, p_constraints == null ? BorderLayout.CENTER : p_constraints, p_index);
		}
	}

	private void trackFocus(Component p_component)
	{
		p_component.addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				m_lastFocused = e.getComponent();
			}
		});
		if (p_component instanceof Container)
		{
			for (Component child : ((Container) p_component).getComponents())
			{
				trackFocus(child);
			}
		}
	}

	/**
	 * Gives the focus back to the inner component that had it last.
	 *
	 * @return true if a component was asked to take the focus
	 */
	public boolean refocusLastFocusedComponent()
	{
		if (m_lastFocused != null && m_lastFocused.isShowing()
			&& SwingUtilities.isDescendingFrom(m_lastFocused, this))
		{
			return m_lastFocused.requestFocusInWindow();
		}
		return false;
	}

	// ---- title bar

	public JComponent getTitleLabelComponent()
	{
		return m_titleLabelComponent;
	}

	public void setTitleLabelComponent(JComponent p_component)
	{
		if (m_titleLabelComponent != null)
		{
			m_westPanel.remove(m_titleLabelComponent);
		}
		m_titleLabelComponent = p_component;
		if (p_component != null)
		{
			m_westPanel.add(p_component, BorderLayout.CENTER);
		}
		m_titleBar.revalidate();
	}

	public JComponent getTitleBarComponent()
	{
		return m_titleBarComponent;
	}

	public void setTitleBarComponent(JComponent p_component)
	{
		if (m_titleBarComponent != null)
		{
			m_titleBar.remove(m_titleBarComponent);
		}
		m_titleBarComponent = p_component;
		if (p_component != null)
		{
			m_titleBar.add(p_component, BorderLayout.CENTER);
		}
		m_titleBar.revalidate();
	}

	public boolean isShowTitleBar()
	{
		return m_bShowTitleBar;
	}

	public void setShowTitleBar(boolean p_bShow)
	{
		m_bShowTitleBar = p_bShow;
		updateTitleBarVisibility();
	}

	void updateTitleBarVisibility()
	{
		m_titleBar.setVisible(m_bShowTitleBar && (m_dockingManager == null || m_dockingManager.isShowTitleBar()));
	}

	public String getTitle()
	{
		return m_title;
	}

	public void setTitle(String p_title)
	{
		m_title = p_title;
		if (m_titleLabelComponent instanceof JLabel)
		{
			((JLabel) m_titleLabelComponent).setText(p_title);
		}
		updateTab();
	}

	public String getTabTitle()
	{
		if (m_tabTitle != null)
		{
			return m_tabTitle;
		}
		return m_title != null ? m_title : getName();
	}

	public void setTabTitle(String p_tabTitle)
	{
		m_tabTitle = p_tabTitle;
		updateTab();
	}

	public Icon getFrameIcon()
	{
		return m_frameIcon;
	}

	public void setFrameIcon(Icon p_icon)
	{
		m_frameIcon = p_icon;
		m_iconLabel.setIcon(p_icon);
		updateTab();
	}

	private void updateTab()
	{
		if (getParent() instanceof FrameContainer)
		{
			((FrameContainer) getParent()).updateTab(this);
		}
	}

	// ---- buttons and flags

	public void setAvailableButtons(int p_mask)
	{
		m_availableButtons = p_mask;
		updateButtons();
	}

	/**
	 * Rebuilds the title bar buttons: auto hide (when autohidable) and close.
	 */
	void updateButtons()
	{
		// Only the auto hide and close buttons are built. The BUTTON_FLOATING and BUTTON_MAXIMIZE
		// bits of the mask are ignored here, whereas JIDE's frame also shows floating and maximize
		// buttons for them.
		m_buttonPanel.removeAll();
		if ((m_availableButtons & (BUTTON_AUTOHIDE | BUTTON_HIDE_AUTOHIDE)) != 0 && m_bAutohidable)
		{
			m_buttonPanel.add(createButton(isAutohide() || isAutohideShowing() ? "\u25a1" : "\u2013", new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if (m_dockingManager != null)
					{
						m_dockingManager.toggleAutohideState(getName());
					}
				}
			}, null));
		}
		if ((m_availableButtons & BUTTON_CLOSE) != 0)
		{
			m_buttonPanel.add(createButton("\u00d7", new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if (m_dockingManager != null)
					{
						m_dockingManager.hideFrame(getName());
					}
				}
			}, UIManager.getIcon("DockableFrameTitlePane.hideIcon")));
		}
		m_buttonPanel.revalidate();
		m_buttonPanel.repaint();
	}

	private JideButton createButton(String p_text, ActionListener p_listener, Icon p_icon)
	{
		JideButton button = p_icon != null ? new JideButton(p_icon) : new JideButton(p_text);
		button.setName(getName() + "." + p_text);
		button.setFocusable(false);
		button.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		button.addActionListener(p_listener);
		return button;
	}

	public boolean isAutohidable()
	{
		return m_bAutohidable;
	}

	public void setAutohidable(boolean p_b)
	{
		m_bAutohidable = p_b;
		updateButtons();
	}

	public boolean isFloatable()
	{
		return m_bFloatable;
	}

	public void setFloatable(boolean p_b)
	{
		// The flag is only stored and nothing in this stub reads it. In JIDE a frame that is not
		// floatable cannot be floated.
		m_bFloatable = p_b;
	}

	public void setMaximizable(boolean p_b)
	{
		// Only stored here. Unlike in JIDE, it does not decide whether the frame can be maximized.
		m_bMaximizable = p_b;
	}

	public void setTabDockAllowed(boolean p_b)
	{
		// Only stored here. Unlike in JIDE, it does not decide whether other frames can be
		// tab-docked with this one.
		m_bTabDockAllowed = p_b;
	}

	public void setShowContextMenu(boolean p_b)
	{
		// Only stored here. This stub has no title bar context menu, while JIDE shows one when the
		// flag is set.
		m_bShowContextMenu = p_b;
	}

	public int getAutohideWidth()
	{
		return m_autohideWidth;
	}

	public void setAutohideWidth(int p_width)
	{
		m_autohideWidth = p_width;
	}

	public int getAutohideHeight()
	{
		return m_autohideHeight;
	}

	public void setAutohideHeight(int p_height)
	{
		m_autohideHeight = p_height;
	}

	// ---- state

	public DockingManager getDockingManager()
	{
		return m_dockingManager;
	}

	void setDockingManager(DockingManager p_manager)
	{
		m_dockingManager = p_manager;
		updateTitleBarVisibility();
	}

	public DockContext getContext()
	{
		return m_context;
	}

	public boolean isHidden()
	{
		return m_context.m_currentMode == DockContext.STATE_HIDDEN;
	}

	public boolean isDocked()
	{
		return m_context.m_currentMode == DockContext.STATE_FRAMEDOCKED;
	}

	public boolean isAutohide()
	{
		return m_context.m_currentMode == DockContext.STATE_AUTOHIDE;
	}

	public boolean isAutohideShowing()
	{
		return m_context.m_currentMode == DockContext.STATE_AUTOHIDE_SHOWING;
	}

	/**
	 * @return true if this frame holds the focus owner
	 */
	public boolean isActive()
	{
		Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		return owner != null && SwingUtilities.isDescendingFrom(owner, this);
	}

	public int getInitSide()
	{
		return m_context.m_initSide;
	}

	public void setInitSide(int p_side)
	{
		m_context.m_initSide = p_side;
		if (m_context.m_currentMode == DockContext.STATE_UNPLACED)
		{
			m_context.m_currentSide = p_side;
		}
	}

	public int getInitIndex()
	{
		return m_context.m_initIndex;
	}

	public void setInitIndex(int p_index)
	{
		m_context.m_initIndex = p_index;
		if (m_context.m_currentMode == DockContext.STATE_UNPLACED)
		{
			m_context.m_currentIndex = p_index;
		}
	}

	public int getInitMode()
	{
		return m_context.m_initMode;
	}

	public void setInitMode(int p_mode)
	{
		m_context.m_initMode = p_mode;
	}

	// ---- events

	public void addDockableFrameListener(DockableFrameListener p_listener)
	{
		m_listeners.add(p_listener);
	}

	void fireEvent(int p_id)
	{
		DockableFrameEvent event = new DockableFrameEvent(this, p_id);
		for (DockableFrameListener listener : new ArrayList<DockableFrameListener>(m_listeners))
		{
			switch (p_id)
			{
				case DockableFrameEvent.DOCKABLE_FRAME_SHOWN:
					listener.dockableFrameShown(event);
					break;
				case DockableFrameEvent.DOCKABLE_FRAME_HIDDEN:
					listener.dockableFrameHidden(event);
					break;
				// Any event id other than shown or hidden goes to dockableFrameDocked. JIDE's
				// DockableFrameListener has separate methods for its other events, such as
				// floating or auto hidden.
				default:
					listener.dockableFrameDocked(event);
					break;
			}
		}
	}

	/**
	 * Title bar painted in the active or inactive title colour.
	 */
	private class TitleBar extends JPanel
	{
		TitleBar()
		{
			super(new BorderLayout(2, 0));
			setBorder(UIManager.getBorder("DockableFrame.titleBorder") != null
				? UIManager.getBorder("DockableFrame.titleBorder") : BorderFactory.createEmptyBorder(1, 3, 1, 1));
		}

		protected void paintComponent(Graphics g)
		{
			Color color = UIManager.getColor(isActive() ? "DockableFrame.activeTitleBackground"
				: "DockableFrame.inactiveTitleBackground");
			if (color == null)
			{
				color = isActive() ? new Color(0xC1D2EE) : getBackground();
			}
			g.setColor(color);
			g.fillRect(0, 0, getWidth(), getHeight());
		}
	}
}
