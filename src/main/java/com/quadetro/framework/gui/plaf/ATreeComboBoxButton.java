/*
 * Draws the face of a tree combo box's arrow button. After the superclass paints, it places an
 * optional icon at the trailing edge, or centred when in icon-only mode. It then renders the
 * selected tree node with the combo's tree cell renderer through a shared CellRendererPane. The
 * button copies the combo's enabled state when it is built, but asks the combo each time it
 * decides focusability. A custom button model keeps the button armed for as long as it is pressed.
 */
package com.quadetro.framework.gui.plaf;

import com.quadetro.framework.gui.ATreeComboBox;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.CellRendererPane;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.tree.TreeCellRenderer;

class ATreeComboBoxButton extends AArrowButton {
    protected ATreeComboBox m_comboBox;
    protected JTree m_tree;
    protected CellRendererPane m_rendererPane;
    protected Icon m_comboIcon;
    /**
     * When true, only the icon is painted, centred in the whole button, and the selected node is
     * not rendered.
     */
    protected boolean m_iconOnly;


    public final ATreeComboBox getComboBox() {
        return m_comboBox;
    }

    public final void setComboBox(ATreeComboBox p_comboBox) {
        this.m_comboBox = p_comboBox;
    }

    public final Icon getComboIcon() {
        return m_comboIcon;
    }

    public final void setComboIcon(Icon icon) {
        this.m_comboIcon = icon;
    }

    public final boolean isIconOnly() {
        return m_iconOnly;
    }

    public final void setIconOnly(boolean b) {
        m_iconOnly = b;
    }


    ATreeComboBoxButton() {
        super(SwingConstants.SOUTH);
        // Forcing armed to true while pressed keeps the armed-and-pressed check in paintComponent
        // true even if the pointer leaves the button during a press.
        ButtonModel bm = new DefaultButtonModel() {
            public void setArmed(boolean armed) {
                super.setArmed(isPressed() ? true : armed);
            }
        };
        setModel(bm);
    }

    public ATreeComboBoxButton(ATreeComboBox comboBox, Icon comboIcon,
                               CellRendererPane pane, JTree tree) {
        // Chaining to this() installs the custom model first; comboBox must be non-null because
        // isEnabled is called on it below.
        this();
        m_iconOnly = false;
        m_comboBox = comboBox;
        m_comboIcon = comboIcon;
        m_rendererPane = pane;
        m_tree = tree;
        setEnabled(m_comboBox.isEnabled());
        setRequestFocusEnabled(m_comboBox.isEnabled());
    }

    public ATreeComboBoxButton(ATreeComboBox comboBox, Icon comboIcon,
                               boolean iconOnly,
                               CellRendererPane pane, JTree tree) {
        this(comboBox, comboIcon, pane, tree);
        // Runs after the four-argument constructor, replacing the false it stored.
        m_iconOnly = iconOnly;
    }


    /**
     * Reads the combo's current enabled state on every call, whereas the constructor copies it
     * into the button only once.
     */
    public boolean isFocusable() {
        return m_comboBox.isEnabled();
    }

    public void paintComponent(Graphics g) {
        boolean lTR = m_comboBox.getComponentOrientation().isLeftToRight();

        super.paintComponent(g);

        Insets insets = getInsets();
        int width = getWidth() - (insets.left + insets.right);
        int height = getHeight() - (insets.top + insets.bottom);

        // Nothing is drawn when the insets use up the whole size, e.g. a 4-pixel-wide button with
        // insets of 2 and 2 has an inner width of 0.
        if (height <= 0 || width <= 0) {
            return;
        }

        int left = insets.left;
        int top = insets.top;
        int right = left + (width - 1);
        int bottom = top + (height - 1);
        int iconWidth = 0;
        int iconLeft = (lTR) ? right : left;

        // Paint the current selections value...
        if (null != m_comboIcon) {
            iconWidth = m_comboIcon.getIconWidth();

            int iconHeight = m_comboIcon.getIconHeight();
            int iconTop = 0;
            if (m_iconOnly) {
                // Centres the icon in the full component and ignores the insets: a 20x20 button
                // with a 16x16 icon gives left 2 and top 2.
                iconLeft = getWidth() / 2 - iconWidth / 2;
                iconTop = getHeight() / 2 - iconHeight / 2;
            } else {
                if (lTR) {
                    // Right-aligns the icon inside the insets: with left 2, width 100 and icon
                    // width 16, iconLeft is 2 + 99 - 16 = 85, so the icon ends at right (101).
                    iconLeft = left + (width - 1) - iconWidth;
                } else {
                    iconLeft = left;
                }
                // Centres the icon vertically: top 1 and height 20 give bottom 20, so a 16-high
                // icon gets iconTop 1 + 9 - 8 = 2.
                iconTop = top + (bottom - top) / 2 - iconHeight / 2;
            }

            m_comboIcon.paintIcon(this, g, iconLeft, iconTop);

            // The focus rectangle is drawn only when an icon is present, because this check sits
            // inside the icon branch.
            if (hasFocus()) {
                g.setColor(MetalLookAndFeel.getFocusColor());
                g.drawRect(left - 1, top - 1, width + 3, height + 1);
            }
        }

        // Paint the current visible string
        if (!m_iconOnly && (null != m_comboBox)) {
            TreeCellRenderer renderer = m_comboBox.getRenderer();
            // The arguments are the selected node (or null when there is no selection path),
            // selected set to the pressed state, collapsed, non-leaf, row -1 and no focus.
            Component c = renderer.getTreeCellRendererComponent(m_tree,
                    null != m_comboBox.getSelectionPath() ?
                            m_comboBox.getSelectionPath().getLastPathComponent() : null,
                    getModel().isPressed(),
                    // Hier kein Focus (false)
                    false, false, -1, false);


            // The font comes from the renderer pane, not from the combo.
            c.setFont(m_rendererPane.getFont());

            // Pressed takes precedence over disabled, and disabled over normal; the background is
            // changed only when the button is opaque.
            if (getModel().isArmed() && getModel().isPressed()) {
                if (isOpaque()) {
                    c.setBackground(UIManager.getColor("Button.select"));
                }
                c.setForeground(m_comboBox.getForeground());
            } else if (!m_comboBox.isEnabled()) {
                if (isOpaque()) {
                    c.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
                }
                c.setForeground(UIManager.getColor("ComboBox.disabledForeground"));
            } else {
                c.setForeground(m_comboBox.getForeground());
                c.setBackground(m_comboBox.getBackground());
            }

            // The text width leaves out the right inset and the icon width, so the text and the
            // icon do not overlap.
            int cWidth = width - (insets.right + iconWidth);

            if (lTR) {
                m_rendererPane.paintComponent(g, c, this, left, top, cWidth, height);
            } else {
                // In right-to-left layout the icon sits at the left, so the text starts after the
                // icon.
                m_rendererPane.paintComponent(g, c, this, left + iconWidth, top, cWidth, height);
            }
        }
    }

    /**
     * Insets the border 2 pixels on the left and 1 on top: a 20x20 button gives (2, 1, 17, 17).
     */
    protected Rectangle getBorderBounds() {
        return new Rectangle(2, 1, getWidth() - 3, getHeight() - 3);
    }

    /**
     * A 20x20 button gives a background of (4, 3, 14, 14), inside the border bounds.
     */
    protected Rectangle getBackgroundBounds() {
        return new Rectangle(4, 3, getWidth() - 6, getHeight() - 6);
    }
}
