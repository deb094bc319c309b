package com.quadetro.framework.gui.dialog;

import com.quadetro.framework.gui.dialog.handler.IPropertyDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.ADefaultActionButton;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.dialog.implementation.APagePanel;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage;
import com.quadetro.utils.Assertions;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * Dialogklasse, welche einen Dialog mit verschiedenen k??=4ndigungs- und Optionsm??=6glichkeiten und deren direkte Anwendung
 * beschreibt. Diese Basisklasse ist f??=4r die einfache Nutzung der meisten Klassen als Resultat von Aktionen im Dialogen
 * vorgesehen. Der Nutzer mu??=3 einen {@link IPropertyDialogHandler} <code>IPropertyDialogHandler</code> definieren, des
 * zur Verf??=4gung stehende Buttons, die verf??=4gbaren Seiten und deren G??=4ltigkeiten gegeneinander eventuelle abh??=4ngig 
 * werden. Er definiert keinerlei Pannel oder Buttons, nur deren Verhalten. Der Nutzer mu??=3 den Dialog jedoch selber
 * mit einem entsprechenden Inhalt f??=4llen.
 * 
 * @see com.quadetro.framework.gui.dialog.handler.IPropertyDialogHandler
 */
public final class APropertyDialog extends ABaseDialog
{
   private IPropertyDialogHandler m_Handler = null;

   /**
    * Konstruktor, erhaelt eine Elternkomponente f??=4r typischerweise ein Exceptionhandling und
    * den Handler, der den Inhalt definiert und ausf??=4hrt.
    * 
    * @param p_ParentComponent
    *           die Komponenten, zu welcher der Dialog zuzuordnen ist.
    * @param p_Handler
    *           Der Handler, welcher alle Aktionen und Zusammenh??=4ngen der verschiedenen m??=4glichen Seiten behandelt
    */
   public APropertyDialog(Component p_ParentComponent, IPropertyDialogHandler p_Handler)
   {
      super(p_ParentComponent, p_Handler);
      // Assigned after the super constructor returns, so any callback made during base
      // construction would still see a null handler.
      m_Handler = p_Handler;
   }

   public APropertyDialog(IPage p_ParentPage, IPropertyDialogHandler p_Handler)
   {
      super(p_ParentPage, p_Handler);
      m_Handler = p_Handler;
   }

   /**
    * Diese Methode setzt zus??=6tzlich noch die Buttons entsprechend zum Anfang der Datenaufbereitung.
    */
   protected void prepareData()
   {
      // The base prepares the first page first, so setButtonStates then has an active page to
      // check.
      super.prepareData();
      setButtonStates();
   }

   /**
    * Diese Methode pr??=FCft, ob es sich bei der aktuell aktiven Seite um eine IPropertyAndOptionPage handelt und wandelt
    * ggf. das Page-Interface um.
    * 
    */
   private IPropertyAndOptionPage getActualPropertyPage()
   {
      IPage page = getActualPage();
      Assertions.assertArgument(page instanceof IPropertyAndOptionPage, "");
      return (IPropertyAndOptionPage) page;
   }

   protected APagePanel getPagePanel()
   {
      return getFactory().getPropertyDialogPagePanel();
   }

   private ADefaultActionButton m_ButtonPreview;
   private ADefaultActionButton m_ButtonReset;

   /**
    * Erzeugt bei Bedarf den Button <code>PREVIEW</code>.
    * 
    * @return Dieser Button.
    */
   private ADefaultActionButton getButtonPreview()
   {
      if (m_ButtonPreview == null)
      {
         // Unlike the reset button, this one is built with the six-argument constructor; the extra
         // arguments are passed as they stand.
         m_ButtonPreview = new ADefaultActionButton(getBundle().getString("AOptionsDialog.PREVIEW.BTN"), 
                                                 getBundle().getMnemonic("AOptionsDialog.PREVIEW.BTN"),
                                                 false,
                                                 true,
                                                 null,
                                                 true)
         {
            public void actionPerformed(ActionEvent p_Event)
            {
               m_Handler.handlePreview(getActualPropertyPage());
            }
         };
      }
      return m_ButtonPreview;
   }

   /**
    * Erzeugt bei Bedarf den Button <code>RESET</code>.
    * 
    * @return Dieser Button.
    */
   private ADefaultActionButton getButtonReset()
   {
      if (m_ButtonReset == null)
      {
         m_ButtonReset = new ADefaultActionButton(getBundle().getString("AOptionsDialog.RESET.BTN"), 
                                               getBundle().getMnemonic("AOptionsDialog.RESET.BTN"),
                                               false,
                                               true)
         {
            public void actionPerformed(ActionEvent p_Event)
            {
               m_Handler.handleReset(getActualPropertyPage());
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
      // A single-action handler gets no preview or reset buttons; these are then never created,
      // but setButtonStates still creates and updates them.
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
      // Nothing to evaluate until a page is active.
      if (getActualPage() == null)
         return;
      getButtonPreview().setEnabled(m_Handler.canDoPreview(getActualPropertyPage()));
      getButtonOK().setEnabled(m_Handler.canFinish(getActualPage()));
      getButtonReset().setEnabled(m_Handler.canDoReset(getActualPropertyPage()));
      // An invalid page disables preview and OK regardless of the handler; reset keeps the
      // handler's decision.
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
      // Cleared after the base teardown, which may still call into the handler.
      m_Handler = null;
   }
}
