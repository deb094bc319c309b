package com.quadetro.framework.gui.dialog.implementation;

import com.quadetro.framework.gui.ALabel;
import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.AScrollPane;
import com.quadetro.framework.gui.dialog.properties.ADialogBundle;
import com.quadetro.framework.help.logic.AHelp;
import com.quadetro.framework.log.IFrameworkLogger;
import com.quadetro.framework.resource.ALocale;
import com.quadetro.utils.resource.IResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.help.JHelpContentViewer;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

/**
 * Side panel showing help pages with a title; subclasses replace the content via
 * createContentPane.
 */
public class AHelpPanel extends APanel {
  /** HelpViewer */
  protected final JHelpContentViewer m_helpViewer;

  private String m_currentHelpId;

  /**
   * Konstruktor.
   */
  public AHelpPanel() {
    super(new BorderLayout());
    // The viewer must exist before createContentPane runs, since the content pane embeds it.
    m_helpViewer = AHelp.getInstance().createHelpViewer();

    add(createContentPane(), BorderLayout.CENTER);
    // Overrides the page border that createContentPane set on this panel.
    setBorder(ADialogGuiHelper.getHelpPanelBorder());
    // Removes the inner scroll pane border so only the titled border of the content is visible.
    if (m_helpViewer.getComponentCount() != 0)
    {
      Component component = m_helpViewer.getComponent(0);
      if( component instanceof JScrollPane )
      {
        ((JScrollPane)component).setBorder(null);
      }
      
    }


    // Empty string means no help ID is shown yet, which hasHelpId reports as false.
    m_currentHelpId = "";
  }

  /**
   * Erstellt den Inhalt des ContentPane: den Hilfebereich mit Titel.
   * 
   * @return Inhalt des ContentPane
   */
  protected JComponent createContentPane() {
    APanel pane = createContentHelpPane();

    setBorder(ADialogGuiHelper.getPagePanelBorder());
    pane.setBorder(UIManager.getBorder("TitledBorder.border"));
    pane.setDoubleBuffered(true);
    pane.add(createTitleLabel(), BorderLayout.NORTH);

    return pane;
  }

  /**
   * Erstellt ein Panel inklusive HelpViewer ohne Titel.
   *
   * @return Erstelltes Panel
   */
  protected APanel createContentHelpPane() {
    APanel pane = new APanel(new BorderLayout());
    // Preferred size of the inner pane; the outer panel reports its own fixed preferred size.
    pane.setPreferredSize(new Dimension(IDialogGuiConstants.HELP_WIDTH, 250));
    pane.add(m_helpViewer, BorderLayout.CENTER);
    if (m_helpViewer.getComponentCount() != 0)
    {
      setBackgroundColor();
    }
    return pane;
  }
  
  private void setBackgroundColor()
  {
    // Only the viewer's first child is examined; the background is set only when it is a scroll
    // pane with a view.
    Component component = m_helpViewer.getComponent(0);
    if( component instanceof JScrollPane )
    {
      JViewport viewport = ((JScrollPane)component).getViewport();
      if (viewport.getComponentCount() != 0)
      {
        Component comp = viewport.getComponent(0);
        comp.setBackground(UIManager.getColor("A_WIZARD_HELPPAGE_BACKGROUND_COLOR"));
      }
    }
  }

  /**
   * Erstellt ein ScrollPanel fuer die Komponente.
   * 
   * @param p_component
   *            Komponente, fuer die das ScrollPane erzeugt werden soll
   * @return Rueckgabe Scrollpanel
   */
  protected static AScrollPane createScrolledPane(JComponent p_component) {
    AScrollPane scrollPane = new AScrollPane(p_component, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setBorder(null);
    return scrollPane;
  }

  /**
   * Erzeugt eine fertig konfiguriertes Label.
   * 
   * @return Rueckgabe-Label
   */
  protected ALabel createTitleLabel() {
    ALabel label = new ALabel(
      getBundle().getString("ABaseDialog.HelpPanel.HELP.LBL"));
    
    // Label muss gestylded werden.
    label.setOpaque(true);
    label.setBorder(UIManager.getBorder("A_WIZARD_PAGE_TITLE_BORDER"));
    label.setBackground(UIManager.getColor("A_WIZARD_PAGE_TITLE_BACKGROUND"));
    label.setForeground(UIManager.getColor("A_WIZARD_HELPPAGE_FOREGROUND_COLOR"));
    Font labelFont = label.getFont();
    labelFont  = labelFont.deriveFont(Font.BOLD);
    label.setFont(labelFont);
    
    // Headerpanel muss gleich breit sein wie dieser Panel
    // und diese Breite wird beim Anzeigen nicht vererbt, daher hier gleich setzen.
    label.setPreferredSize(new Dimension(
        getWidth(),
        UIManager.getInt("A_WIZARD_PAGE_PAGE_PANEL_TITLE_HEIGHT")));
      
    return (label);
  }

  /**
   * Getter
   * 
   * @return Text-Bundle
   */
  protected IResourceBundle getBundle() {
    return ADialogBundle.getBundle(ALocale.getInterfaceLocale(null));
  }

  /**
   * Ist die Hilfe verfuegbar?
   * 
   * @return Rueckgabe <code>true</code>, wenn die Hilfe verfuegbar ist, sonst
   *         <code>false</code>
   */
  public boolean isHelpAvailable() {
    // Help counts as available only when the viewer's model carries a help set.
    return null != m_helpViewer.getModel().getHelpSet();
  }

  /**
   * Ist die Hilfe sichtbar?
   * 
   * @return Rueckgabe <code>true</code>, wenn die Hilfe sichtbar ist, sonst <code>false</code>
   */
  public boolean isHelpVisible() {
    return isVisible();
  }
  
  /**
   * Schaltet die Hilfe ein.
   */
  public void showHelp() {
    setVisible(true); 
  }
  
  /**
   * Schaltet die Hilfe ab.
   */
  public void hideHelp() {
    setVisible(false); 
  }

  /**
   * Liefert zurueck, ob diese Help-Id gesetzt ist
   */
  public boolean hasHelpId() {
    return ((m_currentHelpId != null) && (m_currentHelpId.length() != 0)); 
  }
  
  /**
   * Setzt die Hilfeseite
   *
   * @param p_sHelpID
   *            HelpID der Hilfeseite
   */

  public void setHelpId(String p_sHelpID) {
    try {
      // A null ID throws here and is handled like an unknown ID; repeating the current ID does
      // nothing.
      if (isHelpAvailable() && ! p_sHelpID.equals(m_currentHelpId)) {
          m_helpViewer.setCurrentID(p_sHelpID);
          m_currentHelpId = p_sHelpID;
      }
    }
    catch (Exception ex) {
      IFrameworkLogger.Logger.severe("AHelpPanel: unable to set HelpID '" + p_sHelpID + "'; this HelpID does not exist in the Help Collection!");
      // Neu Laden der Hilfeseite,
      // damit keine andere Seite, die bis dato aktuell war, nochmals angezeigt wird.
      m_helpViewer.setCurrentID("HID_UNAVAILABLE.HLP");
      // Leider hat man keine Indikation mehr, welche Hilfeseite angezeigt wird,
      // da diese nun durchaus variieren kann
      m_currentHelpId = "HID_UNAVAILABLE.HLP";
    }
  }

  /**
   * Liefert die bevorzugte Groesse des Panels.
   *
   * @return bevorzugte Groesse des Panels
   */
  @Override
  public Dimension getPreferredSize() {
    // Fixed preferred size regardless of content; the layout stretches the height.
    return new Dimension(IDialogGuiConstants.HELP_PANEL_WIDTH, 20);
  }
}
