package com.quadetro.framework.gui.dialog;

import com.quadetro.framework.gui.dialog.handler.IOptionsDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.ADefaultActionButton;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.dialog.helpers.IButtonDefinition;
import com.quadetro.framework.gui.dialog.helpers.IPageChangeListener;
import com.quadetro.framework.gui.dialog.implementation.APagePanel;
import com.quadetro.framework.gui.dialog.implementation.ATabPagePanel;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage;
import com.quadetro.utils.Assertions;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialogklasse, welche einen Dialog mit verschiedenen k??=4ndigungs- und Optionsm??=6glichkeiten und deren direkte Anwendung
 * beschreibt. Diese Basisklasse ist f??=4r die einfache Nutzung der meisten Klassen als Resultat von Aktionen im Dialogen
 * vorgesehen. Der Nutzer mu??=3 einen {@link IOptionsDialogHandler} <code>IOptionsDialogHandler</code> definieren, des
 * zur Verf??=4gung stehende Buttons, die verf??=4gbaren Seiten und deren G??=4ltigkeiten gegeneinander eventuelle abh??=4ngig 
 * werden. Er definiert keinerlei Pannel oder Buttons, nur deren Verhalten. Der Nutzer mu??=3 den Dialog jedoch selber
 * mit einem entsprechenden Inhalt f??=4llen.
 * 
 * @see com.quadetro.framework.gui.dialog.handler.IOptionsDialogHandler
 */
public class ATabOptionsDialog extends ABaseDialog implements IPageChangeListener
{
   private IOptionsDialogHandler m_Handler = null;
   private APagePanel m_PagePanel;

   /**
    * Konstruktor, erhaelt eine Elternkomponente f??=4r typischerweise ein Exceptionhandling und
    * den Handler, der den Inhalt definiert und ausf??=4hrt.
    * 
    * @param p_ParentComponent
    *           die Komponenten, zu welcher der Dialog zuzuordnen ist.
    * @param p_Handler
    *           Der Handler, welcher alle Aktionen und Zusammenh??=4ngen der verschiedenen m??=4glichen Seiten behandelt
    */
   public ATabOptionsDialog(Component p_ParentComponent, IOptionsDialogHandler p_Handler)
   {
      super(p_ParentComponent, p_Handler);
      m_Handler = p_Handler;
   }

   /**
    * Konstruktor, erhaelt die Elternseite und den Handler, der den Inhalt definiert und ausf??=4hrt.
    * 
    * @param p_ParentPage
    *           die Seiteninstanz, welche diesen Dialog nutzt und als Innenstruktur enth??=4lt
    * @param p_Handler
    *           Der Handler, welcher alle Aktionen und Zusammenh??=4ngen der verschiedenen m??=4glichen Seiten behandelt
    */
   public ATabOptionsDialog(IPage p_ParentPage, IOptionsDialogHandler p_Handler)
   {
      super(p_ParentPage, p_Handler);
      m_Handler = p_Handler;
   }

   /**
    * 
    * Der Dialog pr??=FCft, ob die Seite <code>p_Page</code> verlassen werden kann.
    * 
    * @param p_Page
    *           Eine Instanz von <code>IPage</code> oder <code>null</code>, f??r die gepr??=FCft werden soll.
    * @return <code>true</code>, falls sie verlassen werden darf, andernfalls wird <code>false</code> zur??=FCckgeliefert.
    */
   public boolean canLeavePage(IPage p_Page)
   {
      return m_Handler.canLeavePage(p_Page);
   }

   protected APagePanel getPagePanel()
   {
      // Each call asks the factory for a panel and, when it is a tab panel, registers this dialog
      // as a change listener again.
      APagePanel pagePanel = getFactory().getTabPagePanel(false);
      if (pagePanel instanceof ATabPagePanel)
      {
         ((ATabPagePanel) pagePanel).addChangeListener(this);
      }
      return pagePanel;
   }

   /**
    * Bereitet den zu zeigenden Inhalt und Zugeh??=6rigkeiten (Seiten, Peers usw.) vor. Erzeugt auch den PagePanel mit allen
    * Seiten.
    */
   protected void prepareData()
   {
      // The cast requires the factory to supply an ATabPagePanel; any other panel type throws
      // here.
      ATabPagePanel pagePanel = (ATabPagePanel) getPagePanel();
      pagePanel.setNodes(m_Handler.getRootNode());
      // A tab change triggers switchToPage, which may refuse to leave the current page; the active
      // page shown in the panel is not reset here.
      pagePanel.addChangeListener(new ChangeListener() {
         public void stateChanged(ChangeEvent e)
         {
            // No tab is selected while the tabs are removed on destroy; that is no page switch.
            if (pagePanel.getActivePage() != null)
               switchToPage(pagePanel.getActivePage());
         }
      });
      // Must run after setNodes so the base finds the pages; buttons are refreshed after it once a
      // page is active.
      super.prepareData();
      setButtonStates();
      getButtonsPanel().refreshAll();
   }

   /**
    * Diese Methode wechselt auf die ??=FCbergebene Seite, falls die aktuelle Seite verlassen werden darf.
    * 
    * @param p_Page
    *           Die zu aktivierende Seite. 
    */
   protected void switchToPage(IPage p_Page)
   {
      Assertions.assertArgument(p_Page != null, "ATabOptionsDialog.switchToPage: IPage==null!");
      // The handler decides whether the current page may be left; the button states are refreshed
      // either way.
      if (canLeavePage(getActualPage()))
      {
         setPage(p_Page);
         activatePage();
      }
      setButtonStates();      
   }

   /**
    * Diese Methode pr??=FCft, ob es sich bei der aktuell aktiven Seite um eine IPropertyAndOptionPage handelt und wandelt
    * ggf. das Page-Interface um.
    * 
    */
   private IPropertyAndOptionPage getActualOptionPage()
   {
      IPage page = getActualPage();
      Assertions.assertArgument(page instanceof IPropertyAndOptionPage, "");
      return (IPropertyAndOptionPage) page;
   }

   private ADefaultActionButton m_ButtonPreview = null;

   /**
    * Erzeugt bei Bedarf den Button <code>PREVIEW</code>.
    * 
    * @return Dieser Button.
    */
   private ADefaultActionButton getButtonPreview()
   {
      if (m_ButtonPreview == null)
      {
         m_ButtonPreview = new ADefaultActionButton(getBundle().getString("AOptionsDialog.PREVIEW.BTN"), getBundle().getMnemonic("AOptionsDialog.PREVIEW.BTN"),
               false, true)
         {
            public void actionPerformed(ActionEvent p_Event)
            {
               m_Handler.handlePreview(getActualOptionPage());
            }
         };
      }
      return m_ButtonPreview;
   }

   private ADefaultActionButton m_ButtonReset = null;

   /**
    * Erzeugt bei Bedarf den Button <code>RESET</code>.
    * 
    * @return Dieser Button.
    */
   private ADefaultActionButton getButtonReset()
   {
      if (m_ButtonReset == null)
      {
         m_ButtonReset = new ADefaultActionButton(getBundle().getString("AOptionsDialog.RESET.BTN"), getBundle().getMnemonic("AOptionsDialog.RESET.BTN"), false, true)
         {
            public void actionPerformed(ActionEvent p_Event)
            {
               m_Handler.handleReset(getActualOptionPage());
            }
         };
      }
      return m_ButtonReset;
   }

   /**
    * Liefert die Buttons des Dialoges, die im {@link #getButtonsPanel} angezeigt werden.
    */
   protected IActionButton[] getActionButtonsForButtonsPanel()
   {
      if (m_Handler instanceof IButtonDefinition)
      {
         IButtonDefinition def = (IButtonDefinition) m_Handler;
         IActionButton[] btns = def.getButtons();
         // Handler-supplied buttons come first, then cancel and help. Example: 2 handler buttons
         // give 4 in all.
         IActionButton[] all = new IActionButton[btns.length + 2];
         System.arraycopy(btns, 0, all, 0, btns.length);
         all[btns.length] = getButtonCancel();
         all[btns.length + 1] = getButtonHelp();
         return all;
      }
      if (m_Handler.isSingleAction())
         return new IActionButton[] { getButtonOK(), getButtonCancel(), getButtonHelp() };
      else
         return new IActionButton[] { getButtonOK(), getButtonCancel(), getButtonPreview(), getButtonReset(), getButtonHelp() };
   }

   /**
    * Diese Implementation des {@link ABaseDialog} setzt zus??=6tzlich die Button, die zum Optionsdialog geh??=6ren:
    * <code>PREVIEW</code> und <code>RESET</code>.
    * 
    * @see com.quadetro.framework.gui.dialog.ABaseDialog#setButtonStates()
    */
   protected void setButtonStates()
   {
      if (getActualPage() == null)
         return;

      getButtonPreview().setEnabled(m_Handler.canDoPreview(getActualOptionPage()));
      getButtonOK().setEnabled(m_Handler.canFinish(getActualPage()));
      getButtonReset().setEnabled(m_Handler.canDoReset(getActualOptionPage()));
      // An invalid page disables preview and OK even if the handler allowed them.
      if (!getActualPage().isInValidState())
      {
         getButtonPreview().setEnabled(false);
         getButtonOK().setEnabled(false);
      }
      super.setButtonStates();
   }

   protected void destroyDialog()
   {
      super.destroyDialog();
      // Cleared after the base teardown; a button action after this point would hit a null
      // handler.
      m_Handler = null;
   }
}
