/*
 * Provides an HTML editing pane built on AHTMLEditorKit. It adds key bindings for line breaks,
 * deletion, blanks, character styles, alignment and indent, plus a right-click menu of clipboard
 * and formatting entries. The constructor stores the newline and shortcut handlers before
 * initKeyMappings runs, because the Enter bindings and the localized shortcuts are read from them
 * at that moment. Formatting flows from a pluggable dialog through ACharacterAction or
 * AParagraphAction into applyCharacterAttributes or applyParagraphrAttributes, which fire one
 * editor-kit action per defined field. Allow flags gate the menu entries, the dialog sections and
 * the transfer handler's HTML filter, and setDefaultStyle turns a DefaultFormat into a linked CSS
 * style sheet.
 */
package com.quadetro.framework.gui.controls;

import com.quadetro.framework.graphics.publicinterface.IGraphicsFont;
import com.quadetro.framework.gui.AMenuItem;
import com.quadetro.framework.gui.APopupMenu;
import com.quadetro.framework.gui.icons.AControlIcon;
import com.quadetro.framework.gui.properties.AControlBundle;
import com.quadetro.framework.resource.ALocale;
import com.quadetro.framework.util.ACharacterAttributes;
import com.quadetro.framework.util.AParagraphAttributes;
import com.quadetro.utils.resource.IResourceBundle;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JEditorPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * Length limits come from ACanonicalTextPane through getMaxLen, which is read by setText, by the
 * paragraph dialog and by the popup; getDocumentLength overrides an inherited hook so that size is
 * measured through the IHtmlHelper.
 */
public class AHtmlTextPane
        extends ACanonicalTextPane {
    /* Popup Menu */
    private PopupGenerator m_externalPopupGenerator = null;
    
    /* Dialog of Character and Paragraph atributes*/
    private ICharacterAttributeDialog m_characterAttributeDialog = null;
    /**
     * When either dialog is null, the matching popup entry is left out and the matching action
     * returns at once. hasEditCharacterDialog and hasEditParagraphDialog therefore report exactly
     * whether dialog formatting is available.
     */
    private IParagraphAttributeDialog m_paragraphAttributeDialog = null;
    
    /* Structure of the Default format of the Text Pane */
    private DefaultFormat m_defaultFont;
    
    /**
     * Created in the constructor and installed as the pane's Swing transfer handler. setHtmlFilter
     * hands it the filter, so pasted or dropped HTML is subject to the same allow flags as the
     * pane.
     */
    private AHtmlTextPaneTransferHandler m_transferHandler;
    
    /**
     * Client-property keys that setDefaultStyle sets to TRUE when the default format already
     * carries that attribute, and clears to null otherwise; other components can read them through
     * getClientProperty.
     */
    public final static String FONT_BOLD_DISABLED = "font-bold-disabled";
    public final static String FONT_ITALIC_DISABLED = "font-italic-disabled";
    public final static String FONT_UNDERLINE_DISABLED = "font-underline-disabled";
    public final static String FONT_STRIKETHROUGHT_DISABLED = "font-strikethrought-disabled";
    
    /* Actions for line breaks, deletion and blanks */
    private static AHTMLEditorKit.AInsertHTMLTextAction insertLineChangeAction = new AHTMLEditorKit.AInsertHTMLTextAction(
            "shiftBreak", //$NON-NLS-1$
            "shiftBreak", //$NON-NLS-1$
            HTML.Tag.IMPLIED,
            HTML.Tag.BR);
    /**
     * The key-bound actions are static, so a single instance of each is shared by every pane. Each
     * is built from a name, a command string, and the parent and added HTML tags passed to
     * AHTMLEditorKit.AInsertHTMLTextAction.
     */
    private static AHTMLEditorKit.AInsertHTMLTextAction delPrChAction =
        new AHTMLEditorKit.AInsertHTMLTextAction(
            "delPrev", //$NON-NLS-1$
            "delPrev", //$NON-NLS-1$
            HTML.Tag.IMPLIED,
            HTML.Tag.BR);
    private static AHTMLEditorKit.AInsertHTMLTextAction delNxChAction =
        new AHTMLEditorKit.AInsertHTMLTextAction(
            "delNext", //$NON-NLS-1$
            "delNext", //$NON-NLS-1$
            HTML.Tag.IMPLIED,
            HTML.Tag.BR);
    private static AHTMLEditorKit.AInsertHTMLTextAction softHyphenAction =
        new AHTMLEditorKit.AInsertHTMLTextAction(
            "softHyphen", //$NON-NLS-1$
            "softHyphen", //$NON-NLS-1$
            HTML.Tag.IMPLIED,
            HTML.Tag.BR);
    private static AHTMLEditorKit.AInsertHTMLTextAction blankAction =
        new AHTMLEditorKit.AInsertHTMLTextAction(
            "blank", //$NON-NLS-1$
            "blank", //$NON-NLS-1$
            HTML.Tag.IMPLIED,
            HTML.Tag.BR);
    /* Actions for Alignment */
    private static AHTMLEditorKit.AInsertHTMLTextAction alignLeftAction =
        new AHTMLEditorKit.AInsertHTMLTextAction(
            "Align Left", //$NON-NLS-1$
            "left", //$NON-NLS-1$
            HTML.Tag.IMPLIED,
            HTML.Tag.DIV);
    private static AHTMLEditorKit.AInsertHTMLTextAction alignCenterAction =
        new AHTMLEditorKit.AInsertHTMLTextAction(
            "Align Centert", //$NON-NLS-1$
            "center", //$NON-NLS-1$
            HTML.Tag.IMPLIED,
            HTML.Tag.DIV);
    private static AHTMLEditorKit.AInsertHTMLTextAction alignRightAction =
        new AHTMLEditorKit.AInsertHTMLTextAction(
            "Align Right", //$NON-NLS-1$
            "right", //$NON-NLS-1$
            HTML.Tag.IMPLIED,
            HTML.Tag.DIV);
    /* Actions for Indent */
    private static AHTMLEditorKit.AInsertHTMLTextAction indentIncreaseAction =
        new AHTMLEditorKit.AInsertHTMLTextAction(
            "Indent Increase", //$NON-NLS-1$
            "increase", //$NON-NLS-1$
            HTML.Tag.IMPLIED,
            HTML.Tag.IMPLIED);
    private static AHTMLEditorKit.AInsertHTMLTextAction indentDecreaseAction =
        new AHTMLEditorKit.AInsertHTMLTextAction(
            "Indent Decrease", //$NON-NLS-1$
            "decrease", //$NON-NLS-1$
            HTML.Tag.IMPLIED,
            HTML.Tag.IMPLIED);
    /* Actions for attributes bold, italic und underlined. */
    private static AHTMLEditorKit.ABoldAction boldAction = new AHTMLEditorKit.ABoldAction();
    private static AHTMLEditorKit.AItalicAction italicAction =
        new AHTMLEditorKit.AItalicAction();
    private static AHTMLEditorKit.AUnderlineAction underlineAction =
        new AHTMLEditorKit.AUnderlineAction();
    
    /** Empty Action. */
    private static AbstractAction NO_OP_ACTION = new AbstractAction()
    {

        // Bound under NO_OP_ACTION_ID so that, in single-line mode, every Enter variant is
        // consumed by a binding instead of falling through to the look-and-feel's usual
        // insert-break behaviour.
        public void actionPerformed(
            ActionEvent  p_event)
        {
            //do nothing.
        }
    };
    
    /**
     * Property name that setDefaultStyle fires, with the previous and the new DefaultFormat as the
     * old and new values.
     */
    public final static String DEFAULT_FORMAT = "DEFAULT_FORMAT"; //$NON-NLS-1$
    /**
     * Action-map key for the reset-formatting action, which initKeyMappings binds to Ctrl+Space
     * only while reset is allowed.
     */
    public final static String removeCharacterFormatings =
        "remove-character-formatings"; //$NON-NLS-1$
    
    private ACharacterAction m_aCharacterAction;
    /**
     * Created per pane because they read this pane's dialogs and allow flags; getCharacterAction
     * and getParagraphAction expose them so the popup and callers can run them.
     */
    private AParagraphAction m_aParagraphAction;
    
    /**
     * Zoomfaktor for the font in this text pane, default is 1.0
     */
    private double m_fontZoomFactor = 1.0;
    
    /**
     * Optional. setHtmlFilter pushes the current allow flags into it, and each allow setter keeps
     * it in step afterwards.
     */
    private IHtmlFilter m_htmlFilter;

    /**
     * Measures document size for getDocumentLength and setText. setHtmlHelper rejects null, so
     * after construction this is never null.
     */
    private IHtmlHelper m_htmlHelper;

    /**
     * Decides what Enter does. getNewLineMode and isForceSingleLine ask it silently, while the
     * Enter action asks it non-silently on every key press.
     */
    private INewLineHandler m_newlineHandler;

    /**
     * Key under which both the input map and the action map reach the action built by
     * getNewLineAction.
     */
    public static final String INSERT_PARAGRAPH_ACTION_ID =
        "INSERT-PARAGRAPH-ACTION"; //$NON-NLS-1$
    private static final String NO_OP_ACTION_ID = "NO_OP"; //$NON-NLS-1$
    
    /**
     * May become null through setFinishEditHandler(null); finishDirectEdit checks for that before
     * calling it.
     */
    private IFinishEditHandler m_finishEditHandler;
    
    /**
     * Static, so one color set through setColSelectionBackgroundEditfield applies to every pane at
     * once; while it is null, getSelectionColor falls back to the inherited color.
     */
    private static Color s_colSelectionBackgroundEditfield = null;
    
    public static void setColSelectionBackgroundEditfield(Color p_col)
    {
        s_colSelectionBackgroundEditfield = p_col;
    }
    
    public Color getSelectionColor()
    {
        return s_colSelectionBackgroundEditfield != null ? s_colSelectionBackgroundEditfield : super.getSelectionColor();
    }

    /**
     * Uses placeholder collaborators: Ctrl+Enter is the line-break key, finishing an edit does
     * nothing, sizes are plain document lengths, and no localized shortcuts are bound.
     */
    public AHtmlTextPane() {
        this(new ADummyNewLineHandler(),
                new ADummyFinishEditHandler(),
                new ADefaultHtmlHelper(),
                new ADummyLocalizedShortcutHandler());
    }
    
    /**
     * True only when the handler, asked silently, reports NO_NEWLINE. initKeyMappings uses this to
     * choose between real and empty Enter bindings.
     */
    public boolean isForceSingleLine()
    {
        return this.getNewLineMode() == INewLineHandler.ANewlineType.NO_NEWLINE;
    }

    /**
     * @param localizedShortcutHandler - unterstuetzung lokaler tastatur
     *                                           shortcuts
     */
    public AHtmlTextPane(INewLineHandler newLineHandler,
            IFinishEditHandler editHandler, 
            final IHtmlHelper helper,
            final ILocalizedShortcutHandler localizedShortcutHandler) {
        super();
        this.m_aCharacterAction = new ACharacterAction("character-formats"); //$NON-NLS-1$
        this.m_aParagraphAction = new AParagraphAction("paragraph-formats");  //$NON-NLS-1$
        
        // Must be stored before initKeyMappings, because that method ends by calling
        // initLocalizedKeyMappings, which reads this handler.
        m_localizedShortcutHandler = localizedShortcutHandler;
        AHTMLEditorKit editorKit = new AHTMLEditorKit(); 
        // Installing the kit replaces the pane's document, so the HTMLDocument cast and its
        // settings must come after this call.
        setEditorKit(editorKit);
        HTMLDocument document = (HTMLDocument)getDocument();
        // Makes the reader ignore charset declarations inside loaded HTML. With the next line,
        // unknown tags are dropped instead of being kept in the document.
        document.putProperty("IgnoreCharsetDirective", Boolean.TRUE); //$NON-NLS-1$
        document.setPreservesUnknownTags(false);
        m_transferHandler = new AHtmlTextPaneTransferHandler();
        setTransferHandler(m_transferHandler);

        // Set before anything measures the document, because getDocumentLength calls the helper
        // directly.
        setHtmlHelper(helper);
        setCaret(new AHtmlTextPaneCaret());
 
        // Validates and stores the newline handler. This has to come before initKeyMappings, whose
        // Enter bindings depend on isForceSingleLine.
        setInsertParagraphMode(newLineHandler);
        setFinishEditHandler(editHandler);
        
        initKeyMappings();

        // Checks isPopupTrigger on press, release and click, because platforms differ in which
        // mouse event carries the popup trigger.
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    triggerPopup(e);
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    triggerPopup(e);
                }
            }

            public void mouseClicked(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    triggerPopup(e);
                }
            }
        });
    }
    
    public INewLineHandler.ANewlineType getNewLineMode() {
        return m_newlineHandler.getNewLineType(true);
    }
    
    /**
     * 
     *
     * @param newlineHandler Class that knows what records a newline 
     */
    public void setInsertParagraphMode(
            INewLineHandler newlineHandler) {
        // Throws IllegalArgumentException before storing when the handler reports no type, so such
        // a handler never replaces the current one; a null handler fails with a
        // NullPointerException inside the check. Key bindings are not rebuilt here, but the Enter
        // action reads the stored handler on each press.
        checkNewlineType(newlineHandler);

        this.m_newlineHandler = newlineHandler;         
    }
    
    private void checkNewlineType(INewLineHandler newlineHandler) {
        if (newlineHandler.getNewLineType(true) == null) {
            throw new IllegalArgumentException(
                    "null is not a valid newline type"); //$NON-NLS-1$
        }
    }

    public void setFontZoomFactor(double p_zoomFactor) {
        this.m_fontZoomFactor = p_zoomFactor;
    }

    public boolean hasEditCharacterDialog() {
        return this.m_characterAttributeDialog != null;
    }

    public boolean hasEditParagraphDialog() {
        return this.m_paragraphAttributeDialog != null;
    }
    
    public ACharacterAction getCharacterAction() {
        return m_aCharacterAction;
    }
    
    public AParagraphAction getParagraphAction() {
        return m_aParagraphAction;
    }
    
    /**
     * Fires the character action as if it came from this pane; the action returns silently when no
     * dialog is set.
     */
    public void startCharacterDialog() {
        getCharacterAction().actionPerformed(new ActionEvent(this, 0, "")); //$NON-NLS-1$
    }

    public void startParagraphDialog() {
        getParagraphAction().actionPerformed(new ActionEvent(this, 0, "")); //$NON-NLS-1$
    }

    /**
     * Delegates to the installed AHTMLEditorKit. The cast requires that the kit set in the
     * constructor is still the one in use.
     */
    public MutableAttributeSet getSharedAttributesOfSelection() {
        AHTMLEditorKit editorKit = (AHTMLEditorKit)getEditorKit();
        return editorKit.getSharedAttributesOfSelection();
    }
    
    public void setFinishEditHandler(IFinishEditHandler editHandler)
    {
        m_finishEditHandler = editHandler;
    } 
    
    public IFinishEditHandler getFinishEditHandler()
    {
        return m_finishEditHandler;
    }

    public void setPopupGenerator (PopupGenerator p_externalPopupGenerator) {
        this.m_externalPopupGenerator = p_externalPopupGenerator;
    }

    public void setCharacterAttributeDialog(ICharacterAttributeDialog dialog) {
        m_characterAttributeDialog = dialog;
    }
    
    /**
     * The dialog must not be null, because it is told the current maximum length at once; the
     * popup tells it again each time the menu is built.
     */
    public void setParagraphAttributeDialog(IParagraphAttributeDialog dialog) {
        m_paragraphAttributeDialog = dialog;
        m_paragraphAttributeDialog.setMaxIndentLeftLength(getMaxLen());
    }
    
    /**
     * The filter must not be null, since its flags are set immediately. It starts from the pane's
     * current allow flags, and later changes reach it through the allow setters.
     */
    public void setHtmlFilter(IHtmlFilter filter) {
        if (m_transferHandler == null) {
            m_transferHandler = new AHtmlTextPaneTransferHandler();
        }
        m_htmlFilter = filter;
        m_htmlFilter.setAllowCharacterFormatting(isAllowedCharacterFormatting());
        m_htmlFilter.setAllowParagraphAlignment(isAllowedParagraphAlignment());
        m_htmlFilter.setAllowParagraphFormatting(isAllowedParagraphFormatting());

        m_transferHandler.setHtmlFilter(m_htmlFilter);        
    }

    public void setHtmlHelper(IHtmlHelper helper) {
        if (helper == null) {
            throw new IllegalArgumentException("helper must not be null"); //$NON-NLS-1$
        }
        this.m_htmlHelper = helper;
    }

    /**
     * Builds a new menu on every trigger, so enabled states follow the current selection and
     * flags. When an external generator is set, it alone decides the menu and none of the built-in
     * entries appear.
     */
    private void triggerPopup(MouseEvent e) {
        if (m_externalPopupGenerator == null) {
                // Labels and mnemonics come from the control bundle of the interface locale.
                APopupMenu popup = new APopupMenu(""); //$NON-NLS-1$
                Locale loc = ALocale.getInterfaceLocale( null);
                IResourceBundle controlBundle = AControlBundle.getBundle( loc);

                AMenuItem cut = createMenuItem(controlBundle,
                        "ID_HTMLTEXTPANE_CUT.MNI", //$NON-NLS-1$
                        new DefaultEditorKit.CutAction(),
                        KeyStroke.getKeyStroke("control X"), //$NON-NLS-1$
                        AControlIcon.CUT);
                
                AMenuItem copy = createMenuItem(controlBundle,
                        "ID_HTMLTEXTPANE_COPY.MNI", //$NON-NLS-1$
                        new DefaultEditorKit.CopyAction(),
                        KeyStroke.getKeyStroke("control C"), //$NON-NLS-1$
                        AControlIcon.COPY);

                AMenuItem paste = createMenuItem(controlBundle,
                        "ID_HTMLTEXTPANE_PASTE.MNI", //$NON-NLS-1$
                        new DefaultEditorKit.PasteAction(),
                        KeyStroke.getKeyStroke("control V"), //$NON-NLS-1$
                        AControlIcon.PASTE);

                AMenuItem resetFormats = createMenuItem(controlBundle,
                        "ID_HTMLTEXTPANE_RESETFORMATS.MNI", //$NON-NLS-1$
                        new AHTMLEditorKit.RemoveCharacterFormatings(),
                        KeyStroke.getKeyStroke("control SPACE"), //$NON-NLS-1$
                        null);

                popup.add(cut);
                popup.add(copy);
                // With a null or empty selection, Cut and Copy are still added but disabled, while
                // Paste stays enabled.
                if ((getSelectedText() == null)
                    || (getSelectedText().length() == 0)) {
                    cut.setEnabled(false);
                    copy.setEnabled(false);
                }
                popup.add(paste);
                popup.addSeparator();

                // Formatting entries exist only when the matching dialog is set; when formatting
                // is not allowed, the entry is shown disabled rather than hidden.
                if (m_characterAttributeDialog != null) {
                    AMenuItem characterFormats = createMenuItem(controlBundle,
                            "ID_HTMLTEXTPANE_FORMATCHARACTER.MNI", //$NON-NLS-1$
                            getCharacterAction(),
                            null,
                            null);
                    characterFormats.setEnabled(m_allowCharacterFormatting);
                    popup.add(characterFormats);
                }
                
                // Refreshes the indent limit so the dialog uses the current maximum length, even
                // if that changed since setParagraphAttributeDialog.
                if (m_paragraphAttributeDialog != null) {
                    m_paragraphAttributeDialog.setMaxIndentLeftLength(getMaxLen());
                    AMenuItem paragraphFormats = createMenuItem(controlBundle,
                            "ID_HTMLTEXTPANE_FORMATPARAGRAPH.MNI", //$NON-NLS-1$
                            getParagraphAction(),
                            null,
                            null);
                    // Enabled when either alignment or paragraph formatting is allowed, because
                    // the dialog edits both.
                    paragraphFormats.setEnabled(m_allowParagraphAlignment
                        || m_allowParagraphFormatting);
                    popup.add(paragraphFormats);
                    popup.addSeparator();
                }

                // The reset entry follows the same flag as the Ctrl+Space binding installed by
                // initKeyMappings, so the menu and the keyboard agree.
                if (m_allowResetFormat) {
                    popup.addSeparator();
                    resetFormats.setEnabled(true);
                    popup.add(resetFormats);
                }

                popup.show(this, e.getX(), e.getY());
        } else {
            m_externalPopupGenerator.triggerPopup (this, e);
        }
    }

    /**
     * Create a menu item with a given action
     * 
     * @param p_controlBundle The bundle containing the menu label
     * @param p_sResourceId The ID of the menu label in the control bundle
     * @param action The action associated with the menu item
     * @param p_keyStroke The keystroke for the menu item
     * @param icon the icon
     * @return The menu item
     */
    private AMenuItem createMenuItem(
        IResourceBundle p_controlBundle,
        String p_sResourceId,
        AbstractAction action,
        KeyStroke p_keyStroke,
        Icon icon) {
        
        // A null icon is replaced by the UIManager's A_EMPTY_ICON entry.
        if (icon == null) {
            icon = UIManager.getIcon("A_EMPTY_ICON"); //$NON-NLS-1$
        }
        // Text and mnemonic are both looked up under the same resource id.
        String name = p_controlBundle.getString(p_sResourceId);
        char mnemonic = p_controlBundle.getMnemonic(p_sResourceId);
        
        AMenuItem item = new AMenuItem (action);
        
        item.setIcon(icon);
        item.setText(name);
        item.setMnemonic(mnemonic);
        item.setAccelerator(p_keyStroke);       
        
        return item;
    }
    
    public double getFontZoomFactor()
    {
        return m_fontZoomFactor;
    }

    /**
     * Fills the pane's own input map and action map. It is called from the constructor and again
     * from setAllowResetFormat. Each put replaces any binding for the same keystroke, so running
     * it again does not duplicate entries.
     */
    @SuppressWarnings("deprecation")
    private void initKeyMappings() {
        InputMap focusedInputMap = getInputMap();
        ActionMap actionMap = getActionMap();
        
        // Registered in both modes, so the NO_OP_ACTION_ID bindings of the single-line branch
        // always resolve.
        actionMap.put(NO_OP_ACTION_ID, NO_OP_ACTION);
        
        // Enter bindings follow the handler's type at this moment; in NO_NEWLINE mode every Enter
        // variant is bound to the empty action, so none inserts a line. Because the constructor
        // runs this once, changing the handler later does not change these bindings; only
        // setAllowResetFormat re-runs it.
        if (isForceSingleLine() == false)
        {
            // Alt+Enter, Ctrl+Enter and Enter all route to the same newline action, which then
            // compares the modifiers with the handler's type. The keystrokes for Ctrl+Enter and
            // Enter are parsed from the string forms of the handler constants.
            focusedInputMap.put(
                KeyStroke.getKeyStroke("alt pressed ENTER"), //$NON-NLS-1$
                INSERT_PARAGRAPH_ACTION_ID);
            actionMap.put(INSERT_PARAGRAPH_ACTION_ID,
                getNewLineAction());
    
            focusedInputMap.put(
                KeyStroke.getKeyStroke(INewLineHandler.ANewlineType.PRESSED_CTRL_ENTER.toString()), 
                INSERT_PARAGRAPH_ACTION_ID);
            focusedInputMap.put(
                KeyStroke.getKeyStroke(INewLineHandler.ANewlineType.PRESSED_ENTER.toString()), 
                INSERT_PARAGRAPH_ACTION_ID);
            // Shift+Enter is bound directly to the shared break action and does not consult the
            // newline handler.
            focusedInputMap.put(
                KeyStroke.getKeyStroke("shift pressed ENTER"),  //$NON-NLS-1$
                insertLineChangeAction);
            actionMap.put(insertLineChangeAction,
                insertLineChangeAction);
        }
        else
        {
            // Covers the same four Enter variants that the other branch binds, so none of them
            // falls through to an inherited binding.
            for (String enter : new String[] {"pressed ENTER", "ctrl pressed ENTER", "alt pressed ENTER", "shift pressed ENTER"}) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            {
                focusedInputMap.put(KeyStroke.getKeyStroke(enter), NO_OP_ACTION_ID);
            }
        }
        // Ctrl+Delete and plain Delete are mapped to the standard names delete-previous and
        // delete-next. Registering actions under those names in the pane's own action map shadows
        // the editor kit's actions of the same names.
        focusedInputMap.put(KeyStroke.getKeyStroke("control DELETE"),  //$NON-NLS-1$
            "delete-previous"); //$NON-NLS-1$
        actionMap.put("delete-previous", delPrChAction); //$NON-NLS-1$
        focusedInputMap.put(KeyStroke.getKeyStroke("DELETE"),  //$NON-NLS-1$
            "delete-next"); //$NON-NLS-1$
        actionMap.put("delete-next", delNxChAction); //$NON-NLS-1$    
        focusedInputMap.put(KeyStroke.getKeyStroke("ctrl MINUS"),  //$NON-NLS-1$
            softHyphenAction);
        actionMap.put(KeyStroke.getKeyStroke("ctrl MINUS"),  //$NON-NLS-1$
            softHyphenAction);
        // Space and Shift+Space go to the blank action. replaceSelection drops a lone space, so
        // spaces depend on this binding rather than on ordinary typed input.
        focusedInputMap.put(KeyStroke.getKeyStroke("pressed SPACE"),  //$NON-NLS-1$
            blankAction);
        actionMap.put(KeyStroke.getKeyStroke("pressed SPACE"),  //$NON-NLS-1$
            blankAction);
        focusedInputMap.put(KeyStroke.getKeyStroke("shift pressed SPACE"),  //$NON-NLS-1$
            blankAction);
        actionMap.put(KeyStroke.getKeyStroke("shift pressed SPACE"),  //$NON-NLS-1$
            blankAction);        
        // Ctrl+Tab uses the standard DefaultEditorKit action name insert-tab; this method
        // registers no action of its own under that name.
        focusedInputMap.put(KeyStroke.getKeyStroke("ctrl TAB"),  //$NON-NLS-1$
            "insert-tab"); //$NON-NLS-1$
        
        
        KeyStroke removeStroke = KeyStroke.getKeyStroke("ctrl SPACE"); //$NON-NLS-1$
        // When reset is not allowed, the Ctrl+Space binding is removed, so a later
        // setAllowResetFormat(false) also undoes a binding made earlier.
        if (m_allowResetFormat)
        {
            focusedInputMap.put(removeStroke,  
                removeCharacterFormatings); 
            actionMap.put(removeCharacterFormatings,
                new AHTMLEditorKit.RemoveCharacterFormatings());
        }
        else
        { 
            focusedInputMap.remove(removeStroke);
        }
        
        // Localized shortcuts are applied last, so they win over any keystroke already bound
        // above.
        initLocalizedKeyMappings();
    }
    
    private ILocalizedShortcutHandler m_localizedShortcutHandler;
    
    /**
     * Binds bold, italic, underline, three alignments and two indent steps to the keystrokes the
     * handler returns for each AShortcut. A null keystroke, which the dummy handler returns,
     * leaves both maps unchanged, because Swing's InputMap and ActionMap ignore null keys.
     */
    private void initLocalizedKeyMappings() {
        InputMap focusedInputMap = getInputMap();
        ActionMap actionMap = getActionMap();

        focusedInputMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.BOLD),
                		boldAction);
        actionMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.BOLD),
                		boldAction);
        focusedInputMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.ITALIC),
                		italicAction);
        actionMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.ITALIC),
                		italicAction);
        focusedInputMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.UNDERLINED),
                		underlineAction);
        actionMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.UNDERLINED),
                		underlineAction);
        focusedInputMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.ALIGNMENT_LEFT),
                		alignLeftAction);
        actionMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.ALIGNMENT_LEFT),
                		alignLeftAction);
        focusedInputMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.ALIGNMENT_CENTER),
                		alignCenterAction);
        actionMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.ALIGNMENT_CENTER),
                		alignCenterAction);
        focusedInputMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.ALIGNMENT_RIGHT),
                		alignRightAction);
        actionMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.ALIGNMENT_RIGHT),
                		alignRightAction);
        focusedInputMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.INDENT_INCREASE),
                 		indentIncreaseAction);
        actionMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.INDENT_INCREASE),
                		indentIncreaseAction);
        focusedInputMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.INDENT_DECREASE),
                 		indentDecreaseAction);
        actionMap.put(
                m_localizedShortcutHandler.getShortCut(
                        ILocalizedShortcutHandler.AShortcut.INDENT_DECREASE),
                		indentDecreaseAction);
    }
    
    /**
     * Delegates unchanged, so key-binding lookup behaves exactly as inherited.
     */
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e,
            int condition, boolean pressed) {
        return super.processKeyBinding(ks, e, condition, pressed);
    }

    /**
     * Rebuilds the default look from scratch; removing the old linked sheets first keeps repeated
     * calls from stacking rules. The font must not be null, because its family, size, bold and
     * italic flags are read.
     */
    public void setDefaultStyle(Font font, boolean underline,
        boolean strikeOut, int alignment, Color color, Color bk) {
        cleanDisplayProperties();
        DefaultFormat old = this.m_defaultFont;
        
        m_defaultFont =
            new DefaultFormat(
                font,
                underline,
                strikeOut,
                alignment,
                color,
                bk);
        
        // The rules go into a separate sheet linked into the document's sheet, which is what
        // cleanDisplayProperties removes on the next call.
        StyleSheet ss = new StyleSheet();
        ss.addRule(m_defaultFont.toCSS());
        HTMLDocument document = (HTMLDocument)this.getDocument();

        document.getStyleSheet().addStyleSheet(ss);
        
        // Each FONT_*_DISABLED property is TRUE exactly when the default already carries that
        // attribute. For example, a bold plain-decoration font sets FONT_BOLD_DISABLED and clears
        // the underline, strike-through and italic properties.
        if (underline)
            putClientProperty(FONT_UNDERLINE_DISABLED, Boolean.TRUE);
        else
            putClientProperty(FONT_UNDERLINE_DISABLED, null);

        if (strikeOut)
            putClientProperty(FONT_STRIKETHROUGHT_DISABLED, Boolean.TRUE);
        else
            putClientProperty(FONT_STRIKETHROUGHT_DISABLED, null);

        if (font.isBold())
            putClientProperty(FONT_BOLD_DISABLED, Boolean.TRUE);
        else
            putClientProperty(FONT_BOLD_DISABLED, null);

        if (font.isItalic())
            putClientProperty(FONT_ITALIC_DISABLED, Boolean.TRUE);
        else
            putClientProperty(FONT_ITALIC_DISABLED, null);
        
        // Fired after the client properties are updated. The old value is null on the first call,
        // because m_defaultFont starts unset.
        firePropertyChange(
            DEFAULT_FORMAT, 
            old, m_defaultFont);
    }   
    
    /**
     * Removes the style sheets linked into the document's style sheet and
     * all attributes of the document's style "default".
     */
    void cleanDisplayProperties() {
        // Does nothing for a document that is not an HTMLDocument.
        Document document = this.getDocument();
        if (document instanceof HTMLDocument) {
            StyleSheet documentStyleSheet = ((HTMLDocument) document).getStyleSheet();
            StyleSheet[] styleSheets= null;
            styleSheets = documentStyleSheet.getStyleSheets();
            if (styleSheets!=null){
                for (StyleSheet s:styleSheets){
                    documentStyleSheet.removeStyleSheet(s);
                }
            }
            
            // Passing the style to its own removeAttributes strips every attribute it holds, and
            // FONT_ATTRIBUTE_KEY is removed explicitly. The document's default style is thus left
            // empty, and the next setDefaultStyle starts from linked CSS alone.
            Style style = ((StyledDocument)document).getStyle("default"); //$NON-NLS-1$
            style.removeAttributes(style);
            style.removeAttribute(AHtmlTextPane.FONT_ATTRIBUTE_KEY);
        }
    }

    /**
     * A lone space or a CR LF pair becomes an empty replacement, which still deletes the current
     * selection. Any other text, including null, is passed on unchanged.
     */
    public void replaceSelection(String p_sContent) {
        // Einzelne Leerzeichen und Zeilenumbrueche werden nicht eingefuegt
        if ((p_sContent != null)
            && (p_sContent.equals(" ") //$NON-NLS-1$
                || p_sContent.equals("\r\n"))) { //$NON-NLS-1$
            p_sContent = ""; //$NON-NLS-1$
        }
        super.replaceSelection(p_sContent);
    }
    
    /**
     * Size as the helper measures it, so a custom helper can count HTML differently from the plain
     * character count that the default helper returns.
     */
    @Override
    protected int getDocumentLength() {
        return m_htmlHelper.getSize((HTMLDocument) getDocument());
    }

    /**
     * Parses the markup into a throwaway document and applies it only when no limit is set
     * (negative maximum) or the parsed size fits; otherwise the call is ignored without notice.
     * Example: with a maximum of 10 and markup that measures 12, the pane keeps its old content.
     */
    public void setText(String html) {
        if (getMaxLen() < 0 || m_htmlHelper.getSize(createHTMLDocument(html)) <= getMaxLen()) {
            super.setText(html);
        }        
    }

    /**
     * Uses a fresh kit and document, independent of any pane. On a read error the stack trace is
     * printed and the partly filled document is returned rather than null.
     */
    public static HTMLDocument createHTMLDocument(String html) {
        AHTMLEditorKit kit = new AHTMLEditorKit();
        HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
        Reader r = new StringReader(html);
       
        try {
                kit.read(r, doc, 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
        
        return doc;
    }
    
    /**
     * Translates each defined field into a separate editor-kit action fired with this pane as the
     * source. The command string carries the value: true or false for toggles, or the size, family
     * or color text for the others.
     */
    public void applyCharacterAttributes(ACharacterAttributes attr) {
        AHtmlTextPane s = this;
        
        if (attr.m_effect == ACharacterAttributes.EFFECT_STRIKETHROUGH) {
            AHTMLEditorKit.StrikeThroughAction strikeThrough = new 
            AHTMLEditorKit.StrikeThroughAction();
            strikeThrough.actionPerformed(new ActionEvent(s,
                this.getID(), String.valueOf(true)));
        }
        
        if (attr.m_effect == ACharacterAttributes.EFFECT_UNDERLINED) {
            AHTMLEditorKit.AUnderlineAction underline =  new
            AHTMLEditorKit.AUnderlineAction();
            underline.actionPerformed(new ActionEvent (s,
                this.getID(),String.valueOf(true)));
        }
        
        // EFFECT_NONE switches both underline and strike-through off.
        if (attr.m_effect == ACharacterAttributes.EFFECT_NONE) {
            AHTMLEditorKit.AUnderlineAction underline =
                new AHTMLEditorKit.AUnderlineAction();
            underline.actionPerformed(new ActionEvent(s,
                this.getID(), String.valueOf(false)));
            AHTMLEditorKit.StrikeThroughAction
                strikeThrough =
                new AHTMLEditorKit.StrikeThroughAction();
            strikeThrough.actionPerformed(
                new ActionEvent(s, this.getID(), String.valueOf(false)));
        }
        
        if (attr.m_effect == ACharacterAttributes.UNDEFINED_FONTEFFECT) {
           
        }
        
        // Style values are exclusive: bold also switches italic off and italic switches bold off,
        // while bold-italic sets both and regular clears both. Example: STYLE_ITALIC on bold text
        // yields italic only, not bold italic.
        if (attr.m_style == ACharacterAttributes.STYLE_BOLD) {
            AHTMLEditorKit.ABoldAction bold = new AHTMLEditorKit.ABoldAction();
            bold.actionPerformed(
                new ActionEvent(s,
                    this.getID(), String.valueOf(true)));
            new AHTMLEditorKit.AItalicAction().actionPerformed(new ActionEvent(s,
                this.getID(), String.valueOf(false)));
        }
        
        if (attr.m_style == ACharacterAttributes.STYLE_ITALIC) {
            AHTMLEditorKit.AItalicAction italic = new AHTMLEditorKit.AItalicAction();
            italic.actionPerformed(new ActionEvent(s,
                this.getID(), String.valueOf(true)));
            new AHTMLEditorKit.ABoldAction().actionPerformed(new ActionEvent(s,
                this.getID(), String.valueOf(false)));
        }
        
        if (attr.m_style == ACharacterAttributes.STYLE_BOLDITALIC) {
            AHTMLEditorKit.AItalicAction italic = new AHTMLEditorKit.AItalicAction();
            italic.actionPerformed(new ActionEvent(s,
                this.getID(), String.valueOf(true)));
            AHTMLEditorKit.ABoldAction bold = new AHTMLEditorKit.ABoldAction();
            bold.actionPerformed(new ActionEvent(s,
                this.getID(),String.valueOf(true)));
        }
        
        if (attr.m_style == ACharacterAttributes.STYLE_REGULAR) {
            AHTMLEditorKit.AItalicAction italic =  new AHTMLEditorKit.AItalicAction();
            italic.actionPerformed(new ActionEvent(s,
                this.getID(),String.valueOf(false)));
            AHTMLEditorKit.ABoldAction bold = new AHTMLEditorKit.ABoldAction();
            bold.actionPerformed(new ActionEvent(s,
                this.getID(), String.valueOf(false)));
        }
        
        if (attr.m_style == ACharacterAttributes.UNDEFINED_FONTSTYLE) {
            
          
        }
        
        // Size, family and color are applied only when defined. The family must not be null, and a
        // single space means no family was chosen.
        if (attr.m_size != ACharacterAttributes.UNDEFINED_FONTSIZE){
           AHTMLEditorKit.AFontSizeAction size = new AHTMLEditorKit.AFontSizeAction();
           size.actionPerformed(new ActionEvent(s,
               this.getID(), String.valueOf(attr.m_size)));
        }
        
        if (!attr.m_family.equals(" ")) { //$NON-NLS-1$
            AHTMLEditorKit.AFontFamilyAction family =
                new AHTMLEditorKit.AFontFamilyAction(attr.m_family);
            family.actionPerformed(
                new ActionEvent(s, this.getID(), attr.m_family));
        }
        
        // colorToString is reached here only for a defined color, so the command is the color's
        // toString.
        if (attr.m_color != ACharacterAttributes.UNDEFINED_FONTSCOLOR) {
            AHTMLEditorKit.AForegroundAction foreground =
                new AHTMLEditorKit.AForegroundAction(
                    "foreground", //$NON-NLS-1$
                    attr.m_color);
            foreground.actionPerformed(
                new ActionEvent(
                    s,
                    this.getID(),
                    colorToString(attr)));
        }
        
        if (attr.m_script != ACharacterAttributes.UNDEFINED_FONTSCRIPT) {
            
        }
    }
    
    /**
     * Follows the same pattern as applyCharacterAttributes. Alignment goes through a DIV insert
     * action named by direction, the list type through OL or UL actions, and the left indent
     * through an action whose command is the indent value.
     */
    public void applyParagraphrAttributes(AParagraphAttributes attr) {
        AHtmlTextPane s = this;
 
        
        if (attr.m_alignmentH == AParagraphAttributes.ALIGN_LEFT) {
            AHTMLEditorKit.AInsertHTMLTextAction align =
                new AHTMLEditorKit.AInsertHTMLTextAction(
                    "Align Left", //$NON-NLS-1$
                    "left", //$NON-NLS-1$
                    HTML.Tag.IMPLIED,
                    HTML.Tag.DIV);
            align.actionPerformed(
                new ActionEvent(
                    s,
                    this.getID(),
                    ""));      //$NON-NLS-1$
            
        }
        
        if (attr.m_alignmentH == AParagraphAttributes.ALIGN_RIGHT) {
            AHTMLEditorKit.AInsertHTMLTextAction align =
                new AHTMLEditorKit.AInsertHTMLTextAction(
                    "Align Right", //$NON-NLS-1$
                    "right", //$NON-NLS-1$
                    HTML.Tag.IMPLIED,
                    HTML.Tag.DIV);
            align.actionPerformed(
                new ActionEvent(
                    s,
                    this.getID(),
                    ""));      //$NON-NLS-1$
        }
        
        if (attr.m_alignmentH == AParagraphAttributes.ALIGN_CENTER) {
            AHTMLEditorKit.AInsertHTMLTextAction align =
                new AHTMLEditorKit.AInsertHTMLTextAction(
                    "Align Center", //$NON-NLS-1$
                    "center", //$NON-NLS-1$
                    HTML.Tag.IMPLIED,
                    HTML.Tag.DIV);
            align.actionPerformed(
                new ActionEvent(
                    s,
                    this.getID(),
                    ""));      //$NON-NLS-1$
        }

        if (attr.m_alignmentH == AParagraphAttributes.UNDEFINED_ALIGNMENT) {
            
            
        }
        
        // ENUM_NONE reuses the ordered-list action with false as the command, while the two list
        // types fire with true.
        if (attr.m_enumType == AParagraphAttributes.ENUM_NONE) {
            AHTMLEditorKit.AInsertHTMLTextAction noList =
                new AHTMLEditorKit.AInsertHTMLTextAction(
                    "Bullets", //$NON-NLS-1$
                    "<ol>", //$NON-NLS-1$
                    HTML.Tag.IMPLIED,
                    HTML.Tag.OL);
            noList.actionPerformed(
                new ActionEvent(
                    s,
                    this.getID(),
                    String.valueOf(false)));
        }
            
        if (attr.m_enumType == AParagraphAttributes.ENUM_ORDERED) {
            AHTMLEditorKit.AInsertHTMLTextAction orderedList =
                new AHTMLEditorKit.AInsertHTMLTextAction(
                    "Bullets", //$NON-NLS-1$
                    "<ol>", //$NON-NLS-1$
                    HTML.Tag.IMPLIED,
                    HTML.Tag.OL);
            orderedList.actionPerformed(
                new ActionEvent(
                    s,
                    this.getID(),
                    String.valueOf(true)));
        }
            
        if (attr.m_enumType == AParagraphAttributes.ENUM_UNORDERED) {
            AHTMLEditorKit.AInsertHTMLTextAction unorderedList =
                new AHTMLEditorKit.AInsertHTMLTextAction(
                    "Bullets", //$NON-NLS-1$
                    "<ul>", //$NON-NLS-1$
                    HTML.Tag.IMPLIED,
                    HTML.Tag.UL);
            unorderedList.actionPerformed(
                new ActionEvent(
                    s,
                    this.getID(),
                    String.valueOf(true)));
        }
            
        if (attr.m_enumType == AParagraphAttributes.UNDEFINED_ENUM) {
            
        }
        
        // Example: a left indent of 3 fires the indent action with the command 3.
        if (attr.m_leftIndent != AParagraphAttributes.UNDEFINED_LEFT_INDENT) {
            String name = "Indent left"; //$NON-NLS-1$
            String html = "indent left"; //$NON-NLS-1$
            AHTMLEditorKit.AInsertHTMLTextAction indent =
                new AHTMLEditorKit.AInsertHTMLTextAction(
                    name,
                    html,
                    HTML.Tag.IMPLIED,
                    HTML.Tag.IMPLIED);
            indent.actionPerformed(
                new ActionEvent(
                    s,
                    this.getID(),
                    String.valueOf(attr.m_leftIndent)));
        }
        
    }
    
    /**
     * Returns null for the undefined color; the caller passes the result straight into an
     * ActionEvent command.
     */
    private String colorToString(ACharacterAttributes attr) {
        if (attr.m_color == ACharacterAttributes.UNDEFINED_FONTSCOLOR) {
            return null;
        } else {
            return attr.m_color.toString();
        }
    }
    
    /**
     * Every ActionEvent built in this class carries id 0.
     */
    private int getID() {
        return 0;
    }

        /**
         * cleanDisplayProperties removes this key from the default style together with its other
         * attributes.
         */
        private static final String FONT_ATTRIBUTE_KEY = "FONT_ATTRIBUTE_KEY"; //$NON-NLS-1$
    
    /**
     * Stored and reported by displaysCharacterFormattings; unlike the allow flags, it is not
     * passed to the filter.
     */
    public void setDisplayCharacterFormattings(boolean displayCharacterFormatting) {
        m_displayCharacterFormatting = displayCharacterFormatting;
    }
    
    public boolean displaysCharacterFormattings() {
        return m_displayCharacterFormatting;
    }
    
    /**
     * Each allow setter stores its flag and forwards it to the filter when one is set. The popup
     * and the paragraph action read the flag the next time they run, so nothing needs rebuilding.
     */
    public void setAllowParagraphAlignment(boolean allowPA) {
        m_allowParagraphAlignment = allowPA;
        if (m_htmlFilter != null) {
            m_htmlFilter.setAllowParagraphAlignment(m_allowParagraphAlignment);
        }
    }
    
    public boolean isAllowedParagraphAlignment() {
        return m_allowParagraphAlignment;
    }

    public void setAllowCharacterFormatting(boolean allowCF) {
        m_allowCharacterFormatting = allowCF;
        if (m_htmlFilter != null) {
            m_htmlFilter.setAllowCharacterFormatting(m_allowCharacterFormatting);
        }
    }
    
    public boolean isAllowedCharacterFormatting() {
        return m_allowCharacterFormatting;
    }

    public void setAllowParagraphFormatting(boolean allowParagraphFormatting) {
        m_allowParagraphFormatting = allowParagraphFormatting;
        if (m_htmlFilter != null) {
            m_htmlFilter.setAllowParagraphFormatting(m_allowParagraphFormatting);
        }
    }    

    public boolean isAllowedParagraphFormatting() {
        return m_allowParagraphFormatting;
    }
    
    /**
     * All gates start open; m_allowResetFormat controls both the Ctrl+Space binding and the
     * popup's reset entry. These initializers run before the constructor body, so initKeyMappings
     * sees true.
     */
    private boolean m_allowCharacterFormatting = true;
    private boolean m_allowParagraphFormatting = true;
    private boolean m_allowParagraphAlignment = true;
    private boolean m_displayCharacterFormatting = true;
    private boolean m_allowResetFormat = true;

  
    /**
     * Immutable snapshot of the arguments to setDefaultStyle. It is kept as the property-change
     * value, and toCSS turns it into CSS.
     */
    private static class DefaultFormat {
        public final Font font;
        public final boolean underline;
        public final boolean strikeOut;
        public final int alignment;
        public final Color color;
        public final Color bkcolor;

        public DefaultFormat(Font font, boolean underline,
                boolean strikeOut, int alignment, Color color, Color bkcolor) {
            this.font = font;
            this.underline = underline;
            this.strikeOut = strikeOut;
            this.alignment = alignment;
            this.color = color;
            this.bkcolor = bkcolor;
        }

        /**
         * Produces four rules in one string. The body rule holds font, decoration and colors; the
         * p rule has zero margin and an optional text-align; the ol and ul rules have zero
         * vertical margins, a left margin of 20, and decimal or disc markers. Example: a plain 12
         * pt Dialog font with no colors gives a body rule with font-family Dialog and font-size
         * 12pt.
         */
        public String toCSS()
        {
            StringBuffer rule = new StringBuffer("body {"); //$NON-NLS-1$
            appendGeneralStuff(rule);
            rule.append( " }" ); //$NON-NLS-1$
            
            rule.append("p   {\n"); //$NON-NLS-1$
            rule.append(
                "    margin: 0;\n"); //$NON-NLS-1$
            // text-align is emitted only when the value differs from the int value of the
            // undefined alignment.
            if (alignment != AParagraphAttributes.UNDEFINED_ALIGNMENT.intValue()) {
                rule.append("text-align:"); //$NON-NLS-1$
                // Inside the switch, 1 gives center, 2 gives right, and every other value falls
                // back to left.
                switch(alignment) {
                case 1:
                    rule.append("center"); //$NON-NLS-1$
                    break;
                case 2:
                    rule.append("right"); //$NON-NLS-1$
                    break;
                default:
                    rule.append("left"); //$NON-NLS-1$
                    break;
                }
            }
            
            rule.append(" ");  //$NON-NLS-1$
            rule.append("}"); //$NON-NLS-1$
            // List rules use zero top and bottom margins, matching the zero margin of the p rule.
            rule.append("ol {\n"); //$NON-NLS-1$
            rule.append("    margin-top: 0;\n    margin-bottom: 0;\n    margin-left: 20;\n"  //$NON-NLS-1$
                + "    list-style-type: decimal\n}"); //$NON-NLS-1$
            rule.append("ul {\n"); //$NON-NLS-1$
            rule.append("    margin-top: 0;\n    margin-bottom: 0;\n    margin-left: 20;\n"  //$NON-NLS-1$
                + "    list-style-type: disc\n}"); //$NON-NLS-1$
            
            return rule.toString();
        }
        
        /**
         * Builds the declarations for the body rule. Bold becomes font-weight 700, and underline
         * and strike-out each add their own text-decoration declaration. Colors are written as six
         * hex digits, with any channel below 16 padded by a leading 0: Color(5, 200, 16) becomes
         * #05c810, since 5 gives 05, 200 gives c8 and 16 gives 10. Null colors are left out.
         */
        private void appendGeneralStuff(StringBuffer p_rule) {
            p_rule.append(" font-family: "); //$NON-NLS-1$
            p_rule.append(font.getFamily());
            p_rule.append(" ; ");         //$NON-NLS-1$
            p_rule.append(" font-size: ");         //$NON-NLS-1$
            p_rule.append(font.getSize());
            p_rule.append("pt ;");         //$NON-NLS-1$
            if (font.isBold()) {
                p_rule.append(" font-weight: 700 ; ");         //$NON-NLS-1$
            }
            if (font.isItalic()) {
                p_rule.append(" font-style: italic ; ");         //$NON-NLS-1$
            }
            if (underline){
                p_rule.append(" text-decoration:underline; "); //$NON-NLS-1$
            }
            if (strikeOut){
                p_rule.append(" text-decoration:line-through; "); //$NON-NLS-1$
            }

            Color fg = color;
            if (fg != null) {
                p_rule.append(" color: #"); //$NON-NLS-1$
                if (fg.getRed() < 16) {
                    p_rule.append('0');
                }
                p_rule.append(Integer.toHexString(fg.getRed()));
                if (fg.getGreen() < 16) {
                    p_rule.append('0');
                }
                p_rule.append(Integer.toHexString(fg.getGreen()));
                if (fg.getBlue() < 16) {
                    p_rule.append('0');
                }
                p_rule.append(Integer.toHexString(fg.getBlue()));
                p_rule.append(" ; "); //$NON-NLS-1$
            }
            Color bk = bkcolor;
            if (bk != null) {
                p_rule.append(" background-color: #"); //$NON-NLS-1$
                if (bk.getRed() < 16) {
                    p_rule.append('0');
                }
                p_rule.append(Integer.toHexString(bk.getRed()));
                if (bk.getGreen() < 16) {
                    p_rule.append('0');
                }
                p_rule.append(Integer.toHexString(bk.getGreen()));
                if (bk.getBlue() < 16) {
                    p_rule.append('0');
                }
                p_rule.append(Integer.toHexString(bk.getBlue()));
                p_rule.append(" ; "); //$NON-NLS-1$
            }
        }
    }

    /**
     * Caret with a look-and-feel blink rate, a focus-loss handler that only hides it, and a
     * selection painter that follows the component's selection color.
     */
    public static class AHtmlTextPaneCaret extends DefaultCaret {
        // Blink-Rhythmus aus "TextArea.caretBlinkRate", sonst 500 ms.
        private static final int DEFAULT_BLINK_RATE = 500;
        
        public AHtmlTextPaneCaret()
        {
            int blinkRate = DEFAULT_BLINK_RATE;
            Object o = UIManager.get("TextArea.caretBlinkRate"); //$NON-NLS-1$
            if( (o != null) && (o instanceof Integer) )
            {
                Integer rate = (Integer) o; 
                blinkRate = rate.intValue();
            }
            
            setBlinkRate(blinkRate);
        }
        
        /**
         * Auf focusLost den Caret nicht abschalten, sondern nur verstecken.
         */
        public void focusLost(FocusEvent e)
        {
            // Does not call the superclass, so when focus leaves only the caret disappears and the
            // selection visibility is left as it was.
            this.setVisible(false);
        }
      
        /**
         * Painter ohne eigene Farbe; die Selektionsfarbe liefert die Komponente.
         */
        protected Highlighter.HighlightPainter getSelectionPainter()
        {
            // A painter created with a null color uses the text component's selection color, so
            // getSelectionColor and its shared static override decide the highlight color.
            return new DefaultHighlighter.DefaultHighlightPainter(null)
            {
                // nix ueberschreiben, nur der Konstruktor-Aufruf von super
            };
        }
    }
    
    /**
     * Opens the character dialog for the current selection and applies the result; it backs the
     * popup entry and startCharacterDialog.
     */
    public class ACharacterAction extends StyledEditorKit.StyledTextAction {
        private ACharacterAction(String p_name) {
            super(p_name);
        }
        
        /**
         * Returns early when there is no editor or no dialog. The dialog is seeded with the
         * attributes shared across the selection, and a null result applies nothing. The kit and
         * applyCharacterAttributes used are those of the enclosing pane, not of the editor found
         * from the event.
         */
        public void actionPerformed(ActionEvent e) {
            JEditorPane editor = getEditor(e);
            if (editor == null) {
                return;
            }
            
            if (m_characterAttributeDialog == null) {
                return;
            }
            
            AHTMLEditorKit kit = (AHTMLEditorKit)getEditorKit();
            AttributeSet charAtt = kit.getSharedAttributesOfSelection();
            
            ACharacterAttributes newCharAttr = m_characterAttributeDialog.getCharacterAttributes(
                    ACharacterAttributes.createCharacterAttributes(charAtt));
            if (newCharAttr != null) {
                applyCharacterAttributes(newCharAttr);
            }
        }
    }
    
    public class AParagraphAction extends StyledEditorKit.StyledTextAction {
        private AParagraphAction(String p_name) {
            super(p_name);
        }
        /**
         * Works like ACharacterAction but first sets which dialog sections are editable:
         * enumeration and indent follow the paragraph-formatting flag, and alignment follows its
         * own flag.
         */
        public void actionPerformed(ActionEvent e) {
            JEditorPane editor = getEditor(e);
            if (editor == null) {
                return;
            }
            
            if (m_paragraphAttributeDialog == null) {
                return;
            }
            
            AHTMLEditorKit kit = (AHTMLEditorKit)getEditorKit();
            AttributeSet paraAtt = kit.getSharedAttributesOfSelection();
            m_paragraphAttributeDialog.setEnumerationEnabled(m_allowParagraphFormatting);
            m_paragraphAttributeDialog.setIndentEnabled(m_allowParagraphFormatting);
            m_paragraphAttributeDialog.setAlignmentEnabled(m_allowParagraphAlignment);
            AParagraphAttributes newParAttr = m_paragraphAttributeDialog.getParagraphAttributes(
                    AParagraphAttributes.createParagraphAttributes(paraAtt));
            if (newParAttr != null) {
                applyParagraphrAttributes(newParAttr);
            }
        }
    }
    
    /**
     * Selects only the range of the BODY element when one exists, keeping structure before it out
     * of the selection; otherwise it falls back to the inherited selectAll.
     */
    public void selectAll() {
        HTMLDocument doc = (HTMLDocument) this.getDocument();
        Element body = doc.getElement(doc.getDefaultRootElement(), StyleConstants.NameAttribute,
                HTML.Tag.BODY);
        if (body != null) {
            super.select(body.getStartOffset(), body.getEndOffset());
        } else {
            super.selectAll();
        }
    }

    /**
     * Position 0 is moved to the body start, so resetting the caret lands inside the body.
     * Example: if the body begins at offset 1, setCaretPosition(0) places the caret at 1; other
     * positions pass through unchanged.
     */
    public void setCaretPosition(int position) {
        if (position == 0) {
            position = getBodyStart();
        }
        super.setCaretPosition(position);
    }

    /**
     * Start offset of the BODY element, or 0 when the document has none.
     */
    private int getBodyStart() {
        HTMLDocument doc = (HTMLDocument) this.getDocument();
        Element body = doc.getElement(doc.getDefaultRootElement(), StyleConstants.NameAttribute,
                HTML.Tag.BODY);
        if (body != null) {
            return body.getStartOffset();
        } else {
            return 0;
        }
    }

    /**
     * Applies the same mapping of 0 to the body start when a selection is extended.
     */
    public void moveCaretPosition(int position) {
        if (position == 0) {
            position = getBodyStart();
        }
        super.moveCaretPosition(position);
    }

    public boolean isAllowResetFormat() {
        return m_allowResetFormat;
    }

    /**
     * Re-runs the whole key setup, so the Enter bindings are also rebuilt from the handler's
     * current type at this point.
     */
    public void setAllowResetFormat(boolean allowResetFormat) {
        this.m_allowResetFormat = allowResetFormat;
        initKeyMappings();
    }
    
    /**
     * Counts the document's plain character length; getDocumentLength and setText compare this
     * against the maximum when no other helper is given.
     */
    private static class ADefaultHtmlHelper implements IHtmlHelper {

        @SuppressWarnings( "synthetic-access")
        public int getSize(HTMLDocument doc) {
            return doc.getLength();
        }

    }
    
    /**
     * Diese Action ermittelt das Verhalten des ENTER-Buttons, 
     * das von dem jeweiligen NewLineHandler festgelegt wird.
     */
    private Action getNewLineAction() {
        // Returns a fresh action on each call. The action reads m_newlineHandler when fired, so a
        // handler set later through setInsertParagraphMode changes Enter behaviour even though the
        // bindings are not rebuilt.
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // NO_NEWLINE and UNDEFINED_ENTER end the edit. A break is inserted when the
                // modifiers match the handler's key: Ctrl with PRESSED_CTRL_ENTER, or no Ctrl with
                // PRESSED_ENTER. Example: with PRESSED_CTRL_ENTER, Ctrl+Enter breaks the line,
                // while Enter and Alt+Enter count as no Ctrl.
                INewLineHandler.ANewlineType newLineType = m_newlineHandler.getNewLineType(false);
                
                if (newLineType.equals(INewLineHandler.ANewlineType.NO_NEWLINE)
                    || newLineType.equals(INewLineHandler.ANewlineType.UNDEFINED_ENTER)) {                    
                    finishDirectEdit();
                }                
                else if ((isCtrl(e)
                    && newLineType.equals(INewLineHandler.ANewlineType.PRESSED_CTRL_ENTER))
                    || (!isCtrl(e) && newLineType
                    .equals(INewLineHandler.ANewlineType.PRESSED_ENTER))) {                    
                    (new AHTMLEditorKit.AInsertHTMLTextAction(
                        "ctrltBreak", //$NON-NLS-1$
                        "ctrltBreak", //$NON-NLS-1$
                        HTML.Tag.IMPLIED,
                        HTML.Tag.BR)).actionPerformed(e);
                }
                else {                    
                    // The opposite pairing, such as Enter when the handler expects Ctrl+Enter,
                    // ends the edit; a type outside the four handled here does nothing.
                    if ((isCtrl(e) && newLineType.equals(INewLineHandler.ANewlineType.PRESSED_ENTER)) 
                    || 
                    (!isCtrl(e) && newLineType.equals(INewLineHandler.ANewlineType.PRESSED_CTRL_ENTER))) {
                        finishDirectEdit();                        
                    }
                }
            }
        };
    }

    /**
     * Does nothing when no finish handler is set.
     */
    private void finishDirectEdit() {
        if (m_finishEditHandler != null) {
            m_finishEditHandler.finishEdit();
        }
    }
    
    /**
     * Compares the whole modifier mask, so Ctrl combined with Shift or Alt does not count as Ctrl;
     * a mask of Ctrl plus Shift yields false.
     */
    private boolean isCtrl(ActionEvent e) {
        return e.getModifiers() == ActionEvent.CTRL_MASK;
    }

    /**
     * Always reports PRESSED_CTRL_ENTER and ignores attempts to change it, so a pane built with
     * the default constructor is never single-line.
     */
    private static class ADummyNewLineHandler implements INewLineHandler {

        public void setNewLineType(ANewlineType newlineType) {    
        }

        public ANewlineType getNewLineType(boolean silent) {
            return ANewlineType.PRESSED_CTRL_ENTER;
        }        
    }
    
    /**
     * Finishing an edit has no effect with this handler.
     */
    private static class ADummyFinishEditHandler implements IFinishEditHandler {

        public void finishEdit() {      
        }
        
    }
    
    /**
     * Generates the context menu of the text pane.
     */
    public interface PopupGenerator {
        /**
         * When set through setPopupGenerator, this replaces the built-in menu entirely for every
         * popup trigger.
         */
        public void triggerPopup(AHtmlTextPane textPane, MouseEvent evt);
    }
    
    /**
     * attribute Dialog for text
     */
    public interface ICharacterAttributeDialog {
        /**
         * ACharacterAction passes the current selection's attributes here and treats a null result
         * as nothing to apply.
         */
        public ACharacterAttributes getCharacterAttributes(ACharacterAttributes attribute);
        public ACharacterAttributes getCharacterAttributes(IGraphicsFont... font);
        public ACharacterAttributes getCharacterattributes();
        public boolean isFamilyEnabled();
        public void setFamilyEnabled(boolean enabled);
        public boolean isSizeEnabled();
        public void setSizeEnabled(boolean enabled);
        public boolean isEffectEnabled();
        public void setEffectEnabled(boolean enabled);
        public boolean isStyleEnabled();
        public void setStyleEnabled(boolean enabled);
        public boolean isColorEnabled();
        public void setColorEnabled(boolean enabled);
    }
    
    /**
     * paragraph Dialog
     */
    public interface IParagraphAttributeDialog {
        /**
         * AParagraphAction calls this with the selection's attributes; a null result applies
         * nothing.
         */
        public AParagraphAttributes getParagraphAttributes(AParagraphAttributes attribute);
        public AParagraphAttributes getParagraphAttributes();
        /**
         * Receives the pane's getMaxLen value when the dialog is set and again each time the popup
         * menu is built.
         */
        public void setMaxIndentLeftLength(int maxLen);
        
        public boolean isEnumerationEnabled();
        public void setEnumerationEnabled(boolean enabled);

        public boolean isIndentEnabled();
        public void setIndentEnabled(boolean enabled);

        public boolean isAlignmentEnabled();
        public void setAlignmentEnabled(boolean enabled);
    }
    
    /**
     * Returns null for every shortcut, so initLocalizedKeyMappings adds no bindings.
     */
    private static class ADummyLocalizedShortcutHandler implements
            ILocalizedShortcutHandler {

        public KeyStroke getShortCut(AShortcut shortCut) {
            // no shortcuts
            return null;
        }
    }
    
}
