package com.quadetro.framework.gui.dialog.implementation;

import com.quadetro.framework.gui.ALabel;
import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.dialog.pages.ADefaultPropertyAndOptionPage;
import com.quadetro.framework.gui.dialog.pages.IPage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.UIManager;

/**
 * Panel für eine Seite im Wizard (entspricht den Karteikarten, die im Dialog direkt angeclickt werden können).<br>
 * <br>
 * Bei den Panels wird die Titel-Zeile optisch an die nachfolgende Tabelle (Tree, etc.) angepasst.
 */
public class APagePanel extends APanel {
    
  /** Panel, auf dem der Seitenpanel befestigt wird */
  protected APanel m_InnerPanel = new APanel();

  /** Titel-Label zum Seitenpanel */
  private ALabel m_TitleLabel = new ALabel();

  /** Eigentlicher Seitenpanel */
  private APanel m_PageGuiPanel = null;
  
  /** Seite auf diesem Panel */
  protected IPage m_Page = null;
  
  /**
   * Konstruktor.<br>
   * <br>
   * Kernpunkt: die Titel-Zeile wird optisch an die nachfolgende Tabelle (Tree, etc.) angepasst.
   * 
   * @param p_isTitelVisible Soll der Titel angezeigt werden?
   */
  public APagePanel(boolean p_isTitelVisible) {
    super();

    init(p_isTitelVisible);
  }
  
  /**
   * Komponenten initialisieren
   * 
   * @param p_isTitelVisible Soll der Titel angezeigt werden?
   */
  private void init(boolean p_isTitelVisible) {
      setLayout(new BorderLayout());
      
      m_InnerPanel.setLayout(new BorderLayout());
      
      if (p_isTitelVisible){
        // The page border and titled frame are used only with a title; without one the panel has
        // no border.
        setBorder(ADialogGuiHelper.getPagePanelBorder());

        m_InnerPanel.setBorder(UIManager.getBorder("TitledBorder.border"));
        m_InnerPanel.add(m_TitleLabel, BorderLayout.NORTH);
        
        // TitleLabel muss gestyled werden.
        m_TitleLabel.setOpaque(true);
        m_TitleLabel.setBorder(UIManager.getBorder("A_WIZARD_PAGE_TITLE_BORDER"));
        m_TitleLabel.setBackground(UIManager.getColor("A_WIZARD_PAGE_TITLE_BACKGROUND"));
        // getWidth is 0 at construction; the BorderLayout stretches the label to the panel width.
        m_TitleLabel.setPreferredSize(new Dimension(
          getWidth(),
          UIManager.getInt("A_WIZARD_PAGE_PAGE_PANEL_TITLE_HEIGHT")));
      } else {
           // Kein Border
        setBorder(null);
      }
        
      this.add(m_InnerPanel, BorderLayout.CENTER);
  }

  /**
   * Setter
   * @param p_Page Neue Seite
   */
  public void setPage(IPage p_Page) {
    // Beim Setzen des Panels wird zuerst der alte Seitenpanel entfernt.
    if(m_PageGuiPanel != null)
    {
      // Only the previous page panel is removed; the title label stays in place.
      m_InnerPanel.remove(m_PageGuiPanel);
    }
    
    if( (p_Page instanceof ADefaultPropertyAndOptionPage) )
    {
      // Beim Wechsel wird kontrolliert, ob sie bereits initialisiert wurde.
      ADefaultPropertyAndOptionPage defPage = (ADefaultPropertyAndOptionPage)p_Page;
      // Initialization runs once per page object; later switches reuse the initialized state.
      if( !defPage.isInitialised())
      {
        // Initialisieren des PropertyGroups und des IOptionHandlers.
        defPage.initializePage();
        // Initialisierung wird im IPage gespeichert, um späteres neues initialisieren zu vermeiden.
        defPage.setInitialised();
      }
    }
    
    m_Page = p_Page;
    m_PageGuiPanel = p_Page.getGuiPanel();
    m_PageGuiPanel.validate();

    Dimension dim = m_PageGuiPanel.getSize();
    // The larger of current size and original preferred size per axis, e.g. 400x300 and 350x320
    // give 400x320.
    Dimension dpg = p_Page.getPreferredSize().getOriginalSize();
  
    if (dim.width > dpg.width){
        dpg.width = dim.width;
    }
    if (dim.height > dpg.height){
        dpg.height = dim.height;
    }
    
    m_InnerPanel.setPreferredSize(dpg);
    
    m_InnerPanel.add(m_PageGuiPanel, BorderLayout.CENTER);
    // Validation after adding lays out the new page before it is repainted.
    this.validate();
    m_InnerPanel.repaint(); 
    m_PageGuiPanel.repaint();    
  }
  
  /**
   * getter
   * @return die zugehörige Seite
   */
  public IPage getPage() {
    return m_Page;
  }
  
  /**
   * Setzt Seiten-Titel
   * @param p_Title Seiten-Titel
   */
  public void setTitle(String p_Title) {
    m_TitleLabel.setText(p_Title);
  }
  
  /**
   * After this call the panel cannot be reused; setPage would fail on the null fields.
   */
  public void destroy() {
    removeAll();
    m_Page = null;
    m_InnerPanel.removeAll();
    m_InnerPanel = null;
    if(null != m_PageGuiPanel)
    {
      m_PageGuiPanel.removeAll();  
    }    
    m_PageGuiPanel = null;
    m_TitleLabel.removeAll();
    m_TitleLabel = null;
  }
}
