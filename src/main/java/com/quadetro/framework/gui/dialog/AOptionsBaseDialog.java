package com.quadetro.framework.gui.dialog;

import com.quadetro.framework.gui.dialog.handler.IOptionsDialogHandler;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultOptionsDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.ADefaultActionButton;
import com.quadetro.framework.gui.dialog.helpers.ADefaultOptionTreeNode;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.dialog.helpers.IExternalTreeNode;
import com.quadetro.framework.gui.dialog.helpers.IOptionTreeNode;
import com.quadetro.framework.gui.dialog.implementation.AButtonsPanel;
import com.quadetro.framework.gui.dialog.implementation.AHelpPanel;
import com.quadetro.framework.gui.dialog.implementation.AOptionHelpPane;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage;
import com.quadetro.utils.Assertions;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Dialogklasse, welche einen Dialog mit verschiedenen k??=4ndigungs- und Optionsm??glichkeiten und deren direkte Anwendung beschreibt. Diese
 * Basisklasse ist f??=4r die einfache Nutzung der meisten Klassen als Resultat von Aktionen im Dialogen vorgesehen. Der Nutzer mu??=3 einen
 * {@link IOptionsDialogHandler} <code>IOptionsDialogHandler</code> definieren, des zur Verf??=4gung stehende Buttons, die verf??=4gbaren
 * Seiten und deren G??=4ltigkeiten gegeneinander eventuelle abh??=4ngig werden. Er definiert keinerlei Pannel oder Buttons, nur deren Verhalten.
 * Der Nutzer mu??=3 den Dialog jedoch selber mit einem entsprechenden Inhalt f??=4llen.
 * 
 * @see com.quadetro.framework.gui.dialog.handler.IOptionsDialogHandler
 */

public abstract class AOptionsBaseDialog extends ABaseDialog
{
   private IOptionsDialogHandler m_Handler = null;

   private AInnerOptionsDialogAccess m_innerDialogAccess;

   /**
    * Konstruktor, erhaelt eine Elternkomponente f??=4r typischerweise ein Exceptionhandling und den Handler, der den
    * Inhalt definiert und ausf??=4hrt.
    * 
    * @param p_ParentComponent
    *           die Komponenten, zu welcher der Dialog zuzuordnen ist.
    * @param p_Handler
    *           Der Handler, welcher alle Aktionen und Zusammenh??=4ngen der verschiedenen m??=4glichen Seiten behandelt
    */
   public AOptionsBaseDialog(Component p_ParentComponent, IOptionsDialogHandler p_Handler)
   {
      super(p_ParentComponent, p_Handler);
      initialize(p_Handler);
   }

   /**
    * Konstruktor, erhaelt eine Elternkomponente f??=4r typischerweise ein Exceptionhandling und den Handler, der den
    * Inhalt definiert und ausf??=4hrt.
    * 
    * @param p_ParentComponent
    *           die Komponenten, zu welcher der Dialog zuzuordnen ist.
    * @param p_Handler
    *           Der Handler, welcher alle Aktionen und Zusammenh??=4ngen der verschiedenen m??=4glichen Seiten behandelt
    */
   public AOptionsBaseDialog(Dialog p_ParentComponent, IOptionsDialogHandler p_Handler)
   {
      super(p_ParentComponent, p_Handler);
      initialize(p_Handler);
   }

   /**
    * Konstruktor, erhaelt die Elternseite und den Handler, der den Inhalt definiert und ausf??=4hrt.
    * 
    * @param p_ParentPage
    *           die Seiteninstanz, welche diesen Dialog nutzt und als Innenstruktur enth??=4lt
    * @param p_Handler
    *           Der Handler, welcher alle Aktionen und Zusammenh??=4ngen der verschiedenen m??=4glichen Seiten behandelt
    */
   public AOptionsBaseDialog(IPage p_ParentPage, IOptionsDialogHandler p_Handler)
   {
      super(p_ParentPage, p_Handler);
      initialize(p_Handler);
   }

   protected abstract IActionButton[] getActionButtonsForButtonsPanel();

   protected IOptionsDialogHandler getHandler()
   {
      return m_Handler;
   }

   private void initialize(IOptionsDialogHandler p_Handler)
   {
      m_Handler = p_Handler;
      // Handler am Help Panel als ChangeListener registrieren
      if (getHelpPanel() instanceof AOptionHelpPane)
      {
         ((AOptionHelpPane) getHelpPanel()).addChangeListener(m_Handler);
      }

      m_innerDialogAccess = new AInnerOptionsDialogAccess();
   }

   /**
    * Bereitet den zu zeigenden Inhalt und Zugeh??=6rigkeiten (Seiten, Peers usw.) vor. Erzeugt auch den HelpPanel mit allen Seiten.
    */
   protected void prepareData()
   {
      // The tree must be reshaped before the root node is handed to the help pane, otherwise a
      // lone top-level node would still be shown.
      removeSingleRoot();
      IOptionTreeNode rootNode = m_Handler.getRootNode();
      ((AOptionHelpPane)getHelpPanel()).setNodes(rootNode, m_Handler.isTreeExpandedAtStart());
      
      
      ((AOptionHelpPane) getHelpPanel()).addTreeSelectionListener(new TreeSelectionListener()
      {
         public void valueChanged(TreeSelectionEvent e)
         {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();

            switchToPage((IOptionTreeNode) node.getUserObject());
            // Set after every tree selection change, including the initial one caused by
            // selectPage below.
            m_helpWasNeverVisible = true;
         }
      });
      // If the last active page can be selected, the selection listener has already switched to
      // it; only otherwise is the base preparation used to show the first page.
      if(!((AOptionHelpPane)getHelpPanel()).selectPage(m_Handler.getLastActivePage()))
      {
         super.prepareData();      //erste Seite aktualisieren
      }
      // Runs in both branches so button states match whichever page ended up active.
      setButtonStates();
   }

   /**
    * Diese Methode erzwingt das Wechseln auf die Ansicht mit dem ??=FCbergebenen Schl??=FCssel.
    * 
    * @param pageId
    *           Der Schl??=FCssel (<code>getIdentifier</code>) der zu aktivierenden Seite.
    */
   public void selectPage(String pageId)
   {
      ((AOptionHelpPane) getHelpPanel()).selectPage(pageId);
      setButtonStates();
   }

   /**
    * 
    * F??=FChrt einen Wechsel zur ??=FCbergebenen <code>IOptionTreeNode</code> durch.
    * 
    */
   protected void switchToPage(IOptionTreeNode p_Node)
   {
      Assertions.assertArgument(p_Node != null, "AOptionsDialog.switchToPage: IOptionTreeNode==null!");
      // The page is only changed if the handler lets the current page be left; the button states
      // are refreshed even when the switch is refused.
      if (m_Handler.canLeavePage(getActualPage()))
      {
         this.setPage(p_Node.getPage());
         activatePage();
      }
      setButtonStates();
   }

   /**
    * Diese Methode pr??=FCft, ob es sich bei der aktuell aktiven Seite um eine IPropertyAndOptionPage handelt und wandelt ggf. das Page-Interface um.
    * 
    */
   private IPropertyAndOptionPage getActualOptionPage()
   {
      IPage page = getActualPage();
      // Preview and reset are only meaningful for option pages; any other page type fails the
      // assertion here.
      Assertions.assertArgument(page instanceof IPropertyAndOptionPage, "");
      return (IPropertyAndOptionPage) page;
   }

   private ADefaultActionButton m_ButtonPreview = null;
   private ADefaultActionButton m_ButtonReset = null;

   /**
    * Erzeugt bei Bedarf den Button <code>PREVIEW</code>.
    * 
    * @return Dieser Button.
    */
   protected ADefaultActionButton getButtonPreview()
   {
      if (m_ButtonPreview == null)
      {
         // Created once and reused, so enable state set by setButtonStates stays on the same
         // instance that sits in the buttons panel.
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

   /**
    * Erzeugt bei Bedarf den Button <code>RESET</code>.
    * 
    * @return Dieser Button.
    */
   protected ADefaultActionButton getButtonReset()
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

   protected String getInitialHelpButtonResourceID()
   {
      return "ABaseDialog.HELP.BTN";
   }

   protected ADefaultActionButton getButtonHelp()
   {
      return getFactory().getOptionsDialogButtonHelp(m_innerDialogAccess, gic);
   }

   /**
    * Diese Methode reagiert auf Bet??=4tigungen des Helpbuttons.
    * 
    * @param button
    *           der Button welcher ausgel??=6st hat.
    */
   public void onHelp(ADefaultActionButton button)
   {
      // The help button toggles between showing help and showing the selection tree, and its label
      // always names the view it will switch to next.
      if (getHelpPanel().isHelpVisible())
      {
         button.setText(getBundle().getString("ABaseDialog.HELP.BTN"));
         button.setMnemonic(getBundle().getMnemonic("ABaseDialog.HELP.BTN"));
         getHelpPanel().hideHelp();
      }
      else
      {
         button.setText(getBundle().getString("AOptionsDialog.SELECTION.BTN"));
         button.setMnemonic(getBundle().getMnemonic("AOptionsDialog.SELECTION.BTN"));
         getHelpPanel().showHelp();
      }
   }

   /**
    * Diese Implementation des {@link ABaseDialog} setzt zus??=6tzlich die Button, die zum Optionsdialog geh??=6ren: <code>PREVIEW</code> und
    * <code>RESET</code>.
    * 
    * @see com.quadetro.framework.gui.dialog.ABaseDialog#setButtonStates()
    */
   protected void setButtonStates()
   {
      // No page is active yet before prepareData, so there is nothing to evaluate.
      if (getActualPage() == null)
         return;
      getButtonPreview().setEnabled(m_Handler.canDoPreview(getActualOptionPage()));
      getButtonOK().setEnabled(m_Handler.canFinish(getActualPage()));
      getButtonReset().setEnabled(m_Handler.canDoReset(getActualOptionPage()));
      // An invalid page overrides the handler: preview and OK are disabled whatever the handler
      // answered, while reset stays as the handler decided so the user can still undo.
      if (!getActualPage().isInValidState())
      {
         getButtonPreview().setEnabled(false);
         getButtonOK().setEnabled(false);
      }
      // Called last so the base class can apply its own rules over the states set here.
      super.setButtonStates();
   }

   /**
    * Interne Ermittlungsmethode um den Button <code>OK</code> anzupassen.
    * 
    * @return Okbutton des Basedialoges, enth??=4lt den Text und die Mnemonik des Dialogkontextes.
    */
   protected ADefaultActionButton getButtonOK()
   {
      return getFactory().getOptionsDialogButtonOK(m_innerDialogAccess);
   }

   protected AHelpPanel getHelpPanel()
   {
      return getFactory().getOptionsDialogHelpPanel();
   }

   protected void destroyDialog()
   {
      // The base teardown runs first because it may still use the handler; the handler reference
      // is dropped only afterwards.
      super.destroyDialog(); // given pages etc. are loosing their references
      m_Handler = null;
   }

   private class AInnerOptionsDialogAccess extends ABaseDialog.AInnerDialogAccess implements IInnerOptionsDialogAccess
   {

      private AInnerOptionsDialogAccess()
      {
         super();
      }

      public IOptionsDialogHandler getOptionDialogHandler()
      {
         return m_Handler;
      }

   }

   /**
    * 1..n Knoten : alles OK. 1 Knoten : Knoten aus 2.Ebene 0 Knoten : DefautlData
    */
   protected void removeSingleRoot()
   {
      // If the invisible root has exactly one child, that child is hidden and its children become
      // the top level. With 0 or 2 or more children nothing changes.
      IOptionTreeNode invisibleRoot = m_Handler.getRootNode();
      if (isSingleNode(invisibleRoot))
      {
         IOptionTreeNode node = invisibleRoot.getChildren()[0];
         IOptionTreeNode[] newTopNodes = node.getChildren();
         // Reshaping only happens for the default node type, and the handler is then expected to
         // be an ADefaultOptionsDialogHandler; the cast fails otherwise.
         if( node instanceof ADefaultOptionTreeNode ) {
           ADefaultOptionTreeNode nodeToHide = (ADefaultOptionTreeNode)node;
           IExternalTreeNode rootNodeEntry = ((ADefaultOptionsDialogHandler)m_Handler).getRootNodeEntry();
           
           // A childless single node is left in place, so at least one entry remains visible.
           if(hasChildren( nodeToHide ))
              rootNodeEntry.removeChildNode(nodeToHide);
           
           for( int i=0; i<newTopNodes.length; i++ )
           {
              IOptionTreeNode newTopNode = newTopNodes[i];
              // Every promoted child must be an IExternalTreeNode; any other type fails the
              // assertion.
              if(newTopNode instanceof IExternalTreeNode)
                rootNodeEntry.addChildNode((IExternalTreeNode)newTopNode);
              else
                Assertions.assertArgument(false,"could only handle IExternalTreeNode");
           }
         }
      }
   }

   private boolean isSingleNode(IOptionTreeNode p_invisibleRoot)
   {
      // Assumes getChildren never returns null for the root, unlike hasChildren, which checks for
      // null.
      return p_invisibleRoot.getChildren().length == 1;
   }

   private boolean hasChildren(ADefaultOptionTreeNode p_nodeToHide)
   {
      return p_nodeToHide.getChildren() != null && p_nodeToHide.getChildren().length > 0;
   }

   protected AButtonsPanel getButtonsPanel()
   {
      return getFactory().getOptionsDialogButtonsPanel( m_innerDialogAccess, gic );
   }
}
