/*
 * Paints scroll bars with gradient tracks and thumbs in UIManager colours and arrow buttons sized
 * to ScrollBar.width. installDefaults reads that width before the inherited install creates the
 * buttons from it, and configureScrollBarColors fills thumbShadow. Painting switches on
 * orientation: vertical bars run their gradients across the width, horizontal ones down the
 * height, and the thumb gets five grip lines once it is longer than 15 pixels.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

public class AScrollBarUI extends BasicScrollBarUI {
  /**
   * Bar thickness from the ScrollBar.width default, used for the preferred size and the arrow
   * buttons.
   */
  protected int scrollBarWidth;

  /**
   * Static, so the colour read at the latest install applies to every scroll bar.
   */
  private static Color thumbShadow;

  //================================================================================
  public static ComponentUI createUI(JComponent c) {
    return new AScrollBarUI();
  }

  //================================================================================
  protected void installDefaults() {
    // Read before super.installDefaults; ScrollBar.width must be set to an Integer in the
    // defaults.
    scrollBarWidth = ((Integer)UIManager.get("ScrollBar.width")).intValue();
    super.installDefaults();
  }

  //================================================================================
  public Dimension getPreferredSize(JComponent c) {
    // The long side is three widths plus 10: width 16 gives 16 by 58 for a vertical bar.
    if (scrollbar.getOrientation() == JScrollBar.VERTICAL)
      return new Dimension(scrollBarWidth, scrollBarWidth * 3 + 10);
    return new Dimension(scrollBarWidth * 3 + 10, scrollBarWidth);
  }

  //================================================================================
  protected JButton createDecreaseButton(int orientation) {
    return new AScrollBarButton(orientation);
  }

  //================================================================================
  protected JButton createIncreaseButton(int orientation) {
    return new AScrollBarButton(orientation);
  }

  //================================================================================
  private class AScrollBarButton extends AArrowButton {
    //================================================================================
    public AScrollBarButton(int direction) {
      super(direction, scrollBarWidth);
    }

    protected Color getBorderColor() {
      return UIManager.getColor("A_SCROLLBAR_BORDER_COLOR");
    }
  }

  //================================================================================
  protected void configureScrollBarColors() {
    super.configureScrollBarColors();
    thumbShadow = UIManager.getColor("ScrollBar.thumbShadow");
  }

  //================================================================================
  protected void paintTrack(Graphics g, JComponent c, Rectangle bounds) {
    int x1 = bounds.x;
    int y1 = bounds.y;
    int x2 = bounds.x + bounds.width - 1;
    int y2 = bounds.y + bounds.height - 1;

    Graphics2D g2 = (Graphics2D) g;
    Paint paint = g2.getPaint();

    // The edge lines run along the bar's length; the gradient runs across it, from the first to
    // the last track colour.
    if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
      g.setColor(UIManager.getColor("A_SCROLLBAR_BORDER_UP_COLOR"));
      g.drawLine(x1, y1, x1, y2);
      g.setColor(UIManager.getColor("A_SCROLLBAR_BORDER_DOWN_COLOR"));
      g.drawLine(x2, y1, x2, y2);
      g2.setPaint(new GradientPaint(x1, y1, UIManager.getColor("A_SCROLLBAR_TRACK_FIRST_COLOR"), x2, y1, UIManager.getColor("A_SCROLLBAR_TRACK_LAST_COLOR")));
    } else {
      g.setColor(UIManager.getColor("A_SCROLLBAR_BORDER_UP_COLOR"));
      g.drawLine(x1, y1, x2, y1);
      g.setColor(UIManager.getColor("A_SCROLLBAR_BORDER_DOWN_COLOR"));
      g.drawLine(x1, y2, x2, y2);
      g2.setPaint(new GradientPaint(x1, y1, UIManager.getColor("A_SCROLLBAR_TRACK_FIRST_COLOR"), x1, y2, UIManager.getColor("A_SCROLLBAR_TRACK_LAST_COLOR")));
    }
    // Width and height are x2 minus 2 and y2 minus 2 from the origin, not the track size; for a
    // track at 0,0 sized 16 by 100, 13 by 97 is filled.
    g.fillRect(x1 + 1, y1 + 1, x2 - 2, y2 - 2);
    // Restores the caller's paint before the highlights, which set their own colour.
    g2.setPaint(paint);

    // Paint the highlights
    if (trackHighlight == BasicScrollBarUI.DECREASE_HIGHLIGHT) {
      // trackHighlight is set by the inherited track handling while the track is pressed.
      paintDecreaseHighlight(g);
    } else if (trackHighlight == BasicScrollBarUI.INCREASE_HIGHLIGHT) {
      paintIncreaseHighlight(g);
    }
  }

  //================================================================================
  protected void paintThumb(Graphics g, JComponent c, Rectangle bounds) {
    // Disabled bars show no thumb; this return comes before the translate, so nothing needs
    // undoing.
    if (!c.isEnabled())
      return;

    Graphics2D g2 = (Graphics2D)g;
    // Drawing below is relative to the thumb; the translate at the end undoes this.
    g.translate(bounds.x, bounds.y);

    if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
      Paint paint = g2.getPaint();
      // Cyclic gradient across the thumb's width; fill and outline both stop at width - 1 and
      // height - 1.
      g2.setPaint(new GradientPaint(0, 0, UIManager.getColor("A_SCROLLBAR_FIRST_COLOR"), bounds.width - 1, 0, UIManager.getColor("A_SCROLLBAR_LAST_COLOR"), true));
      g.fillRect(0, 0, bounds.width - 1, bounds.height - 1);
      g2.setPaint(paint);

      g.setColor(thumbShadow);
      g.drawRect(0, 0, bounds.width - 1, bounds.height - 1);

      // For height 40 the dark lines sit at y 14, 17, 20, 23 and 26, centred on 20.
      if (bounds.height > 15) {
        for (int i = 0; i < 5; i++) {
          int y = (bounds.height / 2) - 6 + (i * 3);
          g.setColor(UIManager.getColor("A_THUMB_DARK_COLOR"));
          // Each dark line, inset 3 pixels from the sides, has a light line one pixel above and
          // one pixel to the right.
          g.drawLine(3, y, bounds.width - 4, y);
          g.setColor(UIManager.getColor("A_THUMB_LIGHT_COLOR"));
          g.drawLine(4, y - 1, bounds.width - 3, y - 1);
        }
      }
    } else {
      Paint paint = g2.getPaint();
      g2.setPaint(new GradientPaint(0, 0, UIManager.getColor("A_SCROLLBAR_FIRST_COLOR"), 0, bounds.height - 1, UIManager.getColor("A_SCROLLBAR_LAST_COLOR"), true));
      g.fillRect(0, 0, bounds.width - 1, bounds.height - 1);
      g2.setPaint(paint);
      g.setColor(thumbShadow);
      g.drawRect(0, 0, bounds.width - 1, bounds.height - 1);

      if (bounds.width > 15) {
        for (int i = 0; i < 5; i++) {
          // Same layout turned: for width 40 the dark lines sit at x 14 to 26, each with a light
          // line one pixel right and one lower.
          int x = (bounds.width / 2) - 6 + (i * 3);
          g.setColor(UIManager.getColor("A_THUMB_DARK_COLOR"));
          g.drawLine(x, 3, x, bounds.height - 4);
          g.setColor(UIManager.getColor("A_THUMB_LIGHT_COLOR"));
          g.drawLine(x + 1, 4, x + 1, bounds.height - 3);
        }
      }
    }
    g.translate(-bounds.x, -bounds.y);
  }
}
