/*
 * Lays out a label or text field in a stretching first column, with a browse button after it. When
 * an icon is given, an upload button goes in a third column. The public constructors all funnel
 * into one private constructor, and which of the label and text-field getters return null depends
 * on what was passed. Focus requests go to the text field when there is one.
 */
package com.quadetro.framework.gui;

import com.quadetro.framework.gui.layout.ALayoutablePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ColorUIResource;

public class ATextBrowseButton extends ALayoutablePanel
{

	/**
	 * The browse button is created for every instance. The upload button exists only when an icon
	 * was passed.
	 */
	private ABrowseButton m_browseButton = new ABrowseButton();
	private ABrowseButton m_uploadButton;
	
	private ALabel m_label;
	
	private ATextField m_textField;
	
	public ABrowseButton getBrowseButton() {
		return m_browseButton;
	}

	public ABrowseButton getUploadButton() {
		return m_uploadButton;
	}

	public ALabel getLabel() {
		return m_label;
	}

	public ATextField getTextField() {
		return m_textField;
	}

	public void requestFocus() {
		if (m_textField != null) {
			m_textField.requestFocus();
		} else {
			super.requestFocus();
		}
	}

  public ATextBrowseButton(String p_sText)
  {
    this(p_sText, null, null);
  }

  public ATextBrowseButton(ATextField p_textField) {
    this(null, p_textField, null);
  }

  public ATextBrowseButton(String p_sText, Icon p_dmsIcon) {
    this(p_sText, null, p_dmsIcon);
  }

  public ATextBrowseButton(ATextField p_textField, Icon p_dmsIcon) {
    this(null, p_textField, p_dmsIcon);
  }

  /**
   * Text alone puts the label in column 0 and leaves m_textField null. Text plus a field links the
   * label to the field but adds only the field. A field alone gets no label. The casts hold
   * because the public constructors pass only an ATextField or null.
   */
  private ATextBrowseButton(String p_sText, JComponent p_component, Icon p_dmsIcon) {
    m_browseButton.setBorder(new LineBorder(new ColorUIResource(127, 157, 185)));

    if (p_sText != null)
    {
      m_label = new ALabel(p_sText);
      if (p_component == null)
      {
        p_component = m_label;
      } else
      {
        m_label.setLabelFor(p_component);

        m_textField = (ATextField)p_component;
      }
    }
    else
    {
      m_textField = (ATextField)p_component;
    }

    setLayout(new GridBagLayout());

    // Column 0 stretches horizontally (fill HORIZONTAL, weight 1.0); the buttons in later columns
    // keep their preferred size.
    add(p_component, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    // The -1 left inset makes this button's border overlap the preceding component by one pixel.
    add(m_browseButton, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, -1, 0, 0), 0, 0));

    // A field shown with an upload button can no longer be typed into. A label in column 0 is left
    // untouched.
    if (p_dmsIcon != null) {
      if ((p_component instanceof ATextField)) {
        ((ATextField)p_component).setEditable(false);
      }
      m_uploadButton = new ABrowseButton();
      m_uploadButton.setIcon(p_dmsIcon);
      m_uploadButton.setBorder(new LineBorder(new ColorUIResource(127, 157, 185)));

      add(m_uploadButton, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, -1, 0, 0), 0, 0));
    }
  }
}
