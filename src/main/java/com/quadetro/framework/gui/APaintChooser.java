/*
 * Builds a dialog page for choosing a fill brush: one color, or a two-color gradient in one of
 * four directions, with a live preview. The constructor sets up two color pickers, the color-count
 * radios and the direction panel from an initial brush, turning it into a default-type gradient
 * when it is not one. Listeners on the radios and pickers update the shared m_type or the colors
 * and then repaint the content pane. showDialog runs the page in an action dialog and, when
 * startDialog returns true, builds the result with getSelectedBrush, the same method the preview
 * paints with.
 */
package com.quadetro.framework.gui;

import com.quadetro.framework.graphics.publicinterface.ABrushType;
import com.quadetro.framework.graphics.publicinterface.AGraphicsAssistance;
import com.quadetro.framework.graphics.publicinterface.AGraphicsFactory;
import com.quadetro.framework.graphics.publicinterface.IGraphicsBrush;
import com.quadetro.framework.gui.dialog.AActionDialog;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultActionDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.ADialogPageSize;
import com.quadetro.framework.gui.dialog.pages.ADefaultPage;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.layout.AResizing;
import com.quadetro.framework.gui.layout.ARow;
import com.quadetro.framework.gui.properties.AControlBundle;
import com.quadetro.framework.resource.ALocale;
import com.quadetro.utils.resource.IResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;

@SuppressWarnings("serial")
class APaintChooser extends ADefaultPage {
	private static final ABrushType DEFAULT_BRUSHTYPE = ABrushType.GRADIENT_DIAGONAL_TOP_LEFT;
	/**
	 * Current gradient direction, written by the direction panel and read by getSelectedBrush and
	 * the preview; createControls overwrites this initial value with the initial brush's type.
	 */
	private ABrushType m_type = DEFAULT_BRUSHTYPE;
	private AColorPicker m_picker1;
	private AColorPicker m_picker2;
	
	final static String RES_KEY = "ID_PAINTCHOOSER_";
	
	private DirectionPanel m_directionPanel;
	private ARadioButton m_oneColorRadio;
	private ARadioButton m_twoColorsRadio;
	
	/**
	 * Controls must exist before createGUI, which places them into rows.
	 */
	public APaintChooser(IGraphicsBrush p_initial) {
		createControls(p_initial);
		createGUI();
	}
	
	private static IResourceBundle getBundle() {
		return AControlBundle.getBundle(ALocale.getInterfaceLocale(null));
	}
	
	private void createControls(IGraphicsBrush p_initial) {
		m_oneColorRadio = new ARadioButton(getBundle().getString(RES_KEY + "SINGLE_COLOR_RADIO.DBI"));
		m_twoColorsRadio = new ARadioButton(getBundle().getString(RES_KEY + "TWO_COLORS_RADIO.DBI"));
		
		m_oneColorRadio.addActionListener(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// The second picker keeps its color while disabled; getSelectedBrush ignores it
				// while the single-color radio is selected.
				m_picker2.setEnabled(false);
				updatePreview();
			}
		});
		m_twoColorsRadio.addActionListener(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				m_picker2.setEnabled(true);
				// The factory gets only the first color and m_type, and its derived second color
				// replaces whatever the second picker held before, so switching back to two colors
				// resets that color.
				IGraphicsBrush gradientBrush = AGraphicsFactory.createGraphicsBrush(m_type, m_picker1.getSelectedColor(), null);
				m_picker2.setSelectedColor(gradientBrush.getColor2());
				updatePreview();
			}
		});
		
		ButtonGroup colorCount = new ButtonGroup();
		colorCount.add(m_oneColorRadio);
		colorCount.add(m_twoColorsRadio);
		
		// One listener is shared by both pickers, so any color change repaints the preview.
		IColorPickerValueChangedListener pickerListener = new IColorPickerValueChangedListener() {
			public void colorChanged() {
				updatePreview();
			}
		};
		m_picker1 = new AColorPicker(getContentPane(), getBundle().getString(RES_KEY + "COLOR1.DBT"));
		m_picker1.addValueChangedListener(pickerListener);
		
		m_picker2 = new AColorPicker(getContentPane(), getBundle().getString(RES_KEY + "COLOR2.DBT"));
		m_picker2.addValueChangedListener(pickerListener);
			
		// Built after both radios and pickers because initControls, called at the end of this
		// method, selects a radio and may disable the second picker.
		m_directionPanel = new DirectionPanel(getBundle());
		
		IGraphicsBrush gradientBrush;
		// A null or non-opaque initial brush falls back to a default gradient starting from white;
		// an opaque solid brush keeps its color as the first color of a default-type gradient.
		if (p_initial != null && p_initial.isOpaque()) {
			// change to gradient if necessary
			if (!p_initial.getBrushType().isGradient()) {
				gradientBrush = AGraphicsFactory.createGraphicsBrush(DEFAULT_BRUSHTYPE, p_initial.getColor(), null);
			} else {
				gradientBrush = p_initial;
			}
		}
		else {
			// default to a gradient starting from white
			gradientBrush = AGraphicsFactory.createGraphicsBrush(DEFAULT_BRUSHTYPE, Color.WHITE, null);
		}
		
		m_picker1.setSelectedColor(gradientBrush.getColor());
		m_picker2.setSelectedColor(gradientBrush.getColor2());
		// For a gradient initial brush this keeps its direction; otherwise it is the default
		// diagonal type.
		m_type = gradientBrush.getBrushType();
		m_directionPanel.initControls(gradientBrush);
	}
	
	private void createGUI() {
		ARow firstRow = new ARow();
		firstRow.add(m_oneColorRadio, AResizing.NONE);
		firstRow.add(m_picker1.getComponent(), AResizing.NONE);

		ARow secondRow = new ARow();
		secondRow.add(m_twoColorsRadio, AResizing.NONE);
		secondRow.add(m_picker2.getComponent(), AResizing.NONE);
		
		ALayoutablePanel colorPanel = new ALayoutablePanel();
		colorPanel.add(firstRow);
		colorPanel.add(secondRow);
		
		ARow bottomRow = new ARow();
		bottomRow.add(m_directionPanel, AResizing.NONE);
		// Only the preview grows, in both directions; the direction panel keeps its preferred
		// size.
		bottomRow.add(new PreviewPanel(), AResizing.BOTH);
		
		m_Panel.add(colorPanel, AResizing.HORIZONTAL);
		m_Panel.add(bottomRow);
		m_Panel.fillGap();
	}
	
	private Color getColor1() {
		return m_picker1.getSelectedColor();
	}
	
	private Color getColor2() {
		return m_picker2.getSelectedColor();
	}

	@Override
	public String getHelpId() {
		return RES_KEY + "HELP_ID";
	}
	
	private void updatePreview() {
		getContentPane().repaint();
	}
	
	@Override
	public ADialogPageSize getPreferredSize() {
		return ADialogPageSize.SMALLEST;
	}
	
	private ABrushType getGradientType() {
		return m_type;
	}
	
	private IGraphicsBrush getSelectedBrush() {
		// The single-color case still passes m_type but null as the second color; for example,
		// with the one-color radio selected and a red first picker, the brush is built from
		// m_type, red and null, whatever the second picker shows.
		if (m_oneColorRadio.isSelected()) {
			return AGraphicsFactory.createGraphicsBrush(m_type, getColor1(), null);
		}
		
		return AGraphicsFactory.createGraphicsBrush(getGradientType(), getColor1(), getColor2());
	}
	
	private class DirectionPanel extends ALayoutablePanel implements ActionListener {
		final ARadioButton m_topLeft;
		final ARadioButton m_bottomLeft;
		final ARadioButton m_left;
		final ARadioButton m_top;

		public DirectionPanel(IResourceBundle p_bundle) {
			m_topLeft = new ARadioButton(p_bundle.getString(RES_KEY + "DIAGONAL_TOP"));
			m_bottomLeft = new ARadioButton(p_bundle.getString(RES_KEY + "DIAGONAL_BOTTOM"));
			m_left = new ARadioButton(p_bundle.getString(RES_KEY + "HORIZONTAL"));
			m_top = new ARadioButton(p_bundle.getString(RES_KEY + "VERTICAL"));

			setBorder(BorderFactory.createTitledBorder(p_bundle.getString(RES_KEY + "FILL_GRADIENTSTYLE.DBI")));
			m_topLeft.addActionListener(this);
			m_bottomLeft.addActionListener(this);
			m_left.addActionListener(this);
			m_top.addActionListener(this);

			ButtonGroup group = new ButtonGroup();
			group.add(m_topLeft);
			group.add(m_bottomLeft);
			group.add(m_left);
			group.add(m_top);

			add(m_topLeft);
			add(m_bottomLeft);
			add(m_left);
			add(m_top);
		}

		public void actionPerformed(ActionEvent e) {
			// Each of the four radios maps to one gradient type; any other event source leaves
			// m_type unchanged but still repaints.
			if (e.getSource().equals(m_topLeft)) {
				setType(ABrushType.GRADIENT_DIAGONAL_TOP_LEFT);
			} else if (e.getSource().equals(m_bottomLeft)) {
				setType(ABrushType.GRADIENT_DIAGONAL_BOTTOM_LEFT);
			} else if (e.getSource().equals(m_left)) {
				setType(ABrushType.GRADIENT_LEFT);
			} else if (e.getSource().equals(m_top)) {
				setType(ABrushType.GRADIENT_TOP);
			}
			updatePreview();
		}
		
		private void setType(ABrushType p_type) {
			m_type = p_type;
		}
		
		public void initControls(IGraphicsBrush p_gradientBrush) {
			// Chooses the color-count radio from the brush, disabling the second picker in the
			// one-color case so the controls match what getSelectedBrush will build.
			if (AGraphicsAssistance.hasOnlyOneColor(p_gradientBrush)) {
				m_oneColorRadio.setSelected(true);
				m_picker2.setEnabled(false);
			}
			else {
				m_twoColorsRadio.setSelected(true);
			}
			
			// A brush type other than these four leaves no direction radio selected, while m_type
			// still holds that type.
			if (p_gradientBrush.getBrushType() == ABrushType.GRADIENT_DIAGONAL_TOP_LEFT) {
				m_topLeft.setSelected(true);
			} else if (p_gradientBrush.getBrushType() == ABrushType.GRADIENT_DIAGONAL_BOTTOM_LEFT) {
				m_bottomLeft.setSelected(true);
			} else if (p_gradientBrush.getBrushType() == ABrushType.GRADIENT_TOP) {
				m_top.setSelected(true);
			} else if (p_gradientBrush.getBrushType() == ABrushType.GRADIENT_LEFT) {
				m_left.setSelected(true);
			}
		}
	}
	
	private class PreviewPanel extends ALayoutablePanel {
		public PreviewPanel() {
			add(new APanel() {
				@Override
				protected void paintComponent(Graphics g) {
                    // Painting is skipped when m_type is null; otherwise the brush is drawn over
                    // the whole inner panel, so every control change shows up on the next repaint.
                    if (getGradientType() != null) {
						AGraphicsAssistance.drawBrushPreview((Graphics2D)g, getSelectedBrush(), 
                            new Rectangle(0,0,getWidth(),getHeight()));
                    }
				}
			}, AResizing.BOTH);
			setBorder(BorderFactory.createTitledBorder(APaintChooser.getBundle().getString(RES_KEY + "PREVIEW_LABEL")));
		}
	}

	/**
	 * This method shows a Dialog to select the brush 
	 * 
	 * @param initialBrush -
	 *            the initial brush that is set for the Dialog
	 * @param parent -
	 *            the parent for the dialog
	 * @return the selected brush or null if the Dialog was canceled
	 */
	public static IGraphicsBrush showDialog(IGraphicsBrush initialBrush, Component parent) {
		APaintChooser chooser = new APaintChooser(initialBrush);

		AActionDialog aux = new AActionDialog(parent, new ADefaultActionDialogHandler(getBundle().getString("AGradientPicker.ChooseFillEffectsDialog.DBT"), "DDI_Dad", chooser, null));
		if (aux.startDialog()) {
			// Null is returned both when the dialog is not confirmed and when no gradient type is
			// set.
			if (chooser.getGradientType() != null) {
				return chooser.getSelectedBrush();
			}
		}
		
		return null;
	}
}
