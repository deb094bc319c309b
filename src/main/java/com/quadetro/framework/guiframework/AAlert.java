package com.quadetro.framework.guiframework;

import com.quadetro.framework.gui.icons.AControlIcon;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.layout.AResizing;
import com.quadetro.framework.gui.layout.ARow;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IAlert;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ILabel;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IAlertSelectionListener;
import com.jidesoft.alert.Alert;
import com.jidesoft.animation.CustomAnimation;
import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.JideButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Instances of this class represent an alert window 
 * 
 */
class AAlert extends Alert implements IAlert {

    private ILabel m_SubjectLabel;

    private JTextPane m_InfoLabel;

    private String m_subjectString;
    private String m_infoString;

    private List<IAlertSelectionListener> m_alertListener = new ArrayList<IAlertSelectionListener>();

    /**
     * Subject and info text are wrapped in these HTML fragments unescaped, so markup in the text
     * is rendered as HTML.
     */
    private static final String m_subjectBegin = "<html><span style=\"font-family:SansSerif; font-size:11; font-weight:bold\">";
    private static final String m_subjectEnd = "</span></html>";

    /**
     * The link variants add underline and a colour and are swapped in while the mouse hovers over
     * the alert.
     */
    private static final String m_subjectLinkBegin = "<html><U><span style=\"font-family:SansSerif; font-size:11; font-weight:bold; color:rgb(41,70,132)\">";
    private static final String m_subjectLinkEnd = "</span></U></html>";

    private static final String m_infoBegin = "<html><span style=\"font-family:SansSerif; font-size:11\">";
    private static final String m_infoEnd = "</span></html>";

    private static final String m_infoLinkBegin = "<html><U><span style=\"font-family:SansSerif; font-size:11; color:rgb(41,70,132)\">";
    private static final String m_infoLinkEnd = "</span></U></html>";

    /**
     * Constructor
     * 
     */
    AAlert() {
        createAlertPanel();
        setUpAlertWindow();
    }

    /**
     * Creates the Panel shown by the Alert popup window.
     */
    private void createAlertPanel() {
        // Both text parts and the panel share the tooltip background, so the alert matches
        // tooltips in the current look and feel.
        Color backgroundColor = UIManager.getColor("ToolTip.background");
        Color borderColor = UIManager.getColor("A_PRIMARY1");

        // Set the border of the alert popup with the given border color
        setPopupBorder(BorderFactory.createLineBorder(borderColor));

        // Create the alert's close button
        JideButton closeButton = new JideButton(AControlIcon.CLOSE_UNCHANGED);
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                hidePopupImmediately();
            }
        });
        closeButton.setButtonStyle(JideButton.FLAT_STYLE);

        // Create the 'Subject' label of the alert popup content
        m_SubjectLabel = AGuiFramework.createLabel();
        m_SubjectLabel.setBackground(backgroundColor);

        // Create the first row of the popup
        ARow firstRow = new ARow();
        firstRow.add(m_SubjectLabel.getJComponent(), AResizing.HORIZONTAL);
        firstRow.add(closeButton, AResizing.NONE);

        // Add the Rows to the Popup's content panel
        ALayoutablePanel content = new ALayoutablePanel();
        content.add(firstRow);

        m_InfoLabel = new JTextPane();
        m_InfoLabel.setContentType("text/html");
        m_InfoLabel.setBackground(backgroundColor);
        content.add(m_InfoLabel);
        content.setBackground(backgroundColor);
        content.getJComponent().setPreferredSize(new Dimension(250, 100));

        // Add the content panel to the popup window
        add(content.getJComponent());

        // Add the MouseListener to make the panel highlight and clickable
        // Add the same listener to both text panes because both components must be highlighted when
        // the user hovers on the alert popup
        MouseListener texthighlighter = new MyMouseOverTextPanelHighlighter(m_InfoLabel, m_SubjectLabel, this, m_alertListener);
        // One listener instance on both components, so hovering either one highlights both texts
        // together.
        m_InfoLabel.addMouseListener(texthighlighter);
        m_SubjectLabel.addMouseListener(texthighlighter);
    }

    /**
     * Sets up the popup window. Sets the transition animation for the window and the overall properties.
     */
    private void setUpAlertWindow() {
        CustomAnimation showAnimation = new CustomAnimation();
        showAnimation.setEffect(100);
        showAnimation.setSpeed(25);
        showAnimation.setSmoothness(50);
        showAnimation.setDirection(1);

        CustomAnimation hideAnimation = new CustomAnimation();
        hideAnimation.setEffect(100);
        hideAnimation.setSpeed(25);
        hideAnimation.setSmoothness(50);
        hideAnimation.setDirection(1);

        setShowAnimation(showAnimation);
        setHideAnimation(hideAnimation);

        setGripperLocation(SwingConstants.NORTH);

        setPopupType(JidePopup.HEAVY_WEIGHT_POPUP);

        // Transient popups hide on their own once focus or the mouse leaves; the close button
        // hides them at once.
        setTransient(true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.IAlert#
     * addAlertSelectionListener(com.quadetro.kernel.interfaces.modules.framework.listeners.IAlertSelectionListener)
     */
    public void addAlertSelectionListener(IAlertSelectionListener p_alertPressed) {
        m_alertListener.add(p_alertPressed);
    }

    /**
     * Shows the alartPopup.
     */
    public final void showPopup() {
        super.showPopup(SwingConstants.SOUTH_EAST);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.quadetro.kernel.interfaces.modules.framework.guiframework.IAlert#setSubjectText
     * (java.lang.String)
     */
    public void setSubjectText(String p_subjectText) {
        // The plain text is kept separately because the label holds the wrapped HTML, and hovering
        // re-wraps from this raw value.
        this.m_subjectString = p_subjectText;
        this.m_SubjectLabel.setText(m_subjectBegin + p_subjectText + m_subjectEnd);
    }

    /* (non-Javadoc)
     * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.IAlert#setInfoText(java.lang.String)
     */
    public void setInfoText(String p_infoText) {
        this.m_infoString = p_infoText;
        this.m_InfoLabel.setText(m_infoBegin + p_infoText + m_infoEnd);
    }

    /* (non-Javadoc)
     * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.IAlert#getInfoText()
     */
    public String getInfoText() {
        return m_infoString;
    }

    /* (non-Javadoc)
     * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.IAlert#getSubjectText()
     */
    public String getSubjectText() {
        return m_subjectString;
    }

    /**
     * Special MouseListener class that allows the Components to highlight the text
     * when the mouse is hovering over it. Triggers the clicked Function to the given
     * Action Listener. 
     *
     */
    private final static class MyMouseOverTextPanelHighlighter implements MouseListener {

        private JTextComponent m_infoComponent;
        private ILabel m_subjectComponent;
        private IAlert m_alertWindow;
        private List<IAlertSelectionListener> m_alertListener;

        /**
         * Constructor.
         * 
         * @param p_infoComponent The InfoText JTextComponent of the alert popup
         * @param p_subjectComponent The SubjectText label of the alert popup
         * @param p_alertWindow The alert popup instance
         * @param p_alertListener The instance of the Action Listener that will be triggered
         * when the popup panel is clicked
         */
        private MyMouseOverTextPanelHighlighter(JTextComponent p_infoComponent,
                ILabel p_subjectComponent, IAlert p_alertWindow, List<IAlertSelectionListener> p_alertListener) {
            m_alertWindow = p_alertWindow;
            m_infoComponent = p_infoComponent;
            m_subjectComponent = p_subjectComponent;
            m_alertListener = p_alertListener;
        }

        public void mouseClicked(MouseEvent e) {
            // empty
        }
        
        /**
         * Triggers the clickable action listener when the user presses the mouse on the popup.
         */
        public void mousePressed(MouseEvent e) {
            // Listeners fire on press, not click, so a press that is dragged away still counts as
            // a selection.
            for (IAlertSelectionListener act : m_alertListener) {
                act.alertWindowClicked();
            }
        }

        public void mouseReleased(MouseEvent e) {
            // empty
        }

        /**
         * Changes the appearence of the two Text components when the mouse is
         * hovering over the popup window.
         */
        public void mouseEntered(MouseEvent e) {
            // Rebuilt from the stored raw strings rather than the current label text, which
            // already contains the wrapping.
            m_infoComponent
                    .setText(m_infoLinkBegin + m_alertWindow.getInfoText() + m_infoLinkEnd);
            m_subjectComponent.setText(m_subjectLinkBegin + m_alertWindow.getSubjectText()
                    + m_subjectLinkEnd);
        }

        /**
         * Changes the appearence of the two Text components when the mouse is
         * hovering out of the popup window.
         */
        public void mouseExited(MouseEvent e) {
            m_infoComponent.setText(m_infoBegin + m_alertWindow.getInfoText() + m_infoEnd);
            m_subjectComponent.setText(m_subjectBegin + m_alertWindow.getSubjectText()
                    + m_subjectEnd);
        }
    }

}
