package com.quadetro.framework.gui;

import com.quadetro.framework.graphics.publicinterface.IGraphicsBrush;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Colorpicker. A GUI Component which represents its current selection source by means of some kind of button and allows
 * the user to change the selected color 
 */
public class AColorPicker extends AAbstractColorPicker
implements ActionListener, IJComponentSupport
 {

	private final AbstractButton m_colorButton;

	public AColorPicker(Component p_theParent, String p_sTitleForPickerDialog) {
		super(p_theParent, p_sTitleForPickerDialog);
		
		// Text null means the picker is showing a color rather than a state text.
		m_colorButton = new AColorPickerButton();
		m_colorButton.addActionListener(this);
		m_colorButton.setText(null);
	}
	
    /**
     * @param p_theParent Component: parent for showing the colorchooserDialog
     * @param p_colorButton the Button which will be underlying the colorpicker. It is possible to add this button to some panel of yours.
     */
    public AColorPicker(Component p_theParent, String p_sTitleForColorPickerDialog, AbstractButton p_colorButton) {
    	super(p_theParent, p_sTitleForColorPickerDialog);
        m_colorButton = p_colorButton;
        m_colorButton.addActionListener(this);
        // A supplied button has its text cleared too, so it starts in color mode.
        m_colorButton.setText(null);
    }
	
	/*----------------------------------------------------------------------------
	 * Methods taken from JComponent
	 */
	/**
	 * @see java.awt.Component#setEnabled(boolean)
	 */
	public void setEnabled(boolean enabled) {
		m_colorButton.setEnabled(enabled);
		// a disabled colorpicker shows white
		if (!enabled) {
			// Disabling overwrites the selected color with white. Re-enabling does not restore it.
			setSelectedColor(Color.white);
		}
	}

	/*----------------------------------------------------------------------
	 * Interface methods. 
	 */
	 /**
	  * @return true if the undefined text is shown
	  */
	public boolean isUndefined(){
		// The state is derived by comparing the button text with the localized text. A locale
		// change after setting it makes this false.
		return m_colorButton.getText() != null && m_colorButton.getText().equals(getUndefinedText());
	}

	 /**
	  * @return boolean
	  */
	public boolean isDifferent(){
		return m_colorButton.getText() != null && m_colorButton.getText().equals(getDifferentText());	
	}

	 /**
	  * Selects the given color; a shown state text is cleared.
	  * @param bg 
	  * Color
	  */
	public void setSelectedColor(Color bg){
		final String text = m_colorButton.getText();
		// Once a state text was shown, the text becomes "" and never returns to null, so later
		// calls take the else branch. Both branches set the background.
		if( text == null){
			m_colorButton.setBackground(bg);
		} else {
			setStateTextAndColor("", bg);
		}
	}

	 /**
	  * @return Color
	  */
	public Color getSelectedColor(){
		// Read back from the button background, so it returns white in the undefined and different
		// states.
		return m_colorButton.getBackground();
	}

	/**
	 * @param p_mnemonic
	 */
	public void setMnemonic(char p_mnemonic){
		AGuiHelper.setMnemonic(m_colorButton, p_mnemonic);
	}

	/*----------------------------------------------------------------------
	 * ColorPicker Implementation Methods. 
	 */

	/**
	 * Set the colorpicker values to the "undefined" state.
	 * This will normally reflect a state in which the control content was not
	 * yet initialized. In the color case, The undefined text
	 * instead of a color will represent the undefined state. 
	 */
	public void setUndefined() {
		setStateText(getUndefinedText());
	}

	/**
	 * Set the colorpicker values to the "alternative" state.
	 * This will reflect a state in which several different values
	 * are assigned at once. The different text instead of a color
	 * will represent this state.
	 */
	public void setDifferent() {
		setStateText(getDifferentText());
	}
	
	private void setStateText(final String p_sStateText) {
		setStateTextAndColor( p_sStateText, Color.white);
	}

	private void setStateTextAndColor(final String p_sStateText, final Color p_color) {
		m_colorButton.setBackground(p_color);
		m_colorButton.setText(p_sStateText);
	}


	/**
	 * select the color of the brush; a null brush sets the "different" state.
	 * @param p_brush 
	 * the brush to select 
	 */
	 public void setSelectedBrush(final IGraphicsBrush p_brush){
		// A null brush shows the different state instead of a color.
		if(p_brush == null) {
			setDifferent();
			return;
		}
		// Gradient brushes are rejected only with assertions enabled. Otherwise their getColor
		// value is used.
		assert(! p_brush.getBrushType().isGradient());
		setSelectedColor(p_brush.getColor());
	}

	/**
	 * Event logic of colorpicker
	 * This will be called by the button, represented by the colorpicker.
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(final ActionEvent e) {
		// Read-only blocks the dialog without disabling the button.
		if (isReadOnly()) return;
		final Color theUserColorSource = showColorChooserDialog(this.getSelectedColor());
	
		// Cancel leaves the color unchanged and notifies nobody. Re-choosing the same color still
		// notifies.
		if ( theUserColorSource != null){
			this.setSelectedColor(theUserColorSource);
			fireValueChangedListeners();				
		}
	}
	/*-----------------------------------------------------------------
	 * Implemented Methods
	 */
	public JComponent getComponent() {
		return m_colorButton;
	}
	/*-----------------------------------------------------------------
	 * Own JComponents
	 */



	/**
	 * Create a button for a colorpicker
	 */
	private static class AColorPickerButton extends JButton {
		public AColorPickerButton() {
			super();
		}
		/**
		 * @see javax.swing.JComponent#getUIClassID()
		 */
		public String getUIClassID() {
		  // The special UI delegate applies only under the look and feel with this exact name.
		  if (UIManager.getLookAndFeel().getName().equals("ARIS Look And Feel")) {
			  return "ColorPickerUI";
		  } else {
			  return super.getUIClassID();
		  }
		}
		public void setBounds(int x, int y, int width, int height) {
			// Clamps bounds to the maximum size: max 30x20 with requested 100x25 gives 30x20.
			Dimension size = getMaximumSize();
			
			super.setBounds(x, y, Math.min(width,size.width), Math.min(height,size.height));
		}
	}

	public JComponent getJComponent() {
		return getComponent();
	}
}
