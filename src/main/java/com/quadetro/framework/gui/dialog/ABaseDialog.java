/*
 * Builds and runs a Swing dialog or frame whose pages, buttons, help and size come from an
 * IDialogHandler and whose panels come from an IDialogFactory. A caller constructs the object with
 * a parent and a handler, then calls startDialog or startFrame. Those calls lay out the panels
 * through the factory, create the window, show the handler's first page and return whether the
 * dialog ended without cancel. Handler and page events come back through the listener callbacks
 * and refresh the buttons panel. Geometry and help visibility live in an IDialogPageSizeInfo,
 * which is written to config when the dialog ends or the application is destroyed; ending also
 * disposes the window and clears the instance's fields.
 */
package com.quadetro.framework.gui.dialog;

import com.quadetro.framework.config.AConfigAccessTypeEnum;
import com.quadetro.framework.config.IConfigAccess;
import com.quadetro.framework.gui.AButton;
import com.quadetro.framework.gui.ADialog;
import com.quadetro.framework.gui.AGuiHelper;
import com.quadetro.framework.gui.AOptionPane;
import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.dialog.event.IHandlerListener;
import com.quadetro.framework.gui.dialog.event.IPageListener;
import com.quadetro.framework.gui.dialog.handler.IDialogHandler;
import com.quadetro.framework.gui.dialog.handler.IInputDialogHandler;
import com.quadetro.framework.gui.dialog.handler.IOptionsDialogHandler;
import com.quadetro.framework.gui.dialog.handler.IWizardHandler;
import com.quadetro.framework.gui.dialog.helpers.ADefaultActionButton;
import com.quadetro.framework.gui.dialog.helpers.ADialogPageSize;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.dialog.helpers.IDialogPageSizeInfo;
import com.quadetro.framework.gui.dialog.implementation.AButtonsPanel;
import com.quadetro.framework.gui.dialog.implementation.AHelpPanel;
import com.quadetro.framework.gui.dialog.implementation.APagePanel;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage;
import com.quadetro.framework.gui.dialog.properties.ADialogBundle;
import com.quadetro.framework.help.IHelp;
import com.quadetro.framework.help.logic.AHelp;
import com.quadetro.framework.log.IFrameworkLogger;
import com.quadetro.framework.resource.ALocale;
import com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkDialog;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButton;
import com.quadetro.utils.resource.IResourceBundle;
import com.quadetro.utils.text.ATextHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * The class ABaseDialog is the base class of the dialogs and frames of the dialog framework
 * 
 * @see com.quadetro.framework.gui.dialog.handler.IDialogHandler
 * @see com.quadetro.framework.gui.dialog.helpers.ADialogPageSize
 * @see com.quadetro.framework.gui.dialog.helpers.IDialogPageSizeInfo
 * @see com.quadetro.framework.gui.dialog.implementation.APagePanel
 */
public class ABaseDialog implements IHelp, IHandlerListener, IPageListener, IDestroyAppListener, IDialogFrameworkDialog
{
  /**
   * Owner window. createDialog casts it to Frame, or otherwise to Dialog, so a Window that is
   * neither fails there; it may be null when the parent component has no window ancestor.
   */
  private Window m_ParentComponent;
  private IDialogHandler m_Handler;

  /**
   * Whichever of m_Dialog or m_Frame was created; listeners, bounds, root pane and dispose all go
   * through it.
   */
  private Window m_DialogWindow = null;
  protected ADialog m_Dialog = null;
  private JFrame m_Frame = null;
  /**
   * Content panel added to the window's content pane and handed to the factory through
   * AInnerDialogAccess.getPanel.
   */
  private APanel m_Panel = new APanel();
  /**
   * Dialog-wide focus target, used only when the current page names none; see getFocusTarget.
   */
  private JComponent m_initialFocusOwner = null;

  private IPage m_ActualPage = null;

  /**
   * Set true by the cancel paths and false by the finish paths; handleStart returns its negation,
   * so it is read as "not cancelled" until one of them runs.
   */
  protected boolean m_isCanceled = false;

  /**
   * Loaded once for the interface locale and shared by every instance and by AInnerDialogAccess.
   */
  protected static final IResourceBundle m_bundle = ADialogBundle.getBundle( ALocale.getInterfaceLocale( null ) );
  
  private IConfigAccess m_configAccess = null;

  /**
   * Built lazily by getSizeInfo from the handler and saved config, and cleared in destroyDialog.
   */
  private IDialogPageSizeInfo m_sizeInfo = null;

  /**
   * Taken from the handler in init; it is only enforced when both dimensions are positive (see
   * hasMinimalDialogSize).
   */
  private Dimension m_MinDialogSize = null;

  // true until the help id has been set on the help panel for the first time
  public boolean m_helpWasNeverVisible = true;
  
  /**
   * Maps action buttons to GUI test ids; filled in getActionButtonsForButtonsPanel and passed to
   * the factory with the buttons panel.
   */
  protected GuiTestIdCreator gic = new GuiTestIdCreator();
  
  //Factory for creating ui elements
  private IDialogFactory m_factory;
  /**
   * Given to the factory so it can reach this instance's handler, panels, buttons and page.
   */
  protected AInnerDialogAccess m_innerDialogAccess;
  /**
   * Applied to the dialog on creation; while true, the AOptionPane always-on-top frame is removed
   * at creation and added back in endDialog.
   */
  protected boolean m_AlwaysOnTop;

  /**
   * Constructs an ABaseDialog
   * @param p_ParentComponent Parent Component
   * @param p_Handler Dialog Handler
   */
  public ABaseDialog(Component p_ParentComponent, IDialogHandler p_Handler)
  {
    // A window parent is used as is; any other component is replaced by its window ancestor.
    Window w;
    if (p_ParentComponent instanceof Window){
      w = (Window) p_ParentComponent;
    } else {
      w = SwingUtilities.getWindowAncestor( p_ParentComponent );  
    }
    init( w, p_Handler );
  }

  /**
   * Constructs an ABaseDialog
   * @param p_ParentPage Parent page
   * @param p_Handler Dialog Handler
   */

  public ABaseDialog(IPage p_ParentPage, IDialogHandler p_Handler)
  {
    // The page's GUI panel serves as the parent component, so the dialog's owner is the window
    // holding that page.
    this( p_ParentPage.getGuiPanel(), p_Handler );
  }
  
  private void init(Window p_ParentComponent, IDialogHandler p_Handler){
    // init registers this object as handler listener, so handler state changes reach
    // handlerStateHasChanged. The config access it stores may be null, and every config read and
    // write checks for that.
    m_MinDialogSize = p_Handler.getMinimalDialogSize();
    
    m_ParentComponent = p_ParentComponent;
    m_Handler = p_Handler;
    m_Handler.addHandlerListener( this );
    
    m_configAccess = m_Handler.getDialogConfigAccess();
    m_innerDialogAccess = new AInnerDialogAccess();
   }
 
  /**
   * The factory class name is read from DIALOGFACTORY config under key "dialogfactory" and built
   * through its no-argument constructor. Any failure, such as an unknown class or one that is not
   * an IDialogFactory, logs and falls back to ADialogFactory; no config entry also gives
   * ADialogFactory. The result is cached until destroyDialog.
   */
  public IDialogFactory getFactory(){
    if(m_factory == null){
      
      String key = "dialogfactory";
      
      if (m_configAccess != null &&
          m_configAccess.isValueSet(AConfigAccessTypeEnum.DIALOGFACTORY, key)) {
        try{
          String classname = m_configAccess.getValue(AConfigAccessTypeEnum.DIALOGFACTORY,key);
          m_factory = (IDialogFactory) Class.forName(classname).newInstance();
        }catch (Exception e) {
          m_factory = new ADialogFactory();
          IFrameworkLogger.Logger.severe("Dialog framework: could not find dialog factory "+ m_configAccess.getValue(AConfigAccessTypeEnum.DIALOGFACTORY,key)+". Loading default dialog factory.");
        }
      }else{
        m_factory = new ADialogFactory();  
      }  
    }    
    return m_factory;
  }
  
  protected IResourceBundle getBundle(){
    return m_bundle;
  }

  /**
   * Starts the dialog
   * @return true, if the content of the dialog can be used
   */
  public final boolean startDialog()
  {
    // Order matters: initUI lays out the panels, createDialog creates the window and adds m_Panel,
    // and handleStart shows it; the overload without an id names the window "".
    initUI();
    createDialog( "" );
    return handleStart();
  }
  
  /**
   * Starts the dialog
   * @param p_guiTestId GUITestID of the dialog
   * @return true, if the content of the dialog can be used
   */
  public final boolean startDialog(String p_guiTestId)
  {
    initUI();
    createDialog( p_guiTestId );
    return handleStart();
  }

  /**
   * Starts the frame
   * @param p_frameIcon Frame Icon
   * @return true, if the content of the dialog can be used
   */
  public final boolean startFrame(Image p_frameIcon)
  {
    // Same sequence as startDialog, but builds a JFrame with the given icon as fallback.
    initUI();
    createFrame( p_frameIcon, "" );
    return handleStart();
  }

  /**
   * Starts the frame
   * @param p_frameIcon Frame Icon
   * @param p_guiTestId GUITestID of the dialog
   * @return true, if the content of the dialog can be used
   */
  public final boolean startFrame(Image p_frameIcon, String p_guiTestId)
  {
    initUI();
    createFrame( p_frameIcon, p_guiTestId );
    return handleStart();
  }
  
  /**
   * Resource key for the help button label when embedded help starts visible; subclasses may
   * return another key.
   */
  protected String getInitialHelpButtonResourceID(){
    return "ABaseDialog.HELP_OFF.BTN";
  }

  /**
   * Registers move and resize tracking, shows the first page, applies the stored bounds and makes
   * the window visible. For a modal dialog setVisible blocks until the dialog is closed, so the
   * return value reflects how it ended; for a frame or a modeless dialog it returns at once,
   * normally true.
   */
  protected boolean handleStart()
  {

    m_DialogWindow.addWindowListener( new WindowAdapter()
    {
      // empty
    } );

    m_DialogWindow.addComponentListener( new ComponentAdapter()
    {
      @Override
      public void componentMoved( ComponentEvent e )
      {
        if( m_DialogWindow != null )
        {
          // Each move is recorded in the size info so that the saved geometry includes the last
          // location.
          getSizeInfo().setLocation( m_DialogWindow.getLocation() );
        }
      }

      @Override
      public void componentResized( ComponentEvent e )
      {
        if( m_Dialog != null )
        {
          // The new bounds are recorded first; then, for resizable windows with a minimum size,
          // each dimension is raised to its minimum, for example 300x200 with a minimum of 400x150
          // becomes 400x200 at the same location.
          Rectangle size = m_Dialog.getBounds();
          getSizeInfo().setResizedBounds( size );
          if( m_Handler != null && m_Handler.isResizeable() && hasMinimalDialogSize() ){
            m_Dialog.setBounds( getRestrictedBounds( m_Dialog ) );
          }
        }
        else if( m_Frame != null )
        {
          // Maximized means both the horizontal and vertical maximized bits are set; the state is
          // stored so a later start can maximize again.
          if( ( m_Frame.getExtendedState() & JFrame.MAXIMIZED_BOTH ) == JFrame.MAXIMIZED_BOTH )
          {
            getSizeInfo().setMaximized( true );
          }
          else
          {
            getSizeInfo().setMaximized( false );
          }
          Rectangle size = m_Frame.getBounds();
          getSizeInfo().setResizedBounds( size );
          if( m_Handler != null && m_Handler.isResizeable() && hasMinimalDialogSize() )
          {
            m_Frame.setBounds( getRestrictedBounds( m_Frame ) );
          }
        }
      }
    } );

    // prepareData sets and activates the first page; setPage builds the size info on first use, so
    // it exists before the lines below read it.
    prepareData();
    boolean bIsHelpVisible = getSizeInfo().isEmbededHelpVisible();
    getHelpPanel().setVisible( bIsHelpVisible );

    // Bounds come from the size info, which merges the handler's preferred size, the saved
    // geometry and the available screen area.
    m_DialogWindow.setBounds( getSizeInfo().getBounds() );

    if( m_DialogWindow instanceof JFrame && getSizeInfo().isMaximized() )
    {
      JFrame frame = (JFrame) m_DialogWindow;
      frame.setExtendedState( frame.getExtendedState() | JFrame.MAXIMIZED_BOTH );
    }
    getSizeInfo().printConflictInfos( m_Handler.getDialogId());

    // With help visible the button shows the initial key's text, otherwise the "HELP.BTN" text.
    getButtonHelp().setText( bIsHelpVisible ? getBundle().getString(getInitialHelpButtonResourceID())
        : getBundle().getString( "ABaseDialog.HELP.BTN" ) );
    
    // This replaces the visibility that setPage derived from the page's help id with help
    // availability alone; input handlers may hide the button anyway below.
    getButtonHelp().setVisible( m_innerDialogAccess.isHelpAvailable());  
    
    if ( m_Handler instanceof IInputDialogHandler && ((IInputDialogHandler)m_Handler).hideHelpButton() )
      getButtonHelp().setVisible(false);
    
    // Registering for shutdown before showing means a modal dialog still blocked in setVisible can
    // save its geometry through destroyApp.
    getButtonsPanel().refreshAll();
    // register for the application shutdown
    addDestroyAppListener( this );
    
    m_DialogWindow.toFront();
    m_DialogWindow.requestFocus();
    m_DialogWindow.setVisible( true );
    
    

    return !m_isCanceled;
  }

  /**
   * Computed once per showing from the handler's preferred page size, the handler's help, resize
   * and left-block settings, the panel layout flags and the screen area around the parent window.
   * Saved geometry is passed only when the config holds a non-empty value for the dialog id,
   * otherwise null.
   */
  private IDialogPageSizeInfo getSizeInfo()
  {
    if( m_sizeInfo == null )
    {
      ADialogPageSize pageSize = m_Handler.getPreferredPageSize();
      String savedDialogDatas = null;
      if( isDialogParameterSet( m_Handler.getDialogId() ) )
      {
        savedDialogDatas = loadDialogParameters( m_Handler.getDialogId() );
      }
      m_sizeInfo = pageSize.getSizes( m_Handler.isHelpVisible(), m_Handler.isResizeable(), hasButtonsPanel(),
          hasTopToolBar(), hasPageBorder(), hasBASEAsMinSize(), m_Handler.getLeftBlockType(),
          AGuiHelper.getAvailableScreenBounds(m_ParentComponent ), savedDialogDatas);
    }
    return m_sizeInfo;
  }

  private boolean hasBASEAsMinSize()
  {
    // Input dialogs are the only ones not given the base size as minimum.
    return !(m_Handler instanceof IInputDialogHandler);
  }

  private boolean hasPageBorder()
  {
    // Options and wizard handlers get a page border in the size calculation.
    return (m_Handler instanceof IOptionsDialogHandler) || (m_Handler instanceof IWizardHandler);
  }

  private boolean hasTopToolBar()
  {
    // getTopPanel returns null unless a subclass overrides it, so by default no top toolbar is
    // counted.
    return getTopPanel() != null;
  }

  private boolean hasButtonsPanel()
  {
    return getButtonsPanel() != null;
  }

  protected void prepareData()
  {
    // The first page must be set before it is activated, because setPage deactivates the previous
    // page and registers the listener.
    setPage( m_Handler.getFirstPage() );
    getActualPage().activate();
  }

  protected IPage getActualPage()
  {
    return m_ActualPage;
  }

  /**
   * Deactivates and unsubscribes from the old page before switching, so the old page's events no
   * longer refresh this dialog. The help id is pushed to the help panel only while embedded help
   * is visible; otherwise setHelpOnOff loads it later, guided by m_helpWasNeverVisible.
   */
  protected void setPage(IPage p_Page)
  {
    deactivatePage();
    m_ActualPage = p_Page;
    m_ActualPage.addPageListener( this );

    AHelpPanel helpPanel = getHelpPanel();
    if( getSizeInfo().isEmbededHelpVisible() ) 
    {
      helpPanel.setHelpId( p_Page.getHelpId() );
      m_helpWasNeverVisible = false;
    }

    // The help button is shown only when the page has a help id and help is available at all.
    getButtonHelp().setVisible( p_Page.getHelpId() != null && m_innerDialogAccess.isHelpAvailable()  );

    getPagePanel().setPage( m_ActualPage );

    setPageTitle( p_Page );
    setPageBorder(p_Page);
  }

  protected void setPageTitle( IPage p_Page )
  {
    getPagePanel().setTitle( p_Page.getTitle() );
  }
  
  private void deactivatePage(){
    if( m_ActualPage != null )
    {
      m_ActualPage.removePageListener( this );
      m_ActualPage.deactivate();
    }
  }

  /**
   * Valid only after createDialog or createFrame; any window that is not an ADialog is treated as
   * a JFrame.
   */
  private JRootPane getRootPane()
  {
    if( m_DialogWindow instanceof ADialog )
    {
      return ( (JDialog) m_DialogWindow ).getRootPane();
    }
    else
    {
      return ( (JFrame) m_DialogWindow ).getRootPane();
    }
  }

  private void registerESCAction()
  {
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape work wherever focus sits in the window; it
    // goes through cancelPressed, so the handler can still refuse.
    getRootPane().registerKeyboardAction( new ActionListener()
    {
      // cancel handling
      public void actionPerformed(ActionEvent p_e)
      {
        cancelPressed();
      }
    }, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
  }

  /**
   * F1 toggles or opens help exactly like the help button; it is registered only when help is
   * available (see initDialog).
   */
  private void registerF1Action()
  {
    // register key F1 for help
    getRootPane().registerKeyboardAction( new ActionListener()
    {
      // help handling
      public void actionPerformed(ActionEvent p_e)
      {
        onHelp( getButtonHelp());
      }
    }, KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0, false ), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
  }

  /**
   * Each time the window is shown, focus moves to the current page's target as chosen by
   * getFocusTarget.
   */
  private void registerActivator()
  {
    // register set default focus action
    m_DialogWindow.addComponentListener( new ComponentAdapter()
    {
      @Override
      public void componentShown( ComponentEvent e )
      {
        setDefaultFocus( getActualPage() );
      }
    } );
  }

  /**
   * Sets the default button
   * @param p_DefaultButton The button which shall be the default button
   */
  public void setDefaultButton(AButton p_DefaultButton)
  {
    getRootPane().setDefaultButton( p_DefaultButton );
  }
  
  protected void doPanelLayout()
  {
    getFactory().doPanelLayout(m_innerDialogAccess);
  }

  
  protected final void initUI(){
    doPanelLayout();
  }

  public Window getOwner()
  {
    // Requires a created window; throws before startDialog or startFrame.
    return m_DialogWindow.getOwner();
  }

  public Window getDialogWindow()
  {
    return m_DialogWindow;
  }

  /**
   * Needs m_DialogWindow set, so it runs from createDialog and createFrame after the window
   * exists.
   */
  protected void initDialog()
  {
    registerWindowsButton();
    if (m_innerDialogAccess.isHelpAvailable())
    {
      registerF1Action();
    }
    registerESCAction();
    registerActivator();
  }

  /**
   * The ADialog constructor is chosen by the parent type; a null parent goes to the Dialog
   * overload.
   */
  protected final void createDialog(String p_guiTestId)
  {
    if( m_ParentComponent instanceof Frame )
    {
      m_Dialog = getNewDialogInstance( (Frame) m_ParentComponent );
    }
    else
    {
      m_Dialog = getNewDialogInstance( (Dialog) m_ParentComponent );
    }
    m_DialogWindow = m_Dialog;
    // Line breaks are stripped from the handler's title so it fits the single-line title bar.
    m_Dialog.setTitle( ATextHelper.removeCrLf(m_Handler.getDialogTitle()) );
    m_Dialog.getContentPane().add( m_Panel );

    initDialog();
    
    m_Dialog.setResizable( m_Handler.isResizeable() );
    m_Dialog.setModal( m_Handler.isModal() );
    // The close button must not close the window directly; the listener from registerWindowsButton
    // routes it through cancelPressed so the handler can refuse.
    m_Dialog.setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
    
    m_Dialog.toFront();
    
    // Paired with the addAlwaysOnTopFrame call in endDialog.
    m_Dialog.setAlwaysOnTop( m_AlwaysOnTop );
    if(m_AlwaysOnTop)
    {
      AOptionPane.removeAlwaysOnTopFrame();
    }

    // The GUI test id becomes the component name, for example "" when started through
    // startDialog().
    if( p_guiTestId != null )
    {
      m_Dialog.setName( p_guiTestId );
    }
  }

  /**
   * Returns a new instance of a dialog. This dialog will be used as a base for the inner dialog.
   * Sub classes can overwrite this method in order to change the base dialog of the dialog framework dialog 
   * @param p_parent
   * @return an instance of ADialog
   */
  protected ADialog getNewDialogInstance(Frame p_parent){
    return new ADialog( p_parent );
  }

  /**
   * Returns a new instance of a dialog. This dialog will be used as a base for the inner dialog.
   * Sub classes can overwrite this method in order to change the base dialog of the dialog framework dialog 
   * @param p_parent
   * @return an instance of ADialog
   */
  protected ADialog getNewDialogInstance(Dialog p_parent){
    return new ADialog( p_parent );
  }

  /**
   * Frames are never modal and get no always-on-top handling; otherwise the setup matches
   * createDialog.
   */
  protected final void createFrame(Image p_frameIcon, String p_guiTestId)
  {
    m_Frame = new JFrame();
    m_DialogWindow = m_Frame;
    m_Frame.setTitle( ATextHelper.removeCrLf(m_Handler.getDialogTitle()) );

    // The first icon found among the application's existing frames wins over the icon passed in.
    Image icon = getFrameIconImage();
    m_Frame.setIconImage( icon == null ? p_frameIcon : icon );

    m_Frame.getContentPane().add( m_Panel );

    initDialog();
    
    m_Frame.setResizable( m_Handler.isResizeable() );
    m_Frame.setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );

    if( p_guiTestId != null )
    {
      m_Frame.setName( p_guiTestId );
    }
  }

  /**
   * Returns the icon of the first frame in Frame.getFrames() that has one, or null when none has
   * an icon.
   */
  private Image getFrameIconImage()
  {
    Frame[] frames = Frame.getFrames();
    Image icon = null;
    for( Frame frame : frames )
    {
      icon = frame.getIconImage();
      if( icon != null )
      {
        break;
      }
    }
    return icon;
  }

  private void registerWindowsButton()
  {
    m_DialogWindow.addWindowListener( new WindowAdapter()
    {
      // cancel handling
      @Override
      public void windowClosing(WindowEvent e)
      {
        cancelPressed();
      }
    } );
  }

  /**
   * False when no minimum is set or either dimension is zero or negative; for example 0x300
   * disables the minimum entirely.
   */
  private boolean hasMinimalDialogSize()
  {
    if( m_MinDialogSize == null || (m_MinDialogSize != null && (m_MinDialogSize.height <= 0 || m_MinDialogSize.width <= 0)) )
    {
      return false;
    }
    return true;
  }

  /**
   * The page is deactivated before the handler validates; if handleFinish refuses, the page is
   * reactivated and the dialog stays open.
   */
  protected void finishPressed()
  {
    m_ActualPage.deactivate();
    boolean bSuccess = m_Handler.handleFinish();

    if( bSuccess )
    {
      m_isCanceled = false;
      endDialog();
    }
    else
    {
      activatePage();// re-activate the page
    }
  }

  /**
   * handleCancel may refuse, in which case the page is reactivated and the dialog stays open.
   */
  protected void cancelPressed()
  {

    boolean bSuccess = m_Handler.handleCancel();

    if( bSuccess )
    {
      m_isCanceled = true;
      endDialog();
    }
    else
    {
      activatePage();// re-activate the page
    }
  }
  
  /**
   * Geometry is saved before destroyDialog, because saving needs the handler, config and size info
   * that destroyDialog clears.
   */
  protected void endDialog(){
    
    saveDialogParameters();
    m_DialogWindow.dispose();
    
    if(m_AlwaysOnTop)
    {
      AOptionPane.addAlwaysOnTopFrame();
    }
    
    destroyDialog();
  }
  
  /**
   * The root pane is read before m_DialogWindow is cleared, since getRootPane depends on it.
   * Removing this object from the static shutdown list stops destroyApp from reaching a closed
   * dialog.
   */
  protected void destroyDialog(){
    
    getRootPane().unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ) );
    getRootPane().unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0, false ));

    m_Handler.removeHandlerListener( this );
    removeDestroyAppListener( this );
    
    m_ActualPage = null;
    m_Handler = null;
    
    m_configAccess = null;
    m_initialFocusOwner = null;
    m_Frame = null;
    m_Dialog = null;
    m_DialogWindow = null;
    m_Panel = null;
    m_ParentComponent = null;
    m_innerDialogAccess = null;
    
    m_factory.destroy();
    m_factory = null;
    
    gic = null;
    m_sizeInfo = null;
  }

  /* --------------- implementations according to IHelp --------------- */
  public String getHelpId(int p_iHelpType)
  {
    // Help lookups are answered by the handler.
    return m_Handler.getHelpId( p_iHelpType );
  }

  public Component getComponent()
  {
    return m_Handler.getComponent();
  }

  // ===========================================================================

  /* ------------------ component factory protected methods ------------- */
  protected AHelpPanel getHelpPanel()
  {
    return getFactory().getHelpPanel();
  }

  protected APagePanel getPagePanel()
  {
    return getFactory().getPagePanel();
  }

  protected APagePanel getPagePanel( boolean p_isTitelVisible )
  {
    return getFactory().getPagePanel(p_isTitelVisible);
  }

  // this component can be overwritten in an extended class
  protected APanel getTopPanel()
  {
    return null;
  }
  
  protected AButtonsPanel getButtonsPanel()
  {
    return getFactory().getButtonsPanel(m_innerDialogAccess, gic);
  }
  
  /**
   * Returns OK, Cancel and Help in that order, and records each button's GUI test id in gic so the
   * buttons panel can name them.
   */
  protected IActionButton[] getActionButtonsForButtonsPanel(){
    IActionButton ok = getButtonOK();
    IActionButton cancel = getButtonCancel();
    IActionButton help = getButtonHelp();
    
    gic.put(ok, "GUITESTID_BUTTON_OK");
    gic.put(cancel, "GUITESTID_BUTTON_CANCEL");
    gic.put(help, "GUITESTID_BUTTON_HELP");
        
    return new IActionButton[] { ok, cancel, help };
  }

  /**
   * Same three buttons as getActionButtonsForButtonsPanel, but without recording test ids.
   */
  protected IActionButton[] genDemoButtons(){
    return new IActionButton[] { getButtonOK(), getButtonCancel(), getButtonHelp() };
  }

  // this component can be overwritten in an extended class, e.g. for customizing the button text
  protected ADefaultActionButton getButtonOK()
  {
    return getFactory().getButtonOK(m_innerDialogAccess);
  }


  // this component can be overwritten in an extended class, e.g. for customizing the button text
  protected ADefaultActionButton getButtonFinish()
  {
    return getFactory().getButtonFinish(m_innerDialogAccess);
  }


  // this component can be overwritten in an extended class, e.g. for customizing the button text
  protected ADefaultActionButton getButtonClose()
  {
    return getFactory().getButtonClose(m_innerDialogAccess);
  }

  // this component can be overwritten in an extended class, e.g. for customizing the button text
  protected ADefaultActionButton getButtonCancel()
  {
    return getFactory().getButtonCancel(m_innerDialogAccess);
  }

  // this component can be overwritten in an extended class, e.g. for customizing the button text
  protected ADefaultActionButton getButtonHelp()
  {
    return getFactory().getButtonHelp(m_innerDialogAccess);
  }
  // ===========================================================================

  
  public void onHelp( ADefaultActionButton button )
  {
    // With main help, the shared help system is called with an IHelp that reads the page panel and
    // the current page's help id at call time. Otherwise the embedded help panel is toggled and
    // the button label updated.
    if( m_Handler.getUseMainHelp() )
    {
      AHelp.getInstance().callHelp( new IHelp()
      {
        public Component getComponent()
        {
          return getFactory().getPagePanel();
        }

        public String getHelpId(int p_iHelpType)
        {
          return getActualPage().getHelpId();
        }
      }, IHelp.DESIGNER );
    }
    else
    {
      button.setText( setHelpOnOff() );
      getButtonsPanel().refreshAll();
    }
  }

  /**
   * The new state is the inverse of the help panel's current visibility; the label returned names
   * the next action, the HELP_OFF text when help is now on and the HELP text when it is now off.
   */
  protected String setHelpOnOff()
  {
    // toggle HelpButton's on/off label
    boolean bOn = !getHelpPanel().isVisible();

    // the help was visible at least one time because this method is called
    // to set the correct help button label -> remove the flag
    if( m_helpWasNeverVisible )
    {
      getHelpPanel().setHelpId( getActualPage().getHelpId() );
      m_helpWasNeverVisible = false;
    }

    switchHelpPanel( bOn );

    return bOn ? getBundle().getString( "ABaseDialog.HELP_OFF.BTN" ) 
                 : getBundle().getString( "ABaseDialog.HELP.BTN" );
  }

  /**
   * The size info recomputes the window bounds with or without the help panel, and the window is
   * resized to match.
   */
  private void switchHelpPanel( boolean p_bOn )
  {
    getHelpPanel().setVisible( p_bOn );
    getSizeInfo().setHelpVisible( p_bOn );

    m_DialogWindow.setBounds( getSizeInfo().getBounds() );
  }

  /* ----------------------- IHandlerListener -------------------------- */
  public void handlerStateHasChanged()
  {
    // Handler changes can enable or disable buttons, so the buttons panel is refreshed.
    setButtonStates();
  }
  /* ----------------------- IHandlerListener -------------------------- */

  /* ------------------------- IPageListener --------------------------- */
  public void pageStateHasChanged()
  {
    setButtonStates();
  }

  public void helpIdHasChanged()
  {
    // Keeps the help panel in step when the page changes its help id.
    getHelpPanel().setHelpId( getActualPage().getHelpId() );
  }
  /* ------------------------- IPageListener --------------------------- */

  public boolean closeDialogByOk()
  {
    // Same flow as finishPressed, but reports whether the dialog closed.
    m_ActualPage.deactivate();
    boolean bSuccess = m_Handler.handleFinish();

    if( bSuccess )
    {
      m_isCanceled = false;
      endDialog();
      return true;
    }
    else
    {
      activatePage();// re-activate the page
    }
    return false;
  }

  /**
   * handleCancel always runs first; with p_forceClosing the dialog closes even when the handler
   * refuses.
   */
  public boolean closeDialogByCancel(boolean p_forceClosing)
  {
    boolean bSuccess = m_Handler.handleCancel();

    if( bSuccess || p_forceClosing )
    {
      m_isCanceled = true;
      endDialog();
      return true;
    }
    else
    {
      activatePage();// re-activate the page
    }
    return false;
  }

  /**
   * refreshAll returns the current default button, if any; it is set on the root pane and also
   * stored as the "initialDefaultButton" client property.
   */
  protected void setButtonStates()
  {
    // while the dialog is being initialized there is no actual page yet
    if( getActualPage() == null )
    {
      return;
    }
    
    AButton defaultButton = getButtonsPanel().refreshAll();
    
    //if a new default button exists set it also to the rootpane, indicated  by the property "initialDefaultButton"
    if(defaultButton != null)
    {
      setDefaultButton( defaultButton );
      getRootPane().putClientProperty( "initialDefaultButton", defaultButton );
    }
  }

  
  /**
   * Does nothing when no page is set.
   */
  protected void activatePage(){
    IPage page = getActualPage();
    if(page != null){
      page.activate();
    }
  }

  /**
   * Every page gets the UIManager border "A_WIZARD_PAGE_BORDER", whatever the handler type.
   */
  private static void setPageBorder( IPage p_actualPage )
  {
    p_actualPage.getGuiPanel().setBorder( UIManager.getBorder( "A_WIZARD_PAGE_BORDER" ) );
  }

  private void setDefaultFocus( IPage p_page )
  {
    Component focusTarget = getFocusTarget( p_page );
    if( focusTarget != null )
    {
      focusTarget.requestFocus();
    }
  }

  /**
   * Precedence: the page's own focus owner, then the dialog-wide one, then the first focusable
   * component in the page panel; null when none is found.
   */
  private Component getFocusTarget( IPage p_page )
  {
    Component focusOwner = p_page.getInitialFocusOwner();
    if( focusOwner != null )
    {
      return focusOwner;
    }

    focusOwner = getInitialFocusOwner();

    if( focusOwner != null )
    {
      return focusOwner;
    }

    APanel panel = p_page.getGuiPanel();
    if( panel != null )
    {
      return getFocusableComponent( panel );
    }

    return null;
  }

  private JComponent getInitialFocusOwner()
  {
    return m_initialFocusOwner;
  }

  public void setInitialFocusOwner( JComponent p_initialFocusOwner )
  {
    m_initialFocusOwner = p_initialFocusOwner;
  }

  /**
   * Depth-first search: each child is tested before its descendants, then the next sibling. For
   * example, in a panel holding [label, inner panel [text field], button], the label fails, the
   * search enters the inner panel and returns the text field before reaching the button.
   */
  private static Component getFocusableComponent( Component p_parent )
  {
    if( !( p_parent instanceof Container ) )
    {
      return null;
    }
    for( Component component : ( (Container) p_parent ).getComponents() )
    {
      if( isFocusable( component ) )
      {
        return component;
      }
      Component child = getFocusableComponent( component );
      if( child != null )
      {
        return child;
      }
    }
    return null;
  }

  private static boolean isFocusable( Component p_component )
  {
    return isFocusableState( p_component ) && isFocusableComponent( p_component );
  }

  private static boolean isFocusableState( Component p_component )
  {
    // A component qualifies only if it is enabled and is not a read-only text component.
    return p_component.isEnabled() && isEditable( p_component );
  }

  private static boolean isEditable( Component p_component )
  {
    return !( p_component instanceof JTextComponent ) || ( (JTextComponent) p_component ).isEditable();
  }

  private static boolean isFocusableComponent( Component p_component )
  {
    // Only these component types count; labels and plain panels are never chosen, only searched
    // through.
    return p_component instanceof JTextComponent || p_component instanceof JTree || p_component instanceof JTable
        || p_component instanceof JList || p_component instanceof JComboBox || p_component instanceof JTabbedPane
        || p_component instanceof AbstractButton;
  }

  /**
   * Saves the dialog geometry
   */
  private void saveDialogParameters()
  {
    // Written only with config access and a non-empty dialog id; options dialogs also store their
    // current page, which is cast to IPropertyAndOptionPage.
    String key = m_Handler.getDialogId();
    String data = getSizeInfo().getDatasToSave();

    if( m_configAccess != null && key != null && key.length() != 0 )
    {
      m_configAccess.setValue( AConfigAccessTypeEnum.DIALOG, key, data );
      if( m_Handler instanceof IOptionsDialogHandler )
      {
        ( (IOptionsDialogHandler) m_Handler ).saveLastActivePage( (IPropertyAndOptionPage) getActualPage() );          
      }
    }
  }

  private boolean isDialogParameterSet( String p_key )
  {
    return m_configAccess != null && m_configAccess.isValueSet( AConfigAccessTypeEnum.DIALOG, p_key );
  }

  private String loadDialogParameters( String p_key )
  {
    // An empty stored value counts as no saved data, the same as null.
    String param = m_configAccess.getValue( AConfigAccessTypeEnum.DIALOG, p_key );

    if( param == null || param.length() == 0 )
    {
      param = null;
    }

    return param;
  }

  // informs all registered dialogs that the application is destroyed
  public static void informDestroyApp()
  {
    // Each registered dialog is told in turn; the list is static and shared by all instances.
    for( IDestroyAppListener listener : g_destroyAppListener )
    {
      listener.destroyApp();
    }
  }

  // a static list with the listener objects to inform on application destroy
  private static ArrayList<IDestroyAppListener> g_destroyAppListener = new ArrayList<IDestroyAppListener>();

  /**
   * contains keeps a dialog from being registered twice, so it is informed only once.
   */
  private static void addDestroyAppListener( IDestroyAppListener p_listener )
  {
    if( g_destroyAppListener.contains( p_listener ) )
    {
      return;
    }
    g_destroyAppListener.add( p_listener );
  }

  private static void removeDestroyAppListener( IDestroyAppListener p_listener )
  {
    g_destroyAppListener.remove( p_listener );
  }

  /**
   * Lets the handler react, then saves geometry; the window is not disposed here.
   */
  public void destroyApp()
  {
    m_Handler.destroyApp();
    saveDialogParameters();
  }

  /**
   * Keeps the location and raises each dimension to its minimum independently; it never shrinks
   * the window.
   */
  private Rectangle getRestrictedBounds( Component p_Component )
  {
    int newWidth = Math.max( p_Component.getSize().width, m_MinDialogSize.width );
    int newHeight = Math.max( p_Component.getSize().height, m_MinDialogSize.height );
    return new Rectangle( p_Component.getLocation().x, p_Component.getLocation().y, newWidth, newHeight );
  }
  
  
  /**
   * Returns the buttons of the buttons panel for the action buttons of this dialog
   * @return the handler buttons
   */
  public final List<IButton> getHandlerButtons()
  {
    // For each action button, in the order getActionButtonsForButtonsPanel returns them, the
    // matching AButton is looked up in the buttons panel.
    List<IButton> ret = new ArrayList<IButton>( 5 );

    IActionButton[] actionButtons = getActionButtonsForButtonsPanel();

    AButtonsPanel buttonPanel = getButtonsPanel();
    for( IActionButton act : actionButtons )
    {
      AButton handlerButton = buttonPanel.getButton( act );
      ret.add( handlerButton );
    }
    return ret;
  }

  /**
   * Takes effect immediately on an existing dialog and is stored for createDialog; frames are not
   * affected.
   */
  public void setAlwaysOnTop( boolean p_alwaysOnTop )
  {
    if(m_Dialog!=null)
    {
     m_Dialog.setAlwaysOnTop( p_alwaysOnTop ); 
    }
    m_AlwaysOnTop = p_alwaysOnTop;
  }
  
  public boolean isAlwaysOnTop(){
    return m_AlwaysOnTop;
  }
  
  /**
   * Inner access object given to the factory; every method calls the enclosing instance, so
   * subclass overrides of the protected getters are what the factory sees.
   */
  public class AInnerDialogAccess implements IInnerDialogAccess{
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.IInnerDialogAccess#cancelPressed()
     */
    public void cancelPressed(){
      getDialog().cancelPressed();
    }
            
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.IInnerDialogAccess#getHandler()
     */
    public IDialogHandler getHandler(){
      return m_Handler;
    }
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.IInnerDialogAccess#getBundle()
     */
    public IResourceBundle getBundle()
    {
      return m_bundle;
    }
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.IInnerDialogAccess#onHelp()
     */
    public void onHelp(){
      getDialog().onHelp(getButtonHelp());
    }
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.IInnerDialogAccess#isHelpAvailable()
     */
    public boolean isHelpAvailable(){
      // Help availability is decided by the help panel.
      return getDialog().getHelpPanel().isHelpAvailable();
    }
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.IInnerDialogAccess#getActionButtonsForButtonsPanel()
     */
    public IActionButton[] getActionButtonsForButtonsPanel(){
      return getDialog().getActionButtonsForButtonsPanel();
    }
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.IInnerDialogAccess#getDialog()
     */
    public ABaseDialog getDialog(){
      return ABaseDialog.this;
    }
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.IInnerDialogAccess#getActualPage()
     */
    public IPage getActualPage(){
      return getDialog().getActualPage();
    }
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.IInnerDialogAccess#doPanelLayout()
     */
    public void doPanelLayout(){
      // Calls initUI, which asks the factory to lay out again through this same object.
      initUI();
    }
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.IInnerDialogAccess#getPanel()
     */
    public APanel getPanel(){
      // Returns the field directly, so it is null after destroyDialog.
      return m_Panel;
    }
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.IInnerDialogAccess#getHelpPanel()
     */
    public APanel getHelpPanel(){
      return getDialog().getHelpPanel();
    }
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.IInnerDialogAccess#getButtonsPanel()
     */
    public APanel getButtonsPanel(){
      return getDialog().getButtonsPanel();
    }
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.IInnerDialogAccess#getPagePanel()
     */
    public APanel getPagePanel(){
      return getDialog().getPagePanel();
    }
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.IInnerDialogAccess#getTopPanel()
     */
    public APanel getTopPanel(){
      return getDialog().getTopPanel();
    }
    
  }
  
  
  /**
   * Keyed by button object: a second put for the same button replaces its id, and get returns null
   * for an unknown button.
   */
  public static class GuiTestIdCreator
  {
    private Map<IActionButton, String> m_guiTestIdMap = new HashMap<IActionButton, String>();
    
    public void put(IActionButton actionButton, String id){
      m_guiTestIdMap.put(actionButton,id);
    }
    
    public String get(IActionButton actionButton){
      return m_guiTestIdMap.get(actionButton);
    }
  }
}
