package com.quadetro.framework.gui;

import com.quadetro.framework.graphics.publicinterface.AGraphicsAssistance;
import com.quadetro.framework.graphics.publicinterface.AGraphicsFactory;
import com.quadetro.framework.graphics.publicinterface.IGraphicsBrush;
import com.quadetro.framework.gui.plaf.AComboBoxRenderer;
import com.quadetro.framework.gui.properties.AControlBundle;
import com.quadetro.framework.resource.ALocale;
import com.quadetro.utils.misc.AUtilsHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * ColorPicker which uses a ComboBox.
 */
public class AGradientPicker extends AAbstractColorPicker {

	private final AComboBox m_comboBox;
	private IGraphicsBrush m_selectedBrush;
	private boolean m_listenerActive = true;
	private boolean m_allowUnfilled = true;
	private boolean m_allowFillEffects = true;
	private boolean m_showDifferent = true;

	/**
	 * @param p_theParent the parent component
	 */
	public AGradientPicker(Component p_theParent) {
		super(p_theParent, null);

		m_comboBox = new AComboBox();

		m_comboBox.setRenderer(new AComboRenderer());

		// Starts with no brush, which shows the "different" entry until a brush is set or
		// setDifferent/setUndefined picks the label.
		initBrush(null);
		m_comboBox.addActionListener(new ActionListener() {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void actionPerformed(ActionEvent e) {
				if (m_listenerActive) {
					AComboItems selected
							= (AComboItems) m_comboBox.getSelectedItem();
					selected(selected);
				}
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JComponent getComponent() {
		return m_comboBox;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setEnabled(boolean enabled) {
		m_comboBox.setEnabled(enabled);
	}

	/**
	 * Defines if the constant <em>'NOT_FILLED'</em> should be used
	 * (value: <code>true</code>) or not (value: <code>false</code>).
	 *
	 * @param unfilled is <em>'NOT_FILLED'</em> enabled?
	 */
	public void setAllowUnfilled(boolean unfilled) {
		m_allowUnfilled = unfilled;
	}

	/**
	 * Defines if the constant <em>'FILL_EFFECTS'</em> should be used
	 * (value: <code>true</code>) or not (value: <code>false</code>).
	 *
	 * @param allowGradients are Gradients enabled?
	 */
	public void setAllowGradients(boolean allowGradients) {
		m_allowFillEffects = allowGradients;
	}

	/**
	 * Marks an item from the dropdown and invokes the associated action.
	 * @param p_selected the item that was selected.
	 */
	private void selected(AComboItems p_selected) {
		switch (p_selected) {
			case SELECT_COLOR:
				Color color = showColorChooserDialog(
						m_selectedBrush == null ? null : m_selectedBrush.getColor());
				if (color == null) {
					//chooser canceled
					initBrush(getSelectedBrush());
					return;
				}
				setSelectedBrush(AGraphicsFactory.createGraphicsBrush(color));
				break;
			case NOT_FILLED:
				setSelectedBrush(AGraphicsFactory.createTransparentBrush());
				break;
			case FILL_EFFECTS:
				// The dialog gets the current brush, which may be null, as its start value.
				IGraphicsBrush brush = APaintChooser.showDialog(m_selectedBrush, this.getComponent());
				if (brush == null) {
					//chooser canceled
					initBrush(getSelectedBrush());
					return;
				}
				setSelectedBrush(brush);
				break;

		}
	}

	/**
	 * Sets the passed brush as the selected brush and updates the dropdown.
	 * @param brush the new brush.
	 */
	@Override
	public void setSelectedBrush(IGraphicsBrush brush) {
		// Equal brushes, including two nulls, fire no value-changed event; setDifferent after
		// setUndefined therefore does not rebuild the list, so the new label appears only on the
		// next repaint.
		if (AUtilsHelper.safeEquals(brush, m_selectedBrush)) {
			return;
		}
		initBrush(brush);
		fireValueChangedListeners();
	}

	/**
	 * @return the brush that was selected
	 */
	public IGraphicsBrush getSelectedBrush() {
		return m_selectedBrush;
	}

	/**
	 * Populates the combo box with the brush values currently selected and
	 * the items used in this dropdown.
	 * @param brush the brush that should be used to initialize this dropdown.
	 */
	private void initBrush(IGraphicsBrush brush) {
		m_selectedBrush = brush;
		m_listenerActive = false;
		// The order of the adds below is the order in the dropdown: a state entry first, then
		// commands.
		m_comboBox.removeAllItems();

		if (brush == null) {
			addAndSelect(AComboItems.DIFFERENT_OR_NOT_FILLED);
			addComboItem(AComboItems.NOT_FILLED);
		} else if (!brush.isOpaque()) {
			// If NOT_FILLED is filtered out, setSelectedItem is given an item the list does not
			// hold.
			addAndSelect(AComboItems.NOT_FILLED);
		} else {
			addAndSelect(AComboItems.COLOR_DEFINED);
			addComboItem(AComboItems.NOT_FILLED);
		}
		addComboItem(AComboItems.SELECT_COLOR);
		addComboItem(AComboItems.FILL_EFFECTS);

		m_listenerActive = true;
	}

	/**
	 * Adds an item to the combo box.
	 * This is affected by visibility flags this picker has.
	 *
	 * @param p_item the item that should be added. (Not to be confused with the item's text!)
	 */
	private void addComboItem(AComboItems p_item) {
		if (p_item == AComboItems.NOT_FILLED && !m_allowUnfilled) {
			//filtered
			return;
		} else if (p_item == AComboItems.FILL_EFFECTS && !m_allowFillEffects) {
			//filtered
			return;
		} else {
			m_comboBox.addItem(p_item);
		}
	}

	/**
	 * Adds an item to the combo box and marks it as selected.
	 * @param item the item that should be added.
	 */
	private void addAndSelect(AComboItems item) {
		addComboItem(item);
		// The item is selected even when addComboItem filtered it out.
		m_comboBox.setSelectedItem(item);
	}

	/**
	 * Simple data class for static strings of the combo box.
	 */
	private enum AComboItems {

		/**
		 * Item displays that the color is different than other (multi) selected objects
		 * or that it is not defined.
		 */
		DIFFERENT_OR_NOT_FILLED("DIFFERENT") {

			// Only this entry reads m_showDifferent, choosing its label at render time between
			// "DIFFERENT" and "NOT_DEFINED".
			@Override
			public String getText(boolean p_showDifferent) {
				return getResourceString(p_showDifferent ? "DIFFERENT" : "NOT_DEFINED", ".LBI");
			}
		},
		/**
		 * Item displays that the selected color generally represents a color.
		 */
		COLOR_DEFINED("COLOR_DEFINED"),
		/**
		 * Item displays that the selected brush is not filled.
		 */
		NOT_FILLED("NOT_FILLED"),
		/**
		 * Item opens a colorChooser that lets the user pick a color.
		 */
		SELECT_COLOR("SELECT_COLOR"),
		/**
		 * Item opens the fill effects dialog.
		 */
		FILL_EFFECTS("FILL_EFFECTS");
		private final String m_stringRep;

		AComboItems(String p_stringRepKey) {
			// Labels are looked up once when the enum is first loaded, so a later change of
			// interface locale does not change them; only DIFFERENT_OR_NOT_FILLED looks its label
			// up on every render.
			m_stringRep = getResourceString(p_stringRepKey, ".LBI");
		}

		/**
		 * Returns the text that represents this item.
		 * @param p_showDifferent Specifies to show 'different' or 'not defined'
		 *            for item DIFFERENT_OR_NOT_FILLED
		 * @return  the text that represents this item.
		 */
		public String getText(boolean p_showDifferent) {
			return m_stringRep;
		}
	}

	/**
	 * Returns the localized string with the passed string and suffix as key combination.
	 *
	 * @param p_stringRepKey the key of the text.
	 * @param p_suffix the suffix of the text
	 * @return the localized text as provided by the current bundle.
	 */
	private static String getResourceString(String p_stringRepKey, String p_suffix) {
		// The key has the form "AGradientPicker." + key + suffix, e.g.
		// "AGradientPicker.SELECT_COLOR.LBI".
		return AControlBundle.getBundle(ALocale.getInterfaceLocale(null)).
				getString("AGradientPicker." + p_stringRepKey + p_suffix);
	}

	@Override
	public void setReadOnly(boolean p_readOnly) {
		super.setReadOnly(p_readOnly);
		m_comboBox.setReadOnly(p_readOnly);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDifferent() {
		m_showDifferent = true;
		setSelectedBrush(null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setUndefined() {
		m_showDifferent = false;
		setSelectedBrush(null);
	}

	private class AComboRenderer extends AComboBoxRenderer {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
			AComboItems item = (AComboItems) value;

			// The COLOR_DEFINED entry shows a preview of the current brush in place of text and
			// returns this renderer without the superclass styling.
			if (item == AComboItems.COLOR_DEFINED) {
				setText("");
				setIcon(new Icon() {

					/**
					 * {@inheritDoc}
					 */
					@Override
					public void paintIcon(Component c, Graphics g, int x, int y) {
						int width = getIconWidth();
						int height = getIconHeight();

						Rectangle rect = new Rectangle(x, y, width, height);

						IGraphicsBrush brush = AGradientPicker.this.getSelectedBrush();
						AGraphicsAssistance.drawBrushPreviewWithBorder((Graphics2D) g, brush, rect);
					}

					/**
					 * {@inheritDoc}
					 */
					@Override
					public int getIconWidth() {
						// The preview is a fixed 60 pixels wide; its height follows the combo box,
						// 6 pixels less, e.g. 16 for a 22-pixel box.
						return 60;
					}

					/**
					 * {@inheritDoc}
					 */
					@Override
					public int getIconHeight() {
						return m_comboBox.getSize().height - 6;
					}
				});
				return this;
			} else {
				String text = item.getText(m_showDifferent);
				setText(text);
				setIcon(null);
				return super.getListCellRendererComponent(list, text, index, isSelected, hasFocus);
			}
		}
	}

}
