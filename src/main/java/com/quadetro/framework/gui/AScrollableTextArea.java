package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.IScrollableTextArea;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

/**
 * ScrollableTextArea is a scroll pane containing a word-wrapping text area.
 * Could be used for handle big, multirow text longer than
 * the visible size.
 */
public class AScrollableTextArea extends AScrollPane implements IScrollableTextArea {

    /**
     * Text area that will be placed inside ScrollPane.
     */
    private ATextArea m_textArea;

    /**
     * Construct new <code>ScrollableTextArea</code> with given text
     * and scroller policy.
     *
     * @param p_sText                  text for TextArea.
     * @param p_iVerticalScrollBarPolicy   scrollPolicy for vertical srcoller.
     * @param p_iHorizontalScrollBarPolicy scrollPolicy for horizontal scroller.
     * @see javax.swing.ScrollPaneConstants
     */
    public AScrollableTextArea(String p_sText, int p_iVerticalScrollBarPolicy, int p_iHorizontalScrollBarPolicy) {
        // Policies go to the scroll pane; the wrapped area wraps at word boundaries, so horizontal
        // scrolling is seldom needed.
        super(p_iVerticalScrollBarPolicy, p_iHorizontalScrollBarPolicy);
        m_textArea = new ATextArea(p_sText);
        m_textArea.setLineWrap(true);
        m_textArea.setWrapStyleWord(true);

        // The border colour comes from a look-and-feel key; with no value under that key the
        // colour is null.
        setBorder(BorderFactory.createLineBorder(UIManager.getColor("A_CONTROL_BORDER_COLOR")));
        setViewportView(m_textArea);
    }

    /**
     * Set the enable state of <code>AScrollableTextArea</code>
     *
     * @param enabled if true <code>AScrollableTextArea</code> will have "true" enabling state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        m_textArea.setEnabled(enabled);
    }

    /**
     * Method for getting text of <code>AScrollableTextArea</code>
     *
     * @return text of <code>AScrollableTextArea</code> as a java.lang.String.
     */
    public String getText() {
        return m_textArea.getText();
    }

    /**
     * Method for setting text of <code>AScrollableTextArea</code>
     *
     * @param t text of <code>AScrollableTextArea</code> as a java.lang.String.
     */
    public void setText(String t) {
        m_textArea.setText(t);
    }
}
