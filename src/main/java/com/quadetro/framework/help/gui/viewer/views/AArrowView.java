package com.quadetro.framework.help.gui.viewer.views;

import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.text.Element;
import javax.swing.text.html.ImageView;

/**
 * Dynamically displays an arrow for open or closed sections.
 */
public class AArrowView extends ImageView {

    /**
     * Whether the section to display is open or closed.
     */
    private boolean m_open;

    /**
     * Constructor.
     * 
     * @param elem
     *            element to represent
     * @param p_open
     *            whether that section is open
     */
    public AArrowView(Element elem, boolean p_open) {

        super(elem);
        m_open = p_open;
    }

    /**
     * Opens the respective image.
     */
    @Override
    public URL getImageURL() {

        if (m_open) {
            String url = super.getImageURL().toString();
            // Only icons whose URL ends in "arrowright.gif" are swapped, e.g. ".../arrowright.gif"
            // becomes ".../arrowdown.gif".
            if ((url != null) && (url.endsWith("arrowright.gif"))) {
                url = url.substring(0, (url.length() - "arrowright.gif".length()));
                url = url + "arrowdown.gif";
                try {
                    return new URL(url);
                }
                catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
        // When the section is closed, or the name does not match, the image from the element is
        // used.
        return super.getImageURL();
    }

    /**
     * Sets whether that arrow is pointing down or to the right.
     * 
     * @param p_open
     *            whether that section is open
     */
    public void setOpened(boolean p_open) {

        m_open = p_open;
    }

    /**
     * Returns the image.
     * 
     * @return the image
     */
    @Override
    public Image getImage() {

        if (m_open) {
            // When open, the image is loaded from the swapped URL instead of the one ImageView
            // cached.
            ImageIcon icon = new ImageIcon(getImageURL());
            return icon.getImage();
        }
        else {
            return super.getImage();
        }
    }

}
