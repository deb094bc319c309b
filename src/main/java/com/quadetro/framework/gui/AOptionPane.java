package com.quadetro.framework.gui;

import com.quadetro.framework.gui.dialog.helpers.ADialogPageSize;
import com.quadetro.framework.gui.dialog.properties.ADialogBundle;
import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.help.IHelp;
import com.quadetro.framework.help.logic.AHelp;
import com.quadetro.framework.log.IFrameworkLogger;
import com.quadetro.framework.testframework.ACommonDialogElementID;
import com.quadetro.utils.resource.IResourceBundle;
import com.quadetro.utils.text.ATextHelper;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * A class that can be used to pop up simple dialogs.
 */
public class AOptionPane {

	private static ImageIcon QUESTION_ICON;

	/**
	 * Indicates that the user has not yet selected a value.
	 */
	public static final Object UNINITIALIZED_VALUE = "uninitializedValue";;

	/** Type meaning Look and Feel should not supply any options -- only use the options from the <code>OptionPane</code>. */
	public static final int DEFAULT_OPTION = -1;

	/** Type offering the options YES and NO. */
	public static final int YES_NO_OPTION = 0;
	public static final int YES_NO_CANCEL_OPTION = 1;
	public static final int OK_CANCEL_OPTION = 2;
	/**
	 * Values 3 and 4 are skipped. These types produce their own localized button sets in
	 * getLocalizedOptions.
	 */
	public static final int YES_YESTOALL_CANCEL_OPTION = 5;
	public static final int YES_YESTOALL_NO_CANCEL_OPTION = 6;
	public static final int OK_ONLY_OPTION = 10;

	/** Default title used for showMessageDialog. */
	private static String m_defaultTitle;

	/** Return value from class method if YES is chosen. */
	public static final int YES_OPTION = 0;
	/** Return value from class method if NO is chosen. */
	public static final int NO_OPTION = 1;
	/** Return value from class method if CANCEL is chosen. */
	public static final int CANCEL_OPTION = 2;
	/** Return value from class method if OK is chosen. */
	public static final int OK_OPTION = 0;

	/** Return value from class method if YES TO ALL is chosen. */
	public static final int YESTOALL_OPTION = 139;

	/** Type used for <code>showMessageDialog</code>: Used for error messages. */
	public static final int ERROR_MESSAGE = 0;
	/** Type used for <code>showMessageDialog</code>: Used for information messages. */
	public static final int INFORMATION_MESSAGE = 1;
	/** Type used for <code>showMessageDialog</code>: Used for warning messages. */
	public static final int WARNING_MESSAGE = 2;
	/** Type used for <code>showMessageDialog</code>: Used for questions. */
	public static final int QUESTION_MESSAGE = 3;
	/** Type used for <code>showMessageDialog</code>: No icon is used. */
	public static final int PLAIN_MESSAGE = -1;

	/** Bound property name for <code>icon</code>. */
	public static final String ICON_PROPERTY = "icon";
	/** Bound property name for <code>message</code>. */
	public static final String MESSAGE_PROPERTY = "message";
	/** Bound property name for <code>value</code>. */
	public static final String VALUE_PROPERTY = "value";
	/** Bound property name for <code>option</code>. */
	public static final String OPTIONS_PROPERTY = "options";
	/** Bound property name for <code>initialValue</code>. */
	public static final String INITIAL_VALUE_PROPERTY = "initialValue";
	/** Bound property name for <code>type</code>. */
	public static final String MESSAGE_TYPE_PROPERTY = "messageType";
	/** Bound property name for <code>optionType</code>. */
	public static final String OPTION_TYPE_PROPERTY = "optionType";
	/** Bound property name for <code>selectionValues</code>. */
	public static final String SELECTION_VALUES_PROPERTY = "selectionValues";
	/** Bound property name for <code>initialSelectionValue</code>. */
	public static final String INITIAL_SELECTION_VALUE_PROPERTY = "initialSelectionValue";
	/** Bound property name for <code>inputValue</code>. */
	public static final String INPUT_VALUE_PROPERTY = "inputValue";
	/** Bound property name for <code>wantsInput</code>. */
	public static final String WANTS_INPUT_PROPERTY = "wantsInput";

	/** Number of frames that are always on top. */
	private static int g_alwaysOnTopFrames = 0;

	/** The wrapped option pane. */
	private JOptionPane m_Pane;

	/** The option buttons for the dialog. */
	private Object[] m_options;

	/** The index for m_options of the button that is currently selected. */
	private int m_iCurrentButtonIndex = 0;

	/**
	 * This field holds the reused read-only text area for String messages; see
	 * createMessageTextArea.
	 */
	private ATextArea m_textArea;

	/** 
	 * Number of dialogs expected by GUI tests; while positive, opened dialogs are disposed immediately.
	 */
	public static volatile int GUI_TEST_EXPECTS_DIALOG = 0;
	
	private static IResourceBundle m_bundle;

	/**
	 * Constructor. Creates an empty option pane.
	 */
	public AOptionPane() {
		m_Pane = new JOptionPane();
	}

	/**
	 * Constructor. Creates the OptionPane.
	 * 
	 * @param p_Message Object that represents the displayed message. May not be null.
	 * @param p_iMessageType Message type (ERROR, INFORMATION, WARNING, QUESTION oder PLAIN).
	 * @param p_iOptionType Defines the options for the option pane (OK or OK / CANCEL or YES / NO or YES / NO / CANCEL).
	 */
	public AOptionPane(Object p_Message, int p_iMessageType, int p_iOptionType) {
		m_options = getLocalizedOptions(p_iOptionType, null);
		m_Pane = new JOptionPane(createMessage(p_Message), p_iMessageType, p_iOptionType, null, m_options);
	}

	/**
	 * Constructor. Creates the OptionPane with option buttons created from the given parameters. Doesn't display a
	 * message.
	 * 
	 * @param p_iMessageType Message type (ERROR, INFORMATION, WARNING, QUESTION oder PLAIN).
	 * @param p_iOptionType Defines the options for the option pane (OK or OK / CANCEL or YES / NO or YES / NO / CANCEL).
	 * @param p_iHelpType Help type (TutorialLevel or Dialog; see AHelp).
	 * @param p_sHelpId Help ID.
	 * 
	 */
	public AOptionPane(int p_iMessageType, int p_iOptionType, int p_iHelpType, String p_sHelpId) {
		m_options = createHelpOptions(p_iOptionType, p_iHelpType, p_sHelpId);
		// If the option type yields no buttons and no help button is added, m_options is empty and
		// indexing element 0 throws ArrayIndexOutOfBoundsException.
		m_Pane = new JOptionPane(null, p_iMessageType, p_iOptionType, null, m_options, m_options[0]);
	}

	/**
	 * Constructor. Creates the OptionPane with option buttons created from the given parameters.
	 * 
	 * @param p_Message Object that represents the displayed message. May not be null.
	 * @param p_iMessageType Message type (ERROR, INFORMATION, WARNING, QUESTION oder PLAIN).
	 * @param p_iOptionType Defines the options for the option pane (OK or OK / CANCEL or YES / NO or YES / NO / CANCEL).
	 * @param p_iHelpType Help type (TutorialLevel or Dialog; see AHelp).
	 * @param p_sHelpId Help ID.
	 * 
	 */
	public AOptionPane(Object p_Message, int p_iMessageType, int p_iOptionType, int p_iHelpType, String p_sHelpId) {
		m_options = createHelpOptions(p_iOptionType, p_iHelpType, p_sHelpId);
		m_Pane = new JOptionPane(createMessage(p_Message), p_iMessageType, p_iOptionType, null, m_options, m_options[0]);
	}

	/**
	 * Erzeugt ein OptionPane mit den übergebenen Optionen. Abbrechenbutton wird automatisch erzeugt.
	 * 
	 * @param p_Message The message to be displayed in the dialog
	 * @param p_iMessageType Message type (ERROR, INFORMATION, WARNING, QUESTION oder PLAIN)
	 * @param p_buttons Die Buttons mit Optionen, die im Dialog verwendet werden sollen.
	 * @see AOptionPane#AOptionPane(Object p_Message, int p_iMessageType, int p_iOptionType)
	 */
	public AOptionPane(Object p_Message, int p_iMessageType, AButton[] p_buttons) {
		createOptionsWithCancelButton(p_buttons);
		m_Pane = new JOptionPane(createMessage(p_Message), p_iMessageType, JOptionPane.DEFAULT_OPTION, null, m_options,
			m_options[0]);
	}

	/**
	 * Creates the array that contains the options for the dialog box: The buttons given in <code>p_buttons</code>
	 * + Cancel button.
	 * 
	 * @param p_buttons the array with the buttons that will become the options (except the cancel button)
	 */
	private void createOptionsWithCancelButton(AButton[] p_buttons) {
		// This needs one extra slot so the cancel button always ends the array. For 2 given
		// buttons the length is 3, with cancel at index 2.
		m_options = new Object[p_buttons.length + 1];
		System.arraycopy(p_buttons, 0, m_options, 0, p_buttons.length);
		m_options[m_options.length - 1] = createCancelButton();
	}

	/**
	 * Creates the object representing the message displayed in the dialog.
	 * 
	 * @param p_Message the message for the dialog. May be null.
	 * @return the message object, but special case "String": Wrapped in a ATextArea in order to allow multi line texts.
	 */
	private Object createMessage(Object p_Message) {
		return p_Message instanceof String ? (Object) createMessageTextArea((String) p_Message) : p_Message;
	}

	/**
	 * Creates the array containing the default options buttons with added a help button.
	 * 
	 * @param p_iOptionType the type of the default buttons that will be created. c.f.
	 *            <code>#getLocalizedOptions(int)</code>
	 * @param p_iHelpType the type of the help
	 * @param p_sHelpId the id for context sensitive help
	 * @return all dialog buttons
	 */
	private Object[] createHelpOptions(int p_iOptionType, int p_iHelpType, String p_sHelpId) {
		// With a null id or "HID_UNAVAILABLE.HLP" no help button is added. The input dialog
		// overloads without a help id pass that marker so that no button appears.
		if (p_sHelpId != null && !p_sHelpId.equals("HID_UNAVAILABLE.HLP")) {
			Object[] options = getLocalizedOptions(p_iOptionType);
			// The help button always goes last, so index 0 stays the first standard button;
			// callers use m_options[0] as the initial value.
			Object optionsWithHelp[] = new Object[options.length + 1];
			System.arraycopy(options, 0, optionsWithHelp, 0, options.length);
			optionsWithHelp[options.length] = createHelpButton(p_iHelpType, p_sHelpId);
			return optionsWithHelp;
		}
		return getLocalizedOptions(p_iOptionType);
	}

	/**
	 * Constructor. Creates the OptionPane.
	 * 
	 * @param p_Message Object that represents the displayed message. May not be null.
	 * @param p_iMessageType Message type (ERROR, INFORMATION, WARNING, QUESTION oder PLAIN).
	 * @param p_iOptionType Defines the options for the option pane (OK or OK / CANCEL or YES / NO or YES / NO / CANCEL).
	 * @param p_Icon Icon to be displayed by the dialog.
	 * @param p_Options Option strings to be displayed by the dialog.
	 * @param p_InitialValue Denotes which option is selected.
	 */
	public AOptionPane(Object p_Message, int p_iMessageType, int p_iOptionType, Icon p_Icon, Object[] p_Options,
		Object p_InitialValue) {
		m_options = getLocalizedOptions(p_iOptionType, p_Options);
		Object initValue = createInitValue(m_options, p_InitialValue);
		m_Pane = new JOptionPane(createMessage(p_Message), p_iMessageType, p_iOptionType, p_Icon, m_options, initValue);
	}

	/**
	 * Creates a text area with the specified text as its content.
	 * 
	 * @param p_Message the text of the text area
	 * @return the text area
	 */
	private ATextArea createMessageTextArea(String p_Message) {
		// The text area is created once per pane and reused. Later calls only replace its text.
		if (m_textArea == null) {

			// create the read-only ATextArea holding the message
			m_textArea = new ATextArea(p_Message);
			m_textArea.setEditable(false);

			// set background to the message background color
			m_textArea.setBackground(UIManager.getColor("A_MESSAGE_BACKGROUND_COLOR"));
		}

		m_textArea.setText(p_Message);
		return m_textArea;
	}

	/**
	 * Constructor. Creates the OptionPane.
	 * 
	 * @param p_Message Object that represents the displayed message. May not be null.
	 * @param p_iMessageType Message type (ERROR, INFORMATION, WARNING, QUESTION oder PLAIN).
	 * @param p_iOptionType Defines the options for the option pane (OK or OK / CANCEL or YES / NO or YES / NO / CANCEL).
	 * @param p_Icon Icon to be displayed by the dialog.
	 * @param p_InitialValue Denotes which option is selected.
	 * @param p_iHelpType Help type (TutorialLevel or Dialog; see AHelp).
	 * @param p_sHelpId Help ID.
	 */
	public AOptionPane(Object p_Message, int p_iMessageType, int p_iOptionType, Icon p_Icon, Object p_InitialValue,
		int p_iHelpType, String p_sHelpId) {
		m_options = createHelpOptions(p_iOptionType, p_iHelpType, p_sHelpId);
		m_Pane = new JOptionPane(createMessage(p_Message), p_iMessageType, p_iOptionType, p_Icon, m_options,
			p_InitialValue);
	}

	/**
	 * Returns the buttons that give the user a selection for a specified option type.
	 * 
	 * @param p_iOptionType Defines the options for the option pane (OK or OK / CANCEL or YES / NO or YES / NO / CANCEL).
	 * @return the option buttons needed for the specified option type
	 */
	public Object[] getLocalizedOptions(int p_iOptionType) {
		switch (p_iOptionType) {
			case YES_NO_OPTION:
				return new JButton[] { createYesButton(), createNoButton() };

			case YES_NO_CANCEL_OPTION:
				return new JButton[] { createYesButton(), createNoButton(), createCancelButton() };

			case OK_CANCEL_OPTION:
				return new JButton[] { createOkButton(), createCancelButton() };

			case YES_YESTOALL_CANCEL_OPTION:
				return new JButton[] { createYesButton(), createYesToAllButton(), createCancelButton() };

			case YES_YESTOALL_NO_CANCEL_OPTION:
				return new JButton[] { createYesButton(), createYesToAllButton(), createNoButton(), createCancelButton() };

			case OK_ONLY_OPTION:
				return new JButton[] { createOkButton() };

			default:
				return new JButton[0];
		}
	}

	/**
	 * Erzeugt die lokalisierten Standardbuttons für den übergebenen Dialog-Options-Typ. Für den Fall, dass
	 * <code>p_iOptionType == JOptionPane.DEFAULT_OPTION</code> und ein <code>p_Options</code>-Array gegeben ist,
	 * werden diese Optionen als Buttons benutzt.
	 * 
	 * @param p_iOptionType the type of the default buttons that will be created. c.f.
	 *            <code>#getLocalizedOptions(int)</code>
	 * @param p_Options the original options that will be localized
	 * @return the localized options
	 */
	private Object[] getLocalizedOptions(int p_iOptionType, Object[] p_Options) {
		// The standard buttons win. Caller-supplied options are used only when the option type
		// produces none, e.g. DEFAULT_OPTION (-1).
		Object[] buttons = getLocalizedOptions(p_iOptionType);
		if (null == buttons || 0 == buttons.length) {
			return p_Options;
		}
		return buttons;
	}

	/**
	 * Creates a button localized for OK.
	 * 
	 * @return the <code>JButton</code> object
	 */
	public JButton createOkButton() {
		JButton okButton = createButton("ABaseDialog.OK.BTN", JOptionPane.OK_OPTION);

		// set component name so that is can be found by tests
		okButton.setName(ACommonDialogElementID.BUTTON_OPTIONPANE_OK.toString());
		return okButton;
	}

	/**
	 * Creates a button localized for Cancel.
	 * 
	 * @return the <code>JButton</code> object
	 */
	public JButton createCancelButton() {
		JButton cancelButton = createButton("ABaseDialog.CANCEL.BTN", JOptionPane.CANCEL_OPTION);
		cancelButton.setName(ACommonDialogElementID.CANCEL_BUTTON.toString());
		return cancelButton;
	}

	/**
	 * Creates a button localized for No.
	 * 
	 * @return the <code>JButton</code> object
	 */
	public JButton createNoButton() {
		JButton noButton = createButton("AMessageDialog.NO.BTN", JOptionPane.NO_OPTION);
		noButton.setName(ACommonDialogElementID.NO_BUTTON.toString());
		return noButton;
	}

	/**
	 * Creates a button localized for Yes.
	 * 
	 * @return the <code>JButton</code> object
	 */
	public JButton createYesButton() {
		JButton yesButton = createButton("AMessageDialog.YES.BTN", JOptionPane.YES_OPTION);
		yesButton.setName(ACommonDialogElementID.YES_BUTTON.toString());
		return yesButton;
	}

	/**
	 * @return the "Yes to All" button
	 */
	public JButton createYesToAllButton() {
		JButton yesToAllButton = createButton("AMessageDialog.YESTOALL.BTN", YESTOALL_OPTION);
		yesToAllButton.setName(ACommonDialogElementID.YESTOALL_BUTTON.toString());
		return yesToAllButton;
	}

	/**
	 * Sets the default button to the specified position.
	 */
	private void setDefaultButton(int p_iOptionPos) {
		// An index of -1 from the navigation helpers, or an out-of-range index, is ignored. Only
		// AButton options can become the default button.
		if (null == this.m_options || p_iOptionPos < 0 || p_iOptionPos >= this.m_options.length) {
			return;
		}
		Object option = this.m_options[p_iOptionPos];
		if (null == option || !(option instanceof AButton)) {
			return;
		}
		AButton button = (AButton) option;
		m_Pane.getRootPane().setDefaultButton(button);
		// The button is also stored as a root pane client property beside the default button.
		m_Pane.getRootPane().putClientProperty("initialDefaultButton", button);
		// The focus request is deferred to the event queue so it runs after the current key event
		// is finished.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				m_Pane.getRootPane().getDefaultButton().requestFocus();
			}
		});
	}

	/**
	 * Creates a JButton correpsonding to the <code>option</code>.
	 * 
	 * @param textID the resource for localizing the string representing a particular option
	 * @param cmdID the <code>JButton'n</code> command id.
	 */
	private JButton createButton(String textID, final int cmdID) {
		AButton button = new AButton(getBundle().getString(textID));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_e) {
				// Each button reports its own command id as an Integer. getSelectedOption depends
				// on this to stay independent of button order.
				m_Pane.setValue(Integer.valueOf(cmdID));
			}
		});
		// The left and right arrow keys move the default button cyclically through m_options.
		button.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent p_e) {
				if (p_e.getKeyCode() == KeyEvent.VK_LEFT) {
					setDefaultButton(getPrevButtonIndex());
				} else if (p_e.getKeyCode() == KeyEvent.VK_RIGHT) {
					setDefaultButton(getNextButtonIndex());
				}
			}
		});

		char mnemonic = getBundle().getMnemonic(textID);
		AGuiHelper.setMnemonic(button, mnemonic);
		return button;
	}

	/**
	 * Creates a help button correpsonding to the <code>p_sHelpId</code>.
	 * 
	 * @param p_iHelpType the type of the help
	 * @param p_sHelpId the id for context sensitive help
	 */
	private JButton createHelpButton(int p_iHelpType, String p_sHelpId) {
		String text = getBundle().getString("AMessageDialog.HELP.BTN");
		char mnemonic = getBundle().getMnemonic("AMessageDialog.HELP.BTN");
		AHelpButton button = new AHelpButton(text, null, p_iHelpType, p_sHelpId);
		AGuiHelper.setMnemonic(button, mnemonic);
		return button;
	}

	/**
	 * Moves the current button index to the next option, wrapping around at the end.
	 * 
	 * @return the new index, or -1 if there are no options
	 */
	private int getNextButtonIndex() {
		if (m_options == null) {
			return -1;
		}
		// This wraps around. With 3 options, index 2 followed by next gives 0.
		m_iCurrentButtonIndex++;
		if (m_iCurrentButtonIndex > m_options.length - 1) {
			m_iCurrentButtonIndex = 0;
		}
		return m_iCurrentButtonIndex;
	}

	/**
	 * Moves the current button index to the previous option, wrapping around at the start.
	 * 
	 * @return the new index, or -1 if there are no options
	 */
	private int getPrevButtonIndex() {
		if (m_options == null) {
			return -1;
		}
		// This wraps around. With 3 options, index 0 followed by previous gives 2.
		m_iCurrentButtonIndex--;
		if (m_iCurrentButtonIndex < 0) {
			m_iCurrentButtonIndex = m_options.length - 1;
		}
		return m_iCurrentButtonIndex;
	}

	public void setInputValue(Object p_obj) {
		getOptionPane().setInputValue(p_obj);
	}

	public void setMessage(Object[] p_obj) {
		getOptionPane().setMessage(p_obj);
	}

	/**
	 * Special class for the OptionPane help button.
	 */
	private static class AHelpButton extends JButton implements IHelp, ActionListener {

		private int m_iHelpType;
		private String m_sHelpId;

		/**
		 * Creates a AHelpButton.
		 * 
		 * @param p_sName
		 * @param p_Icon
		 * @param p_iHelpType the type of the help
		 * @param p_sHelpId the id for context sensitive help
		 */
		public AHelpButton(String p_sName, Icon p_Icon, int p_iHelpType, String p_sHelpId) {
			super(p_sName, p_Icon);
			m_iHelpType = p_iHelpType;
			m_sHelpId = p_sHelpId;
			addActionListener(this);
		}

		public Component getComponent() {
			return this;
		}

		/**
		 * Returns the help Id. p_iHelpType can be ignored...
		 * 
		 * @param p_iHelpType the type of the help
		 * @return the help Id.
		 */
		public String getHelpId(int p_iHelpType) {
			return m_sHelpId;
		}

		public void setHelpId(String p_HelpId) {
			m_sHelpId = p_HelpId;
		}

		/**
		 * Shows Help.
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				// Help failures are logged at info level and never reach the caller.
				AHelp.getInstance().callHelp(this, m_iHelpType);
			}
			catch (Exception ex) {
				IFrameworkLogger.Logger.info(ex, ex.getMessage());
			}
		}
	}

	/**
	 * Returns the specified option pane.
	 * 
	 * @return the option pane
	 */
	public JOptionPane getOptionPane() {
		return m_Pane;
	}

	/**
	 * Returns the specified component's <code>Frame</code>.
	 * 
	 * @param parentComponent the <code>Component</code> to check for a <code>Frame</code>
	 * @return the <code>Frame</code> that contains the component, or <code>getRootFrame</code> if the component is
	 *         <code>null</code>, or does not have a valid <code>Frame</code> parent
	 */
	public static Frame getFrameForComponent(Component parentComponent) {
		return JOptionPane.getFrameForComponent(parentComponent);
	}

	/**
	 * Sets the initial value that is to be enabled -- the
	 * <code>Component</code> that has the focus when the pane is initially
	 * displayed.
	 */
	public void setInitialValue(Object p_NewInitialValue) {
		m_Pane.setInitialValue(p_NewInitialValue);
	}

	/**
	 * Sets the value the user has chosen.
	 * 
	 * @param p_NewValue the new value selected by the user; <code>null</code>
	 *            indicates that the user canceled the operation
	 * @see #getValue
	 */
	public void setValue(Object p_NewValue) {
		m_Pane.setValue(p_NewValue);
	}

	/**
	 * Sets the input value that is to be initially displayed as the selected
	 * value.
	 */
	public void selectInitialValue() {
		m_Pane.selectInitialValue();
	}

	/**
	 * Creates and returns a new JDialog wrapping the option pane centered on
	 * the <code>parentComponent</code> in the <code>parentComponent</code>'s
	 * frame. <code>p_sTitle</code> is the title of the returned dialog. The
	 * returned <code>JDialog</code> will not be resizable by the user, however
	 * programs can invoke <code>setResizable</code> on the <code>JDialog</code>
	 * instance to change this property. The returned <code>JDialog</code> will
	 * be set up such that once it is closed, or the user finishes interacting
	 * with the <code>JOptionPane</code>, then the value can be obtained from
	 * this object's <code>value</code> property.
	 * 
	 * @param parentComponent determines the <code>Frame</code> in which the
	 *            dialog is displayed; if <code>null</code>, or if the
	 *            <code>parentComponent</code> has no <code>Frame</code>, a
	 *            default <code>Frame</code> is used
	 * @param p_sTitle the title string for the dialog
	 * @throws HeadlessException if GraphicsEnvironment.isHeadless() returns true.
	 * @see java.awt.GraphicsEnvironment#isHeadless
	 */
	public JDialog createDialog(Component parentComponent, String p_sTitle) {
		return m_Pane.createDialog(parentComponent, p_sTitle);
	}

	/**
	 * Adds a <code>PropertyChangeListener</code> to the pane.
	 * <ul>
	 * <li><code>ICON_PROPERTY</code>,
	 * <li><code>MESSAGE_PROPERTY</code>,
	 * <li><code>OPTIONS_PROPERTY</code>,
	 * <li><code>INITIAL_VALUE_PROPERTY</code>,
	 * <li><code>MESSAGE_TYPE_PROPERTY</code>,
	 * <li><code>OPTION_TYPE_PROPERTY</code>,
	 * <li><code>SELECTION_VALUES_PROPERTY</code>,
	 * <li><code>INITIAL_SELECTION_VALUE_PROPERTY</code>,
	 * <li><code>INPUT_VALUE_PROPERTY</code>
	 * </ul>
	 * 
	 * @param p_Listener the <code>PropertyChangeListener</code> to add
	 * @see java.awt.Container#addPropertyChangeListener
	 */
	public void addPropertyChangeListener(PropertyChangeListener p_Listener) {
		m_Pane.addPropertyChangeListener(p_Listener);
	}

	/**
	 * Sets the options this pane displays. If an option is an instance of
	 * <code>Component</code>, it will be added to the <code>JOptionPane</code>
	 * , otherwise a <code>JButton</code> will be created for the option.
	 * 
	 * @param p_NewOptions an array of <code>Objects</code> that create the
	 *            buttons the user can click on, or arbitrary
	 *            <code>Components</code> to add to the pane
	 * @see #getOptions
	 */
	public void setOptions(Object[] p_NewOptions) {
		m_options = p_NewOptions;
		m_Pane.setOptions(p_NewOptions);
	}

	/**
	 * Returns the choices the user can make.
	 * 
	 * @return the array of <code>JButtons</code> the user sees at the bottom
	 *         of the popup; if the developer specified the options using
	 *         <code>Objects</code>, then this will be an array of
	 *         <code>JButtons</code> that was created for the
	 *         <code>Objects</code>, otherwise it will be the array of
	 *         <code>Components</code> as specified by the developer
	 * @see #setOptions
	 */
	public Object[] getOptions() {
		return m_Pane.getOptions();
	}

	/**
	 * Returns the value the user has selected. <code>UNINITIALIZED_VALUE</code>
	 * implies the user has not yet made a choice, <code>null</code> means the
	 * user closed the window with out choosing anything. Otherwise the returned
	 * value will be one of the options defined in this object.
	 * 
	 * @return the <code>Object</code> chosen by the user, <code>null</code>
	 *         if the user cancelled the operation, or
	 *         <code>UNINITIALIZED_VALUE</code> if the user has not yet made a
	 *         choice
	 * @see #setValue
	 */
	public Object getValue() {
		return m_Pane.getValue();
	}

	/**
	 * Sets whether the pane should display an input component for the user to
	 * enter a value.
	 */
	public void setWantsInput(boolean p_bNewValue) {
		m_Pane.setWantsInput(p_bNewValue);
	}

	/**
	 * Sets the input selection values for a pane that provides the user with a
	 * list of items to choose from. (The UI provides a widget for choosing one
	 * of the values.) A <code>null</code> value implies the user can input
	 * whatever they wish, usually by means of a <code>JTextField</code>.
	 * <code>setWantsInput</code> must be invoked with <code>true</code> for
	 * the input values to be used.
	 * 
	 * @param p_NewValues an array of <code>Objects</code> the user to be
	 *            displayed the pane
	 * @see #setWantsInput
	 */
	public void setSelectionValues(Object[] p_NewValues) {
		m_Pane.setSelectionValues(p_NewValues);
	}

	/**
	 * Sets the input value that is initially displayed as the selected item.
	 * 
	 * @param p_NewValue the initially selected value, <code>null</code> implies
	 *            a <code>JTextField</code> will be shown
	 */
	public void setInitialSelectionValue(Object p_NewValue) {
		m_Pane.setInitialSelectionValue(p_NewValue);
	}

	/**
	 * Returns the value the user has input, if <code>wantsInput</code> is true.
	 * 
	 * @return the Object chosen by the user, <code>null</code> if the user
	 *         canceled the operation.
	 * @see #setWantsInput
	 */
	public Object getInputValue() {
		return m_Pane.getInputValue();
	}

	/**
	 * Creates and returns an instance of <code>JInternalFrame</code>. The
	 * internal frame is created with the specified title, and wrapping the
	 * <code>JOptionPane</code>. The returned <code>JInternalFrame</code> is
	 * added to the <code>JDesktopPane</code> ancestor of
	 * <code>parentComponent</code>, or components parent if it does not find a
	 * <code>JDesktopPane</code> ancestor.
	 * 
	 * @param parentComponent determines the <code>Frame</code> in which the
	 *            dialog is displayed; if <code>null</code>, or if the
	 *            <code>parentComponent</code> has no <code>Frame</code>, a
	 *            default <code>Frame</code> is used
	 * @param p_sTitle the title string for the dialog
	 * @return a new <code>JInternalFrame</code> containing a
	 *         <code>JOptionPane</code>
	 */
	public JInternalFrame createInternalFrame(Component parentComponent, String p_sTitle) {
		return m_Pane.createInternalFrame(parentComponent, p_sTitle);
	}

	/**
	 * Help variant of JOptionPane.
	 */
	public static Object showInputDialog(Frame frame, Object p_Message, String p_sTitle, Object[] p_SelectionValues,
		Object p_InitialSelectionValue) {
		return showInputDialog(frame, p_Message, p_sTitle, p_SelectionValues, p_InitialSelectionValue,
			IHelp.DESIGNER, "HID_UNAVAILABLE.HLP");
	}

	/**
	 * Help variant of JOptionPane.
	 */
	public static String showInputDialog(Component parentComponent, Object p_Message, String p_sTitle,
		Object[] p_SelectionValues, Object p_InitialSelectionValue) {
		return (String) showInternalInputDialog(parentComponent, p_Message, p_sTitle, p_SelectionValues,
			p_InitialSelectionValue, IHelp.DESIGNER, "HID_UNAVAILABLE.HLP");
	}

	public static Object showInputDialog2(Component parentComponent, Object p_Message, String p_sTitle,
		Object[] p_SelectionValues, Object p_InitialSelectionValue) {
		return showInternalInputDialog(parentComponent, p_Message, p_sTitle, p_SelectionValues, p_InitialSelectionValue,
			IHelp.DESIGNER, "HID_UNAVAILABLE.HLP");
	}

	/**
	 * Variant for input Dialogs with help support.
	 */
	public static String showInputDialog(Component p_parentComponent, Object p_message, String p_title,
		int p_iHelpType, String p_sHelpId) {
		return (String) showInternalInputDialog(p_parentComponent, p_message, p_title, null, null, p_iHelpType, p_sHelpId);
	}

	/**
	 * Variant for input Dialogs with selection values and help support.
	 */
	public static Object showInputDialog(Component p_parentComponent, Object p_message, String p_title,
		Object[] p_selectionValues, Object p_initialSelectionValue, int p_iHelpType, String p_sHelpId) {
		JDialog dialog;

		AOptionPane oPane = new AOptionPane(p_message, PLAIN_MESSAGE, OK_CANCEL_OPTION, p_iHelpType, p_sHelpId);

		oPane.setWantsInput(true);
		oPane.setSelectionValues(p_selectionValues);
		oPane.setInitialSelectionValue(p_initialSelectionValue);

		dialog = oPane.createDialog(p_parentComponent, p_title);
		addDialogHandler(dialog);

		oPane.selectInitialValue();
		dialog.setResizable(false);

		// OK-Button is always the first button
		Object[] optionButtons = oPane.getOptions();
		if (optionButtons != null && optionButtons.length > 0 && optionButtons[0] instanceof JButton) {
			dialog.getRootPane().setDefaultButton((JButton) optionButtons[0]);
		}

		dialog.setVisible(true);
		// setVisible blocks on a modal dialog, so dispose and the value reads below run only after
		// the user has answered.
		dialog.dispose();

		Object returnValue;
		Object value = oPane.getInputValue();
		Object selectedValue = oPane.getValue();
		// the value from the dialog can also be an int
		boolean okActivated = selectedValue != null && (oPane.getValue().toString().equals(Integer.toString(0))
			|| oPane.getValue().toString().equals(Integer.toString(0)));

		// Identity comparison with UNINITIALIZED_VALUE works because the pane keeps that marker
		// object until the user enters input.
		if (value == UNINITIALIZED_VALUE || !okActivated) {
			returnValue = null;
		} else {
			returnValue = value;
		}

		return returnValue;
	}

	/**
	 * Shows an input dialog (OK/Cancel only) that allows entering a string of arbitrary length with initial text ready
	 * to be changed.
	 * 
	 * @param p_message message for label
	 * @return the string input by the user, null if the dialog has been canceled
	 */
	public static Object showStringInputDialog(Component p_parentComponent, Object p_message, String p_title,
		String p_initialSelectionValue, int p_iHelpType, String p_sHelpId) {

		final AOptionPane oPane = new AOptionPane(p_message, PLAIN_MESSAGE, OK_CANCEL_OPTION, p_iHelpType, p_sHelpId);

		final ATextField field = new ATextField();
		field.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				oPane.setInputValue(field.getText());
			}
		});

		if (p_initialSelectionValue != null) {
			field.setText(p_initialSelectionValue);
		}

		oPane.setMessage(new Object[] { p_message, field });

		JDialog dialog;

		dialog = oPane.createDialog(p_parentComponent, p_title);
		addDialogHandler(dialog);

		oPane.selectInitialValue();
		dialog.setResizable(false);
		dialog.setVisible(true);

		Object dialogValue = oPane.getValue();

		// This compares references, not values. It relies on Integer.valueOf(0) coming from the
		// Integer cache, which is the same instance the OK button's listener stores through
		// setValue.
		if (dialogValue != Integer.valueOf(OK_OPTION)) { // Cancel or close of the message dialog
			return null;
		}

		// The input value is updated only by the caret listener. If the caret never moves, it
		// stays UNINITIALIZED_VALUE and null is returned even when the field holds initial text.
		Object value = oPane.getOptionPane().getInputValue();

		if (value == UNINITIALIZED_VALUE) {
			return null;
		}
		return value;
	}

	/**
	 * Shows an input dialog whose help button only opens the help.
	 */
	private static Object showInternalInputDialog(Component p_parentComponent, Object p_message, String p_title,
		Object[] p_selectionValues, Object p_initialSelectionValue, int p_iHelpType, String p_sHelpId) {

		JDialog dialog;

		final AOptionPane oPane = new AOptionPane(p_message, PLAIN_MESSAGE, OK_CANCEL_OPTION, p_iHelpType, p_sHelpId);

		oPane.setWantsInput(true);
		oPane.setSelectionValues(p_selectionValues);
		oPane.setInitialSelectionValue(p_initialSelectionValue);

		dialog = oPane.createDialog(p_parentComponent, p_title);

		// reset the value when the dialog is closed
		dialog.addWindowListener(new WindowAdapter() {
			boolean gotFocus = false;

			public void windowClosed(WindowEvent we) {
				oPane.setValue(null);
			}

			public void windowActivated(WindowEvent we) {
				if (!gotFocus) {
					oPane.selectInitialValue();
					gotFocus = true;
				}
			}
		});

		oPane.selectInitialValue();
		dialog.setResizable(false);

		// OK-Button is always the first button
		Object[] optionButtons = oPane.getOptions();
		if (optionButtons != null && optionButtons.length > 0) {
			if (optionButtons[0] instanceof JButton) {
				dialog.getRootPane().setDefaultButton((JButton) optionButtons[0]);
			}
			Object[] os = oPane.getOptions();
			for (int i = 0; i < os.length; i++) {
				if (os[i] instanceof AHelpButton) {
					final AHelpButton b = (AHelpButton) os[i];
					// the help button keeps only its own help action listener
					ActionListener[] as = b.getActionListeners();
					for (int j = 0; j < as.length; j++) {
						if (!(as[j] instanceof AHelpButton)) {
							b.removeActionListener(as[j]);
						}
					}
					// Only the first help button is handled, which is enough because
					// createHelpOptions appends at most one.
					break;
				}
			}
		}

		dialog.setVisible(true);

		Object returnValue;
		Object value = oPane.getInputValue();
		Object selectedValue = oPane.getValue();
		// the value from the dialog can also be an int
		boolean okActivated = selectedValue != null && (oPane.getValue().toString().equals(Integer.toString(0))
			|| oPane.getValue().toString().equals(Integer.toString(0)));

		if (value == UNINITIALIZED_VALUE || !okActivated) {
			returnValue = null;
		} else {
			returnValue = value;
		}

		dialog.dispose();
		return returnValue;
	}

	public static boolean showYesNoDialog(Frame frame, String p_Message, String p_sTitle, int p_iMessageType,
		boolean yesSelected) {
		boolean returnVal = false;
		String yes = getBundle().getString("AMessageDialog.YES.BTN");
		String no = getBundle().getString("AMessageDialog.NO.BTN");
		String[] options = { yes, no };

		int answer = showOptionDialog(frame, p_Message, p_sTitle, JOptionPane.DEFAULT_OPTION, p_iMessageType, null,
			options, yesSelected ? yes : no);

		// Both choices are plain strings matched by index, so Yes gives 0 and No gives 1. Any
		// other result, such as closing the window, returns the caller's preselection.
		if (answer == JOptionPane.YES_OPTION) {
			returnVal = true;
		} else if (answer == JOptionPane.NO_OPTION) {
			returnVal = false;
		} else {
			returnVal = yesSelected;
		}

		return returnVal;
	}

	public static boolean showYesNoDialog(Component parentComponent, String p_Message, String p_sTitle,
		int p_iMessageType, boolean yesSelected) {
		boolean returnVal = false;
		String yes = getBundle().getString("AMessageDialog.YES.BTN");
		String no = getBundle().getString("AMessageDialog.NO.BTN");
		String[] options = { yes, no };

		int answer = showOptionDialog(parentComponent, p_Message, p_sTitle, JOptionPane.DEFAULT_OPTION, p_iMessageType,
			null, options, yesSelected ? yes : no);

		if (answer == JOptionPane.YES_OPTION) {
			returnVal = true;
		} else if (answer == JOptionPane.NO_OPTION) {
			returnVal = false;
		} else {
			returnVal = yesSelected;
		}

		return returnVal;
	}

	/**
	 * Shows an option dialog for the given component; string messages are split into lines.
	 */
	public static int showOptionDialog(Component parentComponent, Object p_Message, String p_sTitle, int p_iOptionType,
		int p_iMessageType, Icon p_Icon, Object[] p_Options, Object p_InitialValue) {
		// String messages become an array of lines before the pane is built, so createMessage does
		// not wrap them in a text area.
		if (p_Message instanceof String) {
			p_Message = splitIntoLines((String) p_Message);
		}
		Object initValue = createInitValue(p_Options, p_InitialValue);
		AOptionPane oPane = new AOptionPane(p_Message, p_iMessageType, p_iOptionType, p_Icon, p_Options, initValue);
		JDialog dialog = oPane.createDialog(parentComponent, p_sTitle);
		dialog.addWindowListener(new AWindowAdapter(oPane));

		// take over the always-on-top state of the parent window
		if (parentComponent != null) {
			// A Window parent is used directly. Any other component is resolved to its enclosing
			// window, which can be null for a component not yet shown.
			Window window = parentComponent instanceof Window ? (Window) parentComponent : SwingUtilities
				.getWindowAncestor(parentComponent);
			if (window != null) {
				dialog.setAlwaysOnTop(window.isAlwaysOnTop());
			}
		}

		oPane.selectInitialValue();
		dialog.setResizable(false);
		// This overrides the parent-derived always-on-top value set just above. Only the global
		// counter decides the final state.
		dialog.setAlwaysOnTop(g_alwaysOnTopFrames > 0);
		dialog.setVisible(true);

		int selectedOption = getSelectedOption(oPane, p_Options, p_iOptionType);
		dialog.dispose();
		return selectedOption;
	}

	/**
	 * Splits the text in pieces in order to display in lines.
	 * 
	 * @param text the text
	 * @return an array containing the lines of the text
	 */
	private static Object[] splitIntoLines(String text) {
		return ATextHelper.splitIntoLines(text);
	}

	/**
	 * @see #showOptionDialog(Frame, Object, String, int, int, Icon, Object[], Object, int, String)
	 */
	public static int showOptionDialog(Frame frame, Object p_Message, String p_sTitle, int p_iOptionType,
		int p_iMessageType, Icon p_Icon, Object[] p_Options, Object p_InitialValue) {
		return showOptionDialog(frame, p_Message, p_sTitle, p_iOptionType, p_iMessageType, p_Icon, p_Options,
			p_InitialValue, null);
	}

	/**
	 * @see #showOptionDialog(Frame, Object, String, int, int, Icon, Object[], Object, int, String)
	 */
	public static int showOptionDialog(Frame frame, Object p_Message, String p_sTitle, int p_iOptionType,
		int p_iMessageType, Icon p_Icon, Object[] p_Options, Object p_InitialValue, ADialogPageSize p_pageSize,
		boolean p_resizable) {
		AOptionPane oPane = new AOptionPane(p_Message, p_iMessageType, p_iOptionType, p_Icon, p_Options, p_InitialValue);
		JDialog dialog = oPane.createDialog(frame, p_sTitle);
		if (null != p_pageSize) {
			// The frame must be non-null whenever a page size is given. The dialog is centered,
			// e.g. a frame at x 100, width 800 with a dialog width 400 gives x = 100 + 200 = 300.
			Rectangle pr = frame.getBounds();
			Dimension newSize = p_pageSize.getOriginalSize();
			dialog.setSize(p_pageSize.getOriginalSize());
			// Set the dialog in the center of the frame
			dialog.setLocation(pr.x + ((pr.width - newSize.width) / 2), pr.y + ((pr.height - newSize.height) / 2));
		}
		addDialogHandler(dialog);
		oPane.selectInitialValue();
		dialog.setResizable(p_resizable);
		dialog.setVisible(true);
		return getSelectedOption(oPane, p_Options, p_iOptionType);
	}

	/**
	 * @see #showOptionDialog(Frame, Object, String, int, int, Icon, Object[], Object, int, String)
	 */
	public static int showOptionDialog(Frame frame, Object p_Message, String p_sTitle, int p_iOptionType,
		int p_iMessageType, Icon p_Icon, Object[] p_Options, Object p_InitialValue, ADialogPageSize p_pageSize) {
		return showOptionDialog(frame, p_Message, p_sTitle, p_iOptionType, p_iMessageType, p_Icon, p_Options,
			p_InitialValue, p_pageSize, false);
	}

	/**
	 * The variant of showOptionDialog with help support.
	 */
	public static int showOptionDialog(Frame frame, Object p_Message, String p_sTitle, int p_iOptionType,
		int p_iMessageType, Icon p_Icon, Object[] p_Options, Object p_InitialValue, int p_iHelpType, String p_sHelpId) {
		Object initValue = createInitValue(p_Options, p_InitialValue);
		// The options come from createHelpOptions, so p_Options is used only to map non-Integer
		// results in getSelectedOption.
		AOptionPane oPane = new AOptionPane(p_Message, p_iMessageType, p_iOptionType, p_Icon, initValue, p_iHelpType,
			p_sHelpId);
		JDialog dialog = oPane.createDialog(frame, p_sTitle);
		addDialogHandler(dialog);

		oPane.selectInitialValue();
		dialog.setResizable(false);
		dialog.setVisible(true);
		return getSelectedOption(oPane, p_Options, p_iOptionType);
	}

	/**
	 * If initial value isn't give, then the first option (typically a button) will be set as default.
	 */
	private static Object createInitValue(Object[] p_Options, Object p_initValue) {
		// Only a null initial value is replaced, by the first option if there is one. Otherwise
		// the value is returned unchanged, possibly null.
		if (p_initValue == null) {
			if (p_Options != null && p_Options.length > 0) {
				return p_Options[0];
			}
		}
		return p_initValue;
	}

	/**
	 * The variant of showOptionDialog with help support and localized buttons.
	 */
	public static int showOptionDialogEx(Frame frame, Object p_Message, String p_sTitle, int p_iOptionType,
		int p_iMessageType, Icon p_Icon, Object[] p_Options, Object p_InitialValue, int p_iHelpType, String p_sHelpId) {
		if (p_Message instanceof String) {
			p_Message = ATextHelper.insertCrLf((String) p_Message);
		}
		AOptionPane oPane = new AOptionPane(p_Message, p_iMessageType, JOptionPane.DEFAULT_OPTION, p_Icon, p_InitialValue,
			p_iHelpType, p_sHelpId);
		// The pane is built with DEFAULT_OPTION, and the real localized buttons plus an optional
		// help button are set here. setOptions also updates m_options for arrow key navigation.
		Object[] buttons = oPane.createHelpOptions(p_iOptionType, p_iHelpType, p_sHelpId);
		oPane.setOptions(buttons);
		// The first button becomes the initial value; this throws when the option type yields no
		// buttons and no help button.
		oPane.setInitialValue(buttons[0]);
		JDialog dialog = oPane.createDialog(frame, p_sTitle);
		dialog.addWindowListener(new AWindowAdapter(oPane));

		oPane.selectInitialValue();
		dialog.setResizable(false);
		dialog.setVisible(true);
		int selectedOption = getSelectedOption(oPane, p_Options, p_iOptionType);
		dialog.dispose();
		return selectedOption;
	}

	public static int showOptionDialogExComponent(Component p_component, Object p_Message, String p_sTitle, int p_iOptionType,
		int p_iMessageType, Icon p_Icon, Object[] p_Options, Object p_InitialValue, int p_iHelpType, String p_sHelpId) {
		if (p_Message instanceof String) {
			p_Message = ATextHelper.insertCrLf((String) p_Message);
		}
		AOptionPane oPane = new AOptionPane(p_Message, p_iMessageType, JOptionPane.DEFAULT_OPTION, p_Icon, p_InitialValue,
			p_iHelpType, p_sHelpId);
		Object[] buttons = oPane.createHelpOptions(p_iOptionType, p_iHelpType, p_sHelpId);
		oPane.setOptions(buttons);
		oPane.setInitialValue(buttons[0]);
		JDialog dialog = oPane.createDialog(p_component, p_sTitle);
		dialog.addWindowListener(new AWindowAdapter(oPane));

		oPane.selectInitialValue();
		dialog.setResizable(false);
		dialog.setVisible(true);
		int selectedOption = getSelectedOption(oPane, p_Options, p_iOptionType);
		dialog.dispose();
		return selectedOption;
	}

	/**
	 * Evaluates which option has to be preturned on closing the dialog. This should be independent of button order,
	 * button modifications etc.
	 */
	private static int getSelectedOption(AOptionPane pane, Object[] p_Options, int p_iOptionType) {
		// A null value means no button set a value, e.g. the window was closed; it maps to the
		// abort option of the option type, so YES_NO_OPTION yields NO_OPTION (1) and every other
		// type yields CANCEL_OPTION (2).
		Object selectedValue = pane.getValue();
		if (selectedValue == null) {
			// dialog closed by the system X button
			return getDefaultAbortOption(p_iOptionType);
		}
		// Buttons made by createButton store their command id as an Integer, so that id is
		// returned unchanged whatever the button order. Yes to All yields 139, not its array
		// index.
		if (selectedValue instanceof Integer) {
			// buttons with expected values have been taken
			return ((Integer) selectedValue).intValue();
		}
		// modified, translated or added buttons have been taken
		if (p_Options == null) {
			// no options to match the selected value against
			return getDefaultAbortOption(p_iOptionType);
		}
		// Plain option objects such as strings come back as their index in p_Options. A null entry
		// in p_Options throws here, and a value matching no entry falls through to the abort
		// option.
		for (int counter = 0, maxCounter = p_Options.length; counter < maxCounter; counter++) {
			if (p_Options[counter].equals(selectedValue)) {
				return counter;
			}
		}
		return getDefaultAbortOption(p_iOptionType);
	}

	/**
	 * Returns the standard cancel option index for the specified option type.
	 */
	private static int getDefaultAbortOption(int p_iOptionType) {
		switch (p_iOptionType) {
			case JOptionPane.YES_NO_OPTION:
				return JOptionPane.NO_OPTION;

			default:
				return JOptionPane.CANCEL_OPTION;
		}
	}

	/**
	 * Erhöht die Menge der Frames, die immer ganz oben liegen sollen. Solange diese Liste nicht 0 ist, werden nur
	 * Always-On-Top-Dialoge angezeigt.
	 */
	public static void addAlwaysOnTopFrame() {
		g_alwaysOnTopFrames++;
	}

	/**
	 * Vermindert die Menge der Frames, die immer ganz oben liegen sollen.
	 */
	public static void removeAlwaysOnTopFrame() {
		// The decrement happens before the clamp, so a call at zero leaves the counter at 0 and
		// never below.
		g_alwaysOnTopFrames = Math.max(--g_alwaysOnTopFrames, 0);
	}

	public static String showInputDialog(Frame frame, Object p_Message, String p_sTitle) {
		return (String) showInputDialog(frame, p_Message, p_sTitle, null, null);
	}

	/**
	 * Shows an information message with the default title.
	 * 
	 * @see #showMessageDialog(Component, Object, String, int)
	 */
	public static void showMessageDialog(Frame frame, Object p_Message) {
		showMessageDialog(frame, p_Message, m_defaultTitle, INFORMATION_MESSAGE);
	}

	/**
	 * @see #showMessageDialog(Component, Object, String, int)
	 */
	public static void showMessageDialog(Frame frame, Object p_Message, String p_sTitle, int p_iMessageType) {
		showMessageDialog(frame, p_Message, p_sTitle, p_iMessageType, null);
	}

	/**
	 * Zeigt den Standard-Meldungsdialog für einfache Nachrichten.
	 * 
	 * @param p_Component Die Komponente, von der aus die Frame des Dialogs bestimmt wird.
	 * @param p_Message Das anzuzeigende Objekt, normalerweise ein String.
	 * @param p_sTitle Der String, der in der Leiste oben erscheint.
	 * @param p_iMessageType Der Dialogtyp: INFORMATION_MESSAGE, WARNING_MESSAGE, ERROR_MESSAGE, QUESTION_MESSAGE, oder
	 *            PLAIN_MESSAGE.
	 * @see JOptionPane#showMessageDialog
	 */
	public static void showMessageDialog(Component p_Component, Object p_Message, String p_sTitle, int p_iMessageType) {
		showMessageDialog(p_Component, p_Message, p_sTitle, p_iMessageType, null);
	}

	/**
	 * @see #showMessageDialog(Component, Object, String, int)
	 */
	public static void showMessageDialog(Frame frame, Object p_Message, String p_sTitle, int p_iMessageType, Icon p_Icon) {
		showOptionDialog(frame, p_Message, p_sTitle, JOptionPane.DEFAULT_OPTION, p_iMessageType, p_Icon, null, null);
	}

	static void showMessageDialog(Component p_Component, Object p_Message, String p_sTitle, int p_iMessageType, Icon p_Icon) {
		showOptionDialog(p_Component, p_Message, p_sTitle, JOptionPane.DEFAULT_OPTION, p_iMessageType, p_Icon, null, null);
	}

	public static int showConfirmDialog(Frame frame, Object p_Message, String p_sTitle, int p_iOptionType) {
		return showConfirmDialog(frame, p_Message, p_sTitle, p_iOptionType, QUESTION_MESSAGE);
	}

	public static int showConfirmDialog(Component parentComponent, Object p_Message, String p_sTitle, int p_iOptionType) {
		return showConfirmDialogComponent(parentComponent, p_Message, p_sTitle, p_iOptionType, QUESTION_MESSAGE);
	}

	public static int showConfirmDialog(Frame frame, Object p_Message, String p_sTitle, int p_iOptionType, int p_iMessageType) {
		return showConfirmDialog(frame, p_Message, p_sTitle, p_iOptionType, p_iMessageType, null);
	}

	public static int showConfirmDialogComponent(Component parentComponent, Object p_Message, String p_sTitle,
		int p_iOptionType, int p_iMessageType) {
		return showConfirmDialogComponent(parentComponent, p_Message, p_sTitle, p_iOptionType, p_iMessageType, null);
	}

	public static ImageIcon getQuestionIcon() {
		if (QUESTION_ICON == null) {
			// The icon is loaded lazily once. The check is not synchronized, so it is meant for
			// the event thread.
			QUESTION_ICON = new ImageIcon(ALookAndFeel.class.getResource("icons/question.png"));
		}
		return QUESTION_ICON;
	}

	public static int showConfirmDialog(Frame frame, Object p_Message, String p_sTitle, int p_iOptionType, int p_iMessageType,
		Icon p_Icon) {
		return showOptionDialog(frame, p_Message, p_sTitle, p_iOptionType, p_iMessageType, p_Icon, null, null);
	}

	public static int showConfirmDialog(Frame frame, Object p_Message, String p_sTitle, int p_iOptionType, int p_iMessageType,
		Icon p_Icon, int p_iHelpType, String p_sHelpId) {
		return showOptionDialog(frame, p_Message, p_sTitle, p_iOptionType, p_iMessageType, p_Icon, null, null, p_iHelpType,
			p_sHelpId);
	}

	public static int showConfirmDialogComponent(Component parentComponent, Object p_Message, String p_sTitle,
		int p_iOptionType, int p_iMessageType, Icon p_Icon) {
		return showOptionDialog(parentComponent, p_Message, p_sTitle, p_iOptionType, p_iMessageType, p_Icon, null, null);
	}

	public static int showConfirmDialogEx(Component p_parentComponent, String p_sDialogTitle, String p_sMessage,
		int p_iOptionType) {
		AOptionPane oPane = new AOptionPane(p_sMessage, QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION);
		Object[] buttons = oPane.getLocalizedOptions(p_iOptionType);
		oPane.setOptions(buttons);
		// This throws when the option type produces no buttons, e.g. DEFAULT_OPTION.
		oPane.setInitialValue(buttons[0]);
		JDialog dialog = oPane.createDialog(p_parentComponent, p_sDialogTitle);
		dialog.addWindowListener(new AWindowAdapter(oPane));
		dialog.setVisible(true);
		// The localized buttons themselves are passed, but they report Integer ids, so the index
		// lookup runs only when a non-Integer value is set.
		int selectedOption = getSelectedOption(oPane, buttons, p_iOptionType);
		dialog.dispose();
		return selectedOption;
	}

	/**
	 * Sets the default title used by {@link #showMessageDialog(Frame, Object)}.
	 * 
	 * @param defaultTitle the default title for the dialogs
	 */
	public static void setDefaultTitle(String defaultTitle) {
		m_defaultTitle = defaultTitle;
	}

	/**
	 * init must run before any button is created, since getBundle returns null until then. It also
	 * sets the Swing cancel text to the same localization.
	 */
	public static void init(Locale p_Locale) {
		m_bundle = ADialogBundle.getBundle(p_Locale);
		UIManager.put("OptionPane.cancelButtonText", m_bundle.getString("AMessageDialog.CANCEL.BTN"));
	}

	private static IResourceBundle getBundle() {
		return m_bundle;
	}

	private static void addDialogHandler(JDialog dialog) {
		dialog.addComponentListener(new ADialogHandler(dialog));
	}

	static class ADialogHandler extends ComponentAdapter {
		private JDialog m_dialog;

		ADialogHandler(JDialog dialog) {
			m_dialog = dialog;
		}

		/**
		 * Hiding the dialog disposes it, which frees the window as soon as an option closes it.
		 */
		public void componentHidden(ComponentEvent e) {
			m_dialog.dispose();
		}
	}

	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Simple Window adapter, setting the value of the <code>AOptionPane</code> when the underlying <code>Window</code>
	 * is closed and selecting Initial Value the first time the <code>Window</code> is activated.
	 */
	private static class AWindowAdapter extends WindowAdapter {
		private final AOptionPane m_pane;
		/** Whether the window has already been activated once. */
		private boolean m_bGotFocus = false;

		public AWindowAdapter(AOptionPane p_pane) {
			m_pane = p_pane;
		}

		/**
		 * A window closed without a chosen option is reported as a null value, which
		 * getSelectedOption maps to the abort option.
		 */
		public void windowClosed(WindowEvent we) {
			m_pane.setValue(null);
		}

		// occurs when the dialog should be put into foreground.
		public void windowActivated(WindowEvent we) {
			if(!m_bGotFocus){
				m_pane.selectInitialValue();
				m_bGotFocus = true;
			}
		}

		/**
		 * Method to disallow dialgos from being opened during GUI tests.
		 */
		public void windowOpened(WindowEvent e) {
			// While tests expect dialogs, each opened dialog is disposed immediately and the
			// counter is decremented once per dialog. The finally block ensures the counter drops
			// even if dispose throws.
			if (GUI_TEST_EXPECTS_DIALOG > 0) {
				try {
					e.getWindow().dispose();
				}
				finally {
					IFrameworkLogger.Logger.warning("will not open:" + e.getWindow().getName());
					// The decrement on this volatile field is not atomic. Concurrent openings can
					// lose a count.
					GUI_TEST_EXPECTS_DIALOG--;
				}
			}
		}
	}
}
