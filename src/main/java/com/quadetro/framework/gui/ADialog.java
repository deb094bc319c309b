/*
 * Keeps a shown flag, m_show, next to the JDialog state and makes getBounds report an empty
 * rectangle unless the flag is set. show and setVisible set the flag, and hide and dispose clear
 * it. hide also takes a modal dialog out of the static modalDialogs list that Dialog holds,
 * reached by reflection.
 */
package com.quadetro.framework.gui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.List;

import javax.swing.JDialog;

public class ADialog extends JDialog
{
   public ADialog() throws HeadlessException
   {
      super();
   }

   public ADialog(Dialog owner) throws HeadlessException
   {
      super(owner);
   }

   public ADialog(Dialog owner, boolean modal) throws HeadlessException
   {
      super(owner, modal);
   }

   public ADialog(Dialog owner, String title) throws HeadlessException
   {
      super(owner, title);
   }

   public ADialog(Dialog owner, String title, boolean modal) throws HeadlessException
   {
      super(owner, title, modal);
   }

   public ADialog(Frame owner) throws HeadlessException
   {
      super(owner);
   }

   public ADialog(Frame owner, boolean modal) throws HeadlessException
   {
      super(owner, modal);
   }

   public ADialog(Frame owner, String title) throws HeadlessException
   {
      super(owner, title);
   }

   public ADialog(Frame owner, String title, boolean modal) throws HeadlessException
   {
      super(owner, title, modal);
   }

   /**
    * Returns empty bounds while the dialog is not shown.
    */
   @Override
   public Rectangle getBounds()
   {
      // An empty Rectangle has x, y, width and height of 0. So a hidden or disposed dialog reports
      // a zero-size box at the origin.
      return m_show ? super.getBounds() : new Rectangle();
   }


   @Override
@Deprecated
   public void show()
   {
      m_show = true;
      super.show();
   }

   @Override
   public void setVisible(boolean b)
   {
      // The flag is set before the super call. A modal setVisible(true) blocks inside the super
      // call, and getBounds already returns the real bounds during that time.
      m_show = b;
      super.setVisible(b);
   }

   /**
    * Keeps the shown flag in sync when the dialog is hidden via hide().
    */
   @Override
@Deprecated
   public void hide()
   {
      super.hide();

      // The list is only cleaned for modal dialogs.
      if (isModal())
      {
         removeFromModalDialogs();
      }

      // The flag is cleared only after super.hide() returns. Code that runs during hiding still
      // sees the real bounds.
      m_show = false;
   }

   /**
    * Removes this dialog from the static 'modalDialogs' list of Dialog,
    * so that it is not kept referenced after being hidden.
    */
   @SuppressWarnings("unchecked")
   private void removeFromModalDialogs()
   {
      // The lookup runs in a privileged block. If no field has that name, or reflection throws,
      // the result is null and nothing is removed.
      List modalDialogs = AccessController.doPrivileged(new PrivilegedAction<List>()
         {
            public List run()
            {
               try
               {
                  Class jdialog = Dialog.class;
                  Field[] fields = jdialog.getDeclaredFields();
                  for (Field field : fields)
                  {
                     if (field.getName().equals("modalDialogs"))
                     {
                        field.setAccessible(true);
                        // get(null) reads a static field, so there is no instance argument.
                        return (List)field.get(null);
                     }
                  }
                  return null;
               }
               catch (Exception e)
               {
                  return null;
               }

            }
         });

      if (modalDialogs != null)
      {
         // remove(Object) drops one occurrence per call. The loop runs until every entry for this
         // dialog is gone.
         while (modalDialogs.contains(this))
         {
            modalDialogs.remove(this);
         }
      }
   }

   @Override
   public void dispose()
   {
      super.dispose();
      m_show = false;
   }

   /**
    * True from show or setVisible(true) until hide, setVisible(false) or dispose.
    */
   protected boolean m_show = false;
}
