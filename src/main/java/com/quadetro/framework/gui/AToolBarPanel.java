package com.quadetro.framework.gui;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A customized panel that shows a toolbar inside a viewport.
 * If the toolbar does not fit, a scroll button shows the
 * remaining toolbar elements in a popup.
 */
@SuppressWarnings("serial")
public class AToolBarPanel extends APanel implements ChangeListener{
	
	/**
	 * Wider popups wrap onto several rows of this width.
	 */
	private static final double MAX_POPUP_WIDTH = 220;
	
	private AToolBar m_toolBar;
	private AToolBarButton m_scrollButton;
	private APopupMenu m_popup;
	private boolean m_isMenuVisible = false;
	private JViewport m_scrollViewport;
	/**
	 * Closes the popup when one of the buttons moved into it is chosen.
	 */
	private final ActionListener m_choiceListener = e -> hideMenu();

	/**
	 * @param p_toolBar toolbar to show.
	 * @param p_icon icon to show on scrollButton.
	 */
	public AToolBarPanel ( AToolBar p_toolBar, Icon p_icon) {
		m_toolBar = p_toolBar;
		initGUI();
		createScrollButton(p_icon);
		createViewport();
		add(m_scrollViewport);
		add(Box.createHorizontalGlue());
		add(m_scrollButton);
		//giving the toolbar a border separating it from the view below
		setBorder(BorderFactory.createMatteBorder(1, 1, 0, 1, UIManager.getColor("A_SECONDARY2")));
	}
	
	private void createViewport(){
		m_scrollViewport = new JViewport();
		m_scrollViewport.setView(m_toolBar);
		m_scrollViewport.addChangeListener(this);
	}
	
	private void initGUI(){
		m_popup = new APopupMenu();
		initGUI(this);
		initGUI(m_popup);
	}
	
	private void initGUI(JComponent p_component) {
		p_component.setBackground(UIManager.getColor ("ToolBar.background"));
		p_component.setLayout(new BoxLayout(p_component, BoxLayout.X_AXIS));
	}
	
	/**
	 * creates the scroll button with the given icon
	 */
	private void createScrollButton (Icon p_icon) {
		m_scrollButton = new AToolBarButton (p_icon);
		m_scrollButton.addMouseListener(new AMouseHandler());
	}
	
	private boolean isOverflow(){
		// Overflow compares the tool bar's laid-out width with this panel's width, not the
		// viewport's.
		return m_toolBar.getWidth() > getWidth();
	}
	
	/**
	 * Returns the toolbar added by the constructor.
	 */
	public AToolBar getToolBar(){
		return m_toolBar;
	}

	/**
	 * Returns true if the toolbar is no longer contained in the viewport.
	 */
	public boolean isFloating () {
		// Dragging the tool bar out of the viewport removes it, leaving the viewport empty.
		return m_scrollViewport.getComponentCount() == 0;
	}
	
	// Handles mouse events on scroll button.
	private class AMouseHandler extends MouseAdapter {
		
		private PopupMenuListener m_listener;

		public AMouseHandler () {
			m_listener = new PopupMenuListener(){
				public void popupMenuCanceled(PopupMenuEvent e) {
					restoreToolBar();
					
					// Reset m_isMenuVisible deferred, after a pending press
					// on the scroll button has been handled.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							m_isMenuVisible = false;
						}
					});
				}

				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
					restoreToolBar();
					m_isMenuVisible = false;
				}

				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
					// nothing here
				}
			};
		}
		
		public void mousePressed(MouseEvent e) {
			buttonPressed ();
		}

		// Show or hide the popup.
		private void buttonPressed () {
			if (!m_scrollButton.isEnabled()){
				return;
			}
			if (m_isMenuVisible) {
				hideMenu();
			} else {
				Point pos;
				// The popup is placed below the button and moved left by its width so its right
				// edge lines up with the button.
				pos = AGuiHelper.fitOnScreen( AToolBarPanel.this, m_popup, new Point(0, m_scrollButton.getHeight()));
				m_isMenuVisible = true;
				// The menu is filled before it is shown, so getPopupWidth sees the popup's
				// contents.
				createMenu();
				m_popup.addPopupMenuListener(m_listener);
				m_popup.show(m_scrollButton, pos.x - getPopupWidth(), pos.y);
				// Keep tooltips enabled while the popup is shown.
				ToolTipManager.sharedInstance().setEnabled(true);
			}
		}
		
		// Restore popup components in toolbar.
		private void restoreToolBar(){
			// Removing the listener first avoids restoring twice when both cancel and invisible
			// events arrive.
			m_popup.removePopupMenuListener(m_listener);
			Component[] components = m_popup.getComponents();
			for (int i = 0; i < components.length; i++) {
				// Adding to the tool bar takes each component out of the popup, since a component
				// has only one parent.
				m_toolBar.add(components[i]);
				if (components[i] instanceof AbstractButton) {
					((AbstractButton) components[i]).removeActionListener(m_choiceListener);
				}
			}
			m_toolBar.revalidate();
			m_toolBar.repaint();
		}
	}

	/**
	 * Handles window and/or components size changes.
	 * @param e
	 */
	public void stateChanged(ChangeEvent e) {
		// The panel hides when the tool bar floats or shows only separators.
		if (m_scrollViewport.getComponentCount() == 0
			|| !getToolBar().hasVisibleComponents()) {
			setVisible(false);
		} else {
			setVisible(true);
		}
		
		m_scrollButton.setEnabled(isOverflow());
	}
	
	private void hideMenu () {
		m_popup.setVisible (false);
	}
	
	private void createMenu(){
		int viewWidth = m_scrollViewport.getViewRect().width;
		int width = m_toolBar.getPreferredSize().width;
		Component[] components;
		int i;
		if ( width < viewWidth ){ 
			// Toolbar fits the view: move popup items back while they fit.
			components = m_popup.getComponents();
			for(i = 0; i < components.length; i++){
				// Items keep their last laid-out widths; a non-fitting item is skipped but its
				// width stays in the sum, so later items are not moved either.
				width += components[i].getWidth();
				if (width < viewWidth){
					m_toolBar.add(components[i]);
				}
			}
		} else {
			components = m_toolBar.getComponents();
			int counter;
			m_popup.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			int preferredWidth = 0;
			// Walking from the end moves trailing items into the popup, inserted at index 0 to
			// keep their order.
			for(i = components.length-1; i >= 0; i--){
				int componentWidth = components[i].getWidth();
				width -= componentWidth;
				if ( width + componentWidth > viewWidth ){
					m_popup.add(components[i],0);
					preferredWidth += componentWidth;
					if (components[i] instanceof AbstractButton) {
						((AbstractButton) components[i]).addActionListener(m_choiceListener);
					}
				}
			}
			Insets insets = m_popup.getInsets();
			preferredWidth += insets.left + insets.right;
			// E.g. 500 pixels of items plus insets gives ceil(500/220) = 3 rows, and the width is
			// capped at 220.
			counter = (int) Math.ceil (preferredWidth / MAX_POPUP_WIDTH);
			if ( counter > 1 ){
				preferredWidth = (int)MAX_POPUP_WIDTH;
			}
			// The first size is only a guess of rows, so the FlowLayout can lay out; the real
			// height comes from the lowest component.
			m_popup.setPopupSize(preferredWidth, counter * m_toolBar.getHeight() + insets.top + insets.bottom);
			m_popup.doLayout();
			int maxHeight = 0;
			for ( Component c : m_popup.getComponents() ){
				int compBottom = c.getY() + c.getHeight();
				maxHeight = compBottom > maxHeight ? compBottom : maxHeight;
			}
			m_popup.setPopupSize(preferredWidth, maxHeight + insets.top + insets.bottom);
		}
	}
	
	private int getPopupWidth(){
		return (int) m_popup.getPreferredSize().getWidth() - m_scrollButton.getWidth(); 
	}
}
