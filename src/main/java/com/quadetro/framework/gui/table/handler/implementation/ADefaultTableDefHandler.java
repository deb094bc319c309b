/*
 * Array-backed table definition: cell values sit in a row-major ITableValue grid and column
 * headers in a separate array, both read directly by the getters. The Object-array constructor
 * wraps every cell into an AStringValue and generates one header per column before delegating.
 * addRow and removeRow allocate a new grid and copy rows across, so an array obtained earlier from
 * getData no longer reflects the table afterwards, while switchRows swaps row references in place
 * inside the current grid.
 */
package com.quadetro.framework.gui.table.handler.implementation;

import com.quadetro.framework.gui.table.core.ADefaultColumnHeader;
import com.quadetro.framework.gui.table.core.IColumnHeader;
import com.quadetro.framework.gui.table.handler.ITableDefHandler;
import com.quadetro.framework.gui.table.value.APossibleSortOrder;
import com.quadetro.framework.gui.table.value.ITableValue;
import com.quadetro.framework.gui.table.value.implementation.AStringValue;
import com.quadetro.framework.resource.ALocale;

import java.util.Locale;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class ADefaultTableDefHandler implements ITableDefHandler {
  
  /**
   * Indexed [row][column]; addRow checks a new row against the width of the first row, not against
   * the header count.
   */
  private ITableValue[][] m_data;
  private IColumnHeader[] m_header;
  private int m_selectionMode;
  
  
  
  /**
   * Each cell becomes an AStringValue of its toString(); the grid width is read from the first
   * row, so the outer array needs at least one row.
   */
  private static ITableValue[][] objectsToStringValues(Object[][] p_data) {
    ITableValue[][] result = new AStringValue[p_data.length][p_data[0].length];
    for (int y = 0; y < p_data.length; y++) {
      Object[] objects = p_data[y];
      for (int x = 0; x < objects.length; x++) {
        Object object = objects[x];
        result[y][x] = new AStringValue(object.toString());
      }
    }
    return result;
  }
  /**
   * One header per object, labelled with its toString().
   */
  private static IColumnHeader[] objectsToHeader(Object[] p_data) {
    IColumnHeader[] result = new ADefaultColumnHeader[p_data.length];
    for (int x = 0; x < p_data.length; x++) {
      Object object = p_data[x];
      // The header id comes from the position, e.g. column 2 gets "ID_2"; each column starts 200
      // wide and sorts alphabetically.
      result[x] = new ADefaultColumnHeader("ID_"+x,object.toString(), 200, APossibleSortOrder.ALPHABETICALLY_SORTABLE, true);
    }
    return result;
  }
  
  
  /**
   * Both arrays are converted before delegating, so a null argument here fails inside the helpers
   * and never reaches the null fallback of the three-argument constructor.
   */
  public ADefaultTableDefHandler(Object[][] p_data, Object[] p_header) {
    this(objectsToStringValues(p_data), objectsToHeader(p_header));
    
  }

  public ADefaultTableDefHandler(ITableValue[][] p_data, IColumnHeader[] p_header) {
    // Defaults to ListSelectionModel.SINGLE_SELECTION, allowing one selected index at a time.
    this(p_data,p_header,ListSelectionModel.SINGLE_SELECTION);
  }
    
  public ADefaultTableDefHandler(ITableValue[][] p_data, IColumnHeader[] p_header,int selectionMode) {
    // Null data or header becomes an empty array, so the count getters return 0 instead of
    // throwing.
    m_data = p_data == null ? new ITableValue[0][0] : p_data;
    m_header = p_header == null ? new IColumnHeader[0] : p_header;
    m_selectionMode = selectionMode;
  }
  
  
  /**
   * Returns the live grid, not a copy; writing into it changes the table directly.
   */
  public ITableValue[][] getData() {
    return m_data;
  }

  /**
   * Unlike the constructor, no null fallback is applied here or in setHeader.
   */
  public void setData(ITableValue[][] p_data) {
    m_data = p_data;
  }
  public void setHeader(IColumnHeader[] p_header) {
    m_header = p_header;
  }

  public boolean switchRows(int p_row1, int p_row2) {
    // Only the two row references trade places; no cell is copied, and an index outside
    // 0..rowCount-1 throws ArrayIndexOutOfBoundsException.
    ITableValue[] tmp = m_data[p_row1];
    m_data[p_row1] = m_data[p_row2]; 
    m_data[p_row2] = tmp; 
    
    return true;
  }

  public Locale getInterfaceLocale() {
    return ALocale.getInterfaceLocale(null);
  }

  public int getColumnCount() {
    // Column count comes from the header and row count from the data, so the two can disagree if
    // setData and setHeader receive arrays of different widths.
    return m_header.length;
  }

  public IColumnHeader getColumn(int p_index) {
    return m_header[p_index];
  }

  public int getRowCount() {
    return m_data.length;
  }

  public ITableValue getTableValue(int p_row, int p_col) {
    return m_data[p_row][p_col];
  }
  
  public int getAutoResizeMode() {
    // Resizing one column adjusts the columns to its right.
    return JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS;
  }

  public int getSelectionMode() {
    return m_selectionMode;
  }

  public boolean getReorderingAllowed() {
    return true;
  } 

  public void addRow(ITableValue[] p_newRow) {
    // An empty grid accepts a row of any width; otherwise its length must equal the first row's,
    // e.g. a 2-cell row added to 3-column data throws IllegalArgumentException.
    if (m_data.length == 0 || p_newRow.length == m_data[0].length) {
      ITableValue[][] oldData = m_data;
      // Every row array is newly allocated and receives the old cell references, so the
      // ITableValue objects are shared between old and new grid, not cloned.
      this.m_data = new ITableValue[oldData.length + 1][p_newRow.length];
      for (int i = 0; i < oldData.length; i++) {
        ITableValue[] iTableValues = oldData[i];
        System.arraycopy(oldData[i], 0, this.m_data[i], 0, iTableValues.length);
      }
      // The new row is placed last, at index oldData.length.
      System.arraycopy(p_newRow, 0, this.m_data[m_data.length - 1], 0, p_newRow.length);
    } else {
      throw new IllegalArgumentException("column count does not match - can not add new row");
    }
  }
  public void clear() {
    // Each pass rebuilds the whole grid, so clearing n rows allocates n new grids.
    while (m_data.length>0) {
      removeRow(0);
    }
  }

  public void removeRow(int p_row) {
    // Only an index at or past the end is rejected; for an empty grid any non-negative index
    // throws.
    if (p_row >= m_data.length) {
      throw new IllegalArgumentException("column count not in valid range - can not remove row");
    } else {
      ITableValue[][] oldData = m_data;
      this.m_data = new ITableValue[oldData.length - 1][oldData[0].length];
      // skipped turns to 1 when the loop reaches the removed index, so each later new row i takes
      // old row i+1; removing row 1 from A,B,C yields A (i=0) then C (i=1, from old row 2).
      int skipped=0;
      for (int i = 0; i < oldData.length-1; i++) {
        if (i==p_row) {
          skipped=1;
        }
        ITableValue[] iTableValues = oldData[i];
        System.arraycopy(oldData[i+skipped], 0, this.m_data[i], 0, iTableValues.length);
      }
    }
  }
}
