package com.quadetro.framework.gui.controls;

import com.quadetro.framework.gui.AGuiHelper;
import com.quadetro.framework.gui.ALabel;
import com.quadetro.framework.gui.AList;
import com.quadetro.framework.gui.AScrollPane;
import com.quadetro.framework.gui.ATextField;
import com.quadetro.framework.gui.IHasReadOnlyState;
import com.quadetro.framework.gui.layout.ALabelPanel;
import com.quadetro.framework.gui.layout.AResizing;
import com.quadetro.framework.gui.layout.ASpace;
import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.utils.resource.IResourceBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.ListModel;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Labeled text field into which a string could be entered or selected from a list<br>
 * The list offers a choice based on contents determined beforehand:
 * <ul>
 * <li>Strings created using {@link ALabeledTextfieldList#createStringList(String[], IResourceBundle, String, boolean)}</li>
 * <li>Integers created using {@link ALabeledTextfieldList#createIntList(Integer[], IResourceBundle, String, boolean)}</li>
 * </ul>
 * The text field allows unrestricted entry and constraints the selectable list values.
 */
public class ALabeledTextfieldList<T> implements IHasReadOnlyState {
	/** this flag represents the type of the values {@link ALabeledTextfieldList} shows. */
	public enum ContentType {
		INTEGER, STRING
	}

	/**
	 * The list and the text field mirror each other; m_noUpdate stops each one's listener from
	 * reacting to changes the other side just made.
	 */
	private final AList m_list;
	private final ATextField m_textField;

	private ALabelPanel m_labelPanel;
	private final String m_LabelResourceId;
	private final IResourceBundle m_resourceBundle;
	private boolean m_readonlyTextField;
	private static final int VISIBLE_ROW_COUNT = 3;
	public final ContentType contentType; // tells of which type list items and selectedValue are

	private boolean m_isReadOnly;
	/**
	 * Set around programmatic text or selection changes so the listeners skip them; without it the
	 * list and the text field would keep updating each other.
	 */
	private boolean m_noUpdate;

	private List<ActionListener> m_listActionListener;
	private List<DocumentListener> m_listDocumentListener;
	private List<ListSelectionListener> m_listSelectionListener;

	private int minValue = Integer.MIN_VALUE;
	private int maxValue = Integer.MAX_VALUE;

	/**
	 * Both constructors take the same steps; contentType must be assigned before init() because
	 * the document installed there reads it on every insert.
	 */
	private ALabeledTextfieldList(Object[] listData,
			final IResourceBundle resBundle, final String p_LabelResourceId,
			boolean readonlyTextField, ContentType type) {
		contentType = type;
		m_list = new AList(listData);
		m_textField = new ATextField();
		m_LabelResourceId = p_LabelResourceId;
		m_resourceBundle = resBundle;
		m_readonlyTextField = readonlyTextField;
		init();
	}

	private ALabeledTextfieldList(Vector<?> listData,
			final IResourceBundle resBundle, final String p_LabelResourceId,
			boolean readonlyTextField, ContentType type) {
		contentType = type;
		m_list = new AList(listData);
		m_textField = new ATextField();
		m_LabelResourceId = p_LabelResourceId;
		m_resourceBundle = resBundle;
		m_readonlyTextField = readonlyTextField;
		init();
	}

	/**
	 * create a new {@link ALabeledTextfieldList} with the specified list
	 * content.<br>
	 * Use setter methods to change the fields content afterwards.
	 * 
	 * @param listData
	 *            the items shown in the list
	 * @param resBundle
	 *            the {@link IResourceBundle} used to create this list
	 * @param p_LabelResourceId
	 *            the resource id of the control label
	 * @param readonlyTextField
	 *            if true the selected value is taken from the list instead of
	 *            the text field
	 */
	public static ALabeledTextfieldList<String> createStringList(String[] listData,
			final IResourceBundle resBundle, final String p_LabelResourceId,
			boolean readonlyTextField) {
		return new ALabeledTextfieldList<String>(listData, resBundle,
				p_LabelResourceId, readonlyTextField, ContentType.STRING);
	}

	public static ALabeledTextfieldList<String> createStringList(Vector<String> listData,
			final IResourceBundle resBundle, final String p_LabelResourceId,
			boolean readonlyTextField) {
		return new ALabeledTextfieldList<String>(listData, resBundle,
				p_LabelResourceId, readonlyTextField, ContentType.STRING);
	}

	public static ALabeledTextfieldList<Integer> createIntList(Integer[] listData,
			final IResourceBundle resBundle, final String p_LabelResourceId,
			boolean readonlyTextField) {
		return new ALabeledTextfieldList<Integer>(listData, resBundle,
				p_LabelResourceId, readonlyTextField, ContentType.INTEGER);
	}

	public static ALabeledTextfieldList<Integer> createIntList(Vector<Integer> listData,
			final IResourceBundle resBundle, final String p_LabelResourceId,
			boolean readonlyTextField) {
		return new ALabeledTextfieldList<Integer>(listData, resBundle,
				p_LabelResourceId, readonlyTextField, ContentType.INTEGER);
	}

	private void createControl() {
		m_labelPanel = new ALabelPanel(m_resourceBundle);

		Component mnemonicTarget;
		if (!m_readonlyTextField) {
			mnemonicTarget = m_textField;
		} else {
			mnemonicTarget = m_list;
		}

		ALabel aLabel = new ALabel(m_resourceBundle.getString(m_LabelResourceId));
		m_labelPanel.add(aLabel, AResizing.HORIZONTAL, ASpace.NONE, ASpace.NONE);
		m_labelPanel.add(m_textField, AResizing.HORIZONTAL, ASpace.NONE, ASpace.NONE);

		AGuiHelper.setDisplayedMnemonic(aLabel,
				m_resourceBundle.getMnemonic(m_LabelResourceId));
		aLabel.setLabelFor(mnemonicTarget);

		// create list scroll panel
		AScrollPane sp = new AScrollPane();
		sp.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
				m_list.requestFocus();
			}

			public void focusLost(FocusEvent e) {
			}
		});
		sp.setViewportView(m_list);
		sp.setPreferredSize(m_list.getPreferredScrollableViewportSize());
		sp.setPreferredSize(new Dimension(sp.getPreferredSize().width,
				75));
		sp.setBorder(ALookAndFeel.createControlBorder());
		m_labelPanel.add(sp, AResizing.HORIZONTAL, ASpace.NONE, ASpace.NONE);
	}

	private void init() {
		// text field
		m_textField.setDocument(new AListTextFieldDocument());
		m_listActionListener = new ArrayList<ActionListener>(5);
		m_listDocumentListener = new ArrayList<DocumentListener>(5);
		m_listSelectionListener = new ArrayList<ListSelectionListener>(5);

		// list
		m_list.addListSelectionListener(new ALabelListSelectionListener());
		m_list.setVisibleRowCount(VISIBLE_ROW_COUNT);
		// The prototype value fixes the cell width from one short string, so the list does not
		// measure every entry.
		m_list.setPrototypeCellValue("eleven");

		ATextFieldActionListener textFieldListener = new ATextFieldActionListener();
		m_textField.addActionListener(textFieldListener);
		m_textField.getDocument().addDocumentListener(textFieldListener);

		// m_isReadOnly is still false here, so the text field always starts writable; setReadOnly
		// decides its state later.
		m_textField.setReadOnly(m_isReadOnly && m_readonlyTextField);
		createControl();
	}

	/**
	 * Selects the entry equal to value, or clears the selection when no entry matches, so no
	 * earlier selection is left standing.
	 */
	private void setListValue(Object value, boolean shouldScroll) {
		m_list.setSelectedValue(value, shouldScroll);
		// This is a reference comparison with "", not equals; an empty string built at runtime is
		// treated like any other missing value.
		if (m_list.getSelectedValue() == null && value != "") {
			m_list.clearSelection();
			return;
		}

		if (!m_list.isSelectionEmpty()) {
			// Clears a selection left on an entry that differs from value, so the list never shows
			// a stale match.
			if (!m_list.getSelectedValue().equals(value)) {
				m_list.clearSelection();
			}
		}
	}

	/**
	 * Adds a TextFieldActionListener.
	 * 
	 * @param al
	 *            the listener to add
	 */
	public void addTextFieldActionListener(ActionListener al) {
		m_listActionListener.add(al);
	}

	public void addTextFieldDocumentListener(DocumentListener dl) {
		m_listDocumentListener.add(dl);
	}

	public void addListSelectionListener(ListSelectionListener lsl) {
		m_listSelectionListener.add(lsl);
	}

	/**
	 * clears the current selection and the value given in the text field
	 */
	public void clearSelection() {
		m_list.clearSelection();
		m_textField.setText("");
	}

	/**
	 * @return the minValue the fields content could possibly assume<br>
	 *         if no limit is set return {@link Integer#MIN_VALUE}
	 */
	public int getMinValue() {
		return minValue;
	}

	/**
	 * set the minValue the fields content could possibly assume
	 * 
	 * @param minValue
	 */
	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	/**
	 * @return the maxValue the fields content could possibly assume<br>
	 *         if no limit is set return {@link Integer#MAX_VALUE}
	 */
	public int getMaxValue() {
		return maxValue;
	}

	/**
	 * set the maxValue the fields content could possibly assume
	 * 
	 * @param maxValue
	 */
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	/**
	 * Sets the text field value to the given value and selects the matching
	 * list entry, if there is one.
	 * 
	 * @param item
	 *            the value the text field needs to be set to
	 * @param shouldScroll
	 *            flag to determine whether the list should be scrolled
	 */
	public void setSelectedValue(T item, boolean shouldScroll) {
		if (item == null) {
			m_textField.setText(String.valueOf(""));
			// For a null item the list selects its null entry; if there is none, index -1 clears
			// the selection.
			m_list.setSelectedIndex(getIndexOfNull());
		} else {
			m_textField.setText(String.valueOf(item));
			setListValue(item, shouldScroll);
		}
	}

	/**
	 * Returns the first index whose element is null, or -1 when the model holds no null.
	 */
	private int getIndexOfNull() {
		ListModel data = m_list.getModel();
		for (int i = 0; i < data.getSize(); i++) {
			if (data.getElementAt(i) == null) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Sets the list and text field value to the given index
	 * 
	 * @param index
	 *            the given index the list needs to be set to
	 */
	public void setSelectedIndex(int index) {
		m_list.setSelectedIndex(index);
		if (m_list.getSelectedValue() != null) {
			m_textField.setText(String.valueOf(m_list.getSelectedValue()));
		} else {
			m_textField.setText("");
		}
	}

	/**
	 * Gets the current index in the content container, and returns it, if the
	 * index is not a valid index -1 is returned
	 * 
	 * @return int the current index in the content container, if the index is
	 *         not a valid index -1 is returned
	 */
	public int getSelectedIndex() {
		return m_list.getSelectedIndex();
	}

	/**
	 * return selected value.<br>
	 * if the text field is not read only this returns an integer or
	 * {@link String} according to the creator function, otherwise the value
	 * selected in the list.
	 * 
	 * @return the selected value
	 */
	@SuppressWarnings("unchecked")
	public T getSelectedValue() {
		// With a read-only text field the list selection is the value, even when the typed text
		// differs.
		if (m_readonlyTextField) {
			return (T)m_list.getSelectedValue();
		}

		if (contentType == ContentType.STRING) {
			return (T)m_textField.getText();
		}

		if (contentType == ContentType.INTEGER) {
			try {
					String txt = m_textField.getText();
				if (isEmpty(txt))
					return null;
				// Text that is not a number drops through to the list selection, e.g. "12a"
				// returns the selected list value.
				Integer.valueOf(txt); // ensure text is a valid int
				return (T)Integer.valueOf(m_textField.getText());
			}
			catch (NumberFormatException e) {
				return (T)m_list.getSelectedValue();
			}
		}

		return null;
	}

	private boolean isEmpty(String txt) {
		// Blank means empty or whitespace only, e.g. "  " is empty; a null txt throws.
		return txt.trim().equals("") || txt.length() < 1;
	}

	private void setTextFieldEditable(boolean editable) {
		m_textField.setEditable(editable);
	}

	/**
	 * Return JComponent for this line editor panel
	 * 
	 * @return JComponent the panel that will show this
	 */
	public JComponent getComponent() {
		return m_labelPanel;
	}

	@Override
	public boolean isReadOnly() {
		return m_isReadOnly;
	}

	/**
	 * set the panel to p_readOnly
	 * 
	 * @param p_readOnly
	 *            the new readOnly state
	 */
	@Override
	public void setReadOnly(boolean p_readOnly) {
			m_isReadOnly = p_readOnly;
		m_list.setEnabled(!p_readOnly);

		// make the text field editable (for non strings too)
		setTextFieldEditable(!p_readOnly);
		m_textField.setEnabled(!p_readOnly && !m_readonlyTextField);
	}

	private boolean correctValue(int value) {
		return minValue <= value && value <= maxValue;
	}

	private boolean isValueTooHigh(int value) {
		return value > maxValue;
	}

	/**
	 * Only signals an error, usually a beep; the entered value is left unchanged.
	 */
	private static void handleIncorrectArgument(Component c) {
		UIManager.getLookAndFeel().provideErrorFeedback(c);
	}

	/**
	 * The listener that listens to the selection of the list.
	 * 
	 */
	private class ALabelListSelectionListener implements ListSelectionListener {
		private void notifyListSelectionlistener(ListSelectionEvent e) {
			for (ListSelectionListener listener : m_listSelectionListener) {
				listener.valueChanged(e);
			}
		}

		@Override
		public void valueChanged(ListSelectionEvent e) {
			// Changes made while read-only or during a programmatic update are not mirrored or
			// passed on to listeners.
			if (isReadOnly() || m_noUpdate)
				return;

			m_list.ensureIndexIsVisible(m_list.getSelectedIndex());
			if (m_list.getSelectedValue() != null) {
				m_noUpdate = true;
				m_textField.setText(String.valueOf(m_list.getSelectedValue()));
				m_noUpdate = false;
			} else {
				m_noUpdate = true;
				m_textField.setText("");
				m_noUpdate = false;
			}
			notifyListSelectionlistener(e);
		}
	}

	/**
	 * The listener that listens to actions and document changes of the text field.
	 * 
	 */
	private class ATextFieldActionListener implements ActionListener,
			DocumentListener {
		private void notifyDocumentListenersInsert(DocumentEvent e) {
			for (DocumentListener listener : m_listDocumentListener) {
				listener.insertUpdate(e);
			}
		}

		private void notifyDocumentListenersChange(DocumentEvent e) {
			for (DocumentListener listener : m_listDocumentListener) {
				listener.changedUpdate(e);
			}
		}

		private void notifyDocumentListenersRemove(DocumentEvent e) {
			for (DocumentListener listener : m_listDocumentListener) {
				listener.removeUpdate(e);
			}

		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			if (isReadOnly() || m_noUpdate)
				return;

			if (contentType == ContentType.STRING) {
				m_noUpdate = true;
					setListValue(m_textField.getText(), true);
				m_noUpdate = false;
			}

			if (contentType == ContentType.INTEGER) {
				m_noUpdate = true;
				try {
					// Integer.valueOf throws NumberFormatException on text that is not an integer;
					// the document restores such text, so the failure is ignored here.
					Integer asInt = Integer.valueOf(m_textField.getText());
					setListValue(asInt, true);
				}
				catch (NumberFormatException ex) {
				}
				m_noUpdate = false;
			}
			notifyDocumentListenersInsert(e);
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			if (isReadOnly() || m_noUpdate)
				return;

			if (contentType == ContentType.STRING) {
				m_noUpdate = true;
					setListValue(m_textField.getText(), true);
				m_noUpdate = false;
			}

			if (contentType == ContentType.INTEGER) {
				m_noUpdate = true;
				try {
					// Deleting can leave empty or partial text such as "-", so parse failures are
					// ignored here.
					Integer asInt = Integer.valueOf(m_textField.getText());
					setListValue(asInt, true);
				}
				catch (NumberFormatException ex) {
				}
				m_noUpdate = false;
			}
			notifyDocumentListenersRemove(e);
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			if (isReadOnly() || m_noUpdate)
				return;

			if (contentType == ContentType.STRING) {
				m_noUpdate = true;
					setListValue(m_textField.getText(), true);
				m_noUpdate = false;
			}

			if (contentType == ContentType.INTEGER) {
				m_noUpdate = true;
				Integer asInt = Integer.valueOf(m_textField.getText());
				setListValue(asInt, true);
				m_noUpdate = false;
			}
			notifyDocumentListenersChange(e);
		}

		private void notifyActionListeners(ActionEvent e) {
			for (ActionListener actionListener : m_listActionListener) {
				actionListener.actionPerformed(e);
			}
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Enter runs this; for INTEGER content it checks the full range before selecting, then
			// action listeners are notified.
			if (isReadOnly() || m_noUpdate)
				return;

			if (contentType == ContentType.STRING) {
				m_noUpdate = true;
					setListValue(m_textField.getText(), true);
				m_noUpdate = false;
			}

			if (contentType == ContentType.INTEGER) {
				m_noUpdate = true;
				try {
					final String content = m_textField.getText();
					// Empty text still reaches valueOf, which throws, so the catch below ends the
					// branch.
					if (isEmpty(content))
						handleIncorrectArgument(m_textField);

					final Integer asInt = Integer.valueOf(content);
					// Typing only checks the upper limit; the lower limit is checked only here,
					// e.g. with min 5, typing "3" is accepted and Enter reports an error.
					if (correctValue(asInt)) {
						setListValue(asInt, true);
					} else {
						handleIncorrectArgument(m_textField);
					}
				} catch (NumberFormatException ex) {
				}
				m_noUpdate = false;
			}
			notifyActionListeners(e);
		}

		private boolean isEmpty(String s) {
			return s == null || s.length() == 0 || s.trim().equals("");
		}

	}

	/**
	 * Document that accepts any STRING input but only digit chunks for INTEGER, rejecting any
	 * insertion whose whole text would exceed maxValue.
	 */
	private class AListTextFieldDocument extends PlainDocument {
		private String getText() throws BadLocationException {
			return getText(0, getLength());
		}

		private void setText(String text) throws BadLocationException {
			// Calls super directly so replacing the text skips the numeric checks in insertString.
			super.remove(0, getLength());
			super.insertString(0, text, null);
		}

		@Override
		public void insertString(int offset, String str, AttributeSet a) throws javax.swing.text.BadLocationException {
			if (contentType == ContentType.STRING) {
					super.insertString(offset, str, a);
					return;
			}

			if (contentType == ContentType.INTEGER) {
				// save old data for the case if the new value is too high or unparsable
				String oldValue = getText();
				try {
					// Each inserted chunk must parse on its own, so a single "-" is rejected and
					// negative numbers cannot be typed.
					Integer.parseInt(str);
					// if the entered string was not a number the next code
					// would not be executed

					super.insertString(offset, str, a);

					// parse the whole text again, since only the combined
					// value can be checked against the upper limit
					int newValue = Integer.parseInt(getText());
					if (isValueTooHigh(newValue)) {
						// Restores the saved text; the rejected insertion still fires document
						// events before the reset.
						setText(oldValue);
						throw new IllegalArgumentException();
					}

				} catch (NumberFormatException e) {
					if (!getText().equals(oldValue)) {
						setText(oldValue);
					}
					UIManager.getLookAndFeel().provideErrorFeedback(m_textField);
				} catch (IllegalArgumentException e) {
					UIManager.getLookAndFeel().provideErrorFeedback(m_textField);
				}
			}
		}
	}
}
