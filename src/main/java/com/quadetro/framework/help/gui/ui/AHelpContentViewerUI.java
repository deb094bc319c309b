/*
 * Renders JavaHelp pages in a viewer whose editor kit drops noscript sections before parsing. It
 * collapses every "expandingblock" section when a page loads and lets in-page toggle links expand
 * or collapse it again. Link activations inside embedded help are routed through AHelp, and search
 * highlights are recomputed against the rendered plain text. The methods share the editor pane in
 * m_editor and the HTML of hidden blocks in m_hiddenBlocks, keyed by block id. idChanged hides the
 * editor while a new file loads, and propertyChange later shows or hides the blocks and makes the
 * editor visible again.
 */
package com.quadetro.framework.help.gui.ui;

import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.help.AHelpSetType;
import com.quadetro.framework.help.IHelp;
import com.quadetro.framework.help.logic.AHelp;
import com.quadetro.framework.help.logic.search.ALuceneHelper;
import com.quadetro.framework.log.IFrameworkLogger;
import com.quadetro.framework.resource.ALocale;
import com.sun.java.help.impl.CustomKit;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;

import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.JHelpContentViewer;
import javax.help.JHelpNavigator;
import javax.help.JHelpSearchNavigator;
import javax.help.TextHelpModel;
import javax.help.event.HelpModelEvent;
import javax.help.event.TextHelpModelEvent;
import javax.help.plaf.basic.BasicContentViewerUI;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.GlyphView;
import javax.swing.text.Segment;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * Sichtoberfläche der Hilfedialoge.
 * 
 */
public class AHelpContentViewerUI extends BasicContentViewerUI {

  /** Enthält den aktuellen JEditorPane der viewer-Komponente. */
  private JEditorPane m_editor;
  /**
   * Help context code stored by setHelpId and handed to AHelp.callHelp when a link is passed on as
   * an external link.
   */
  private int m_helpId;
  /** key = id, val = das html des Inhaltsblocks. */
  private HashMap<String, String> m_hiddenBlocks = new HashMap<String, String>();

  /**
   * When true, the toggle and hide steps write the current document HTML to a file and print the
   * underlined glyph runs of the toggle row.
   */
  private static boolean debug = false;

  /**
   * True when the editor already shows the file the model points to, or after a "page" property
   * change; while false, highlightsChanged only defers to the superclass.
   */
  private boolean m_urlLoaded;

  /** Kennzeichnet ob die Highlights bereits korrigiert wurden. */
  private boolean m_highLightsCorrected = false;
  /**
   * Name of the previous property change seen while the editor is hidden; a "page" followed by
   * "document" or another "page" marks the new page as ready.
   */
  private String m_lastEvent;

  /**
   * Factory methode für die UI.
   */
  public static ComponentUI createUI(JComponent x) {
    // The cast requires the component to be a JHelpContentViewer; any other component fails with
    // ClassCastException.
    return new AHelpContentViewerUI((JHelpContentViewer)x);
  }

  /**
   * Konstruktor.
   * @param jHelpContentViewer JHelpContentViewer
   */
  public AHelpContentViewerUI(JHelpContentViewer jHelpContentViewer) {
    super(jHelpContentViewer);
  }

  /**
   * One kit instance is shared by every viewer UI; its parser strips noscript sections before HTML
   * parsing.
   */
  private static final AEditorKit g_editorKit = new AEditorKit();

  /**
   * @param c JComponent
   */
  public void installUI(JComponent c) {
    super.installUI(c);
    // super.installUI builds the viewer's children first; the editor is found only if child 0 is a
    // scroll pane, otherwise m_editor stays unset here.
    Component c1 = c.getComponent(0);
    if (c1 instanceof JScrollPane) {
      m_editor = (JEditorPane)((JScrollPane)c1).getViewport().getView();
      HelpSet currentHelpSet = ((JHelpContentViewer)c).getModel().getHelpSet();
      AHelpSetType helpType = AHelp.getInstance().getHelpTypeFromHelpSet(currentHelpSet);
      // For METHOD help sets the kit is registered only for "text/html", leaving other content
      // types to their default kits; for other sets it replaces the editor kit outright.
      if (helpType != null && helpType == AHelpSetType.METHOD) {
        m_editor.setEditorKitForContentType("text/html", g_editorKit);
      }
      else {
        m_editor.setEditorKit(g_editorKit);
      }
    }
  }

  /**
   * Der von der Anwednung uebergebene HelpContext-Code.
   * @param helpId int
   */
  public void setHelpId(int helpId) {
    m_helpId = helpId;
  }

  /**
   * @param e HelpModelEvent
   */
  public void idChanged(HelpModelEvent e) {
    if (null != m_editor) {
      URL u1 = e.getURL();
      URL u2 = m_editor.getPage();
      // sameFile ignores the anchor part, so jumping within the same page counts as already loaded
      // and keeps the editor visible; a different or unknown URL hides it until propertyChange
      // reveals it.
      m_urlLoaded = null != u1 && null != u2 && u1.sameFile(u2);
      // m_urlLoaded = false: Wird verwendet damit die Korrektur der Highlights
      // nicht auch noch im HighlightsChanged() angefragt wird, wenn wir schon anhand
      // der neuen Url wissen dass diese erst gleich geladen wird
      m_editor.setVisible(m_urlLoaded);
    }
    super.idChanged(e);
  }

  /**
   * @param evt PropertyChangeEvent
   */
  public void propertyChange(PropertyChangeEvent evt) {
    // Marks the page as loaded before super.propertyChange runs, so later highlight handling takes
    // the correction path.
    if (evt.getSource() == m_editor && "page".equals(evt.getPropertyName())) {
      m_urlLoaded = true;
    }
    super.propertyChange(evt);

    // A page change while the editor is visible collapses the blocks, except when the search
    // navigator is current, where the page stays fully expanded.
    if ((evt.getSource() == m_editor) && ("page".equals(evt.getPropertyName()) && m_editor.isVisible())) {
      Container parent = theViewer.getParent();
      // Climbs the container chain to the enclosing JHelp to ask which navigator is current; the
      // same walk recurs in several methods.
      while (null != parent && !(parent instanceof JHelp)) {
        parent = parent.getParent();
      }
      if (null != parent) {
        JHelpNavigator navigator = ((JHelp)parent).getCurrentNavigator();
        if (!(navigator instanceof JHelpSearchNavigator)) {
          hideBlocks(m_editor);
        }
      }
    }

    // While hidden, the editor waits for "page" followed by "document" or "page". For example,
    // events "page" then "document" show blocks under the search navigator and hide them
    // otherwise, then make the editor visible and reset m_lastEvent. Any other pair just records
    // the newer event name.
    if (null != m_editor && !m_editor.isVisible()) {
      String event = evt.getPropertyName();
      if (("page".equals(m_lastEvent) && "document".equals(event))
          || ("page".equals(m_lastEvent) && "page".equals(event))) {
        Container parent = theViewer.getParent();
        while (null != parent && !(parent instanceof JHelp)) {
          parent = parent.getParent();
        }
        if (null != parent) {
          JHelpNavigator navigator = ((JHelp)parent).getCurrentNavigator();
          if (navigator instanceof JHelpSearchNavigator) {
            showBlocks(m_editor);
          }
          else {
            hideBlocks(m_editor);
          }
        }
        else {
          // Without a JHelp ancestor there is no navigator to ask, so blocks are collapsed.
          hideBlocks(m_editor);
        }
        m_editor.setVisible(true);
        m_lastEvent = null;
      }
      else {
        m_lastEvent = event;
      }
    }
  }

  /**
   * @param e HyperlinkEvent
   */
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      // Real navigation needs a non-null URL that is not a javascript toggleBlock link; a null URL
      // falls through to the toggle branch as well.
      if ((e.getURL() != null)
          && (!"JavaScript".equalsIgnoreCase(e.getURL().getProtocol())
          || !e.getURL().getFile().startsWith("toggleBlock"))) {
        // Inside an APanel only links targeting "_blank" keep the default handling; all others are
        // opened through AHelp.
        if (isEmbeddedHelp()) {
          if (isSecondaryWindow(e)) {
            super.hyperlinkUpdate(e);
          }
          else {
            activateExternLink(e);
          }
        }
        else {
          super.hyperlinkUpdate(e);
        }
      }
      else {
        // Toggling inserts or removes text, so under the search navigator a fresh event from the
        // navigator's model makes highlightsChanged recompute offsets over the changed text.
        toggleBlock(e);

        Container parent = theViewer.getParent();
        while (null != parent && !(parent instanceof JHelp)) {
          parent = parent.getParent();
        }
        if (null != parent) {
          JHelpNavigator navigator = ((JHelp)parent).getCurrentNavigator();
          if (navigator instanceof JHelpSearchNavigator) {
            TextHelpModelEvent thme = new TextHelpModelEvent(navigator.getModel());
            highlightsChanged(thme);
          }
        }
      }
    }
    else {
      super.hyperlinkUpdate(e);
    }
  }

  /**
   * Wird ausgeloest, wenn findEx der Suchnavigation aufgerufen wird.
   * @param e TextHelpModelEvent
   */
  public void highlightsChanged(TextHelpModelEvent e) {
    // wir haben zwar den richtigen Text geladen, aber der wurde im HTML Format eingelesen.
    // dadurch stimmen die Offsets und die Wortlaengen nicht mehr mit dem richtigen Text
    // ohne Tags mehr überein.
    // Darum müssen hier nochmals in einem Korrekturlauf die Highlights richtig gesetzt werden.
    if (!m_urlLoaded) {
      // The page is not in the editor yet, so there is nothing to correct against.
      super.highlightsChanged(e);
      return;
    }

    // m.setHighlights notifies the model's listeners and re-enters this method; the flag set just
    // before it makes the nested call skip the correction and go straight to the superclass.
    if (!m_highLightsCorrected) {
      Container parent = theViewer.getParent();
      while (null != parent && !(parent instanceof JHelp)) {
        parent = parent.getParent();
      }
      if (null != parent) {
        JHelpNavigator navigator = ((JHelp)parent).getCurrentNavigator();
        if (navigator instanceof JHelpSearchNavigator) {
          // The search navigator's UI must be an ASearchNavigatorUI to supply the search
          // parameters.
          ASearchNavigatorUI ui = (ASearchNavigatorUI)navigator.getUI();
          String searchParams = ui.getSearchParams();

          TextHelpModel m = (TextHelpModel)e.getSource();
          TextHelpModel.Highlight[] highlights = m.getHighlights();
          TextHelpModel.Highlight newHighLights[] = new TextHelpModel.Highlight[highlights.length];

          Document doc = m_editor.getDocument();
          try {
            String text = doc.getText(0, doc.getLength());
            // An empty text means the document is not filled yet, so another pass is scheduled on
            // the event thread.
            if (text.length() == 0) {
              SwingUtilities.invokeLater(new Thread() {
                public void run() {
                  highlightsChanged(e);
                }
              });
            }
            String language = ALocale.getInterfaceLocale(null).getLanguage();
            // On success the helper's result, computed from the tag-free text, the search
            // parameters and the interface language, replaces the placeholder array.
            newHighLights = ALuceneHelper.getHighlights(text, searchParams, language);
          }
          catch (BadLocationException ex) {
            // ist egal, dann wird dem Benutzer halt keine Hervorhebung angezeigt
          }

          m_highLightsCorrected = true;
          m.setHighlights(newHighLights);
        }
      }
    }
    // Cleared after every pass so the next outside event triggers a correction again.
    m_highLightsCorrected = false;
    super.highlightsChanged(e);
  }

  private static boolean isSecondaryWindow(HyperlinkEvent e) {
    // Only frame hyperlink events can count; the anchor's TARGET attribute must equal "_blank".
    if (e instanceof HTMLFrameHyperlinkEvent) {
      Element element = e.getSourceElement();
      return getTargetAttribute(element).equals("_blank");
    }
    return false;
  }

  private static Object getTargetAttribute(Element element) {
    // The anchor attributes sit as a nested set under the A tag key of the element's attributes.
    return ((SimpleAttributeSet)element.getAttributes().getAttribute(HTML.Tag.A)).getAttribute(HTML.Attribute.TARGET);
  }

  private boolean isEmbeddedHelp() {
    // Help counts as embedded when the viewer has an APanel ancestor.
    return SwingUtilities.getAncestorOfClass(APanel.class, theViewer) != null;
  }

  /**
   * Aktiviert einen externen Link.
   * 
   * @param e HyperlinkEvent
   */
  private void activateExternLink(final HyperlinkEvent e) {
    // The IHelp passes the source editor pane as component and maps the link URL to a help ID for
    // each requested help type.
    AHelp.getInstance().callHelp(new IHelp() {

      public Component getComponent() {
        return getEditorPane(e);
      }

      public String getHelpId(int p_iHelpType) {
        return AHelp.getInstance().getIDFromURL(p_iHelpType, e.getURL());
      }

    }, m_helpId);
  }

  private static JEditorPane getEditorPane(HyperlinkEvent e) {
    return (JEditorPane)e.getSource();
  }

  /**
   * Blendet einen Inhaltsblock ein oder aus.
   * 
   * @param e HyperlinkEvent
   */
  private void toggleBlock(HyperlinkEvent e) {
    setEditor(e);
    toggleBlock(getElementId(e));
  }

  private void setEditor(HyperlinkEvent e) {
    if (m_editor == null) {
      m_editor = getEditorPane(e);
    }
  }

  /**
   * @return HTMLDocument
   */
  private HTMLDocument getHTMLDocument() {
    return (HTMLDocument)m_editor.getDocument();
  }

  /**
   * @param e HyperlinkEvent
   * @return String
   */
  private static String getElementId(HyperlinkEvent e) {
    // The text between the first and last apostrophe is the block id, e.g.
    // "javascript:toggleBlock('xyz')" yields "xyz"; a description without an apostrophe is used
    // whole.
    String desc = e.getDescription();
    if (desc.indexOf("'") > -1) {
      return desc.substring(desc.indexOf("'") + 1, desc.lastIndexOf("'"));
    }
    else {
      return desc;

    }
  }

  /**
   * @return View
   */
  private View getRootView() {
    return m_editor.getUI().getRootView(m_editor);
  }

  /**
   * @param id String
   */
  private void toggleBlock(String id) {
    HTMLDocument document = getHTMLDocument();
    // The toggle link and its arrow image are found by element names "h" and "i" plus the id.
    Element href = document.getElement("h"+id); // in die bloecke sind ids und namen gesetzt, wenn id "xyz" lautet, so ist der name im tag "hxyz" bzw auch "ixyz"
    Element img = document.getElement("i"+id);
    // From the link's view up through row and paragraph to the body; the block belongs in the body
    // slot right after the paragraph.
    View image = getView(href);
    View row = image.getParent();
    View paragraph = row.getParent();
    View body = paragraph.getParent();
    int index = indexOf(paragraph) + 1;
    // Stored HTML means the block is hidden and gets reinserted; no entry means it is visible and
    // gets cut out and stored.
    String html = m_hiddenBlocks.remove(id);

    try {
      if (html != null) {
        if (debug) {
          writeDebug(getRootView());
          checkLink(row);
        }
        Element e = body.getElement().getElement(index);

        // ein vorhandenes "embeddedtopicend"-Element wird durch den Block ersetzt, sonst wird der Block nach dem Absatz eingefuegt
        if ((null != e)) {
          AttributeSet attributes = e.getAttributes();
          Object attributeClass = attributes.getAttribute(HTML.Attribute.CLASS);
          if ((attributeClass != null) && attributeClass.equals("embeddedtopicend")) {
            document.setOuterHTML(e, html);
          }
          else {
            document.insertAfterEnd(paragraph.getElement(), html);
          }
        }
        else {
          document.insertAfterEnd(paragraph.getElement(), html);
        }
        // The arrow image switches to the expanded icon after reinsertion and to the collapsed
        // icon after deletion.
        toggleImage((HTMLDocument.RunElement)img, true);
      }
      else {
        deleteBlock(body, index, document, id);
        toggleImage((HTMLDocument.RunElement)img, false);
      }
      if (debug) {
        writeDebug(getRootView());
        checkLink(row);
      }
    }
    catch (BadLocationException e) {
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * @param view View
   * @return int Position
   */
  private static int indexOf(View view) {
    // Position of the view among its parent's children by equals, or -1 if it is not found.
    View parent = view.getParent();
    for (int i = 0; i < parent.getViewCount(); i++) {
      if (parent.getView(i).equals(view)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Cuts the block at the given child index out of the document and keeps its HTML under id for a
   * later re-insert. The HTML is narrowed to the nearest "<div" before the element id up to its
   * matching "</div>", so nested divs inside the block are kept. If either
   * marker is missing, nothing is stored or removed.
   */
  private void deleteBlock(View parent, int index, HTMLDocument document, String id) throws IOException, BadLocationException {
    View toDelete = parent.getView(index); // das view von dem zu loeschenden Block
    Element elem = toDelete.getElement();

    //get the html for the element
    StringWriter writer = new StringWriter();
    int start = elem.getStartOffset();
    int end = elem.getEndOffset();
    int length = end - start;
    // The editor kit writes the element's offset range as HTML; the output can hold more markup
    // than the block, hence the narrowing below.
    m_editor.getEditorKit().write(writer, document, start, length);
    String html = writer.toString();
    
    // Finds the text of the element's ID value; the last "<div" before it is taken as the block's
    // opening tag.
    int indexofStart = html.indexOf(elem.getAttributes().getAttribute(HTML.Attribute.ID).toString());
    indexofStart = html.lastIndexOf("<div",indexofStart);
    int indexofEnd = indexOfClosingDiv(html, indexofStart);

    // damit haben wir den HTML-Code von diesem Block. Jetzt loeschen wir den Block ...
    if (indexofStart >= 0 && indexofEnd >= 0) {
      // 6 is the length of "</div>", so the closing tag stays in the stored HTML.
      html = html.substring(indexofStart,indexofEnd+6);
      m_hiddenBlocks.put(id,html);
      int docLength = document.getLength();
      // A range that runs past the document length cannot be removed, so the element becomes an
      // empty paragraph. For example, start 80 and length 21 against length 100 gives 101 > 100.
      if ((start + length) > docLength) {
        document.setOuterHTML(elem,"<p>&nbsp;</p>");
      }
      else {
        document.remove(start,length);
      }
  
      if (debug) writeDebug(getRootView());
    }
  }

  /**
   * @param element Element
   * @return View
   */
  private View getView(Element element) {
    return getView(getRootView(), element);
  }

  /**
   * Scans forward from start, counting nested "<div" openings. For "<div a><div b></div></div>"
   * from 0 the inner open at 7 raises depth to 1, the close at 14 lowers it to 0, and the close at
   * 20 is returned. A start of -1 skips the loop and yields -1.
   */
  private static int indexOfClosingDiv(String html, int start) {
    int depth = 0;
    int pos = start;
    while (pos >= 0) {
      int open = html.indexOf("<div", pos + 1);
      int close = html.indexOf("</div>", pos + 1);
      if (close < 0) {
        return -1;
      }
      if (open >= 0 && open < close) {
        depth++;
        pos = open;
      }
      else {
        if (depth == 0) {
          return close;
        }
        depth--;
        pos = close;
      }
    }
    return -1;
  }

  /**
   * @param parent View
   * @param element Element
   * @return View
   */
  private View getView(View parent, Element element) {
    // Depth-first search that returns the first view whose element equals the given one, or null
    // if none matches.
    for (int i = 0; i < parent.getViewCount(); i++) {
      View view = parent.getView(i);
      if (view.getElement().equals(element)) {
        return view;
      }
      view = getView(view, element);
      if (view != null) {
        return view;
      }
    }
    return null;
  }

  /**
   * Rebuilds the image run from its attributes with the other arrow icon; a null element, such as
   * a missing image, is ignored.
   */
  private void toggleImage(HTMLDocument.RunElement element, boolean expanded) {
    if (element != null) {
      HTMLDocument document = (HTMLDocument)element.getDocument();
      try {
        document.setOuterHTML(element, createHTML(element, expanded));
      }
      catch (BadLocationException e) {
        e.printStackTrace();
      }
      catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Returns the HTML for the passed in element.
   */
  private String createHTML(Element element, boolean expanded) {
    // When the element carries anchor attributes, the output wraps it in an A tag with those
    // attributes. Only HTML.Attribute keys are written, so style keys are dropped, giving output
    // such as <a href="..."><img src=".../arrowdown.gif"></a>.
    String parentTag = null;
    StringBuffer buf = new StringBuffer("<");

    AttributeSet attributes = element.getAttributes();
    AttributeSet a_attrs = (AttributeSet)attributes.getAttribute(HTML.Tag.A);
    if (null != a_attrs) {
      parentTag = HTML.Tag.A.toString();
      buf.append(parentTag);
      for (Enumeration names = a_attrs.getAttributeNames(); names.hasMoreElements();) {
        Object o = names.nextElement();
        if (o instanceof HTML.Attribute) {
          HTML.Attribute attr = (HTML.Attribute)o;
          buf.append(" ");
          buf.append(attr.toString()).append("=\"");
          buf.append(a_attrs.getAttribute(attr));
          buf.append("\"");
        }
      }
      buf.append("><");
    }

    buf.append(element.getName());
    for (Enumeration names = attributes.getAttributeNames(); names.hasMoreElements();) {
      Object o = names.nextElement();
      if (o instanceof HTML.Attribute) {
        HTML.Attribute attr = (HTML.Attribute)o;
        buf.append(" ");
        buf.append(attr.toString()).append("=\"");
        // Attribute values are taken to be strings here.
        String attribute = (String)attributes.getAttribute(attr);
        if (HTML.Attribute.SRC.equals(attr)) {
          // Swaps the arrow icon in the image path. For example ".../arrowright.gif" becomes
          // ".../arrowdown.gif" when expanded is true.
          attribute = replaceFirst(attribute, getIconName(!expanded), getIconName(expanded));
        }
        buf.append(attribute);
        buf.append("\"");
      }
    }
    buf.append(">");
    if (null != parentTag) {
      buf.append("</").append(parentTag).append(">");
    }
    return buf.toString();
  }

  private static String getIconName(boolean expanded) {
    return expanded ? "arrowdown" : "arrowright";
  }

  /**
   * Setzt die Editor-Komponente un blendet alle Inhaltsblöcke aus.
   * 
   * @param editor JEditorPane
   */
  public void hideBlocks(JEditorPane editor) {
    // Sets the editor and collapses every expanding block found under the root view.
    m_editor = editor;
    View root = getRootView();
    if (debug)
      writeDebug(root);
    hideBlocks(root);
    if (debug)
      writeDebug(root);
  }

  /**
   * Setzt die Editor-Komponente und blendet alle Inhaltsblöcke wieder ein.
   * 
   * @param editor JEditorPane
   */
  public void showBlocks(JEditorPane editor) {
    m_editor = editor;
    // A freshly loaded page already holds every block, so stored HTML is discarded and only the
    // arrow images switch to expanded.
    m_hiddenBlocks.clear();
    showBlocks(getRootView());
  }

  private void showBlocks(View parent) {
    for (int i = 0; i < parent.getViewCount(); i++) {
      View view = parent.getView(i);

      Element element = view.getElement();
      AttributeSet attributes = element.getAttributes();
      Object attributeClass = attributes.getAttribute(HTML.Attribute.CLASS);
      if ((attributeClass != null) && attributeClass.equals("expandingblock")) {
        // Block ids start with one letter, e.g. "bxyz", and the matching image is named "ixyz".
        String id = (String)attributes.getAttribute(HTML.Attribute.ID); // "bxyz" -> ist zB. die id des blocks
        try {
          HTMLDocument document = getHTMLDocument();
          Element img = document.getElement("i"+id.substring(1)); // "i" + "xyz" -> das image welches das expand/collapse anzeigt 
          toggleImage((HTMLDocument.RunElement)img, true);
        }
        catch (Exception e) {
          IFrameworkLogger.Logger.severe(e, "Error in showing expanding help blocks.");
        }
      }
      else {
        showBlocks(view);
      }
    }
  }

  /**
   * Walks the view tree without descending into expanding blocks, deleting each one under its id
   * minus the first letter, the same key that toggleBlock derives from the link.
   */
  private void hideBlocks(View parent) {
    for (int i = 0; i < parent.getViewCount(); i++) {
      View view = parent.getView(i);

      Element element = view.getElement();
      AttributeSet attributes = element.getAttributes();
      Object attributeClass = attributes.getAttribute(HTML.Attribute.CLASS);
      if ((attributeClass != null) && attributeClass.equals("expandingblock")) {
        String id = (String)attributes.getAttribute(HTML.Attribute.ID); // "bxyz" -> ist zB. die id des blocks
        try {
          // der erste param parameter ist im zusammenhang mit dem deleteBlock zu sehen.
          deleteBlock(view.getParent(), indexOf(view), getHTMLDocument(), id.substring(1)); // damit wird der Blockinhalt verborgen
        }
        catch (IOException e) {
          e.printStackTrace();
        }
        catch (BadLocationException e) {
          e.printStackTrace();
        }
      }
      else {
        hideBlocks(view);
      }
    }
  }

  // Ersetzt das erste Vorkommen von src durch dest.
  private String replaceFirst(String string, String src, String dest) {
    // Returns the input unchanged when src is absent; otherwise only the first match is replaced,
    // e.g. "x/arrowright.gif" becomes "x/arrowdown.gif".
    if (string.indexOf(src) < 0)
      return string;
    int indexof = string.indexOf(src);
    StringBuffer buf = new StringBuffer(string.substring(0,indexof));
    buf.append(dest);
    buf.append(string.substring(indexof+src.length()));
    return buf.toString();
  }

  /**
   * Debug output: for each underlined glyph view in the row, prints its text and its painted span
   * measured from x = 0.
   */
  private void checkLink(View row) {
    for (int i = 0; i < row.getViewCount(); i++) {
      View v = row.getView(i);
      if (v instanceof GlyphView) {
        int startOffset = v.getStartOffset();
        int endOffset = v.getEndOffset();
        GlyphView gv = (GlyphView)v;
        if (gv.isUnderline()) {
          Segment text = gv.getText(startOffset,endOffset);

          float startX = 0;
          float endX = startX+gv.getGlyphPainter().getSpan(gv,startOffset,endOffset,gv.getTabExpander(),startX);

          System.out.println("Underline: " + text.toString()+": "+startX+" - "+endX);
        }
      }
    }
  }

  /**
   * Debug output: writes the root element's range as HTML to a fixed file path; exceptions are
   * only printed.
   */
  private void writeDebug(View root) {
    try {
      Element elem = root.getElement();
      HTMLDocument document = getHTMLDocument();

      //write html
      Writer w = new FileWriter("c:/html-test.html");
      int start;
      int length;
      start = elem.getStartOffset();
      length = elem.getEndOffset() - elem.getStartOffset();

      m_editor.getEditorKit().write(w, document, start, length);
      w.flush();
      w.close();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * CustomKit subclass whose getParser returns a single shared AHtmlParser.
   */
  private static class AEditorKit extends CustomKit {
    private static AHtmlParser g_parser = new AHtmlParser();

    protected Parser getParser() {
      return g_parser;
    }
  }

  /**
   * Reads the whole input into a buffer, leaving out noscript sections, then hands the buffered
   * text to the normal parser through a StringReader.
   */
  private static class AHtmlParser extends ParserDelegator {
    public void parse(Reader r, HTMLEditorKit.ParserCallback cb,
        boolean ignoreCharSet) throws IOException {
      StringBuffer retValue = new StringBuffer("");
      int value;
      boolean isInNoscriptTag = false;
      // buffer
      char noscriptTag[] = {'<','n','o','s','c','r','i','p','t'};
      char noscript[] = new char[noscriptTag.length];

      char endNoscriptTag[] = {'<','/','n','o','s','c','r','i','p','t','>'};
      char buffer[] = new char[endNoscriptTag.length];
      int indexBuffer = 0;

      do {
        value = r.read();

        // End of input (-1) is never appended, and characters inside a noscript section are not
        // kept.
        if (!isInNoscriptTag && (value != -1)) {
          retValue.append((char)value);
        }

        // Once more than nine characters are buffered, the last nine are compared with
        // "<noscript"; a match removes them and starts skipping.
        if (retValue.length() > noscript.length) {
          if (!isInNoscriptTag) {
            // check for <noscript>
            retValue.getChars(retValue.length()-noscript.length,retValue.length(),noscript,0);
            if (Arrays.equals(noscript,noscriptTag)) {
              retValue.delete(retValue.length()-noscriptTag.length,retValue.length());
              isInNoscriptTag = true;
            }
          }
          else {
            // check for </noscript>
            if (value == '<') {
              // Inside a section, a '<' restarts the eleven-character end buffer, and filling it
              // with "</noscript>" ends skipping and blanks the buffer.
              indexBuffer = 0;
            }
            if (indexBuffer < buffer.length) {
              buffer[indexBuffer++] = (char)value;
            }
            
            if (Arrays.equals(buffer,endNoscriptTag)) {
              isInNoscriptTag = false;
              // buffer loeschen
              Arrays.fill(buffer,' ');
            }
          }
        }
      } while (value != -1); // Dokumentenende wurde erreicht

      super.parse(new StringReader(retValue.toString()),cb,ignoreCharSet); 
    }
  }
}
