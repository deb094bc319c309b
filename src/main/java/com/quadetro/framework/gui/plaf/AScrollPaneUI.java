/*
 * Installs a Metal-based scroll pane look that gives the pane four corner panels with a bevelled
 * border, picks the pane's border from the kind of component shown in its viewport, and supplies a
 * wheel handler that scrolls sideways while Shift is held. installDefaults builds the corners and
 * makes a first border choice. installListeners hangs a container listener on the current viewport
 * and a "viewport" property listener on the pane. The property listener moves the container
 * listener to each new viewport, so the border is chosen again whenever a view is added or the
 * viewport is replaced. The wheel handler used is chosen from the running java.version string.
 */
package com.quadetro.framework.gui.plaf;

import com.quadetro.framework.gui.APanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollPaneUI;

/**
 * AScrollPaneUI customizes the borders, corners and wheel scrolling of a scroll pane.
 */
public class AScrollPaneUI extends MetalScrollPaneUI {

    /**
     * Listens only for the pane's "viewport" property; it is held in a field so uninstallListeners
     * removes the very instance that was added.
     */
    private PropertyChangeListener m_viewportSwapHandler;

    /**
     * Registered on the current viewport so the border is re-chosen when a view is set into it.
     */
    private ContainerListener m_viewAddHandler;

    /**
     * The argument is not read; each component gets its own instance, which matters because the
     * instance keeps per-pane listeners.
     */
    public static ComponentUI createUI(JComponent x) {
        return new AScrollPaneUI();
    }

    @Override
    protected void installDefaults(JScrollPane scrollpane) {
        super.installDefaults(scrollpane);
        // Runs after the super call so the corners and border set here take the place of the
        // defaults it installed.
        createCorners();
        // At install time the viewport is usually empty, so this often leaves the border
        // unchanged; the container listener chooses it again once a view arrives.
        installBorder();
    }

    @Override
    public void installListeners(JScrollPane scrollPane) {
        super.installListeners(scrollPane);
        m_viewportSwapHandler = new AViewportSwapHandler();
        m_viewAddHandler = new ContainerAdapter() {
            @Override
            public void componentAdded(ContainerEvent e) {
                installBorder();
            }
        };
        // Only the viewport present now gets the container listener; viewports set later are
        // picked up by AViewportSwapHandler.
        JViewport viewport = scrollPane.getViewport();
        if (viewport != null) {
            viewport.addContainerListener(m_viewAddHandler);
        }
        scrollPane.addPropertyChangeListener("viewport", m_viewportSwapHandler);
    }

    @Override
    public void uninstallListeners(JScrollPane scrollPane) {
        super.uninstallListeners(scrollPane);
        // Removes the same listener instances created in installListeners.
        scrollPane.removePropertyChangeListener("viewport", m_viewportSwapHandler);
        // The current viewport is the one the swap handler last attached the container listener
        // to, so this detaches it from the right place.
        JViewport viewport = scrollPane.getViewport();
        if (viewport != null) {
            viewport.removeContainerListener(m_viewAddHandler);
        }
    }

    /**
     * A list or text area gets the control border and a table gets a border built for that table;
     * any other view, or no view at all, keeps whatever border the pane already has.
     */
    private void installBorder() {
        Component view = getView();
        if (view instanceof JList || view instanceof JTextArea) {
            scrollpane.setBorder(ALookAndFeel.createControlBorder());
        } else if (view instanceof JTable) {
            scrollpane.setBorder(ALookAndFeel.createScrollPaneTableBorder((JTable) view));
        }
    }

    /**
     * Returns null while the viewport holds no view, which installBorder treats as "leave the
     * border alone".
     */
    private Component getView() {
        return scrollpane.getViewport().getView();
    }

    /**
     * The instanceof checks also cover a null old or new value, so the first viewport or a removed
     * one causes no error.
     */
    public class AViewportSwapHandler implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getOldValue() instanceof JViewport) {
                ((JViewport) evt.getOldValue()).removeContainerListener(m_viewAddHandler);
            }
            if (evt.getNewValue() instanceof JViewport) {
                ((JViewport) evt.getNewValue()).addContainerListener(m_viewAddHandler);
            }
            // The border is chosen again right away because the new viewport may already carry a
            // view, in which case no componentAdded event will follow.
            AScrollPaneUI.this.installBorder();
        }
    }

    /**
     * Four separate panels are needed because one Swing component can sit in only one place of a
     * container; index i pairs each panel with its corner constant.
     */
    private void createCorners() {
        APanel[] corners = new APanel[]{new APanel(), new APanel(), new APanel(), new APanel()};
        String[] cornerConstants = new String[]{
                ScrollPaneConstants.UPPER_LEFT_CORNER, ScrollPaneConstants.LOWER_LEFT_CORNER,
                ScrollPaneConstants.UPPER_RIGHT_CORNER, ScrollPaneConstants.LOWER_RIGHT_CORNER
        };

        // A single border instance is shared by all four panels.
        Border cornerBorder = createTableHeaderBorder();
        for (int i = 0; i < corners.length; i++) {
            corners[i].setBorder(cornerBorder);
            corners[i].setBackground(TABLEHEADER_BACKGROUND_COLOR);
            scrollpane.setCorner(cornerConstants[i], corners[i]);
        }
    }

    /**
     * The insets reserve 1 pixel at the top, 2 on each side and 4 at the bottom. The painter draws
     * a dark outer rectangle, light lines one pixel inside along the top and left, and shadow
     * lines along the right and bottom. For a 10x6 area the outline spans (x,y) to (x+9,y+5), the
     * top highlight runs along y+1 from x+1 to x+8, and the right shadow runs along x+8.
     */
    private static Border createTableHeaderBorder() {
        return new EmptyBorder(new Insets(1, 2, 4, 2)) {
            @Override
            public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
                g.setColor(TABLEHEADER_BORDER_COLOR);
                g.drawRect(x, y, width - 1, height - 1);
                g.setColor(TABLEHEADER_HIGHLIGHT_COLOR);
                g.drawLine(x + 1, y + 1, x + width - 2, y + 1);
                g.setColor(TABLEHEADER_HIGHLIGHT_COLOR);
                g.drawLine(x + 1, y + 1, x + 1, y + height - 2);
                g.setColor(TABLEHEADER_SHADOW_COLOR);
                g.drawLine(x + width - 2, y + 1, x + width - 2, y + height - 2);
                g.setColor(TABLEHEADER_SHADOW_COLOR);
                g.drawLine(x + 1, y + height - 2, x + width - 2, y + height - 2);
            }
        };
    }

    @Override
    protected MouseWheelListener createMouseWheelListener() {
        // "undefined" is the default when the property is missing, and it falls through to the
        // superclass listener.
        String version = System.getProperty("java.version", "undefined");
        // Only versions starting with 1.5, 1.6 or 1.7 get the Shift-aware handler; for example,
        // "1.8.0_202" or "17" takes the else branch.
        if (version.startsWith("1.5") || version.startsWith("1.6") || version.startsWith("1.7")) {
            return new AMouseWheelHandler();
        }
        else {
            System.err.println("Unknown Java version: no support for horizontal scrolling with wheel mouse!");
            return super.createMouseWheelListener();
        }
    }

    /**
     * Scrolls the vertical bar by default, the horizontal bar while Shift is down, and falls back
     * to the horizontal bar when the chosen one is missing or hidden.
     */
    protected class AMouseWheelHandler implements java.awt.event.MouseWheelListener {

        public void mouseWheelMoved(MouseWheelEvent e) {
            // Events with a scroll amount of zero, or events arriving while wheel scrolling is
            // turned off on the pane, are ignored.
            if (scrollpane.isWheelScrollingEnabled() && e.getScrollAmount() != 0) {
                JScrollBar toScroll = e.isShiftDown() ? scrollpane.getHorizontalScrollBar() :
                    scrollpane.getVerticalScrollBar();
                int direction = 0;

                // If the horizontal bar was the one chosen and it is hidden, the fallback checks
                // it again and returns.
                if (toScroll == null || !toScroll.isVisible()) {
                    // also try the horizontal scroll bar if the scroll bar is null or invisible
                    toScroll = scrollpane.getHorizontalScrollBar();
                    if (toScroll == null || !toScroll.isVisible())
                        return;
                }
                // A negative rotation gives -1 (up or left); zero or positive gives +1.
                direction = (e.getWheelRotation() < 0 ? -1 : 1);

                if (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
                    AScrollPaneUI.scrollByUnits(toScroll, direction, e.getScrollAmount());
                }
                else if (e.getScrollType() == MouseWheelEvent.WHEEL_BLOCK_SCROLL) {
                    AScrollPaneUI.scrollByBlock(toScroll, direction);
                }
            }
        }
    }

    /**
     * getBlockIncrement(direction) supplies the size, and the sign is applied here. For example,
     * with value 200, a block increment of 80 and direction -1, the new value is 120.
     */
    private static void scrollByBlock(JScrollBar scrollbar, int direction) {
        int oldValue = scrollbar.getValue();
        int blockIncrement = scrollbar.getBlockIncrement(direction);
        int delta = blockIncrement * ((direction > 0) ? +1 : -1);
        scrollbar.setValue(oldValue + delta);
    }

    /**
     * The increment is asked for in the given direction and negated for upward or leftward motion,
     * then multiplied by the wheel's unit count.
     */
    private static void scrollByUnits(JScrollBar scrollbar, int direction, int units) {
        int delta;

        if (direction > 0) {
            delta = scrollbar.getUnitIncrement(direction);
        } else {
            delta = -scrollbar.getUnitIncrement(direction);
        }

        delta *= units;
        int oldValue = scrollbar.getValue();
        // For example, with unit increment 16, three units and direction -1, delta is -48, so a
        // value of 100 becomes 52.
        int newValue = oldValue + delta;
        // clamp to the bounds on integer overflow
        if (delta > 0 && newValue < oldValue) {
            newValue = scrollbar.getMaximum();
        } else if (delta < 0 && newValue > oldValue) {
            newValue = scrollbar.getMinimum();
        }

        scrollbar.setValue(newValue);
    }

    // color values for the corner-panels
    private static final Color TABLEHEADER_BACKGROUND_COLOR = new Color(239, 236, 230);
    /**
     * The highlight and shadow colours paint the inner bevel lines of the corner border, and the
     * border colour paints its outer rectangle.
     */
    private static final Color TABLEHEADER_HIGHLIGHT_COLOR = new Color(253, 251, 245);
    private static final Color TABLEHEADER_SHADOW_COLOR = new Color(173, 173, 156);
    private static final Color TABLEHEADER_BORDER_COLOR = new Color(115, 107, 99);

}
