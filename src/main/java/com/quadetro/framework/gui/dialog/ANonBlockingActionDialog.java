/*
 * Action dialog whose window is a non-blocking ANonBlockingDialog: both factory overrides, for a
 * Frame or a Dialog parent, return that type, and destroyDialog hides the window before the
 * inherited teardown.
 */
package com.quadetro.framework.gui.dialog;

import com.quadetro.framework.gui.ADialog;
import com.quadetro.framework.gui.ANonBlockingDialog;
import com.quadetro.framework.gui.dialog.handler.IActionDialogHandler;
import com.quadetro.framework.gui.dialog.pages.IPage;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

public class ANonBlockingActionDialog extends AActionDialog
{
   public ANonBlockingActionDialog(Component p_ParentComponent, IActionDialogHandler p_Handler)
   {
      super(p_ParentComponent, p_Handler);
   }

   public ANonBlockingActionDialog(IPage p_ParentPage, IActionDialogHandler p_Handler)
   {
      super(p_ParentPage, p_Handler);
   }
   
   protected ADialog getNewDialogInstance(Frame p_parent)
   {
      return new ANonBlockingDialog(p_parent);
   }

   protected ADialog getNewDialogInstance(Dialog p_parent)
   {
      return new ANonBlockingDialog(p_parent);
   }
   
   /**
    * The window is hidden first, while m_Dialog is still in hand, and then the superclass teardown
    * runs.
    */
   protected void destroyDialog()
   {
      m_Dialog.setVisible(false);
      super.destroyDialog();
   }   
}
