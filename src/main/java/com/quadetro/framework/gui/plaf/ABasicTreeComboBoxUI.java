/*
 * Swing UI delegate that draws an ATreeComboBox and runs its popup. installUI must run before any
 * other method, since every method reads the fields it sets. It installs the look-and-feel
 * defaults, the popup, the renderer, the layout, a renderer pane, the mouse, focus and key
 * bindings, and uninstallUI undoes these steps. paint draws the selected node into the area beside
 * the arrow, and ATreeComboBoxLayoutManager places the arrow in the remaining square. The popup
 * listener and the mouse listener share m_popupHiddenWhen, so a press that closes the popup does
 * not also reopen it.
 */
package com.quadetro.framework.gui.plaf;

import com.quadetro.framework.gui.ATreeComboBox;
import com.quadetro.framework.gui.treecombo.ITreeComboPopup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.CellRendererPane;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.InputMapUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Basic look of an {@link ATreeComboBox}, built like the basic combo box UI: an arrow button at
 * the trailing side, the selected node painted through the combo's renderer in the rest, and a
 * popup with the model's tree. A press on the combo or its arrow, or Alt+Down, toggles the popup;
 * Up and Down select the previous or next node of the model's node list.
 */
public class ABasicTreeComboBoxUI extends ComponentUI
{
	/**
	 * These keys tie the input map's key strokes to the action map's entries, so both maps must
	 * use the same strings.
	 */
	private static final String TOGGLE_POPUP = "togglePopup";
	private static final String HIDE_POPUP = "hidePopup";
	private static final String SELECT_PREVIOUS = "selectPrevious";
	private static final String SELECT_NEXT = "selectNext";

	protected ATreeComboBox m_comboBox;

	/**
	 * The popup's tree; handed to the renderer when the current value is painted.
	 */
	protected JTree m_tree;

	protected JButton m_arrowButton;

	protected CellRendererPane m_currentValuePane;

	protected ITreeComboPopup m_popup;

	/**
	 * Time of the event during which the popup was last hidden. A press on the combo that closes
	 * the popup (by leaving it) must not open it again at once.
	 */
	private long m_popupHiddenWhen;

	private MouseListener m_toggleListener;

	private FocusListener m_focusListener;

	public static ComponentUI createUI(JComponent p_c)
	{
		return new ABasicTreeComboBoxUI();
	}

	public void installUI(JComponent p_c)
	{
		// Only an ATreeComboBox can be installed on; any other component fails this cast with a
		// ClassCastException.
		m_comboBox = (ATreeComboBox) p_c;

		// installColorsAndFont and installBorder only replace values that are null or UIResources,
		// so a colour, font or border the application set itself is kept.
		LookAndFeel.installColorsAndFont(m_comboBox, "ComboBox.background", "ComboBox.foreground", "ComboBox.font");
		LookAndFeel.installBorder(m_comboBox, "ComboBox.border");
		LookAndFeel.installProperty(m_comboBox, "opaque", Boolean.TRUE);
		m_comboBox.setFocusable(true);

		// The popup is created first because m_tree comes from it, so the popup and the painted
		// current value share one JTree.
		m_popup = createPopup();
		m_tree = m_popup.getTree();
		// Only a JPopupMenu popup reports hiding; with any other ITreeComboPopup,
		// m_popupHiddenWhen stays 0 and the press check never holds a press back.
		if (m_popup instanceof JPopupMenu)
		{
			((JPopupMenu) m_popup).addPopupMenuListener(new PopupMenuListener()
			{
				public void popupMenuWillBecomeVisible(PopupMenuEvent p_e)
				{
				}

				public void popupMenuWillBecomeInvisible(PopupMenuEvent p_e)
				{
					// Stores the time of the event that hides the popup, such as a press on the
					// combo outside the popup, which the mouse listener then sees again with the
					// same getWhen.
					m_popupHiddenWhen = EventQueue.getMostRecentEventTime();
					m_comboBox.repaint();
				}

				public void popupMenuCanceled(PopupMenuEvent p_e)
				{
				}
			});
		}

		// Only a missing renderer or one installed by a UI is replaced, so a renderer the
		// application set survives a change of look and feel.
		if (m_comboBox.getRenderer() == null || m_comboBox.getRenderer() instanceof UIResource)
		{
			m_comboBox.setRenderer(createRenderer());
		}

		m_comboBox.setLayout(createLayoutManager());

		// The pane is a child of the combo, so renderer components painted through it, or measured
		// in getPreferredSize, have a parent without becoming real children.
		m_currentValuePane = new CellRendererPane();
		m_comboBox.add(m_currentValuePane);

		m_toggleListener = new MouseAdapter()
		{
			public void mousePressed(MouseEvent p_e)
			{
				if (!SwingUtilities.isLeftMouseButton(p_e) || !m_comboBox.isEnabled())
				{
					return;
				}
				// Focus moves to the combo first, so that its WHEN_FOCUSED key bindings work after
				// a click.
				m_comboBox.requestFocusInWindow();
				// The press that closed the popup is the same event: keep it closed.
				if (p_e.getWhen() != m_popupHiddenWhen)
				{
					setPopupVisible(m_comboBox, !isPopupVisible(m_comboBox));
				}
			}
		};
		m_comboBox.addMouseListener(m_toggleListener);

		m_arrowButton = createArrowButton();
		// An override of createArrowButton may return null; then the current value takes the full
		// width and the layout manager does nothing.
		if (m_arrowButton != null)
		{
			m_arrowButton.setFocusable(false);
			// The arrow shares the combo's listener, so a press on it toggles the popup the same
			// way, while focus stays on the combo because the arrow is not focusable.
			m_arrowButton.addMouseListener(m_toggleListener);
			m_comboBox.add(m_arrowButton);
		}

		m_focusListener = new FocusAdapter()
		{
			public void focusGained(FocusEvent p_e)
			{
				// A repaint is needed because paint passes the focus state to the renderer.
				m_comboBox.repaint();
			}

			public void focusLost(FocusEvent p_e)
			{
				m_comboBox.repaint();
			}
		};
		m_comboBox.addFocusListener(m_focusListener);

		installKeyboardActions();
	}

	public void uninstallUI(JComponent p_c)
	{
		// The popup is closed while m_popup is still set; the fields are cleared only at the end
		// of this method.
		setPopupVisible(m_comboBox, false);
		m_popup.uninstallingUI();
		m_comboBox.removeMouseListener(m_toggleListener);
		m_comboBox.removeFocusListener(m_focusListener);
		// removeAll removes both the arrow button and the renderer pane that installUI added.
		m_comboBox.removeAll();
		m_comboBox.setLayout(null);
		if (m_comboBox.getRenderer() instanceof UIResource)
		{
			m_comboBox.setRenderer(null);
		}
		SwingUtilities.replaceUIInputMap(m_comboBox, JComponent.WHEN_FOCUSED, null);
		SwingUtilities.replaceUIActionMap(m_comboBox, null);
		LookAndFeel.uninstallBorder(m_comboBox);
		m_comboBox = null;
		m_tree = null;
		m_arrowButton = null;
		m_currentValuePane = null;
		m_popup = null;
	}

	private void installKeyboardActions()
	{
		InputMap inputMap = new InputMapUIResource();
		// Alt+Down and F4 toggle the popup. Escape and Enter only close it, keeping the current
		// selection, and Up and Down change the selection even while the popup is closed.
		inputMap.put(KeyStroke.getKeyStroke("alt DOWN"), TOGGLE_POPUP);
		inputMap.put(KeyStroke.getKeyStroke("F4"), TOGGLE_POPUP);
		inputMap.put(KeyStroke.getKeyStroke("ESCAPE"), HIDE_POPUP);
		inputMap.put(KeyStroke.getKeyStroke("ENTER"), HIDE_POPUP);
		inputMap.put(KeyStroke.getKeyStroke("UP"), SELECT_PREVIOUS);
		inputMap.put(KeyStroke.getKeyStroke("DOWN"), SELECT_NEXT);
		SwingUtilities.replaceUIInputMap(m_comboBox, JComponent.WHEN_FOCUSED, inputMap);

		ActionMap actionMap = new ActionMapUIResource();
		actionMap.put(TOGGLE_POPUP, new AbstractAction()
		{
			public void actionPerformed(ActionEvent p_e)
			{
				setPopupVisible(m_comboBox, !isPopupVisible(m_comboBox));
			}
		});
		actionMap.put(HIDE_POPUP, new AbstractAction()
		{
			public void actionPerformed(ActionEvent p_e)
			{
				setPopupVisible(m_comboBox, false);
			}
		});
		actionMap.put(SELECT_PREVIOUS, new AbstractAction()
		{
			public void actionPerformed(ActionEvent p_e)
			{
				selectRow(m_comboBox.getSelectedRow() - 1);
			}
		});
		actionMap.put(SELECT_NEXT, new AbstractAction()
		{
			public void actionPerformed(ActionEvent p_e)
			{
				selectRow(m_comboBox.getSelectedRow() + 1);
			}
		});
		SwingUtilities.replaceUIActionMap(m_comboBox, actionMap);
	}

	/**
	 * Selects the node of the given row of the model's node list; rows outside the list are
	 * ignored.
	 */
	private void selectRow(int p_row)
	{
		// For example, Up on row 0 asks for row -1, and Down on the last row asks for row
		// getSize(); both return without any change.
		if (p_row < 0 || p_row >= m_comboBox.getModel().getSize())
		{
			return;
		}
		List<Object> nodes = new ArrayList<Object>();
		// The loop walks from the node up to the root and inserts at the front, so the path comes
		// out root first, as TreePath needs. For example, node C under B under root A gives [A, B,
		// C].
		for (TreeNode node = m_comboBox.getModel().getElementAt(p_row); node != null; node = node.getParent())
		{
			nodes.add(0, node);
		}
		TreePath path = new TreePath(nodes.toArray());
		m_comboBox.setSelectionPath(path);
		// The popup's tree is updated only while it is shown; show() copies the combo's selection
		// anyway when the popup next opens.
		if (isPopupVisible(m_comboBox))
		{
			m_tree.setSelectionPath(path);
			m_tree.scrollPathToVisible(path);
		}
	}

	/**
	 * @return The combo's insets (its border)
	 */
	protected Insets getInsets()
	{
		return m_comboBox.getInsets();
	}

	public boolean isPopupVisible(ATreeComboBox p_comboBox)
	{
		// The answer comes from m_popup, not from the combo that is passed in.
		return m_popup.isVisible();
	}

	public void setPopupVisible(ATreeComboBox p_comboBox, boolean p_visible)
	{
		if (p_visible)
		{
			m_popup.show();
		}
		else
		{
			m_popup.hide();
		}
	}

	public void paint(Graphics p_g, JComponent p_c)
	{
		paintCurrentValue(p_g, rectangleForCurrentValue(), m_comboBox.hasFocus());
	}

	/**
	 * Paints the selected node through the combo's renderer as the current value.
	 */
	public void paintCurrentValue(Graphics p_g, Rectangle p_bounds, boolean p_hasFocus)
	{
		TreePath path = m_comboBox.getSelectionPath();
		if (path == null || m_comboBox.getRenderer() == null)
		{
			return;
		}
		// The node is rendered as not selected, expanded, not a leaf, at row -1. It shows focus
		// only while the combo has focus and the popup is closed.
		Component c = m_comboBox.getRenderer().getTreeCellRendererComponent(m_tree,
			path.getLastPathComponent(), false, true, false, -1, p_hasFocus && !isPopupVisible(m_comboBox));
		// The renderer's font and colours are overwritten, so the value looks like combo text
		// rather than a tree cell, with the disabled colours from the UIManager.
		c.setFont(m_comboBox.getFont());
		if (m_comboBox.isEnabled())
		{
			c.setForeground(m_comboBox.getForeground());
			c.setBackground(m_comboBox.getBackground());
		}
		else
		{
			c.setForeground(UIManager.getColor("ComboBox.disabledForeground"));
			c.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
		}
		m_currentValuePane.paintComponent(p_g, c, m_comboBox, p_bounds.x, p_bounds.y, p_bounds.width, p_bounds.height);
	}

	/**
	 * @return The area inside the insets that the arrow button leaves for the current value
	 */
	protected Rectangle rectangleForCurrentValue()
	{
		Insets insets = getInsets();
		int width = m_comboBox.getWidth() - insets.left - insets.right;
		int height = m_comboBox.getHeight() - insets.top - insets.bottom;
		// The arrow is square, as wide as the inner height. For example, a 120x20 combo with
		// insets of 2 on each side has an inner area of 116x16, giving (2,2,100,16) left to right
		// or (18,2,100,16) right to left.
		int buttonWidth = m_arrowButton != null ? height : 0;
		if (m_comboBox.getComponentOrientation().isLeftToRight())
		{
			return new Rectangle(insets.left, insets.top, width - buttonWidth, height);
		}
		return new Rectangle(insets.left + buttonWidth, insets.top, width - buttonWidth, height);
	}

	/**
	 * The widest and tallest node of the model's node list, plus insets and a square arrow
	 * button.
	 */
	public Dimension getPreferredSize(JComponent p_c)
	{
		Dimension display = new Dimension(0, 0);
		TreeCellRenderer renderer = m_comboBox.getRenderer();
		if (renderer != null)
		{
			for (int row = 0; row < m_comboBox.getModel().getSize(); row++)
			{
				Component c = renderer.getTreeCellRendererComponent(m_tree, m_comboBox.getModel().getElementAt(row),
					false, true, false, -1, false);
				c.setFont(m_comboBox.getFont());
				// The component is put into the pane before it is measured, so it has a parent
				// when asked for its preferred size.
				m_currentValuePane.add(c);
				Dimension size = c.getPreferredSize();
				display.width = Math.max(display.width, size.width);
				display.height = Math.max(display.height, size.height);
			}
		}
		// With an empty model or no renderer, the height falls back to one font line plus 2
		// pixels.
		if (display.height == 0)
		{
			display.height = m_comboBox.getFontMetrics(m_comboBox.getFont()).getHeight() + 2;
		}
		Insets insets = getInsets();
		// display.height is added to the width for the square arrow, even when there is no arrow
		// button.
		return new Dimension(display.width + display.height + insets.left + insets.right,
			display.height + insets.top + insets.bottom);
	}

	public Dimension getMinimumSize(JComponent p_c)
	{
		// The minimum equals the preferred size, so a layout cannot shrink the combo below its
		// widest node.
		return getPreferredSize(p_c);
	}

	protected TreeCellRenderer createRenderer()
	{
		return new ATreeComboBoxRenderer();
	}

	protected ITreeComboPopup createPopup()
	{
		return new ABasicTreeComboPopup(m_comboBox);
	}

	protected LayoutManager createLayoutManager()
	{
		return new ATreeComboBoxLayoutManager();
	}

	protected JButton createArrowButton()
	{
		return new BasicArrowButton(SwingConstants.SOUTH);
	}

	/**
	 * Places the arrow button as a square at the trailing side, inside the insets.
	 */
	public class ATreeComboBoxLayoutManager implements LayoutManager
	{
		public ATreeComboBoxLayoutManager()
		{
		}

		public void addLayoutComponent(String p_name, Component p_comp)
		{
		}

		public void removeLayoutComponent(Component p_comp)
		{
		}

		public Dimension preferredLayoutSize(Container p_parent)
		{
			// JComponent asks its UI before its layout, so this call does not recurse while the UI
			// returns a size.
			return p_parent.getPreferredSize();
		}

		public Dimension minimumLayoutSize(Container p_parent)
		{
			return p_parent.getMinimumSize();
		}

		public void layoutContainer(Container p_parent)
		{
			if (m_arrowButton == null)
			{
				return;
			}
			Insets insets = getInsets();
			// The side of the square is the inner height. For example, a 20-pixel-high combo with
			// insets of 2 gets a 16x16 button at x = width - right inset - 16.
			int size = p_parent.getHeight() - insets.top - insets.bottom;
			if (p_parent.getComponentOrientation().isLeftToRight())
			{
				m_arrowButton.setBounds(p_parent.getWidth() - insets.right - size, insets.top, size, size);
			}
			else
			{
				m_arrowButton.setBounds(insets.left, insets.top, size, size);
			}
		}
	}
}
