package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.abilities.IComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IBackgroundSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IVisibleSupport;

/**
 * Interface to layoutable panel.
 * <p/>
 * Layoutable panels are regular components, they can be added like every other component.
 * They can be used like every component, except that they have special layout-capabilities
 * described as following. Also they will always use the Swiss API Framework.
 * <p/>
 * How does it work ...
 * <p/>
 * ... with components:
 * <p/>
 * =======================================================================================
 * Initial situation (Row 0: = A, B, C, D)
 * =======================================================================================
 * |    |    |    |
 * | A  | B  | C  | D
 * |    |    |    |
 * =======================================================================================
 * <p/>
 * useMaxColSpan()
 * =======================================================================================
 * |         |    |
 * | A       | B  | C  | D
 * |         |    |
 * =======================================================================================
 * <p/>
 * reLayout() ... add component with colSpan 3,2,1,1
 * =======================================================================================
 * |              |         |    |
 * | A            | B       | C  | D
 * |              |         |    |
 * =======================================================================================
 * <p/>
 * useMinColSpan() ... and reset normal rowSpan again
 * =======================================================================================
 * |    |    |    |
 * | A  | B  | C  | D
 * |    |    |    |
 * =======================================================================================
 * <p/>
 * ... with rows:
 * <p/>
 * =======================================================================================
 * Initial situation (Row 0: = A, B, C, D, Row 1: = E, F, G, Row 2: = H, I)
 * =======================================================================================
 * |    |    |    |
 * | A  | B  | C  | D
 * |    |    |    |
 * ========== 279 ========|
 * | E  | F  | G  |
 * ==== 105 ==== |
 * | H  | I  |
 * =======================================================================================
 * <p/>
 * addRow() ... add new row 3 (add a column to all the rows, rowspan = 2)
 * =======================================================================================
 * |    |    |    | X  |
 * | A  | B  | C  | D  |
 * |    |    |    |    |
 * ========== 279 ======
 * | E  | F  | G  | Y  |
 * ==== 105 ==== ======
 * | H  | I  | Z  |
 * =======================================================================================
 * <p/>
 * adjust 'preferred' rowSpan thru X,Y,Z
 * =======================================================================================
 * |    |    |    | _______
 * | A  | B  | C  | /   D   \
 * |    |    |    | \_______/
 * ========== 279 ==============
 * | E  | F  | G  | /    Y     \
 * ==== 105 ==== ==============
 * | H  | I  | /  Z   \
 * ============= 147 =========
 * =======================================================================================
 */
@External
public interface ILayoutablePanel extends IComponentSupport,
                                          IJComponentSupport,
                                          IBackgroundSupport,
                                          IVisibleSupport {

  /**
   * Add the gui framework component given to this panel working on a GridBagLayout. <br>
   * <b>Do not use this method!</b><br>
   * Wrapped com.quadetro.kernel.interfaces.modules.framework.guiframework.GuiFramework#addToPanel()
   * (see guiframework-api-javadoc for more information)
   */
  public IJComponentSupport add(final IJComponentSupport swingComponent, final int horizontalAlignment);

  /**
   * Add the gui framework component given to this panel working on a GridBagLayout. <br>
   * <b>Do not use this method!</b><br>
   * Wrapped com.quadetro.kernel.interfaces.modules.framework.guiframework.GuiFramework#addToPanel()
   * (see guiframework-api-javadoc for more information)
   */
  public void add(final IJComponentSupport swingComponent,
                  final int rowCount,
                  final int rowSpan,
                  final int lockX,
                  final int lockY,
                  final int horizontalAlignment);

  /**
   * Fill the layout position gap in the last row with an empty label.<br>
   * <p/>
   * Before draw(): (relayout optional)<br>
   * =======================================================================<br>
   * | A          | B              | C                                    |<br>
   * =======================================================================<br>
   * <p/>
   * Before draw(): fillRestSpace()<br>
   * (Component B gets resized to next free layout position in row)<br>
   * =======================================================================<br>
   * | A         | B                                       |C                |<br>
   * =======================================================================<br>
   * <p/>
   * After draw(): fillRestSpace()<br>
   * =======================================================================<br>
   * | A          | B                       | X           | C               |<br>
   * =======================================================================<br>
   */
  public void fillGap();

  /**
   * Add new row.
   */
  public void add(final IGuiFrameworkRow row);

  /**
   * Add new row.
   */
  public void add(final IGuiFrameworkRow row,
                  final int columnStart,
                  final int columnSpan);

  /**
   * Add new row.
   */
  public void add(final IGuiFrameworkRow row,
                  final int columnStart,
                  final int columnSpan,
                  final int rowSpan,
                  final int colSpan);
}
