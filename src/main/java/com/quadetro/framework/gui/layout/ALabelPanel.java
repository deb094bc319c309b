/*
 * Lays out components in rows, either alone or paired with a localized label placed to the left of
 * them or above them. Every add variant builds ARow objects and passes them to the inherited row
 * methods with the spacing it chooses. Label text and mnemonics come from a bundle given at
 * construction. Without one, each lookup fetches a bundle through getBundle(path, locale), which
 * subclasses must override because the base version throws. createLabel also links each label to
 * the control that should receive focus.
 */
package com.quadetro.framework.gui.layout;

import com.quadetro.framework.gui.ACheckBox;
import com.quadetro.framework.gui.AGuiHelper;
import com.quadetro.framework.gui.AIntField;
import com.quadetro.framework.gui.ALabel;
import com.quadetro.framework.gui.ICombinedControlFocusProvider;
import com.quadetro.framework.resource.ALocale;
import com.quadetro.utils.resource.IResourceBundle;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 *
 * Base class for Panels, with labels
 */
public class ALabelPanel extends ALayoutablePanel
{
    /**
     * Null when the path-and-locale constructor is used, and that null sends every lookup through
     * getBundle(path, locale).
     */
    private IResourceBundle m_resourceBundle;
    protected String m_resourcePath;
    protected Locale m_locale;


    /**
     * With this constructor, m_resourcePath and m_locale stay null, and the given bundle serves
     * every lookup.
     */
    public ALabelPanel(IResourceBundle p_resBundle)
    {
        m_resourceBundle = p_resBundle;
    }

    public ALabelPanel(String resourcePath, Locale locale)
        {
            // m_resourceBundle stays null here, so a subclass must supply bundles by overriding
            // getBundle(String, Locale).
            m_resourcePath = resourcePath;
            if (null == locale)
            {
                m_locale = ALocale.getInterfaceLocale(null);
            } else
            {
                m_locale = locale;
            }
        }


    /**
     * An unlabelled row stretches horizontally by default.
     */
    public void add(JComponent p_component)
    {
        add( p_component, AResizing.HORIZONTAL );
    }

    public void add(JComponent p_component, ASpace p_spaceBeforeLine, ASpace p_spaceAfterLine)
    {
        add( p_component, AResizing.HORIZONTAL, p_spaceBeforeLine, p_spaceAfterLine );
    }

    /**
     * Each component gets its own ARow, which is added with the inherited add(ARow) spacing.
     */
    public void add(JComponent p_component, AResizing p_Resizing)
    {
        ARow row = new ARow();
        row.add( p_component, p_Resizing );
        add( row );
    }

    public void add(JComponent p_component, AResizing p_Resizing,
        ASpace p_spaceBeforeLine, ASpace p_spaceAfterLine)
    {
        ARow row = new ARow();
        row.add( p_component, p_Resizing );
        add( row, p_spaceBeforeLine, p_spaceAfterLine );
    }

    public void add(String p_LabelResourceId, ALabelPosition p_LabelPosition, JComponent p_component)
    {

        add( p_LabelResourceId, p_LabelPosition, p_component, AResizing.HORIZONTAL );

    }

    public void add(String p_LabelResourceId, ALabelPosition p_LabelPosition,
        JComponent p_component, AResizing p_Resizing, ASpace p_spaceBeforeLine, ASpace p_spaceAfterLine)
    {
        // Any position other than LEFT or ABOVE, including ABOVE_EXTRA_SPACE and null, takes the
        // extra-space branch. The spacing arguments are used only for LEFT; both above layouts
        // choose their own spacing.
        if (p_LabelPosition == ALabelPosition.LEFT)
        {
            addLabelLeft( p_LabelResourceId, p_component, p_Resizing, p_spaceBeforeLine, p_spaceAfterLine );
        } else if (p_LabelPosition == ALabelPosition.ABOVE)
        {
            addLabelAbove( p_LabelResourceId, p_component, p_Resizing );
        } else
        {
            addLabelAboveExtraSpace( p_LabelResourceId, p_component, p_Resizing );
        }
    }

    public void add(String p_LabelResourceId, ALabelPosition p_LabelPosition,
        JComponent p_component, AResizing p_Resizing)
    {
        // Default spacing puts a line space before and after the row.
        add( p_LabelResourceId, p_LabelPosition, p_component, p_Resizing, ASpace.LINESPACE, ASpace.LINESPACE );
    }


    private void addLabelLeft(String p_LabelResourceId, JComponent p_component, AResizing p_Resizing,
        ASpace p_spaceBeforeLine, ASpace p_spaceAfterLine)
    {
        // Label and component share one row and sit side by side, and the label never resizes.
        ARow row = new ARow();
        row.add( createLabel( p_LabelResourceId, p_component ), AResizing.NONE, getAnchor( p_Resizing ) );
        row.add( p_component, p_Resizing );
        add( row, p_spaceBeforeLine, p_spaceAfterLine );
    }

    /**
     * The label row has space before it but none after, which keeps the label close to the
     * component row below.
     */
    private void addLabelAbove(String p_LabelResourceId, JComponent p_component, AResizing p_Resizing)
    {
        ARow row1 = new ARow();
        row1.add( createLabel( p_LabelResourceId, p_component ), AResizing.NONE, getAnchor( p_Resizing ) );
        add( row1, ASpace.LINESPACE, ASpace.NONE );

        ARow row2 = new ARow();
        row2.add( p_component, p_Resizing );
        add( row2, ASpace.NONE, ASpace.LINESPACE );
    }

    /**
     * Works like addLabelAbove except that the label row also gets space after it, leaving a gap
     * between label and component.
     */
    private void addLabelAboveExtraSpace(String p_LabelResourceId, JComponent p_component, AResizing p_Resizing)
    {
        ARow row1 = new ARow();
        row1.add( createLabel( p_LabelResourceId, p_component ), AResizing.NONE, getAnchor( p_Resizing ) );
        add( row1, ASpace.LINESPACE, ASpace.LINESPACE );

        ARow row2 = new ARow();
        row2.add( p_component, p_Resizing );
        add( row2, ASpace.NONE, ASpace.LINESPACE );
    }


  public ARow createRow(String p_LabelResourceId, JComponent p_component)
  {
    return createRow( p_LabelResourceId, p_component, AResizing.HORIZONTAL );
  }


  /**
   * Creates a row with label
   */
  public ARow createRow(String p_LabelResourceId, JComponent p_component, AResizing p_Resizing)
  {
    // The row is built but not added, so the caller decides where to place it; by default the
    // component is anchored NORTHWEST.
    return createRow(p_LabelResourceId,p_component,p_Resizing,AAnchor.NORTHWEST);
  }
    
  /**
   * Creates a row with label
   */
  public ARow createRow(String p_LabelResourceId, JComponent p_component, AResizing p_Resizing, AAnchor anchor)
  {
    ARow row = new ARow();
    // The label's anchor follows the resizing; the anchor argument applies only to the component.
    row.add( createLabel( p_LabelResourceId, p_component ), AResizing.NONE, getAnchor( p_Resizing ) );
    row.add( p_component, p_Resizing, anchor );
    return row;
  }

    /**
     * Example: BOTH gives NORTHWEST, which keeps the label at the top beside a component that
     * grows vertically. HORIZONTAL or NONE give WEST.
     */
    private AAnchor getAnchor(AResizing p_Resizing)
    {
        AAnchor labelAnchor = AAnchor.WEST;
        if (p_Resizing == AResizing.BOTH)
        {
            labelAnchor = AAnchor.NORTHWEST;
        }
        return labelAnchor;
    }


    private ALabel createLabel(String p_LabelResourceId, JComponent p_Component)
    {
        // Text and mnemonic are both looked up under the same resource id.
        ALabel label = new ALabel( getResourceString( p_LabelResourceId ) );
        AGuiHelper.setDisplayedMnemonic( label, getMnemonicString( p_LabelResourceId ) );

        // The checks run in order, so a component matching several types takes the first branch.
        // For a scroll pane, the label is linked only when the pane's first child is a JViewport
        // with a child of its own, and that inner view becomes the focus target.
        if (p_Component instanceof JScrollPane)
        {
            JScrollPane scrollPane = (JScrollPane) p_Component;
            Component[] scrollPaneComponents = scrollPane.getComponents();
            if (scrollPaneComponents != null && scrollPaneComponents.length > 0)
            {
                Component component = scrollPaneComponents[0];
                if (component instanceof JViewport)
                {
                    JViewport viewport = (JViewport) component;
                    Component[] viewportComponents = viewport.getComponents();
                    if (viewportComponents != null && viewportComponents.length > 0)
                    {
                        label.setLabelFor( viewportComponents[0] );
                    }
                }
            }
        } else if (p_Component instanceof AIntField)
        {
            // Composite controls name their own focus component. A check box gets the mnemonic
            // itself, and its label stays unlinked.
            label.setLabelFor( ( (AIntField) p_Component ).getFocusRelevantComponent() );
        } else if (p_Component instanceof ICombinedControlFocusProvider)
        {
            label.setLabelFor( ( (ICombinedControlFocusProvider) p_Component ).getFocusRelevantComponent() );
        } else if (p_Component instanceof ACheckBox)
        {
            ( (ACheckBox) p_Component ).setMnemonic( getMnemonicString( p_LabelResourceId ) );
        } else
        {
            // Any other component is linked directly.
            label.setLabelFor( p_Component );
        }

        return label;
    }



  /**
   * Shortcuts for subclasses: the Sizeable variants pass AResizing.BOTH, and the others use the
   * HORIZONTAL default.
   */
  protected void addRow(JComponent p_Component)
  {
    add(p_Component);
  }

  protected void addSizeableRow(JComponent p_Component)
    {
        add( p_Component, AResizing.BOTH );
    }


    protected void addRowLabelAbove(String p_LabelResourceId, JComponent p_Component)
    {
        add( p_LabelResourceId, ALabelPosition.ABOVE, p_Component );
    }


    protected void addSizeableRowLabelAbove(String p_LabelResourceId, JComponent p_Component)
    {
        add( p_LabelResourceId, ALabelPosition.ABOVE, p_Component, AResizing.BOTH );
    }


    protected void addRowLabelLeft(String p_LabelResourceId, JComponent p_Component)
    {
        add( p_LabelResourceId, ALabelPosition.LEFT, p_Component );
    }

    protected void addSizeableRowLabelLeft(String p_LabelResourceId, JComponent p_Component)
    {
        add( p_LabelResourceId, ALabelPosition.LEFT, p_Component, AResizing.BOTH );
    }

    /**
     * Returns null when the path-and-locale constructor was used.
     */
    public IResourceBundle getBundle()
    {
        return m_resourceBundle;
    }

    protected IResourceBundle getBundle(String resourcePath, Locale locale)
    {
        // Reached only when no bundle was given at construction. AbstractMethodError is an Error,
        // so ordinary exception handlers do not catch it.
        throw new AbstractMethodError( "IResourceBundle:getBundle(String, Locale) is not implemented!" );
    }

    public String getResourceString(String p_sResourceId)
    {
        // The bundle is chosen again on each call, so a locale set by updateLocale applies to the
        // next lookup, unless a fixed bundle was given.
        IResourceBundle bundle;
        if (null != m_resourceBundle)
        {
            bundle = m_resourceBundle;
        } else
        {
            bundle = getBundle( m_resourcePath, m_locale );
        }
        return bundle.getString( p_sResourceId );
    }

    public char getMnemonicString(String p_sMnemonicResourceId)
    {
        IResourceBundle bundle;
        if (null != m_resourceBundle)
        {
            bundle = m_resourceBundle;
        } else
        {
            bundle = getBundle( m_resourcePath, m_locale );
        }
        // Uses the same bundle choice as getResourceString and returns the single mnemonic
        // character stored under the id.
        return bundle.getMnemonic( p_sMnemonicResourceId );
    }

    public void updateLocale(Locale locale)
    {
        // Labels that already exist keep their text, and a bundle given at construction ignores
        // this locale.
        m_locale = locale;
    }

}
