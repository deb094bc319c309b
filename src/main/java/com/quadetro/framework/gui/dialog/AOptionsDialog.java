package com.quadetro.framework.gui.dialog;

import com.quadetro.framework.gui.dialog.handler.IOptionsDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.dialog.helpers.IButtonDefinition;
import com.quadetro.framework.gui.dialog.pages.IPage;

import java.awt.Component;
import java.awt.Dialog;

/**
 * Dialogklasse, welche einen Dialog mit verschiedenen k??=4ndigungs- und Optionsm??glichkeiten und deren direkte
 * Anwendung beschreibt. Diese Basisklasse ist f??=4r die einfache Nutzung der meisten Klassen als Resultat von Aktionen
 * im Dialogen vorgesehen. Der Nutzer mu??=3 einen {@link IOptionsDialogHandler} <code>IOptionsDialogHandler</code>
 * definieren, des zur Verf??=4gung stehende Buttons, die verf??=4gbaren Seiten und deren G??=4ltigkeiten gegeneinander
 * eventuelle abh??=4ngig werden. Er definiert keinerlei Pannel oder Buttons, nur deren Verhalten. Der Nutzer mu??=3
 * den Dialog jedoch selber mit einem entsprechenden Inhalt f??=4llen.
 * 
 * @see com.quadetro.framework.gui.dialog.handler.IOptionsDialogHandler
 */
public final class AOptionsDialog extends AOptionsBaseDialog
{

   /**
    * Konstruktor, erhaelt eine Elternkomponente f??=4r typischerweise ein Exceptionhandling
    * und den Handler, der den Inhalt definiert und ausf??=4hrt.
    * 
    * @param p_ParentComponent
    *           die Komponenten, zu welcher der Dialog zuzuordnen ist.
    * @param p_Handler
    *           Der Handler, welcher alle Aktionen und Zusammenh??=4ngen der verschiedenen m??=4glichen Seiten behandelt
    */
   public AOptionsDialog(Component p_ParentComponent, IOptionsDialogHandler p_Handler)
   {
      super(p_ParentComponent, p_Handler);
   }

   /**
    * Konstruktor, erhaelt eine Elternkomponente f??=4r typischerweise ein Exceptionhandling
    * und den Handler, der den Inhalt definiert und ausf??=4hrt.
    * 
    * @param p_ParentComponent
    *           die Komponenten, zu welcher der Dialog zuzuordnen ist.
    * @param p_Handler
    *           Der Handler, welcher alle Aktionen und Zusammenh??=4ngen der verschiedenen m??=4glichen Seiten behandelt
    */
   public AOptionsDialog(Dialog p_ParentComponent, IOptionsDialogHandler p_Handler)
   {
      super(p_ParentComponent, p_Handler);
   }

   /**
    * Konstruktor, erhaelt die Elternseite und den Handler, der den Inhalt definiert und ausf??=4hrt.
    * 
    * @param p_ParentPage
    *           die Seiteninstanz, welche diesen Dialog nutzt und als Innenstruktur enth??=4lt
    * @param p_Handler
    *           Der Handler, welcher alle Aktionen und Zusammenh??=4ngen der verschiedenen m??=4glichen Seiten behandelt
    */
   public AOptionsDialog(IPage p_ParentPage, IOptionsDialogHandler p_Handler)
   {
      super(p_ParentPage, p_Handler);
   }

   /**
    * Buttons supplied by the handler replace OK, preview and reset; cancel and help are always
    * appended. Example: 3 handler buttons give an array of 5.
    */
   protected IActionButton[] getActionButtonsForButtonsPanel()
   {
      if (getHandler() instanceof IButtonDefinition)
      {
         IButtonDefinition def = (IButtonDefinition) getHandler();
         IActionButton[] btns = def.getButtons();
         IActionButton[] all = new IActionButton[btns.length + 2];
         System.arraycopy(btns, 0, all, 0, btns.length);
         all[btns.length] = getButtonCancel();
         all[btns.length + 1] = getButtonHelp();
         return all;
      }
      if (getHandler().isSingleAction())
      {
         IActionButton ok = getButtonOK();
         IActionButton cancel = getButtonCancel();
         IActionButton help = getButtonHelp();
         // The test IDs are registered only in these branches; handler-defined buttons get no IDs
         // here.
         gic.put(ok, "GUITESTID_BUTTON_OK");
         gic.put(cancel, "GUITESTID_BUTTON_CANCEL");
         gic.put(help, "GUITESTID_BUTTON_HELP");
         return new IActionButton[] { ok, cancel, help };
      }
      else
      {
         IActionButton ok = getButtonOK();
         IActionButton cancel = getButtonCancel();
         IActionButton help = getButtonHelp();
         IActionButton preview = getButtonPreview();
         IActionButton reset = getButtonReset();
         gic.put(ok, "GUITESTID_BUTTON_OK");
         gic.put(cancel, "GUITESTID_BUTTON_CANCEL");
         gic.put(help, "GUITESTID_BUTTON_HELP");
         gic.put(preview, "GUITESTID_BUTTON_PREVIEW");
         gic.put(reset, "GUITESTID_BUTTON_RESET");
         // In this ordering, preview and reset sit between cancel and help.
         return new IActionButton[] { ok, cancel, preview, reset, help };
      }
   }

}
