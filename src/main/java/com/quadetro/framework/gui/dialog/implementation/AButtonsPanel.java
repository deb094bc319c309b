package com.quadetro.framework.gui.dialog.implementation;

import com.quadetro.framework.gui.AButton;
import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.dialog.ABaseDialog;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.layout.AResizing;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;

/**
 * Panel (unten im Dialog, unter dem Seitenbereich), das die Buttons zeigt.<br>
 * <br>
 * Hier wird &uuml;ber die Verwendung von <code>FlowLayout</code> und einer
 * gef&uuml;llten <code>Box</code> der horizontale Freiraum um die Buttons
 * optisch an die &uuml;brigen L&uuml;cken der &uuml;brigen UI-Komponenten
 * angepa&szlig;t.
 */
public class AButtonsPanel extends APanel {
    
    /** Horizontaler Abstand zwischen den Buttons */
    private static final int HGAP = 8;
    
    /** Die zugehoerigen ADialogButton-Buttons */
    protected ADialogButton[] m_buttons = null;
    
  /**
   * Konstruktor fuer Unterklassen.
   */
  protected AButtonsPanel() {

  }
  
  /**
   * Konstruktor, der das Panel <i>baut</i>.
   * 
   * @param p_BaseDialog
   *            Dialog, an dessen Buttons "gehangen" wird
   * @param p_ActionButtons
   *            Liste der m&ouml;glichen Buttons
   * @param gic Builder für die GUI Test IDs (kann null sein)
   */
  public AButtonsPanel(
      ABaseDialog p_BaseDialog, 
      IActionButton[] p_ActionButtons, 
      ABaseDialog.GuiTestIdCreator gic) 
  {
    super();
    
    // Right alignment with zero gaps; the spacing between buttons comes only from the struts added
    // in the loop.
    FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT, 0, 0);
    setLayout(flowLayout);
    
    Box buttonBox = new Box(BoxLayout.X_AXIS);
    buttonBox.add(Box.createHorizontalGlue());
    
    setBorder(ADialogGuiHelper.getButtonPanelBorder());
    
    // One wrapper per action button, in the same order; an empty array yields a panel with only
    // glue and no buttons.
    m_buttons = new ADialogButton[p_ActionButtons.length];
    for (int i = 0; i < p_ActionButtons.length; i++) {
      ADialogButton button = new ADialogButton(p_BaseDialog, p_ActionButtons[i]);
      // An explicit test ID wins; the creator is consulted only when none is set, and with neither
      // the button stays unnamed.
      if (p_ActionButtons[i].getTestID() != null)
          button.setName(p_ActionButtons[i].getTestID());
      else if (gic != null){
          button.setName(gic.get(p_ActionButtons[i]));
      }
      buttonBox.add(button, AResizing.NONE);
      // Every button, including the last, is followed by an HGAP strut, so the row ends with 8
      // pixels before the closing glue.
      buttonBox.add(Box.createHorizontalStrut(HGAP));
      
      m_buttons[i] = button;
    }
    
    buttonBox.add(Box.createHorizontalGlue());
    this.add(buttonBox);
  }

  /**
   * Schmei&szlig;t alle Buttons und den Listener auf sie zusammen weg.
   */
  public void dispose() {
    // Each wrapper listens to itself, so removing itself as listener detaches the click handling
    // before the components are dropped.
    for (ADialogButton button : m_buttons) 
      button.removeActionListener(button);
 
    removeAll();
  }
  
  /**
   * Refresh aller Buttons
   */
  public AButton refreshAll() {
    // All buttons must be refreshed first so that the enabled state checked below is current.
    for (ADialogButton button : m_buttons) 
      button.refresh();
    
    // erst nachdem der refesh vorgenommen wurde, koennen wir den default button herausfinden.
    for (ADialogButton button : m_buttons) 
      if (button.getActionButton().isDefaultButton()
          && button.isEnabled()  // wir muessen sicherstellen, dass jenes enabled ist, 
                                 // denn ein defaultPfeil sollte nicht disabled sein.
          )
        return button;

    // No enabled default button exists; callers must handle a null result.
    return null;
  }

  /**
   * Holt einen der Buttons
   * 
   * @param p_button Button-Dahinter
   * @return Ergebnis-Button
   */
  public AButton getButton(IActionButton p_button) {
    // Matching uses equals on the wrapped action button; returns null if none matches.
    for (ADialogButton button : m_buttons)
      if (button.getActionButton().equals(p_button))
        return button;
    
    return null;
  }

  /**
   * Wrapper, der fuer jeden der Buttons instanziiert wird.
   */
  protected class ADialogButton extends AButton implements ActionListener {

    /** Button-Dahinter */
    private IActionButton m_ActionButton = null;

    /** Button selbst */
    protected ADialogButton m_GuiButton = null;

    /** Dialog-Dahinter */
    private ABaseDialog m_BaseDialog;

    /**
     * Konstruktor.
     * 
     * @param p_BaseDialog
     *            Dialog-Dahinter
     * @param p_ActionButton
     *            Button-Dahinter
     */
    public ADialogButton(ABaseDialog p_BaseDialog, IActionButton p_ActionButton) {
      super();

      m_BaseDialog = p_BaseDialog;
      m_ActionButton = p_ActionButton;
      // Self-reference kept for subclasses; it always equals this.
      m_GuiButton = this;
      // Text, mnemonic, enabled and visible state are taken from the action button before the
      // listener is attached.
      refresh();

      this.addActionListener(this);
    } // constructor

    /**
     * Getter
     * 
     * @return Button-Dahinter
     */
    public IActionButton getActionButton() {
      return m_ActionButton;
    }

    /**
     * Verarbeitet ein Klick-Ereignis.<br>
     * Hier wird ggf. der ganze Dialog geschlossen.
     * 
     * @param p_Event
     *            Klick-Ereignis
     */
    public void actionPerformed(ActionEvent p_Event) {
      // The action runs first; only afterwards is canEndDialog asked, so the action can decide
      // whether the dialog closes.
      m_ActionButton.actionPerformed(p_Event);
      if (m_ActionButton.canEndDialog())
        m_BaseDialog.closeDialogByOk();
      else
        refreshAll();
    }

    /**
     * Aktualisiert den Button.
     */
    public void refresh() {
      this.setText(m_ActionButton.getText());

      // A NUL character means no mnemonic; the previous mnemonic is then left unchanged.
      if (m_ActionButton.getMnemonic() != '\0')
        this.setMnemonic(m_ActionButton.getMnemonic());

      this.setEnabled(m_ActionButton.isEnabled());
      this.setVisible(m_ActionButton.isVisible());
    }
 
  } // class ADialogButton

} // class AButtonsPanel
