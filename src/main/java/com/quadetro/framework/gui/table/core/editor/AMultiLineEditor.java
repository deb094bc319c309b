package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.AGuiHelper;
import com.quadetro.framework.gui.ALabel;
import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.table.core.ABaseTable;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.value.implementation.AMultiLineValue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Multi Zeilen Editor. Er implementiert die Editierung von Feldern mit
 * mehrzeiligem Text. Der Editor reagiert auf Doppelklick (siehe ABaseEditor)
 */
public class AMultiLineEditor extends ABaseEditor implements TableCellEditor {

    /**
     * Editorkomponente (Multi-Line TextArea)
     */
    protected ITableTextComponent m_tableTextComponentWrapper;

    /**
     * Zusätzliche Höhe der Bearbeitungskomponente
     */
    private static final int m_margin = 4;

    /**
     * Zeigt an, ob die Bearbeitung per Maus gestartet wurde
     */
    protected boolean m_editorStartedOverMouse = false;

    /**
     * Komponente zur Anzeige des Inhalts im Bearbeitungsmodus (über mehrere Zeilen)
     */
    protected MultilineEditorWithIcon m_scrollPanel;

    /**
     * Ereignis, das zum Starten des Edit-Modus führte
     */
    protected EventObject m_starterEvent;

    /**
     * Die Erzeugung des AMultiLineEditors setzt die Clickzahl auf Doppelklick.
     */
    public AMultiLineEditor() {
        // Editing starts on a double click.
        setClickCountToStart(2);
    }

    /**
     * Prüft, ob das Ereignis die Bearbeitung startet, und merkt sich, ob sie per Maus gestartet wurde.
     *
     * @param anEvent EventObject
     *
     * @return boolean true, falls die Zelle editiert werden kann.
     */
    public boolean isCellEditable(EventObject anEvent) {
        boolean result = super.isCellEditable(anEvent);
        m_editorStartedOverMouse = result && anEvent instanceof MouseEvent;
        return result;
    }

    /**
     * Wird beim Start der Bearbeitung aufgerufen und erzeugt eine mehrzeilige
     * Textkomponente in einem Panel, das ggf. ein Icon anzeigt.
     *
     * @param table     die Swing Table ATable, in die der Editor kommen soll
     * @param value     der aktuelle Text in der Zelle
     * @param isSelected Boolean, zeigt an ob das Element selektiert ist
     * @param row    int Zeile der Zelle
     * @param column  int Spalte der Zelle
     *
     * @return Component Swing Komponente, die als Editor benutzt wird
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        AMultiLineValue v = (AMultiLineValue) value;

        m_tableTextComponentWrapper = getTableTextComponent(table, row, column, v);
        adaptComponentOrientation(table, column, m_tableTextComponentWrapper.getTextComponent());

        // Focus and size are applied later on the event thread, after the table has added the
        // component to its layout.
        SwingUtilities.invokeLater(new MyCellEditorRunnable());

        JComponent textComponent = m_tableTextComponentWrapper.getTextComponent();
        textComponent.setOpaque(true);
        textComponent.setAutoscrolls(true);

        // register Focus Listeners
        ATableControlManager.registerFocusLostHandler(textComponent, table);

        // set a border with focus color
        ATableControlManager.setBorder(textComponent, isSelected);

        // avoid focus transfer: TAB is handled by the text area itself
        textComponent.setFocusTraversalKeysEnabled(false);
        
        m_scrollPanel = new MultilineEditorWithIcon(m_tableTextComponentWrapper, v.getIcon(), v.getIconAlignment());
        return m_scrollPanel;
    }
    
    /**
     * Subclasses can override this to supply a different text component.
     */
    protected ITableTextComponent getTableTextComponent(
            JTable p_table, int p_row, int p_column, AMultiLineValue value) {
        return new TableEditorTextArea(p_table, p_row, p_column, value.getStringValue(), value.getMaxLen());
    }

    public Object getCellEditorValue() {
        return m_tableTextComponentWrapper.getTextComponent().getText();
    }

    /**
     * Default Verhalten
     *
     * @param anEvent EventObject
     *
     * @return boolean True, da Selektion immer ok
     */
    public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }

    /**
     * Berechnet die Zeilenhöhen der Tabelle neu
     * @param table Tabelle 
     */
    protected void compactRow(JTable table) {
        ((ABaseTable) table).reinitRowHeights();
    }

    /**
     * lässt den Editor auf Breite und Höhe bringen
     */
    private void resizeEditor() {
        m_scrollPanel.resizeEditor();
    }

    /**
     * Helfer-Klasse zum Verwalten des Edit-Feldes und einem Icon
     */
    protected static class MultilineEditorWithIcon extends APanel {

        /**
         * Das eigentliche Editor-Feld
         */
        private final ITableTextComponent m_table_textArea;

        /**
         * Icon, das links neben den Texteditor gesetzt wird
         */
        private Icon m_icon;

        /**
         * ScollPanel, in dem der eigentliche Texteditor eingehängt ist
         */
        private final JScrollPane m_jScrollPane;

        /**
         * Legt ein neues Editor-Panel an.
         *
         * @param p_textArea                  Das Eingabefeld
         * @param p_icon                Icon, das links im Editor angezeigt wird
         * @param p_iconAlignment  horizontale Ausrichtung des Icons
         */
        public MultilineEditorWithIcon(ITableTextComponent p_textArea, Icon p_icon, int p_iconAlignment) {
            super();

            setLayout(new BorderLayout());

            // Textkomponente in ein ScrollPane einbetten
            m_jScrollPane = new JScrollPane(p_textArea.getTextComponent());
            m_table_textArea = p_textArea;

            m_icon = p_icon;
            setBorder(BorderFactory.createEmptyBorder());
            m_jScrollPane.setBorder(BorderFactory.createEmptyBorder());
            if (p_icon != null) {
                ALabel component = new ALabel(p_icon);
                component.setHorizontalAlignment(p_iconAlignment);
                component.setBorder(
                        BorderFactory.createCompoundBorder(
                                BorderFactory.createLineBorder(ALookAndFeel.getFocusColor()),
                                BorderFactory.createEmptyBorder(0, 2, 0, 0))
                );
                // Icon oben links ausrichten
                APanel leftSide = new APanel(new BorderLayout());
                leftSide.add(component, BorderLayout.NORTH);
                add(leftSide, BorderLayout.WEST);
            }
            add(m_jScrollPane, BorderLayout.CENTER);
        }

        /**
         * Layout ignores the requested width: it uses the cell width minus the icon width and the
         * text's preferred height plus the margin. Without a table or a valid cell this does
         * nothing.
         */
        public void setBounds(java.awt.Rectangle r) {
            JTable table = m_table_textArea.getEmbeddingTable();
            // Row and column start at -1, so this also skips calls made before the cell is known.
            if ((table == null) || (m_table_textArea.getRow() <= -1) || (m_table_textArea.getColumn() <= -1)) {
                return;
            }
            
            int iconWidth = m_icon != null ? m_icon.getIconWidth() : 0;
            int preferredWidth = table.getCellRect(m_table_textArea.getRow(), m_table_textArea.getColumn(), 
                    /* includeSpacing */false).width - iconWidth;
            m_table_textArea.getTextComponent().setBounds(0, 0, preferredWidth, 
                    m_table_textArea.getTextComponent().getPreferredSize().height);
            
            Rectangle tableBounds = table.getVisibleRect();
            Rectangle cellEditorBounds = new Rectangle(
                    r.x, r.y, preferredWidth, getPreferredSize().height + m_margin);
            Rectangle scrollPaneBounds = new Rectangle(
                    r.x + iconWidth, r.y, preferredWidth, 
                    m_table_textArea.getTextComponent().getPreferredSize().height + m_margin);
            /*
             * Falls das Editor Panel unten aus dem sichtbaren Tabellenbereich hinausgeht,
             * wird es nach oben verschoben. Scroll Pane und Editor Panel werden
             * auf den sichtbaren Tabellenbereich beschnitten.
             */
            if (cellEditorBounds.getMaxY() > tableBounds.getMaxY()) {
                cellEditorBounds.y = (int) tableBounds.getMaxY() - cellEditorBounds.height;
            }
            
            // Clipping to the visible area keeps the editor from reaching outside the table
            // viewport.
            scrollPaneBounds = scrollPaneBounds.intersection(tableBounds);
            cellEditorBounds = cellEditorBounds.intersection(tableBounds);
            
            m_jScrollPane.setBounds(scrollPaneBounds);
            super.setBounds(cellEditorBounds);
        }

        /**
         * Nicht selbst verarbeitete Tastendrücke werden an die Textkomponente weitergereicht.
         */        
        protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
            // A key the panel does not handle is passed to the text component, so the key that
            // started editing still reaches the text.
            boolean ownHandling = super.processKeyBinding(ks, e, condition, pressed); 
            if (!ownHandling) {
                return m_table_textArea.delegateFirstKeyStroke(ks, e, condition, pressed);
            } else {
                return ownHandling; 
            }
        }
        
        /**
         * Bringt die Textkomponente auf ihre bevorzugte Größe
         */
        public void resizeEditor() {
            Dimension preferredSize = m_table_textArea.getTextComponent().getPreferredSize();
            m_table_textArea.getTextComponent().setBounds(0, 0, preferredSize.width, preferredSize.height);
        }
               
    }

    /**
     * Leere Basisklasse für ITableTextComponent-Implementierungen
     */
    protected abstract static class AbstractTableTextComponent implements ITableTextComponent {
    }

    /**
     * Basiert auf der ALimitedTextArea. Mehrzeiliges Eingabefeld mit Zeilenumbruch.
     */
    protected class TableEditorTextArea extends ALimitedTextArea implements ITableTextComponent {

        /**
         * Verwalte Tabelle in der Instanz
         */
        private JTable m_Table = null;

        /**
         * Aktuelle Zeile
         */
        private int m_iRow = -1;

        /**
         * Aktuelle Spalte
         */
        private int m_iCol = -1;

        JTable getTable() {
            return m_Table;
        }

        /**
         * Legt das Eingabefeld für die angegebene Zelle an.
         */
        public TableEditorTextArea(JTable p_Table, int p_iRow, int p_iCol,
                                   String p_sText, int p_iMaxLen) {
            super(p_sText, p_iMaxLen);

            setWrapStyleWord(true);
            setLineWrap(true);
            // Reads the editor flag at construction time; isCellEditable must already have run.
            setStartedOverMouse(m_editorStartedOverMouse);

            // ENTER beendet die Bearbeitung, ctrl ENTER fügt einen Zeilenumbruch ein
            getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("ctrl ENTER"), "insert-break");
            getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("ctrl TAB"), "insert-tab");
            getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("ENTER"), "stop-editing");


            // eigene Action für "stop-editing"
            getActionMap().put("stop-editing", new javax.swing.AbstractAction() {

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Does nothing until the table and a valid row are known; both are assigned at
                    // the end of the constructor.
                    if ((m_Table != null) && (m_iRow > -1)) {
                        m_Table.getCellEditor().stopCellEditing();
                        m_Table.repaint();
                        // Row heights are recomputed after stopping, since the row may have grown
                        // while editing.
                        compactRow(m_Table);
                        // Focus goes back to the table on a later event, after the editor has been
                        // removed.
                        SwingUtilities.invokeLater(new DelayedFocusRequestor(m_Table));
                    }
                }
            });

            AGuiHelper.adaptComponentOrientation(this);

            m_Table = p_Table;
            m_iRow = p_iRow;
            m_iCol = p_iCol;
        }

        /**
         * @return Liefert interne Referenz `this`
         */
        public JTextComponent getTextComponent() {
            return this;
        }

        /**
         * @return interne Referenz
         */
        public JTable getEmbeddingTable() {
            return m_Table;
        }

        /**
         * @return interne Zeilennummer
         */
        public int getRow() {
            return m_iRow;
        }

        /**
         * @return interne Spaltennummer
         */
        public int getColumn() {
            return m_iCol;
        }

        /**
         * Fügt Text ein, überläd <code>replaceSelection</code>.
         *
         * @param p_sContent Der Inhalt
         */
        public void replaceSelection(String p_sContent) {
            try {
                int prefHeightBefore = getPreferredSize().height;

                super.replaceSelection(p_sContent);

                // Only a change in the preferred height, meaning the line count changed, triggers
                // a new layout.
                boolean linesChanged = prefHeightBefore != getPreferredSize().height;
                if (linesChanged && m_scrollPanel != null) {
                    // Höhe geändert: setBounds berechnet die Grenzen des Editors neu
                    m_scrollPanel.setBounds(m_Table.getCellRect(m_iRow, m_iCol, false));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Beim TAB-Druck soll zur nächsten Zelle gewechselt werden.
         * Allerdings muss die Zelle nach dem Wechsel kompakt angezeigt werden.
         *
         * @param e the KeyEvent
         */
        public void processKeyEvent(KeyEvent e) {
            // A plain TAB commits the edit and is then passed to the table to move to the next
            // cell; ctrl TAB falls through and inserts a tab.
            if ((e.getKeyCode() == KeyEvent.VK_TAB) && !e.isControlDown()) {
                m_Table.requestFocus();
                stopCellEditing();
                compactRow(m_Table);
                m_Table.dispatchEvent(e);
            } else {
                super.processKeyEvent(e);
            }
        }

        /**
         * Liefere Position des Cursors
         *
         * @return Rectangle Die Kontur
         */
        public Rectangle getCaretRect() {
            try {
                return modelToView(getCaretPosition());
            } catch (BadLocationException e) {
                // Returns null if the caret position has no view yet.
                return null;
            }
        }
        
        /**
         * Reicht einen Tastendruck an processKeyBinding der Textkomponente weiter.
         */
        public boolean delegateFirstKeyStroke(KeyStroke p_ks, KeyEvent p_e, int p_condition, boolean p_pressed) {
            return processKeyBinding(p_ks, p_e, p_condition, p_pressed);
        }
    }

    /**
     * One-Shot Runnable zum Wechsel des Fokus auf die Tabelle
     */
    protected static class DelayedFocusRequestor implements Runnable {
        private JTable m_Table = null;

        /**
         * @param p_Table Tabelle, die den Fokus bekommt
         */
        public DelayedFocusRequestor(JTable p_Table) {
            super();
            m_Table = p_Table;
        }

        /**
         * Fokus auf die Tabelle setzen
         */
        public void run() {
            m_Table.requestFocus();
        }
    }

    /**
     * Hilfsklasse zum verzögerten Fokussieren der Textkomponente
     * nach dem Editorstart.
     */
    private class MyCellEditorRunnable implements Runnable {

        /**
         * Fokussiere Textkomponente und Resize Editor
         */
        public void run() {
            m_tableTextComponentWrapper.getTextComponent().requestFocus();
            m_tableTextComponentWrapper.getTextComponent().invalidate(); 
            resizeEditor();
        }
    }

}
