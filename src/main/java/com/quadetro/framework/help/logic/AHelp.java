/*
 * Loads help sets from per-language help jars under a base URL, keeps one HelpBroker per help set
 * type, and opens the help window for a component when the user presses a help key. initHelp
 * builds the singleton: for each type it loads the localized jar, or the English one, merges
 * mergeable sets into the first mergeable broker, and records any embedded stylesheet found in the
 * jar. Components are then registered through registerHelp, which attaches keyboard bindings or a
 * key listener that both end in setHelpID. Content viewers from createHelpViewer listen for page
 * changes and re-render each page with the stylesheet of the jar it came from, removing the first
 * H1 directly under its body.
 */
package com.quadetro.framework.help.logic;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.help.AHelpSetType;
import com.quadetro.framework.help.IFallbackableHelp;
import com.quadetro.framework.help.IHelp;
import com.quadetro.framework.help.gui.ui.AHelpContentViewerUI;
import com.quadetro.framework.log.IFrameworkLogger;
import com.quadetro.framework.resource.ALocale;
import com.quadetro.utils.os.OperatingSystemHelper;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.help.CSH;
import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.JHelp;
import javax.help.JHelpContentViewer;
import javax.help.JHelpNavigator;
import javax.help.JHelpTOCNavigator;
import javax.help.WindowPresentation;
import javax.help.event.HelpModelEvent;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.HTMLWriter;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Help class with special methods for ARIS
 */
public final class AHelp
{
    /**
     * Folder icons that replace the renderer's open and closed icons in every navigator tree of a
     * newly created help frame; both load as resources relative to ALookAndFeel.
     */
    private static final ImageIcon g_folderClosedIcon =
        new ImageIcon( ALookAndFeel.class.getResource( "icons/folder_closed.gif" ) );
    private static final ImageIcon g_folderOpenedIcon =
        new ImageIcon( ALookAndFeel.class.getResource( "icons/folder_opened.gif" ) );
    
    /**
     * Replaced on each initHelp call and cleared by destroyHelp; getInstance creates an instance
     * without help sets when it is still null.
     */
    private static AHelp g_theInstance = null; /**
                                                * singleton
                                                */

    private final Map< AHelpSetType, HelpBroker > m_brokers =
        new HashMap< AHelpSetType, HelpBroker >(); /**
                                                    * hashtable with all
                                                    * registered HelpTypes and
                                                    * their HelpBrokers
                                                    */

    private final URL m_helpURL;
    
    /**
     * Stylesheet of the first help jar, in p_helpSetTypes order, whose embedded stylesheet could
     * be opened. APageListener uses it when a page's jar has no entry of its own; while it is
     * null, such pages are not restyled.
     */
    private URL m_defaultStyleSheetUrl;

    private static final boolean debug = false;

    // Variables to check when the help window is active
    private boolean g_bHelpWindowInactive = true; /**
                                                   * helpwindow inactive?
                                                   */

    private AHelpSetType m_mainHelpSet = AHelpSetType.NONE;
    /** icon for the frames of the help */
    private final Image m_frameIcon;
    
    /**
     * Maps the "jar:"-prefixed help jar URL to the URL of its embedded stylesheet. The key matches
     * the prefix that APageListener cuts from a page URL before its last '!'. The single-URL
     * constructor leaves it null, and getStyleSheets returns null in that case.
     */
    private HashMap< String, URL > m_styleSheetMap;

    /**
     * Same as the full initHelp with main help set NONE and no frame icon, so getDefaultBroker
     * looks up the broker of NONE.
     */
    public static void initHelp( URL p_helpURL, AHelpSetType[] p_helpSetTypes )
    {
        initHelp( p_helpURL, p_helpSetTypes, AHelpSetType.NONE, null );
    }
    
    /**
     * Returns the stylesheet URLs recorded by loadStyleSheet, at most one per help jar, as the
     * map's live values view.
     */
    public Collection getStyleSheets(){
    	Collection back = null;
    	if(m_styleSheetMap != null){
    		back = m_styleSheetMap.values();
    	}
    	
    	return back;
    }

    /**
     * Replaces any previous singleton. A null p_helpURL yields an instance with no brokers, and
     * only a warning is logged. With a null p_frameIcon the help frame uses the look-and-feel's
     * A_FRAME_LOGO entry.
     */
    public static void initHelp( URL p_helpURL, AHelpSetType[] p_helpSetTypes,
        AHelpSetType p_mainHelpSet, Image p_frameIcon )
    {
        g_theInstance = new AHelp( p_helpURL, p_helpSetTypes, p_mainHelpSet, p_frameIcon );
    }

    private AHelp( URL p_helpURL, AHelpSetType[] p_helpSetTypes, AHelpSetType p_mainHelpSet,
        Image p_frameIcon )
    {
        m_helpURL = p_helpURL;
        m_mainHelpSet = p_mainHelpSet;
        m_frameIcon = p_frameIcon;
        m_styleSheetMap = new HashMap<String, URL>();
        if ( m_helpURL != null )
        {
            buildHelp( p_helpSetTypes );
            // Stylesheets are probed in the order of p_helpSetTypes, so the first type whose jar
            // contains one supplies m_defaultStyleSheetUrl.
            for ( AHelpSetType p_helpSetType : p_helpSetTypes )
            {
                loadStyleSheet( p_helpSetType );
            }
        }
        else
        {
            IFrameworkLogger.Logger.warning( "No Help available!" );
        }
    }

    /**
     * Instance used by getInstance: p_helpURL is treated as the URL of a help set file and
     * registered as CUSTOM. m_mainHelpSet stays NONE and m_styleSheetMap stays null.
     */
    private AHelp( URL p_helpURL )
    {
        m_helpURL = p_helpURL;
        m_frameIcon = null;

        if ( m_helpURL != null )
        {
            createHelpBroker( AHelpSetType.CUSTOM, p_helpURL );
        }
    }

    /**
     * get the instance (singleton) of this class
     * 
     * @return the unique AHelp instance
     */
    public static AHelp getInstance()
    {
        // Before initHelp this yields an instance with no brokers, since null is passed.
        // registerHelp and callHelp then do nothing, and a later initHelp still replaces it.
        if ( g_theInstance == null )
        {
            g_theInstance = new AHelp( null );
        }

        return g_theInstance;
    }

    /**
     * Only empties the broker map and drops the singleton. Key bindings already attached to
     * components keep the brokers they captured, and the next getInstance creates an empty
     * instance.
     */
    public static void destroyHelp()
    {
        if ( g_theInstance != null )
        {
            g_theInstance.m_brokers.clear();
            g_theInstance = null;
        }
    }

    /**
     * Types whose help set cannot be loaded are skipped. All mergeable types share one broker: the
     * first loadable one creates it, and later ones add their set into its help set and map to
     * that same broker. Example: for A, B and C where A and C can merge, A and C both map to A's
     * broker, whose set now also holds C's, while B gets a broker of its own.
     */
    private void buildHelp( AHelpSetType[] p_helpSetTypes )
    {
        HelpBroker merged = null;
        for ( AHelpSetType helpSetType : p_helpSetTypes )
        {
            HelpSet helpSet = createHelpSet( helpSetType );
            if ( null != helpSet )
            {
                if ( helpSetType.canMerge() )
                {
                    if ( null == merged )
                    {
                        merged = createHelpBroker( helpSetType, helpSet );
                    }
                    else
                    {
                        mergeHelpSets( merged, helpSet, helpSetType );
                    }
                }
                else
                {
                    createHelpBroker( helpSetType, helpSet );
                }
            }
        }
    }

    /**
     * Merge the HelpSet into the HelpSet of the merged HelpBroker and register
     * that HelpBroker for the given HelpType
     */
    private void mergeHelpSets( HelpBroker merged, HelpSet secondHelpSet, AHelpSetType helpSetType )
    {
        // After add, lookups on the merged broker's combined map also find IDs of the added set.
        merged.getHelpSet().add( secondHelpSet );
        putBroker( helpSetType, merged );
    }

    /**
     * create the HelpSet of the given HelpType from its help jar, null if it
     * cannot be loaded
     */
    public HelpSet createHelpSet( AHelpSetType p_helpSetType )
    {
        HelpSet res = null;
        // A help set that cannot be read and a malformed jar URL both end as null without logging;
        // buildHelp treats null as not available.
        try
        {
            ClassLoader loader = createHelpSetLoader( p_helpSetType );
            res = new HelpSet( loader, createHelpSetURL( loader, p_helpSetType ) );
        }
        catch ( HelpSetException e )
        {
        }
        catch ( MalformedURLException e )
        {
        }
        return res;
    }

    private ClassLoader createHelpSetLoader( AHelpSetType p_helpSetType )
        throws MalformedURLException
    {
        // Each call builds a new loader over the jar chosen by getHelpJarFile, which opens that
        // jar once to test it. This class's loader is the parent.
        URL url = new URL( getHelpJarFile( p_helpSetType ) );
        return new URLClassLoader( new URL[] { url }, getClass().getClassLoader() );
    }

    private String getHelpJarFile( AHelpSetType p_helpSetType )
    {
        // Builds base/helpName_language_help.jar from the interface locale's language. If opening
        // it throws anything, the English name is returned without being tested. Example: base
        // file:/h, help name x and language de give file:/h/x_de_help.jar, or
        // file:/h/x_en_help.jar when that jar cannot be opened.
        String helpUrl = m_helpURL.toString();
        StringBuffer buf = new StringBuffer( helpUrl );
        // Adds a separator only when missing, so file:/h and file:/h/ both become file:/h/.
        if ( !helpUrl.endsWith( "/" ) )
        {
            buf.append( '/' );
        }

        String res =
            getHelpFileName( buf.toString(), p_helpSetType.getHelpName(), ALocale
                .getInterfaceLocale( null ).getLanguage() );

        // fall back to the English help if the localized jar cannot be opened
        try
        {
            // Opening the stream is the existence test. Throwable is caught, so a malformed URL or
            // a runtime error also selects English.
            URL url = new URL( res );
            InputStream s = url.openStream();
            s.close();
        }
        catch ( Throwable e )
        {
            res = getHelpFileName( buf.toString(), p_helpSetType.getHelpName(), "en" );
        }
        return res;
    }

    private String getHelpFileName( String basePath, String helpName, String language )
    {
        // Concatenates with no separator, so basePath must already end with '/'.
        StringBuffer buf = new StringBuffer( basePath );
        return buf.append( helpName ).append( '_' ).append( language ).append( "_help.jar" )
            .toString();
    }

    /**
     * create a HelpBroker by HelpSet and register it for the given HelpType
     */
    private HelpBroker createHelpBroker( AHelpSetType p_helpType, HelpSet p_helpSet )
    {
        // Replaces any broker already mapped to p_helpType.
        HelpBroker broker = p_helpSet.createHelpBroker();
        putBroker( p_helpType, broker );

        return broker;
    }

    /**
     * search in the brokers to find the HelpType associated to the HelpSet
     */
    public AHelpSetType getHelpTypeFromHelpSet( HelpSet p_helpSet )
    {
        AHelpSetType ret = null;
        Set< Map.Entry< AHelpSetType, HelpBroker >> entries = m_brokers.entrySet();

        // Compares each broker's help set with equals. When several types share a merged broker,
        // the type returned depends on HashMap iteration order; null means no broker holds this
        // set.
        for ( Map.Entry< AHelpSetType, HelpBroker > act : entries )
        {
            if ( act.getValue().getHelpSet().equals( p_helpSet ) )
            {
                ret = act.getKey();
                break;
            }
        }
        return ret;
    }

    private void putBroker( AHelpSetType p_helpType, HelpBroker broker )
    {
        m_brokers.put( p_helpType, broker );
    }

    private HelpBroker getBroker( int p_iHelpType )
    {
        // The int code goes through AHelpSetType.getHelpSetTypeFromInt; the result is null when
        // that type has no broker.
        return m_brokers.get( AHelpSetType.getHelpSetTypeFromInt( p_iHelpType ) );
    }

    public String getIDFromURL( int p_iHelpType, URL p_HelpURL )
    {
        HelpBroker broker = getBroker( p_iHelpType );
        if ( broker != null )
        {
            // Uses the combined map, which includes merged sets. The result is null when either
            // the broker or a matching ID is missing.
            javax.help.Map.ID idFromURL =
                broker.getHelpSet().getCombinedMap().getIDFromURL( p_HelpURL );

            return ( null != idFromURL ) ? idFromURL.getIDString() : null;
        }
        return null;
    }

    /**
     * create a HelpSet by the URL of the HelpSet, then create the HelpBroker
     * and register it with the HelpType
     */
    private void createHelpBroker( AHelpSetType p_helpType, URL p_helpSetURL )
    {
        try
        {
            // No class loader is passed, so the help set loads from the URL alone. On
            // HelpSetException nothing is registered and the error is logged instead.
            HelpSet helpSet = new HelpSet( null, p_helpSetURL );
            createHelpBroker( p_helpType, helpSet );
        }
        catch ( HelpSetException e )
        {
            printError( p_helpSetURL.toExternalForm() );
        }
    }

    private void printError( String p_sHelpName )
    {
        // Both messages are built from m_helpURL, so it must be non-null when this runs.
        Logger.getLogger( this.getClass().getName() ).log( Level.SEVERE,
            "Malformed URL: " + m_helpURL.toExternalForm() + "/" + p_sHelpName + "/" + p_sHelpName +
                ".hs" );
        Logger.getLogger( this.getClass().getName() ).log( Level.SEVERE,
            "There is no " + p_sHelpName + " available!" );
    }

    /**
     * register the help IDs of the given help object for all available
     * designer, method, PPM and PPM CTK help sets
     */
    public void registerHelp( IHelp p_arisHelp )
    {
        // Each available type registers separately on the same component. A later registration
        // rebinds any keystroke an earlier one used, and the CSH help ID is left at the last
        // available type's ID.
        if ( isHelpSetAvailable( AHelpSetType.DESIGNER ) )
        {
            registerHelp( AHelpSetType.DESIGNER, p_arisHelp );
        }
        if ( isHelpSetAvailable( AHelpSetType.METHOD ) )
        {
            registerHelp( AHelpSetType.METHOD, p_arisHelp );
        }
        if ( isHelpSetAvailable( AHelpSetType.PPM ) )
        {
            registerHelp( AHelpSetType.PPM, p_arisHelp );
        }
        if ( isHelpSetAvailable( AHelpSetType.PPM_CTK ) )
        {
            registerHelp( AHelpSetType.PPM_CTK, p_arisHelp );
        }
    }

    public void registerHelp( AHelpSetType p_helpType, IHelp p_helpComp )
    {
        // A null type is ignored; otherwise the type's int code is used.
        if ( null != p_helpType )
        {
            registerHelp( p_helpType.getHelpType(), p_helpComp );
        }
    }

    private boolean isHelpSetAvailable( AHelpSetType p_helpType )
    {
        // Also true for types that only map to a shared merged broker.
        return ( getBroker( p_helpType.getHelpType() ) != null );
    }

    /**
     * register the help ID of the given help object for the given HelpType,
     * if a HelpBroker is available for it
     */
    private void registerHelp( int p_HelpType, IHelp p_arisHelp )
    {
        HelpBroker broker = getBroker( p_HelpType );

        // With no broker for the type nothing is attached, and no error is reported.
        if ( broker != null )
        {
            enableHelpKey( p_HelpType, broker, p_arisHelp );
        }
    }

    /**
     * enable the help keys for a component: JComponents and dialogs get
     * keyboard actions, other components get a key listener. The keys open
     * the HelpWindow.
     */
    private void enableHelpKey( int p_HelpType, HelpBroker broker, IHelp p_Help )
    {
        // The ID read here only feeds CSH. The listeners ask p_Help for its ID again on each key
        // press, so an ID that changes later is honoured there.
        String id = p_Help.getHelpId( p_HelpType );
        HelpSet hs = broker.getHelpSet();
        Component comp = p_Help.getComponent();
        // A null ID aborts with a NullPointerException before anything is attached to the
        // component.
        if ( id == null )
        {
            throw new NullPointerException( "id" );
        }

        // Stores the ID and help set on the component, where JavaHelp's context-sensitive lookups
        // read them.
        CSH.setHelpIDString( comp, id );
        if ( hs != null )
        {
            CSH.setHelpSet( comp, hs );
        }

        // if comp is a JComponent, we can assign keyboard actions
        if ( comp instanceof JComponent )
        {
            ActionListener listener = new AHelpActionListener( p_HelpType, broker, p_Help );
            registerListener( p_HelpType, ( JComponent ) comp, listener );
        }
        else if ( comp instanceof JDialog )
        {
            // register the ActionListener on the root pane of the dialog
            ActionListener listener = new AHelpActionListener( p_HelpType, broker, p_Help );
            registerListener( p_HelpType, ( ( JDialog ) comp ).getRootPane(), listener );
        }
        else
        {
            // Plain AWT components and windows other than JDialog get a key listener. It fires
            // only while that component itself has focus.
            comp.addKeyListener( new AHelpKeyListener( p_HelpType, broker, p_Help ) );
        }
    }

    /**
     * register the help keys (Help, F1 and Alt+F1) of a JComponent; for help
     * type 36 all of them need the Ctrl modifier
     */
    private void registerListener( int p_HelpType, JComponent p_jcomp, ActionListener p_listener )
    {
        // Three bindings: Help and F1 with mask1, and F1 with mask2. For IHelp.METHOD both masks
        // are the platform Ctrl mask, so the third binding equals the second. Otherwise they are
        // Help, F1 and Alt+F1.
        int mask1 = ( p_HelpType == IHelp.METHOD ) ? OperatingSystemHelper
            .getEventCtrlMask()
            : 0;
        int mask2 = ( p_HelpType == IHelp.METHOD ) ? OperatingSystemHelper
            .getEventCtrlMask()
            : KeyEvent.ALT_MASK;
        int[] keys = new int[] { KeyEvent.VK_HELP, KeyEvent.VK_F1, KeyEvent.VK_F1 };
        int[] masks = new int[] { mask1, mask1, mask2 };
        for ( int i = 0; i < keys.length; i++ )
        {
            KeyStroke keyStroke = KeyStroke.getKeyStroke( keys[i], masks[i] );
            // Drops any action an earlier registration bound to this keystroke, so re-registering
            // replaces it rather than stacking.
            p_jcomp.unregisterKeyboardAction( keyStroke );
            // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the key work while any descendant of
            // p_jcomp has focus.
            p_jcomp.registerKeyboardAction( p_listener, keyStroke,
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
        }
    }

    /**
     * register the help IDs of the given help object for the custom help set
     */
    public void registerCustomHelp( IHelp p_arisHelp )
    {
        // Unlike registerHelp(IHelp), no availability check is made first, but the private
        // overload still ignores a missing broker.
        registerHelp( IHelp.CUSTOMHELP, p_arisHelp );
    }

    /**
     * do a onHelp - call for the corresponding HelpType-Object
     * 
     * @param p_arisHelp
     *        the help object providing the help ID
     * @param p_iHelpType
     *        the help type
     */
    public void callHelp( IHelp p_arisHelp, int p_iHelpType )
    {
        // When the requested type has no broker, the main help set's broker is used. The ID is
        // still requested for p_iHelpType, so it must be valid in the main set to be shown.
        HelpBroker broker = getBroker( p_iHelpType );
        if ( broker == null )
        {
            ABrokerContainer container = getDefaultBroker();
            if ( container != null )
            {
                broker = container.getBroker();
            }
        }

        if ( broker != null )
        {
            String sHelpID = p_arisHelp.getHelpId( p_iHelpType );
            String fallbackHelpID = null;
            // Only the fallback ID at index 0 is used.
            if ( p_arisHelp instanceof IFallbackableHelp )
            {
                fallbackHelpID = ( ( IFallbackableHelp ) p_arisHelp )
                    .getFallbackHelpId( 0 );
            }
            // A null ID shows nothing, not even the start page.
            if ( sHelpID != null )
            {
                setHelpID( sHelpID, fallbackHelpID, broker, p_arisHelp );
            }
        }
    }

    public void callHelp( AHelpSetType p_helpSetType, IHelp p_helpComp )
    {
        callHelp( p_helpComp, p_helpSetType.getHelpType() );
    }

    private URL createHelpSetURL( ClassLoader loader, AHelpSetType p_HelpType )
        throws MalformedURLException
    {
        // Resolves helpName.hs through the given loader, so it must be reachable at the loader's
        // root.
        return HelpSet.findHelpSet( loader, p_HelpType.getHelpName() + ".hs" );
    }

    /**
     * is the helpwindow inactive? This means that the application component is
     * active
     */
    public boolean isHelpWindowInactive()
    {
        // Reflects the last activation or deactivation event of windows passed to setHelpWindow;
        // true until such a window is activated.
        return g_bHelpWindowInactive;
    }

    /*
     * sets the HelpID and shows the corresponding section of the helpfile
     */
    private void setHelpID( String p_HelpId, String p_fallbackHelpId, final HelpBroker p_Broker,
        IHelp p_Help )
    {
        // The window that owns the requesting component, or the component itself when it is a
        // window; null when there is no component.
        Window win = null;
        Component component = p_Help.getComponent();
        if ( null != component )
        {
            win =
                ( component instanceof Window ) ? ( Window ) component : SwingUtilities
                    .getWindowAncestor( component );
        }

        // Only DefaultHelpBroker is handled; with any other HelpBroker this call shows nothing.
        if ( p_Broker instanceof DefaultHelpBroker )
        {
            final WindowPresentation wp = ( ( DefaultHelpBroker ) p_Broker ).getWindowPresentation();
            final HelpSet helpSet = wp.getHelpSet();
            // Validity is checked against the combined map, so IDs from merged sets count too.
            if ( helpSet.getCombinedMap().isValidID( p_HelpId, helpSet ) )
            {
                wp.setCurrentID( p_HelpId );
                Window helpWindow = wp.getHelpWindow();
                if ( null != helpWindow )
                {
                    // An existing help window is raised when the caller sits in a JFrame or in the
                    // window help was last activated from; for any other caller window it is
                    // hidden.
                    if ( ( win instanceof JFrame ) || ( win == wp.getActivationWindow() ) )
                    {
                        helpWindow.toFront();
                    }
                    else
                    {
                        helpWindow.setVisible( false );
                    }
                }
                if ( !wp.isDisplayed() )
                {
                    // The activation window is set before createHelpWindow, so the new window is
                    // built for the caller's window.
                    wp.setActivationWindow( win );
                    wp.createHelpWindow();
                    helpWindow = wp.getHelpWindow();
                    if ( helpWindow instanceof JDialog )
                    {
                        final JDialog dlg = ( JDialog ) helpWindow;
                        // The JHelp is taken as the first child of the dialog's content pane.
                        JHelp help = ( JHelp ) dlg.getContentPane().getComponent( 0 );
                        JHelpNavigator helpNav = help.getCurrentNavigator();
                        final JHelpContentViewer viewer = help.getContentViewer();
                        // With a table-of-contents navigator, an AHelpContentViewerUI is told of
                        // the new ID directly through idChanged.
                        if ( helpNav instanceof JHelpTOCNavigator )
                        {
                            javax.help.Map.ID id = javax.help.Map.ID.create( p_HelpId, helpSet );
                            try
                            {
                                // id.getURL() may throw MalformedURLException; that case only
                                // logs, and the window still opens.
                                HelpModelEvent ev = new HelpModelEvent( this, id, id.getURL() );
                                if ( viewer.getUI() instanceof AHelpContentViewerUI )
                                {
                                    ( ( AHelpContentViewerUI ) viewer.getUI() ).idChanged( ev );
                                }
                            }
                            catch ( MalformedURLException e )
                            {
                                Logger.getLogger( this.getClass().getName() ).log( Level.SEVERE,
                                    "There is no " + p_HelpId + " available!" );
                            }
                        }
                        // Every later page change in this dialog's editor calls hideBlocks on the
                        // custom UI, if it is installed.
                        final JEditorPane editor = getEditor( viewer );
                        editor.addPropertyChangeListener( ( "page" ), new PropertyChangeListener()
                        {
                            public void propertyChange( PropertyChangeEvent evt )
                            {
                                if ( viewer.getUI() instanceof AHelpContentViewerUI )
                                {
                                    ( ( AHelpContentViewerUI ) viewer.getUI() ).hideBlocks( editor );
                                }
                            }
                        } );
                    }
                    // Shows the window; the Frame setup below runs after it is visible.
                    wp.setDisplayed( true );

                    if ( helpWindow instanceof Frame )
                    {
                        // An explicit frame icon wins; otherwise the look-and-feel's A_FRAME_LOGO
                        // entry is used, which may be null.
                        Image frameLogo =
                            ( null == m_frameIcon ) ? ( Image ) UIManager
                                .get( "A_FRAME_LOGO" ) : m_frameIcon;
                        ( ( Frame ) helpWindow ).setIconImage( frameLogo );
                        JFrame frame = ( JFrame ) helpWindow;
                        JHelp help = ( JHelp ) frame.getContentPane().getComponent( 0 );
                        JHelpNavigator helpNav = help.getCurrentNavigator();
                        JHelpContentViewer viewer = help.getContentViewer();
                        if ( helpNav instanceof JHelpTOCNavigator )
                        {
                            javax.help.Map.ID id = javax.help.Map.ID.create( p_HelpId, helpSet );
                            try
                            {
                                HelpModelEvent ev = new HelpModelEvent( this, id, id.getURL() );
                                if ( viewer.getUI() instanceof AHelpContentViewerUI )
                                {
                                    ( ( AHelpContentViewerUI ) viewer.getUI() ).idChanged( ev );
                                }
                            }
                            catch ( MalformedURLException e )
                            {
                                Logger.getLogger( this.getClass().getName() ).log( Level.SEVERE,
                                    "There is no " + p_HelpId + " available!" );
                            }
                        }
                        // Every navigator whose tree uses a DefaultTreeCellRenderer gets the
                        // folder icons; other renderers are left unchanged.
                        Enumeration hns = help.getHelpNavigators();
                        while ( hns.hasMoreElements() )
                        {
                            JHelpNavigator nav = ( JHelpNavigator ) hns.nextElement();
                            JTree tree = getNavTree( nav );
                            if ( null != tree )
                            {
                                TreeCellRenderer renderer = tree.getCellRenderer();
                                if ( renderer instanceof DefaultTreeCellRenderer )
                                {
                                    ( ( DefaultTreeCellRenderer ) renderer )
                                        .setOpenIcon( g_folderOpenedIcon );
                                    ( ( DefaultTreeCellRenderer ) renderer )
                                        .setClosedIcon( g_folderClosedIcon );
                                }
                            }
                        }
                    }

                    setHelpWindow( helpWindow ); // to listen to the event of
                    // activate the window
                }
                else
                {
                    // Already showing: the current ID was set above, so raising the window is
                    // enough.
                    wp.getHelpWindow().toFront();
                }
            }
            else
            {
                IFrameworkLogger.Logger.warning( "AHelp: HelpID '" + p_HelpId + "' is NOT valid!!" );

                // Fallback order: the component's fallback ID if it is valid, else the default
                // start page. Each retry passes no fallback, so recursion ends. Example: if both x
                // and its fallback y are invalid, the start page is tried; if it is invalid too,
                // only a second warning is logged.
                if ( ( null != p_fallbackHelpId ) &&
                    helpSet.getCombinedMap().isValidID( p_fallbackHelpId, helpSet ) )
                {
                    setHelpID( p_fallbackHelpId, null, p_Broker, p_Help );
                }
                else if ( !p_HelpId.equals( IHelp.HID_DEFAULT_START_PAGE ) )
                {
                    setHelpID( IHelp.HID_DEFAULT_START_PAGE, null, p_Broker, p_Help );
                }
            }
        }
    }

    /**
     * get the internal navigation JTree from a HelpNavigator
     * 
     * @param nav
     *        Java help navigator
     * 
     * @return the navigation tree, or null if none is found
     */
    private JTree getNavTree( JHelpNavigator nav )
    {
        JTree tree = null;
        Component[] cs = nav.getComponents();
        for ( int i = 0, n = cs.length; i < n; i++ )
        {
            // Searches only the first JScrollPane child and that scroll pane's viewport children.
            // The inner loop reuses i and n, and the outer break ends the search after the first
            // scroll pane whether or not a tree was found.
            if ( cs[i] instanceof JScrollPane )
            {
                JScrollPane sp = ( JScrollPane ) cs[i];
                cs = sp.getViewport().getComponents();
                for ( i = 0, n = cs.length; i < n; i++ )
                {
                    if ( cs[i] instanceof JTree )
                    {
                        tree = ( JTree ) cs[i];
                        break;
                    }
                }
                break;
            }
        }
        return tree;
    }

    /**
     * Returns a content viewer for the default help set which applies the
     * help stylesheets to the shown pages.
     * 
     * @return content viewer for the default help set
     */
    public JHelpContentViewer createHelpViewer()
    {
        // The container is never null, but its broker is null when no main help set was loaded;
        // the viewer then has no help set.
        ABrokerContainer container = getDefaultBroker();
        JHelpContentViewer viewer;
        if ( null != container.getBroker() )
        {
            viewer = new JHelpContentViewer( container.getBroker().getHelpSet() );
            // setHelpId receives the main set's int help type code.
            if ( viewer.getUI() instanceof AHelpContentViewerUI )
            {
                ( ( AHelpContentViewerUI ) viewer.getUI() ).setHelpId( container.getHelpType() );
            }
        }
        else
        {
            viewer = new JHelpContentViewer();
        }
        Component editor = getEditor( viewer );
        if ( editor != null )
        {
            // APageListener restyles every page this viewer's editor loads.
            editor.addPropertyChangeListener( new APageListener( viewer ) );
        }
        return viewer;
    }

    /**
     * creates a sorted array of all TIP IDs of the default help set
     * 
     * @return the sorted TIP IDs
     */
    public String[] getTipIDs()
    {
        // Takes IDs ending in ".TIP" from the main set's combined map. The TreeSet removes
        // duplicates and sorts by string order, so B.TIP, A.TIP, A.TIP becomes A.TIP, B.TIP. The
        // array is empty when there is no main broker.
        ABrokerContainer container = getDefaultBroker();
        if ( container.getBroker() == null )
        {
            return new String[0];
        }

        TreeSet< String > ret = new TreeSet< String >();
        for ( Enumeration all_ids = container.getBroker().getHelpSet().getCombinedMap()
            .getAllIDs(); all_ids.hasMoreElements(); )
        {
            javax.help.Map.ID id = ( javax.help.Map.ID ) all_ids.nextElement();
            String IDString = id.getIDString();
            if ( IDString.endsWith( ".TIP" ) )
            {
                ret.add( IDString );
            }
        }
        return ret.toArray( new String[ret.size()] );
    }

    private ABrokerContainer getDefaultBroker()
    {
        // Always returns a container, whose broker is null when the main type has no broker.
        int helpType = m_mainHelpSet.getHelpType();

        HelpBroker broker = getBroker( helpType );
        return new ABrokerContainer( broker, helpType );
    }

    /**
     * register the embedded stylesheet of the help jar of the given HelpType;
     * the first one found becomes the default stylesheet
     */
    private void loadStyleSheet( AHelpSetType p_HelpType )
    {
        // The key is "jar:" plus the jar URL, the same text a page from that jar has before its
        // '!'. Example: jar:file:/h/x_en_help.jar maps to
        // jar:file:/h/x_en_help.jar!/embedded_stylesheet/stylesheet.css.
        String styleSheetUrl = "jar:" + getHelpJarFile( p_HelpType );
        StringBuffer sb = new StringBuffer( styleSheetUrl );
        sb.append( "!/" );
        sb.append( "embedded_stylesheet/stylesheet.css" );
        String url = sb.toString();
        try
        {
            URL sheetUrl = new URL( url );
            // connect fails when the jar or the entry is missing, so only jars that actually
            // contain the stylesheet get an entry.
            sheetUrl.openConnection().connect();
            if ( m_defaultStyleSheetUrl == null )
            {
                m_defaultStyleSheetUrl = sheetUrl;
            }
            m_styleSheetMap.put( styleSheetUrl, sheetUrl );
        }
        catch ( Throwable e )
        {
            // the help jar has no embedded stylesheet
        }
    }

    /**
     * Bound to help keystrokes. It asks the help object for its current ID on every press and
     * shows it through setHelpID, together with the object's first fallback ID when it has one.
     */
    private class AHelpActionListener implements ActionListener
    {
        private int m_HelpType;
        private IHelp m_Help;
        private HelpBroker m_HelpBroker;

        AHelpActionListener( int p_HelpType, HelpBroker p_HelpBroker, IHelp p_Help )
        {
            m_HelpType = p_HelpType;
            m_HelpBroker = p_HelpBroker;
            m_Help = p_Help;
        }

        public void actionPerformed( ActionEvent p_e )
        {
            String fallbackHelpID = null;
            if ( m_Help instanceof IFallbackableHelp )
            {
                fallbackHelpID = ( ( IFallbackableHelp ) m_Help ).getFallbackHelpId( 0 );
            }
            setHelpID( m_Help.getHelpId( m_HelpType ), fallbackHelpID, m_HelpBroker, m_Help );
        }
    }

    /**
     * key listener to launch the help via pressing key <F1> or <Help>.
     */
    private class AHelpKeyListener extends KeyAdapter
    {
        private int m_HelpType;
        private IHelp m_Help;
        private HelpBroker m_HelpBroker;

        AHelpKeyListener( int p_HelpType, HelpBroker p_HelpBroker, IHelp p_Help )
        {
            m_HelpType = p_HelpType;
            m_HelpBroker = p_HelpBroker;
            m_Help = p_Help;
        }

        /**
         * Reacts on key release. For IHelp.METHOD the modifiers must equal the Ctrl mask exactly,
         * so Ctrl+Shift+F1 is ignored; other types accept F1 or Help with any modifiers.
         */
        public void keyReleased( KeyEvent p_e )
        {
            int iCode;

            // help type 36 reacts only with the Ctrl modifier
            if ( ( ( m_HelpType == IHelp.METHOD ) &&
                ( p_e.getModifiers() != OperatingSystemHelper.getInputEventCtrlMask() ) ) )
            {
                return;
            }

            iCode = p_e.getKeyCode();
            if ( ( iCode == KeyEvent.VK_F1 ) || ( iCode == KeyEvent.VK_HELP ) )
            {
                String fallbackHelpID = null;
                if ( m_Help instanceof IFallbackableHelp )
                {
                    fallbackHelpID =
                        ( ( IFallbackableHelp ) m_Help ).getFallbackHelpId( 0 );
                }
                setHelpID( m_Help.getHelpId( m_HelpType ), fallbackHelpID, m_HelpBroker, m_Help );
            }
        }
    }

    private static JEditorPane getEditor( JHelpContentViewer viewer )
    {
        // Expects the viewer's first child to be a JScrollPane whose view is the editor; returns
        // null for a null viewer, an empty viewer or a different first child.
        if ( viewer == null )
        {
            return null;
        }
        if ( viewer.getComponentCount() != 0 )
        {
            Component component = viewer.getComponent( 0 );
            if ( component instanceof JScrollPane )
            {
                return ( JEditorPane ) ( ( JScrollPane ) component ).getViewport().getView();
            }
        }
        return null;
    }

    /**
     * Restyles the viewer's page each time the editor's "page" property changes.
     */
    private class APageListener implements PropertyChangeListener
    {
        private JHelpContentViewer m_viewer;

        public APageListener( JHelpContentViewer p_viewer )
        {
            m_viewer = p_viewer;
        }

        public void propertyChange( PropertyChangeEvent evt )
        {
            URL sheetURL = null;
            if ( ( "page" ).equals( evt.getPropertyName() ) )
            {
                if ( evt.getNewValue() instanceof URL )
                {
                    // For a page such as jar:file:/h/x_en_help.jar!/a.html, the text before the
                    // last '!' is the key that loadStyleSheet stored. Pages outside a jar, or from
                    // a jar without its own stylesheet, get the default.
                    String filePath = evt.getNewValue().toString();
                    int keyLength = filePath.lastIndexOf( '!' );

                    if ( keyLength > 0 )
                    {
                        sheetURL = m_styleSheetMap.get( filePath.substring( 0, keyLength ) );
                    }
                }
                // Also runs when the new value is not a URL; the default stylesheet is applied
                // then.
                JEditorPane editor = getEditor( m_viewer );
                setStyleSheet( editor, ( null == sheetURL ) ? m_defaultStyleSheetUrl : sheetURL );
            }
        }

        private void setStyleSheet( Component editor, URL p_styleSheetURL )
        {
            // Rebuilds the page: the live HTML document is edited, serialized to text, and parsed
            // into a fresh document from the editor kit, which is then installed. Nothing happens
            // without a stylesheet URL.
            if ( ( null != p_styleSheetURL ) && ( editor instanceof JEditorPane ) )
            {
                JEditorPane htmlEditor = ( JEditorPane ) editor;
                Document doc = htmlEditor.getDocument();
                HTMLDocument html = null;
                String text = null;
                if ( doc instanceof HTMLDocument )
                {
                    html = ( HTMLDocument ) doc;
                    try
                    {
                        // Edits are made on the live document before writing, so the serialized
                        // text carries them.
                        replaceStyleSheet( html, p_styleSheetURL );
                        removeHeadline( html );
                        Writer writer = new StringWriter();
                        // AHTMLWriter writes without indentation or line separators.
                        HTMLWriter w = new AHTMLWriter( writer, ( HTMLDocument ) doc );
                        w.write();
                        text = writer.toString();
                    }
                    catch ( BadLocationException e )
                    {
                    }
                    catch ( IOException e )
                    {
                    }
                }
                else
                {
                    text = htmlEditor.getText();
                }
                EditorKit kit = htmlEditor.getEditorKit();
                if ( kit instanceof HTMLEditorKit )
                {
                    // Base URL and the "stream" property are carried over, so relative links still
                    // resolve and setReference can read the page's anchor.
                    URL base = null;
                    URL streamDescription = null;
                    if ( null != html )
                    {
                        base = html.getBase();
                        streamDescription = ( URL ) html.getProperty( "stream" );
                    }
                    html = ( HTMLDocument ) kit.createDefaultDocument();
                    // Makes the parser ignore charset meta tags, since the text is already
                    // decoded.
                    html.putProperty( "IgnoreCharsetDirective", Boolean.TRUE );
                    html.setBase( base );
                    html.putProperty( "stream", streamDescription );
                    try
                    {
                        html.remove( 0, html.getLength() );
                        Reader r = new StringReader( text );
                        kit.read( r, html, 0 );
                    }
                    catch ( Exception e )
                    {
                    }
                    // Installs the new document; setReference then moves to the URL's anchor.
                    htmlEditor.setDocument( html );
                    setReference( htmlEditor, html );
                }
            }
        }

        private void replaceStyleSheet( HTMLDocument html, URL p_styleSheetURL )
            throws BadLocationException, IOException
        {
            // Only LINK elements directly under HEAD, or under its single IMPLIED child, whose
            // href equals "stylesheet.css" are replaced. Each is rewritten with the href swapped
            // for the sheet URL.
            Element head = getElement( html.getDefaultRootElement(), HTML.Tag.HEAD );
            if ( null != head )
            {
                Element[] links = getElements( head, HTML.Tag.LINK );
                for ( Element linkElement : links )
                {
                    AttributeSet attribs = linkElement.getAttributes();
                    if ( attribs.containsAttribute( HTML.Attribute.HREF, "stylesheet.css" ) )
                    {
                        HTMLDocument.RunElement link = ( HTMLDocument.RunElement ) linkElement;
                        html.setOuterHTML( link, createStyleSheetLink( link, p_styleSheetURL ) );
                    }
                }
            }
        }

        private void removeHeadline( HTMLDocument html ) throws BadLocationException
        {
            // Removes only the first H1 that is a direct child of BODY; deeper headings stay.
            Element body = getElement( html.getDefaultRootElement(), HTML.Tag.BODY );
            if ( null != body )
            {
                Element h1 = getElement( body, HTML.Tag.H1 );
                if ( null != h1 )
                {
                    html.remove( h1.getStartOffset(), h1.getEndOffset() - h1.getStartOffset() );
                }
            }
        }

        private String createStyleSheetLink( Element link, URL p_styleSheetURL )
        {
            // Rebuilds the start tag from its HTML attributes in enumeration order, replacing only
            // the href. Example: rel=stylesheet, href=stylesheet.css becomes a link tag with
            // rel="stylesheet" and href set to the sheet URL.
            StringBuffer buf = new StringBuffer( "<" );
            buf.append( link.getName() );
            AttributeSet attributes = link.getAttributes();
            Enumeration names = attributes.getAttributeNames();
            while ( names.hasMoreElements() )
            {
                Object o = names.nextElement();
                // Skips keys that are not HTML.Attribute, such as the element's name entry, since
                // the tag name is already written.
                if ( o instanceof HTML.Attribute )
                {
                    HTML.Attribute attr = ( HTML.Attribute ) o;
                    buf.append( " " );
                    buf.append( attr.toString() ).append( '=' ).append( '\"' );
                    String attribute = ( String ) attributes.getAttribute( attr );
                    if ( HTML.Attribute.HREF.equals( attr ) )
                    {
                        attribute = p_styleSheetURL.toExternalForm();
                    }
                    buf.append( attribute );
                    buf.append( '\"' );
                }
            }
            buf.append( '>' );
            return buf.toString();
        }

        private Element getElement( Element parent, HTML.Tag tag )
        {
            // Searches direct children only and returns the first one whose name matches; null
            // when none does.
            for ( int e = 0; e < parent.getElementCount(); e++ )
            {
                Element element = parent.getElement( e );
                String sElement = element.getName();
                if ( tag.toString().equals( sElement ) )
                {
                    return element;
                }
            }
            return null;
        }

        private Element[] getElements( Element parent, HTML.Tag tag )
        {
            List< Element > elements = new ArrayList< Element >();
            // When the only child is an IMPLIED element, its children are searched instead,
            // because the Swing parser can wrap content in an implied element.
            if ( 1 == parent.getElementCount() )
            {
                Element child = parent.getElement( 0 );
                if ( HTML.Tag.IMPLIED.toString().equals( child.getName() ) )
                {
                    parent = child;
                }
            }
            for ( int e = 0; e < parent.getElementCount(); e++ )
            {
                Element element = parent.getElement( e );
                if ( tag.toString().equals( element.getName() ) )
                {
                    elements.add( element );
                }
            }
            return elements.toArray( new Element[elements.size()] );
        }

        private void setReference( JEditorPane editor, HTMLDocument html )
        {
            // The caret is reset to the top first. When the page URL has a fragment, scrolling to
            // it is deferred with invokeLater, so it runs after the current event has finished.
            editor.setCaretPosition( 0 );
            URL page = ( URL ) html.getProperty( "stream" );
            String reference = page.getRef();
            if ( null != reference )
            {
                Runnable callScrollToReference = new Runnable()
                {
                    public void run()
                    {
                        scrollToReference( editor, html, reference );
                    }
                };
                SwingUtilities.invokeLater( callScrollToReference );
            }
        }

        private void scrollToReference( JEditorPane editor, HTMLDocument html, String reference )
        {
            // Visits every A element; for each whose name equals the fragment, it scrolls the
            // viewer's parent and moves the caret there.
            HTMLDocument.Iterator iter = html.getIterator( HTML.Tag.A );
            while ( iter.isValid() )
            {
                AttributeSet a = iter.getAttributes();
                String nm = ( String ) a.getAttribute( HTML.Attribute.NAME );
                if ( ( nm != null ) && nm.equals( reference ) )
                {
                    try
                    {
                        Rectangle r = editor.modelToView( iter.getStartOffset() );
                        if ( r != null )
                        {
                            JComponent scrollerPanel = ( JComponent ) m_viewer.getParent();
                            Rectangle vis = scrollerPanel.getVisibleRect();
                            // Stretching the rectangle to the visible height makes
                            // scrollRectToVisible bring the anchor to the top rather than merely
                            // into view.
                            r.height = vis.height;
                            scrollerPanel.scrollRectToVisible( r );

                            int index = editor.viewToModel( new Point( r.x, r.y ) );

                            // Clamps into 0 to length-1: viewToModel returning -1 becomes 0, and
                            // 500 in a 300-character document becomes 299.
                            index = Math.min( index, html.getLength() - 1 );
                            index = Math.max( index, 0 );

                            editor.setCaretPosition( index );
                        }
                    }
                    catch ( BadLocationException ble )
                    {
                        // A failed mapping only beeps; the remaining anchors are still visited.
                        Toolkit.getDefaultToolkit().beep();
                    }
                }
                iter.next();
            }
        }
    }

    /**
     * Writes the document as a single unindented line; setStyleSheet parses that output straight
     * back.
     */
    private static class AHTMLWriter extends HTMLWriter
    {
        public AHTMLWriter( Writer w, HTMLDocument doc )
        {
            super( w, doc );
            setIndentSpace( 0 );
        }

        public String getLineSeparator()
        {
            return "";
        }
    }

    /**
     * tracks whether the given help window is active.
     * 
     * @param p_helpWindow
     *        the help window
     */
    void setHelpWindow( Window p_helpWindow )
    {
        // Adds a listener that keeps g_bHelpWindowInactive in step with the window's activation; a
        // null window is ignored.
        if ( null != p_helpWindow )
        {
            p_helpWindow.addWindowListener( new WindowAdapter()
            {
                public void windowActivated( WindowEvent e )
                {
                    g_bHelpWindowInactive = false;
                }

                public void windowDeactivated( WindowEvent e )
                {
                    g_bHelpWindowInactive = true;
                }
            } );
        }
    }

    /**
     * Pairs the main help set's broker, possibly null, with its int type code for callHelp,
     * createHelpViewer and getTipIDs.
     */
    private static class ABrokerContainer
    {
        private HelpBroker m_broker;
        private int m_helpType;

        private ABrokerContainer( HelpBroker broker, int helpType )
        {
            m_broker = broker;
            m_helpType = helpType;
        }

        private HelpBroker getBroker()
        {
            return m_broker;
        }

        private int getHelpType()
        {
            return m_helpType;
        }
    }
}
