/*
 * Lets table code reach a cell's embedded text editor, its table, its cell position and its caret
 * geometry, and hand it the keystroke that begins editing.
 */
package com.quadetro.framework.gui.table.core.editor;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public interface ITableTextComponent {
    JTextComponent getTextComponent();
    
    JTable getEmbeddingTable();
    
    int getRow();
    
    int getColumn();
    
    boolean delegateFirstKeyStroke(KeyStroke ks, KeyEvent e, int condition, boolean pressed);
    
    /**
     * @return the maxLen
     */
    int getMaxLen();
    
    /**
     * @return the caretRect
     */
    Rectangle getCaretRect();
    
}
