package com.quadetro.framework.gui;

import com.quadetro.framework.config.AConfigAccessTypeEnum;
import com.quadetro.framework.gui.dialog.ADialogFactory;
import com.quadetro.framework.gui.dialog.IDialogFactory;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultDialogHandler;
import com.quadetro.framework.gui.dialog.pages.ADefaultPage;
import com.quadetro.framework.log.IFrameworkLogger;

import java.awt.Component;

public class AExceptionDialog
{
   private static IDialogFactory m_factory;

   /**
    * Creates an error dialog with the details of the given throwable.
    *
    * @param p_parentComponent The parent of this dialog
    * @param p_title The title of the dialog
    * @param p_th The throwable to show
    */
   public static void showErrorDialog(Component p_parentComponent, String p_title, Throwable p_th)
   {
      // The throwable's toString becomes the message, so p_th must not be null.
      showErrorDialog(p_parentComponent, p_title, p_th.toString(), p_th);
   }

   /**
    * Creates an error dialog with the details of the given throwable.
    *
    * @param p_parentComponent The parent of this dialog
    * @param p_title The title of the dialog
    * @param p_message The error message
    * @param p_th The throwable to show
    */
   public static void showErrorDialog(Component p_parentComponent, String p_title, String p_message, Throwable p_th)
   {
      initFactory(p_parentComponent);
      m_factory.showExceptionDialog(p_parentComponent, p_title, p_message, p_th);
   }

   /**
    * Creates an error dialog displaying the string.
    *
    * @param p_parentComponent The parent of this dialog
    * @param p_title The title of the dialog
    * @param p_message The error message
    * @param p_text The content
    */
   public static void showErrorDialog(Component p_parentComponent, String p_title, String p_message, String p_text)
   {
      initFactory(p_parentComponent);
      m_factory.showExceptionDialog(p_parentComponent, p_title, p_message, p_text);
   }

   /**
    * Loads the configured dialog factory once, falling back to the default factory (also when no
    * dialog configuration access was set with initConfigAccess).
    */
   private static void initFactory(Component p_parentComponent)
   {
      // The page and handler are built on every call, but they are used only to reach the dialog
      // configuration.
      ADefaultPage page = new ADefaultPage("")
         {
            @Override
            public String getHelpId()
            {
               return null;
            }
         };

      ADefaultDialogHandler handler = new ADefaultDialogHandler("", "", page);
      // The factory is created once and then shared by all later dialogs.
      if (m_factory == null)
      {
         // Load Factory class.
         String key = "dialogfactory";
         if (handler.getDialogConfigAccess() != null
            && handler.getDialogConfigAccess().isValueSet(AConfigAccessTypeEnum.DIALOGFACTORY, key))
         {
            try
            {
               String classname = handler.getDialogConfigAccess().getValue(AConfigAccessTypeEnum.DIALOGFACTORY, key);
               Class cls = Class.forName(classname);
               // The configured class needs a public no-argument constructor and must implement
               // IDialogFactory. Any failure falls back to ADialogFactory.
               m_factory = (IDialogFactory)cls.newInstance();
            }
            catch (Exception e)
            {
               // set default factory
               m_factory = new ADialogFactory();
               IFrameworkLogger.Logger.severe("Dialog framework: could not find dialog factory "
                  + handler.getDialogConfigAccess().getValue(AConfigAccessTypeEnum.DIALOGFACTORY, key)
                  + ". Loading default dialog factory.");
            }
         }
         else
         {
            // set default factory
            m_factory = new ADialogFactory();
         }
      }
   }
}
