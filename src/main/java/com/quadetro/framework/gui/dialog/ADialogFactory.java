/*
 * Builds the parts of framework dialogs on demand and caches each in an instance field, so
 * repeated requests from the same dialog get the same page panel, help panes, buttons panel,
 * toolbar panel and standard buttons. Several getters share one field: five page-panel getters
 * share m_PagePanel, three help-button getters share m_ButtonHelp, and three OK getters share
 * m_ButtonOK, so whichever is called first decides the type and settings. It also shows an error
 * dialog whose Save and Details buttons go through one listener that dispatches on the event
 * source. doPanelLayout arranges the parts into a BorderLayout, and
 * setActionDialogToolbarButtonStates walks the two index-aligned toolbar lists that
 * getActionDialogTopPanel fills.
 */
package com.quadetro.framework.gui.dialog;

import com.quadetro.framework.gui.AButton;
import com.quadetro.framework.gui.AOptionPane;
import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.AScrollPane;
import com.quadetro.framework.gui.ATextArea;
import com.quadetro.framework.gui.AToolBar;
import com.quadetro.framework.gui.AToolBarButton;
import com.quadetro.framework.gui.AToolBarPanel;
import com.quadetro.framework.gui.dialog.helpers.ADefaultActionButton;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.dialog.helpers.IButtonDefinition;
import com.quadetro.framework.gui.dialog.helpers.IToolbarActionButton;
import com.quadetro.framework.gui.dialog.implementation.AButtonsPanel;
import com.quadetro.framework.gui.dialog.implementation.AHelpPanel;
import com.quadetro.framework.gui.dialog.implementation.AOptionHelpPane;
import com.quadetro.framework.gui.dialog.implementation.APagePanel;
import com.quadetro.framework.gui.dialog.implementation.ATabPagePanel;
import com.quadetro.framework.gui.dialog.implementation.AWizardHelpPage;
import com.quadetro.framework.gui.icons.AControlIcon;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.layout.APanelBorder;
import com.quadetro.framework.gui.properties.AControlBundle;
import com.quadetro.framework.resource.ALocale;
import com.quadetro.framework.testframework.ACommonDialogElementID;
import com.quadetro.utils.resource.IResourceBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;

/**
 * Default implementation of the IDialogFactory interface.
 */
public class ADialogFactory implements IDialogFactory {

    /**
     * The page panel.
     */
    protected APagePanel m_PagePanel = null;
    /**
     * The help panel.
     */
    protected AHelpPanel m_HelpPanel = null;
    /**
     * The top panel.
     */
    protected APanel m_TopPanel = null;
    /**
     * The ButtonsPanel at the bottom of the dialog.
     */
    protected AButtonsPanel m_ButtonsPanel = null;

    /**
     * The cancel button.
     */
    private ADefaultActionButton m_ButtonCancel;
    /**
     * The help button.
     */
    private ADefaultActionButton m_ButtonHelp;
    /**
     * The close button.
     */
    private ADefaultActionButton m_ButtonClose = null;
    /**
     * The finish button.
     */
    private ADefaultActionButton m_ButtonFinish = null;    
    /**
     * The OK button.
     */
    private ADefaultActionButton m_ButtonOK = null;
    /**
     * The wizard help page.
     */
    protected AWizardHelpPage m_WizardHelpPage = null;
    /**
     * Help pane for options dialogs, kept apart from m_HelpPanel and m_WizardHelpPage; the options
     * help button registers itself on it as a change listener.
     */
    protected AOptionHelpPane m_OptionHelpPage = null;

    /**
     * The button to save the log to a file
     */
    private AButton m_saveButton;

    /**
     * The button to show the details (stacktrace) 
     */
    private AButton m_detailsButton;

    /**
     * The panel for showing the stacktrace 
     */
    private APanel m_detailsPanel;

    /**
     * This parameter is set to true if the details panel is showing, otherwise false
     */
    private boolean m_detailsShown;

    /**
     * Holds the scrollable text area of the details view, and is non-null only while the details
     * are shown.
     */
    private ALayoutablePanel m_innerPanel;
    
    /**
     * Read once per factory; it separates the message from the trace and ends each stack frame
     * line.
     */
    private final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Sets the details panel's preferred size: the width is always 350, and the height is 300
     * while the panel holds a child and 0 while it is empty, so collapsing the details shrinks the
     * dialog on pack.
     */
    private static final int EXCEPTION_DIALOG_WIDTH = 350;
    private static final int EXCEPTION_DIALOG_HEIGHT = 300;

    /**
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#getPagePanel()
     */
    public APagePanel getPagePanel() {
        // Creates the panel with its title visible only when the shared field is empty; if another
        // page getter ran first, its panel is returned, possibly an ATabPagePanel or one with a
        // hidden title.
        if (m_PagePanel == null) {
            m_PagePanel = new APagePanel(true);
        }
        return m_PagePanel;
    }

    /**
     * returns the page
     * @param p_isTitelVisible
     * @return a page
     */
    public APagePanel getTabPagePanel(boolean p_isTitelVisible) {
        // An ATabPagePanel is created only when no page panel exists yet; otherwise the argument
        // is ignored and the cached panel, of whatever type, is returned.
        if (m_PagePanel == null) {
            m_PagePanel = new ATabPagePanel(p_isTitelVisible);
        }
        return m_PagePanel;
    }

    /**
     * returns the page with parameter
     * @param p_isTitelVisible parameter
     * @return the page 
     */
    public APagePanel getPagePanel(boolean p_isTitelVisible) {
        // p_isTitelVisible takes effect only on the first call that creates the shared panel.
        if (m_PagePanel == null) {
            m_PagePanel = new APagePanel(p_isTitelVisible);
        }
        return m_PagePanel;
    }

    /**
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#getTopPanel()
     */
    public APanel getTopPanel() {
        // Always returns null, so doPanelLayout adds nothing to the NORTH region unless the dialog
        // supplies its own top panel.
        return null;
    }

    /**
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#getHelpPanel()
     */
    public AHelpPanel getHelpPanel() {
        if (m_HelpPanel == null) {
            m_HelpPanel = new AHelpPanel();
        }
        return m_HelpPanel;
    }

    /**
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#getButtonsPanel()
     */
    public AButtonsPanel getButtonsPanel(IInnerDialogAccess p_dialogAccess, ABaseDialog.GuiTestIdCreator gic) {
        // Built on the first call from the dialog's action buttons; later calls ignore both
        // arguments and return the cached panel.
        if (m_ButtonsPanel == null) {
            m_ButtonsPanel = new AButtonsPanel(p_dialogAccess.getDialog(),
                p_dialogAccess.getActionButtonsForButtonsPanel(), gic);
        }
        return m_ButtonsPanel;
    }

    /**
     * getOptionsDialogButtonsPanel
     * @param p_dialogAccess p_dialogAccess
     * @param gic gic
     * @return the panel
     */
    public AButtonsPanel getOptionsDialogButtonsPanel(IInnerOptionsDialogAccess p_dialogAccess, ABaseDialog.GuiTestIdCreator gic) {
        // Shares m_ButtonsPanel with getButtonsPanel, so the options help button's refreshAll
        // reaches the same panel whichever getter built it.
        if (m_ButtonsPanel == null) {
            m_ButtonsPanel = new AButtonsPanel(p_dialogAccess.getDialog(),
                    p_dialogAccess.getActionButtonsForButtonsPanel(), gic);
        }
        return m_ButtonsPanel;
    }

    /**
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#showExceptionDialog(java.awt.Component, java.lang.String, java.lang.String, java.lang.Throwable)
     */
    public void showExceptionDialog(Component p_parentComponent, String p_strTitle, String p_strMessage, Throwable exception) {
       // The log is the current date, ": ", the message, a separator, then one line per frame of
       // the throwable's own stack trace; for example, the message "Load failed" gives a "<date>:
       // Load failed" line followed by the frames.
       String log = new Date().toString() + ": " + p_strMessage + LINE_SEPARATOR + getStackTrace(exception);
       this.showExceptionDialog(p_parentComponent, p_strTitle, p_strMessage, log);
    }

    /**
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#showExceptionDialog(java.awt.Component, String, String, String)
     */
    public void showExceptionDialog(Component p_parentComponent, String p_strTitle, String p_strMessage, String p_strExceptionTrace) {

        // The bundle follows the parent component's interface locale and supplies the button
        // labels and the fallback title.
        IResourceBundle bundle = AControlBundle.getBundle(ALocale.getInterfaceLocale(p_parentComponent));

        // Both buttons are created anew on each call and stored in fields, so the listener's
        // source comparison matches only the buttons of the most recently shown dialog.
        m_saveButton = new AButton(bundle.getString("ID_OPTIONPANE_SAVE_LOG.BTN"));
        m_detailsButton = new AButton(bundle.getString("ID_OPTIONPANE_DETAILS_LOG.BTN"));

        AButton[] buttons = { m_saveButton, m_detailsButton };

        // The two buttons are passed as the pane's options, so they take the place of its default
        // buttons.
        AOptionPane pane = new AOptionPane(p_strMessage, AOptionPane.ERROR_MESSAGE, buttons);
        // A null title falls back to the localized error title.
        JDialog dialog = pane.createDialog(p_parentComponent, p_strTitle != null ? p_strTitle : bundle.getString("ID_OPTIONPANE_TITLE_ERROR.DBT"));
        // Resizable so the user can enlarge the dialog once the trace is expanded.
        dialog.setResizable(true);

        // add Exception Trace to Logger
        Logger.getLogger(AOptionPane.class.getName()).log(Level.SEVERE, p_strExceptionTrace);

        // One listener serves both buttons and tells them apart by the event source.
        ActionListener listener = getListener(p_parentComponent, p_strExceptionTrace, dialog);
        m_saveButton.addActionListener(listener);
        // Clearing the details button's existing listeners leaves the shared listener as its only
        // action listener, so each click toggles exactly once.
        ActionListener[] cls = m_detailsButton.getActionListeners();

        if (cls != null && cls.length > 0) {
            for (ActionListener cl : cls) {
                m_detailsButton.removeActionListener(cl);
            }
        }

        m_detailsButton.addActionListener(listener);

        // The new, empty details panel goes in the SOUTH region; its preferred height is 0 while
        // empty, so the dialog first shows only the message and buttons.
        createDetailsMainPanel();

        // Reset so that the first Details click expands the panel, even if an earlier dialog left
        // the flag true.
        m_detailsShown = false;
        dialog.getContentPane().add(m_detailsPanel, BorderLayout.SOUTH);

        // Packing after the collapsed panel has been added sizes the dialog to the message and
        // buttons.
        dialog.pack();
        dialog.setVisible(true);
    }

    /**
     * Replaces the details panel with an anonymous ALayoutablePanel whose preferred size depends
     * on its child count: empty gives 350x0, and after toggleDetails adds the inner panel it gives
     * 350x300.
     */
    private void createDetailsMainPanel() {
        this.m_detailsPanel = new ALayoutablePanel() {

            @Override
            public Dimension getPreferredSize() {
                return new Dimension(EXCEPTION_DIALOG_WIDTH, this.getComponentCount() > 0 ? EXCEPTION_DIALOG_HEIGHT : 0);
            }
        };
    }

    /**
     * Captures the parent, log and dialog of one exception dialog. Save hides the dialog only when
     * saveLog reports success, so a cancelled chooser or a failed write leaves it open; Details
     * toggles the trace view.
     */
    private ActionListener getListener(final Component parentComponent, final String log, final JDialog dialog) {

        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getSource().equals(m_saveButton)) {
                    if (saveLog(parentComponent, log)) {
                        dialog.setVisible(false);
                    }
                } else if (e.getSource().equals(m_detailsButton)) {
                    toggleDetails(dialog, log);
                }
            }
        };
    }

    /**
     * Appends each frame's toString followed by the separator; a trace with two frames gives "f1",
     * separator, "f2", separator, and an empty trace gives "".
     */
    private String getStackTrace(Throwable exception) {
        String result = "";
        StackTraceElement[] trace = exception.getStackTrace();
        for (StackTraceElement traceElement : trace) {
            result += traceElement.toString() + LINE_SEPARATOR;
        }
        return result;
    }
    /**
     * Sets log in the details panel
     * @param p_dialog
     * @param p_message
     */
    private void toggleDetails(JDialog p_dialog, String p_message) {

        // The flag is flipped first, so true here means the details should now be shown.
        this.m_detailsShown = !this.m_detailsShown;

        if (this.m_detailsShown) {
            // Emptying the panel and nulling m_innerPanel make getDetailsInnerPanel build a new
            // text area holding p_message instead of reusing an older panel.
            this.m_detailsPanel.removeAll();
            this.m_innerPanel = null;
            this.m_innerPanel = getDetailsInnerPanel(p_message);
            this.m_detailsPanel.add(m_innerPanel);

        } else {
            // Collapsing removes only the inner panel, which leaves the details panel empty so its
            // preferred height drops to 0.
            this.m_detailsPanel.remove(m_innerPanel);
            m_innerPanel = null;
        }

        // pack recomputes the size from the new preferred height, so the dialog grows by 300
        // pixels or shrinks back.
        p_dialog.pack();
        p_dialog.repaint();
    }

    /**
     * Creates panel with log
     * @param message
     * @return panel
     */
    private ALayoutablePanel getDetailsInnerPanel(String message) {

        // A panel is built only when the field is null; toggleDetails always nulls it first, so
        // each expansion gets a new panel.
        if (this.m_innerPanel == null) {
            this.m_innerPanel = new ALayoutablePanel();
            ATextArea textArea = new ATextArea(message);
            // Read-only, so the log can be selected and copied but not altered.
            textArea.setEditable(false);
            this.m_innerPanel.add(new AScrollPane(textArea));
        }
        return this.m_innerPanel;
    }

    /**
     * Permits save log to a file
     * @param p_parent
     * @param p_log
     * @return true - log is saved
     */
    protected boolean saveLog(Component p_parent, String p_log) {

        try {
            StringBuffer buf = new StringBuffer();
            buf.append(p_log);
            JFileChooser fc = new JFileChooser("");

            // Any chooser result other than approval returns false, which keeps the exception
            // dialog open.
            int returnValue = fc.showSaveDialog(p_parent);
            if (returnValue == JFileChooser.APPROVE_OPTION) {

                if (fc.getSelectedFile() == null) {
                    return false;
                }
                // writeBytes writes each character as a single byte, its low eight bits; true is
                // returned only after the stream has been closed.
                DataOutputStream stream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fc.getSelectedFile())));
                stream.writeBytes(p_log);
                stream.close();
                return true;

            } else {
                return false;
            }
        } catch (IOException e) {
            // An IOException from opening or writing the file shows a localized error message and
            // returns false, so the exception dialog stays open.
            IResourceBundle bundle = AControlBundle.getBundle(ALocale.getInterfaceLocale(p_parent));
            AOptionPane.showMessageDialog(p_parent, bundle.getString("ID_OPTIONPANE_DETAILS_SAVE_LOG.ERR"), bundle.getString("ID_OPTIONPANE_DETAILS_SAVE_LOG_TITLE.DBT"), AOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#getButtonOK()
     */
    public ADefaultActionButton getButtonOK(IInnerDialogAccess p_dialogAccess) {
        // Created once with its label from the bundle and no mnemonic (char 0); the test ID is
        // reassigned on every call, even on a cached button that another OK getter created.
        if (m_ButtonOK == null) {
            m_ButtonOK = new ADefaultActionButton(p_dialogAccess.getBundle().getString("ABaseDialog.OK.BTN"), (char) 0, true, false, null, true);
        }
        m_ButtonOK.setTestID(ACommonDialogElementID.OK_BUTTON.toString());
        return m_ButtonOK;
    }

    /**
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#getButtonFinish()
     */
    public ADefaultActionButton getButtonFinish(IInnerDialogAccess p_dialogAccess) {
        // Label and mnemonic both come from the same bundle key; like OK, the test ID is set on
        // every call.
        if (m_ButtonFinish == null) {
            m_ButtonFinish = new ADefaultActionButton(p_dialogAccess.getBundle().getString("ABaseDialog.FINISH.BTN"), 
                    p_dialogAccess.getBundle().getMnemonic("ABaseDialog.FINISH.BTN"), true, false, null, true); 
        }
        m_ButtonFinish.setTestID(ACommonDialogElementID.FINISH_BUTTON.toString());
        return m_ButtonFinish;
    }

    /**
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#getButtonClose()
     */
    public ADefaultActionButton getButtonClose(IInnerDialogAccess p_dialogAccess) {
    	// Built the same way as Finish, with the close key, and its test ID is refreshed on each
    	// call.
    	if (m_ButtonClose == null) {
    		m_ButtonClose = new ADefaultActionButton(p_dialogAccess.getBundle().getString("ABaseDialog.CLOSE.BTN"), p_dialogAccess.getBundle().getMnemonic("ABaseDialog.CLOSE.BTN"), true, false, null, true); 
    	}
    	m_ButtonClose.setTestID(ACommonDialogElementID.CLOSE_BUTTON.toString());
    	return m_ButtonClose;
    }
    
    /**
     * getButtonCancel
     * @return ADefaultActionButton
     */
    public ADefaultActionButton getButtonCancel(final IInnerDialogAccess p_dialogAccess) {
        // Cancel is given a listener that calls cancelPressed on the dialog access passed to the
        // first call; the argument of later calls is ignored.
        if (m_ButtonCancel == null) {
            m_ButtonCancel = new ADefaultActionButton(p_dialogAccess.getBundle().getString("ABaseDialog.CANCEL.BTN"), (char) 0,
                false, true, new ActionListener() {

                    public void actionPerformed(ActionEvent p_Event) {
                        p_dialogAccess.cancelPressed();
                    }
                });
        }
        m_ButtonCancel.setTestID(ACommonDialogElementID.CANCEL_BUTTON.toString());
        return m_ButtonCancel;
    }

    /**
     * Action, input and property dialogs share m_PagePanel with its title hidden; the first page
     * getter called fixes the panel for all of them.
     */
    public APagePanel getActionDialogPagePanel() {
        if (m_PagePanel == null) {
            m_PagePanel = new APagePanel(false);
        }
        return m_PagePanel;
    }

    public APanel getActionDialogTopPanel(IInnerActionDialogAccess p_dialogAccess) {
        // built once, then returned from the cache
        if (m_TopPanel != null) {
            // Only a panel that was built successfully is cached.
            return m_TopPanel;
        }
        AToolBar bar = new AToolBar(SwingConstants.HORIZONTAL);
        AToolBarPanel toolbarPanel = new AToolBarPanel(bar, AControlIcon.TOOLBAR_SCROLLBUTTON);
        // When the handler supplies no toolbar buttons, null is returned and nothing is cached, so
        // each later call builds a toolbar again and asks again; doPanelLayout then leaves NORTH
        // empty.
        IToolbarActionButton[] buttons = p_dialogAccess.getActionDialogHandler().getToolbarButtons();
        if (buttons == null || buttons.length == 0) {
            return null;
        }

        // Separators go only to the bar, while each other button appends exactly one entry to each
        // dialog list, keeping the two lists index-aligned. A button with its own component stores
        // the IToolbarActionButton in getToolbarButtons; otherwise the new AToolBarButton is
        // stored.
        for (IToolbarActionButton button : buttons) {
            if (button.isSeparator()) {
                bar.addSeparator();
            } else {
                if (button.getComponent() != null) {
                    bar.add(button.getComponent());
                    p_dialogAccess.getToolbarButtons().add(button);
                    p_dialogAccess.getToolbarActionButtons().add(button);
                } else {
                    AToolBarButton but = new AToolBarButton(button.getText(), button.getIcon(), button.getTooltipText(), button);
                    bar.add(but);
                    p_dialogAccess.getToolbarButtons().add(but);
                    p_dialogAccess.getToolbarActionButtons().add(button);
                }
            }
        }
        APanel pan = new APanel();
        pan.setLayout(new BorderLayout());
        pan.add(toolbarPanel, BorderLayout.CENTER);
        Border border = bar.getBorder();
        // The toolbar panel's border places a gray APanelBorder outside the toolbar's own border.
        toolbarPanel.setBorder(new CompoundBorder(new APanelBorder(false, false, false, true, Color.gray), border));
        m_TopPanel = pan;
        return pan;
    }

    public APagePanel getInputDialogPagePanel() {
        if (m_PagePanel == null) {
            m_PagePanel = new APagePanel(false);
        }
        return m_PagePanel;
    }

    public APagePanel getPropertyDialogPagePanel() {
        if (m_PagePanel == null) {
            m_PagePanel = new APagePanel(false);
        }
        return m_PagePanel;
    }
    /**
     * Creates the OK button once, from the first button that can end the dialog or the default OK button.
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#getButtonOK()
     */
    public ADefaultActionButton getActionDialogButtonOK(IInnerActionDialogAccess p_dialogAccess) {
        if (m_ButtonOK == null) {
            // Scans the dialog's buttons in order and copies the first one that can end the
            // dialog: its text, mnemonic, enabled state and default flag, but with a null
            // listener. For example, buttons [Apply (cannot end), Save (can end)] give an OK
            // labelled Save.
            if (p_dialogAccess.getButtons().length != 0) {
                for (int i = 0; i < p_dialogAccess.getButtons().length; i++) {
                    if (p_dialogAccess.getButtons()[i].canEndDialog()) {

                        m_ButtonOK = new ADefaultActionButton(p_dialogAccess.getButtons()[i].getText(),
                            p_dialogAccess.getButtons()[i].getMnemonic(), true,
                            p_dialogAccess.getButtons()[i].isEnabled(), null, p_dialogAccess.getButtons()[i]
                                .isDefaultButton());
                        break;
                    }
                }
            }
            // With no candidate, the default OK from getButtonOK is used, which also sets the OK
            // test ID; the copied button gets no test ID here.
            if (m_ButtonOK == null) {
                m_ButtonOK = this.getButtonOK(p_dialogAccess);
            }
        }
        return m_ButtonOK;
    }

    /**
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#getButtonHelp()
     */
    public ADefaultActionButton getButtonHelp(final IInnerDialogAccess p_dialogAccess) {
        // Enabled state is read from isHelpAvailable only at creation, and the test ID is set only
        // then, unlike the OK and Cancel getters.
        if (m_ButtonHelp == null) {
            m_ButtonHelp = new ADefaultActionButton(p_dialogAccess.getBundle().getString("ABaseDialog.HELP.BTN"), p_dialogAccess.getBundle().getMnemonic("ABaseDialog.HELP.BTN"), false, true) {
                public void actionPerformed(ActionEvent p_Event) {
                    p_dialogAccess.onHelp();
                }
            };
            m_ButtonHelp.setEnabled(p_dialogAccess.isHelpAvailable());
            m_ButtonHelp.setTestID(ACommonDialogElementID.HELP_BUTTON.toString());
        }
        return m_ButtonHelp;
    }

    /**
     * This method creates the button Help for the options dialog; its text follows the visibility of the help panel.
     * @param p_dialogAccess
     * @return ADefaultActionButton
     */
    public ADefaultActionButton getOptionsDialogButtonHelp(final IInnerOptionsDialogAccess p_dialogAccess, final ABaseDialog.GuiTestIdCreator gic) {
        // m_ButtonHelp is shared by the three help getters; if another created it first, that
        // button is returned without the options behaviour and without being registered on the
        // options help pane.
        if (m_ButtonHelp == null) {
            m_ButtonHelp = new ADefaultActionButton(p_dialogAccess.getBundle().getString("ABaseDialog.HELP.BTN"), p_dialogAccess.getBundle().getMnemonic("ABaseDialog.HELP.BTN"), false, true) {
                public void actionPerformed(ActionEvent p_Event) {
                        p_dialogAccess.onHelp();
                }

                // Runs when the options help pane reports a change. While help is visible, a
                // missing help ID is taken from the current page and the label and mnemonic switch
                // to the selection text; otherwise they revert to Help. The cached buttons panel
                // is then refreshed.
                public void stateChanged(ChangeEvent e) {
                    if (getOptionsDialogHelpPanel().isHelpVisible()) {
                        if (!getOptionsDialogHelpPanel().hasHelpId()) {
                            getOptionsDialogHelpPanel().setHelpId(p_dialogAccess.getActualPage().getHelpId());
                        }
                        setText(p_dialogAccess.getBundle().getString("AOptionsDialog.SELECTION.BTN"));
                        setMnemonic(p_dialogAccess.getBundle().getMnemonic("AOptionsDialog.SELECTION.BTN"));
                    } else {
                        setText(p_dialogAccess.getBundle().getString("ABaseDialog.HELP.BTN"));
                        setMnemonic(p_dialogAccess.getBundle().getMnemonic("ABaseDialog.HELP.BTN"));
                    }
                    getOptionsDialogButtonsPanel(p_dialogAccess, gic).refreshAll();
                }
            };
            ((AOptionHelpPane) getOptionsDialogHelpPanel()).addChangeListener(m_ButtonHelp);

        }
        return m_ButtonHelp;
    }

    /**
     * getOptionsDialogButtonOK
     * @return ADefaultActionButton
     */
    public ADefaultActionButton getOptionsDialogButtonOK(IInnerOptionsDialogAccess p_dialogAccess) {
        // Same selection as getActionDialogButtonOK, but the candidates come from the handler only
        // when it implements IButtonDefinition; otherwise the default OK is used.
        if (m_ButtonOK == null) {
            if (p_dialogAccess.getHandler() instanceof IButtonDefinition) {
                IButtonDefinition def = (IButtonDefinition) p_dialogAccess.getHandler();
                IActionButton[] btns = def.getButtons();
                if (btns.length != 0) {
                    for (IActionButton btn : btns) {
                        if (btn.canEndDialog()) {
                            m_ButtonOK = new ADefaultActionButton(btn.getText(), btn.getMnemonic(), true, btn.isEnabled(), null, btn.isDefaultButton());
                            break;
                        }
                    }
                }
            }
            if (m_ButtonOK == null) {
                m_ButtonOK = this.getButtonOK(p_dialogAccess);
            }
        }
        return m_ButtonOK;
    }

    /**
     * getOptionsDialogHelpPanel
     * @return AHelpPanel
     */
    public AHelpPanel getOptionsDialogHelpPanel() {
        // Created lazily and kept until the factory is discarded; destroy does not clear it.
        if (m_OptionHelpPage == null) {
            m_OptionHelpPage = new AOptionHelpPane();
        }
        return m_OptionHelpPage;
    }

    /** 
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#getWizardButtonHelp()
     */
    public ADefaultActionButton getWizardButtonHelp(final IInnerDialogAccess p_dialogAccess, final ABaseDialog.GuiTestIdCreator gic) {
        // Mirrors the options help button, but listens to the wizard help page, shows the steps
        // label while help is visible, and refreshes through getButtonsPanel.
        if (m_ButtonHelp == null) {
            m_ButtonHelp = new ADefaultActionButton(p_dialogAccess.getBundle().getString("ABaseDialog.HELP.BTN"), p_dialogAccess.getBundle().getMnemonic("ABaseDialog.HELP.BTN"), false, true) {
                public void actionPerformed(ActionEvent p_Event) {
                    p_dialogAccess.onHelp();
                }

                public void stateChanged(ChangeEvent e) {
                    if (getWizardHelpPanel().isHelpVisible()) {
                        if (!getWizardHelpPanel().hasHelpId()) {
                            getWizardHelpPanel().setHelpId(p_dialogAccess.getActualPage().getHelpId());
                        }
                        setText(p_dialogAccess.getBundle().getString("AWizard.STEPS.BTN"));
                        setMnemonic(p_dialogAccess.getBundle().getMnemonic("AWizard.STEPS.BTN"));
                    } else {
                        setText(p_dialogAccess.getBundle().getString("ABaseDialog.HELP.BTN"));
                        setMnemonic(p_dialogAccess.getBundle().getMnemonic("ABaseDialog.HELP.BTN"));
                    }
                    getButtonsPanel(p_dialogAccess, gic).refreshAll();
                }
            };
            ((AWizardHelpPage) getWizardHelpPanel()).addChangeListener(m_ButtonHelp);
        }
        return m_ButtonHelp;
    }

    /**
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#getWizardHelpPanel()
     */
    public AHelpPanel getWizardHelpPanel() {
        // Created lazily and kept across destroy, like the options help pane.
        if (m_WizardHelpPage == null) {
            m_WizardHelpPage = new AWizardHelpPage();
        }
        return m_WizardHelpPage;
    }

    /**
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#doPanelLayout()
     */
    public void doPanelLayout(IInnerDialogAccess p_dialogAccess) {
        // Help goes WEST, and a right panel holding the page (CENTER) and buttons (SOUTH) goes
        // CENTER; all parts are fetched through the dialog, so the dialog's own getters decide
        // which parts are used.
        p_dialogAccess.getPanel().setLayout(new BorderLayout());
        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new BorderLayout());
        p_dialogAccess.getPanel().add(p_dialogAccess.getDialog().getHelpPanel(), BorderLayout.WEST);
        rightPanel.add(p_dialogAccess.getDialog().getButtonsPanel(), BorderLayout.SOUTH);
        rightPanel.add(p_dialogAccess.getDialog().getPagePanel(), BorderLayout.CENTER);
        p_dialogAccess.getPanel().add(rightPanel, BorderLayout.CENTER);
        APanel panel = p_dialogAccess.getDialog().getTopPanel();
        if (panel != null) {
            p_dialogAccess.getPanel().add(panel, BorderLayout.NORTH);
        }
    }

    /**
     * destroy the dialog.
     */
    public void destroy() {
        // release all resources (used by dialog and component)
        m_PagePanel.destroy();
        // Cleared fields make the next request build a new page, top and help panel; the cached
        // buttons and the wizard and options help panes are kept.
        m_PagePanel = null;
        m_TopPanel = null;
        m_HelpPanel = null;
        // The buttons panel is disposed only if one was built.
        if (m_ButtonsPanel != null) {
            m_ButtonsPanel.dispose();
            m_ButtonsPanel = null;
        }
    }

    /**
     * @see com.quadetro.framework.gui.dialog.IDialogFactory#setActionDialogToolbarButtonStates()
     */
    public void setActionDialogToolbarButtonStates(IInnerActionDialogAccess p_dialogAccess) {

        // Walks the two index-aligned lists filled by getActionDialogTopPanel. For an entry
        // without its own component, the i-th element of getToolbarButtons is the AToolBarButton
        // created for it, hence the cast; an entry with a component has that component enabled
        // directly.
        IToolbarActionButton tba;
        AToolBarButton btn;
        for (int i = 0; i < p_dialogAccess.getToolbarActionButtons().size(); i++) {
            tba = p_dialogAccess.getToolbarActionButtons().get(i);
            if (tba.getComponent() == null) {
                btn = (AToolBarButton) p_dialogAccess.getToolbarButtons().get(i);
                btn.setEnabled(tba.isEnabled());
            } else {
                tba.getComponent().setEnabled(tba.isEnabled());
            }
        }
    }
}
