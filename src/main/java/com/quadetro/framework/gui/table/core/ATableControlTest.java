/*
 * Starts a desktop window for trying out the table classes by hand. It shows an AInputTable fed by
 * a definition handler built from a 4x2 grid of sample cell values, next to a tree, a plain JTable
 * with a fixed row header, a text area and text fields that use ATextFieldFilter documents. The
 * class itself is registered on that table as selection and editor handler and answers column,
 * value, locale and layout queries from the same header array and value grid. main creates one
 * instance and calls showFrame, which sets the look and feel before any component is built.
 */
package com.quadetro.framework.gui.table.core;

import com.quadetro.framework.gui.ATextArea;
import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.table.core.editor.ABaseEditor;
import com.quadetro.framework.gui.table.handler.ITableEditorHandler;
import com.quadetro.framework.gui.table.handler.ITableSelectionHandler;
import com.quadetro.framework.gui.table.handler.implementation.ADefaultTableDefHandler;
import com.quadetro.framework.gui.table.value.APossibleSortOrder;
import com.quadetro.framework.gui.table.value.ITableValue;
import com.quadetro.framework.gui.table.value.implementation.AAbstractTableValue;
import com.quadetro.framework.gui.table.value.implementation.ADoubleValue;
import com.quadetro.framework.gui.table.value.implementation.AListValue;
import com.quadetro.framework.gui.table.value.implementation.ALongValue;
import com.quadetro.framework.gui.table.value.implementation.AMultiLineStringValue;
import com.quadetro.framework.gui.table.value.implementation.AStringValue;
import com.quadetro.framework.gui.table.value.implementation.ATriStateValue;
import com.quadetro.framework.resource.ALocale;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class ATableControlTest implements ITableSelectionHandler, ITableEditorHandler
{
    /**
     * Sample cells indexed [row][column]: four rows and two columns, the column count matching the
     * header array; filled by createDefinitionHandler and read back by getTableValue.
     */
    AAbstractTableValue[][] m_values = new AAbstractTableValue[4][2];
    /**
     * Row and column indices from the latest selectionChanged call; null until the table reports a
     * selection.
     */
    private int[] m_selectedRows;
    private int[] m_selectedColumns;

    /**
     * Two column definitions shared by the definition handler and getColumn. The five-argument
     * constructor makes each tooltip equal its title, e.g. "Spalte 1". The first column is 50
     * wide, alphabetically sortable and not resizable; the second is 200 wide, not sortable and
     * resizable.
     */
    private ADefaultColumnHeader[] header = new ADefaultColumnHeader[] {
        new ADefaultColumnHeader("ID1", "Spalte 1", 50, APossibleSortOrder.ALPHABETICALLY_SORTABLE, false),
        new ADefaultColumnHeader("ID2", "Spalte 2", 200, APossibleSortOrder.NOT_SORTABLE, true)
    };
    private AInputTable m_table;

    private static byte[] getMD5(String fileName) {
        MessageDigest md = null;

        try {
            md = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException ex) {
            return new byte[0];
        }

        try {
            byte[] buffer = new byte[10240];

            FileInputStream inputStream = new FileInputStream(fileName);

            while (inputStream.available() > 0) {
                int bytesRead = inputStream.read(buffer);
                md.update(buffer, 0, bytesRead);
            }

            inputStream.close();
        }
        catch (FileNotFoundException ex) {
            return new byte[0];
        }
        catch (IOException ex) {
            return new byte[0];
        }

        return md.digest();
    }

    /**
     * An unsupported look and feel is only printed, and no window appears in that case.
     */
    public static void main(String[] args) {
        ATableControlTest  test = new ATableControlTest();
        try {
            test.showFrame();
        }
        catch (UnsupportedLookAndFeelException ex) {
            ex.printStackTrace();
        }
    }

    private void showFrame() throws UnsupportedLookAndFeelException {
        // The Windows look and feel is set after the project one and before any component exists,
        // so every component below is created under it. Where it is not supported, setLookAndFeel
        // throws and showFrame ends before the frame is built.
        ALookAndFeel.installLookAndFeel();
        UIManager.setLookAndFeel(new WindowsLookAndFeel());
        JFrame frame = new JFrame();
        // FlowLayout keeps each component at its preferred size, which is why several of them get
        // an explicit preferred size below.
        frame.getContentPane().setLayout(new FlowLayout(FlowLayout.LEFT));

        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        ADefaultTableDefHandler defHandler = createDefinitionHandler();
        // Both handlers are registered on the same table: the definition handler supplies columns
        // and cells, and this object receives the selection and editing callbacks of its
        // interfaces.
        AInputTable table = new AInputTable("TABLE1");
        m_table = table;
        table.registerHandler(defHandler);
        table.registerHandler(this);

        table.setPreferredSize(new Dimension(160, 100));
        frame.getContentPane().add(table);
        table.setMasterRow(0);
        table.getTable().setColumnSelectionAllowed(true);
        JTree testTree = new JTree(new String[] { "Test1", "Test2"});
        frame.getContentPane().add(testTree);

        String bert = "Bert";

        // A plain Swing JTable with six rows of two columns, placed in a scroll pane whose row
        // header is a second one-column table.
        JTable jtable =
            new JTable(
                new String[][] {
                    { "Bert1", "Ein Test" },
                    { "Test", "Supertest" },
                    { "Bert1", "Ein Test" },
                    { "Test", "Supertest" },
                    { "Bert1", "Ein Test" },
                    { "Test", "Supertest" }
                },
                new String[] { "Spalte 1", "Spalte 2" });

        JScrollPane scrollPane = new JScrollPane(jtable);
        frame.getContentPane().add(scrollPane);
        jtable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jtable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                String bert = "Bert";
         }
        });
        jtable.setRowSelectionAllowed(true);
        jtable.setColumnSelectionAllowed(true);
        // With auto-resize off, the columns keep their widths and the scroll pane scrolls
        // horizontally instead of squeezing them.
        jtable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        scrollPane.setPreferredSize(new Dimension(200, 100));

        JButton btnTables = new JButton(bert);

        JTable jtable2 =
            new JTable(
                new String[][] { { "Bert1" }, { "Test" }, { "Bert1" }, { "Test" }, { "Bert1" }, { "Test" } },
                new String[] { "Spalte Fest" });

        // As row header the one-column table scrolls vertically with the main table but stays in
        // place when scrolling sideways. Its own header goes into the upper left corner so its
        // title shows above it.
        scrollPane.setRowHeaderView(jtable2);
        scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, jtable2.getTableHeader());

        jtable2.getTableHeader().setReorderingAllowed(false);
        jtable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        TableColumn firstColumn = jtable2.getColumnModel().getColumn(0);
        // The row header viewport is exactly as wide as the column plus the column margin; the
        // height of 0 leaves the height to the scroll pane.
        jtable2.setPreferredScrollableViewportSize(
            new Dimension(firstColumn.getPreferredWidth() + jtable2.getColumnModel().getColumnMargin(), 0));

        JButton btnOK = new JButton("OK");
        // Pressing OK first sets master row 1 and then calls moveRow(true) on the input table
        // created in this method.
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                table.setMasterRow(1);
                table.moveRow(true);
            }
        });
        frame.getContentPane().add(btnOK);

        JFormattedTextField intField = new JFormattedTextField();
        intField.setValue(new Integer(1000000));

        JFormattedTextField doubleField = new JFormattedTextField();
        doubleField.setValue(new Double(1.00000000001E06));
        doubleField.setSize(100, 20);

        // The text area sits in a 100x40 scroll pane that never scrolls sideways and shows a
        // vertical bar only when the text is taller than the viewport.
        JTextArea ta = new JTextArea();
        JScrollPane sp = new JScrollPane(ta);
        sp.setPreferredSize(new Dimension(100, 40));
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        frame.getContentPane().add(sp);

        ta.setText("Sehr Langer Text\nmit Zeilenum\nbrüchen");
        // Testkomponenten für Filter von ATextField
        JLabel l1 = new JLabel("only numerics");
        JTextField tf1 = new JTextField(10);
        frame.getContentPane().add(l1);
        frame.getContentPane().add(tf1);
        // ATextFieldFilter replaces the field's document; its boolean argument is false here and
        // true for the next two fields.
        tf1.setDocument(new ATextFieldFilter(false));

        JLabel l1b = new JLabel("only float");
        JTextField tf1b = new JTextField(10);
        frame.getContentPane().add(l1b);
        frame.getContentPane().add(tf1b);
        tf1b.setDocument(new ATextFieldFilter(true));

        JLabel l1c = new JLabel("only float(can be negative)");
        final JTextField tf1c = new JTextField(10);
        frame.getContentPane().add(l1c);
        frame.getContentPane().add(tf1c);
        ATextFieldFilter jtff = new ATextFieldFilter(true);
        tf1c.setDocument(jtff);

        JLabel l2 = new JLabel("only uppercase");
        JTextField tf2 = new JTextField(10);
        frame.getContentPane().add(l2);
        frame.getContentPane().add(tf2);

        // pack sizes the frame to the preferred sizes of its content before it is shown.
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Fills all eight cells of m_values with sample values of several types: multi-line text,
     * list, plain text, tri-state, double and long. It then wraps the grid together with the
     * header array in a definition handler. Three cells receive order numbers 2, 1 and 0, and cell
     * [1][1] is marked not editable.
     */
    private ADefaultTableDefHandler createDefinitionHandler() {

        // String-Zelle 1
        m_values[0][0] = new AMultiLineStringValue("Bert");
        m_values[0][1] = new AMultiLineStringValue("Ernie");
        m_values[0][1].setOrderNum(2);

        // Listen-Zelle 1
        m_values[1][0] = new AListValue(new String[] { "Tiffy", "Heino" });

        // String-Zelle 2

        AStringValue value = new AStringValue("Herr von Bödefeld");
        value.setEditable(false);
        value.setOrderNum(1);
        m_values[1][1] = value;

        // Tri-State-Zelle 1
        m_values[2][0] = new ATriStateValue(new Integer(0), "Eine Checkbox");

        // String-Zelle 3
        m_values[2][1] = new AStringValue("Herbert");
        m_values[2][1].setOrderNum(0);

        // Double-Zelle
        m_values[3][0] = new ADoubleValue(new Double(2.000));
        // Integer-Zelle
        m_values[3][1] = new ALongValue(new Integer(12));

        return new ADefaultTableDefHandler(m_values, header, 0);
    }

    /**
     * Returns the shared header entry; any index outside 0..1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public IColumnHeader getColumn(int index) {
        return header[index];
    }

    public int getColumnCount() {
        return header.length;
    }

    /**
     * Reads the grid directly, so valid rows are 0 to 3 and valid columns 0 to 1. The object
     * returned is the cell held in m_values itself.
     */
    public ITableValue getTableValue(int row, int column) {
        return m_values[row][column];
    }

    /**
     * Keeps the arrays exactly as passed, without copying them.
     */
    public void selectionChanged(int[] rows, int[] columns) {
        m_selectedRows = rows;
        m_selectedColumns = columns;
    }

    /**
     * Layout answers for the table: columns keep their own widths, several separate row ranges may
     * be selected, and columns may be dragged to new positions.
     */
    public int getAutoResizeMode() {
        return JTable.AUTO_RESIZE_OFF;
    }

    public int getSelectionMode() {
        return ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
    }

    public boolean getReorderingAllowed() {
        return true;
    }

    public void showPopupMenu(int row, int column, MouseEvent e) {
    	
    }
    
    /**
     * Writes the edited raw object straight into the given cell value; row and column are not
     * needed because the value object itself is the target.
     */
    public void changeTableValue(ITableValue p_tableValueToChange, Object p_newRawObject, int row, int column)
    {
    	p_tableValueToChange.setValue(p_newRawObject);
    }
    
    /**
     * Returns true for every cell, so this handler never refuses to start an edit.
     */
    public boolean prepareForCellEditing(ITableValue p_oldValue, int p_row, int p_column)
    {
        return true;    
    }
    
    public void doubleClick(MouseEvent e) {  

    }
 
    public Locale getInterfaceLocale()
    {
    	// The locale comes from ALocale with null as its argument.
    	return ALocale.getInterfaceLocale(null);
    }
    
    /**
     * Builds a new ATextArea on each call of getTableCellEditorComponent and always reports "Bert"
     * as its value, whatever was typed.
     */
    static class MyEditor extends ABaseEditor implements TableCellEditor 
    {
        ATextArea textArea;

        public Component getTableCellEditorComponent(
                JTable table,
                Object value,
                boolean isSelected,
                int row,
                int column) 
        {
            textArea = new ATextArea();
            
            textArea.addKeyListener(new KeyAdapter() 
            {               
                public void keyReleased(KeyEvent event) 
                {
                    // For Ctrl+Enter both checks match, so the text is first replaced by "Enter"
                    // and then a line break is appended.
                    if(event.getKeyCode() == KeyEvent.VK_ENTER)
                        textArea.setText("Enter");                
                    if(event.isControlDown() && event.getKeyCode() == KeyEvent.VK_ENTER)
                        textArea.append("\r\n");                
                }
            });
            
            return textArea;
        }
        
        public Object getCellEditorValue() {
            return "Bert";
        }
        
    	
    	class KeyHandling extends KeyAdapter
    	{
    	      public void keyReleased(KeyEvent event) 
              {
                  if(event.getKeyCode() == KeyEvent.VK_ENTER)
                      textArea.setText("Enter");                
                  if(event.isControlDown() && event.getKeyCode() == KeyEvent.VK_ENTER)
                      textArea.append("\r\n");                
              }
    	};
        
    }


}
