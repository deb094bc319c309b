/*
 * Lays out and paints a horizontal slider with labels on top, the tick strip below them, the track
 * below the ticks and a pointed thumb on the track. calculateGeometry runs the base layout steps
 * in an order where each rectangle is stacked on one computed before it. Heights are fixed: focus
 * area 30, ticks 7, track 23, thumb 14x21, with preferred and minimum sizes of 200x41 and 36x41.
 * Colours come from UIManager keys. Each paint method translates the Graphics to its rectangle's
 * origin, draws in local coordinates and translates back by the same amount.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * ASliderUI customizes the JSlider.
 */
public class ASliderUI extends BasicSliderUI {

    public static ComponentUI createUI(JComponent c) {
        return new ASliderUI();
    }

    public ASliderUI() {
        super(null);
    }

    @Override
    protected void installDefaults(JSlider slider) {
        super.installDefaults(slider);
    }

    @Override
    protected void calculateGeometry() {
        // The order matters because each step reads rectangles filled earlier: the labels must be
        // placed before the ticks, which sit under them, and the ticks before the track, which
        // sits under the ticks. The track must be placed before the thumb, whose y comes from the
        // track.
        calculateFocusRect();
        calculateContentRect();
        calculateThumbSize();
        calculateTrackBuffer();
        calculateLabelRect();
        calculateTickRect();
        calculateTrackRect();
        calculateThumbLocation();
    }

    @Override
    protected void calculateFocusRect() {

        focusRect.x = insetCache.left;
        focusRect.y = insetCache.top;
        focusRect.width = slider.getWidth() - (insetCache.left + insetCache.right);
        focusRect.height = 30;

    }

    @Override
    protected void calculateTickRect() {

        // The tick strip is inset by trackBuffer on both sides so tick positions line up with
        // xPositionForValue along the track.
        tickRect.x = contentRect.x + trackBuffer;
        tickRect.y = labelRect.y + labelRect.height;
        tickRect.width = contentRect.width - trackBuffer * 2;
        tickRect.height = getTickLength();

        // With ticks turned off, the strip has no height and moves up one pixel, so the track
        // starts directly under the labels, one pixel higher.
        if (!slider.getPaintTicks()) {
            tickRect.y -= 1;
            tickRect.height = 0;
        }

    }

    @Override
    protected void calculateTrackRect() {
        trackRect.x = tickRect.x;
        trackRect.y = tickRect.y + tickRect.height;
        trackRect.width = tickRect.width;
        // With ticks shown, the track begins 7 pixels below the label rectangle and is always 23
        // pixels tall, whatever the slider's height.
        trackRect.height = 23;
    }

    @Override
    protected void calculateLabelRect() {
        // When labels are off or the slider is vertical, labelRect keeps whatever values it
        // already held, and the ticks and track are stacked from those.
        if (slider.getPaintLabels() && (slider.getOrientation() == SwingConstants.HORIZONTAL)) {

            labelRect.x = contentRect.x + trackBuffer;
            labelRect.y = contentRect.y;
            labelRect.width = contentRect.width + trackBuffer * 2;
            labelRect.height = getHeightOfTallestLabel();
        }
    }

    @Override
    public int getTickLength() {
        return 7;
    }

    @Override
    protected void calculateThumbLocation() {

        // The thumb is centred on the value's x position; with a position of 100 and a thumb width
        // of 14, thumbRect.x is 93.
        int valuePosition = xPositionForValue(slider.getValue());
        thumbRect.x = valuePosition - (thumbRect.width / 2);
        // The thumb starts one pixel above the top of the track rectangle.
        thumbRect.y = trackRect.y - 1;

    }

    @Override
    protected Dimension getThumbSize() {

        Dimension size = new Dimension();
        size.width = 14;
        size.height = 21;
        return size;
    }

    /**
     * For the usual 14x21 thumb, the body is a box from y=8 (w-6) down to y=19 across x=2..12, and
     * the tip is a triangle from (3,8) up to (7,1) and back to (12,8).
     */
    public void paintThumb(Graphics g) {
        Rectangle knobBounds = thumbRect;
        int w = knobBounds.width;
        int h = knobBounds.height;
        int cw = w / 2;

        Graphics2D g2 = (Graphics2D) g;
        g2.translate(knobBounds.x, knobBounds.y);

        if (slider.isEnabled()) {
            g2.setColor(slider.getBackground());
        } else {
            g2.setColor(slider.getBackground().darker());
        }


        // The gradient runs down the centre column from the top to the bottom of the thumb; the
        // last argument makes it cyclic beyond those ends.
        GradientPaint gPaint = new GradientPaint(cw, 0, UIManager.getColor("A_SLIDER_FIRST_COLOR"), cw, h, UIManager.getColor("A_SLIDER_LAST_COLOR"), true);
        g2.setPaint(gPaint);

        // Fill the body
        Polygon p = new Polygon();
        p.addPoint(2, w - 6);
        p.addPoint(2, h - 3);
        p.addPoint(4, h - 2);

        p.addPoint(w - 2, h - 2);
        p.addPoint(w - 2, h - 3);
        p.addPoint(w - 2, w - 6);
        g2.fillPolygon(p);

        // Fill the tip
        p = new Polygon();
        p.addPoint(3, w - 6);
        p.addPoint(cw, 1);
        p.addPoint(w - 2, w - 6);
        g2.fillPolygon(p);

        // Draw the outline
        g2.setColor(UIManager.getColor("A_THUMB_DARK_COLOR"));
        p = new Polygon();
        p.addPoint(2, w - 6);
        p.addPoint(2, h - 3);
        p.addPoint(4, h - 2);
        p.addPoint(w - 3, h - 2);
        p.addPoint(w - 2, h - 4);
        p.addPoint(w - 2, w - 6);
        p.addPoint(cw, 1);
        g2.drawPolygon(p);

        //paint knoblines
        g2.setColor(UIManager.getColor("A_THUMB_DARK_COLOR"));
        // The grip is three dark vertical lines at x=5, 7 and 9, each followed by a light line one
        // pixel to the right and one pixel lower.
        g2.drawLine(5, w - 4, 5, h - 8);
        g2.drawLine(7, w - 4, 7, h - 8);
        g2.drawLine(9, w - 4, 9, h - 8);
        g2.setColor(UIManager.getColor("A_THUMB_LIGHT_COLOR"));
        g2.drawLine(6, w - 3, 6, h - 7);
        g2.drawLine(8, w - 3, 8, h - 7);
        g2.drawLine(10, w - 3, 10, h - 7);

        gPaint = new GradientPaint(cw, 0, UIManager.getColor("A_SLIDER_FIRST_COLOR"), cw, h, UIManager.getColor("A_SLIDER_LAST_COLOR"), true);
        g2.setPaint(gPaint);

        g2.translate(-knobBounds.x, -knobBounds.y);
    }

    /**
     * Draws an outline one pixel outside the thumb outline in the focus colour, using the same
     * thumb size and translation as paintThumb.
     */
    public void paintFocus(Graphics g) {

        Rectangle knobBounds = thumbRect;
        int w = knobBounds.width;
        int h = knobBounds.height;
        int cw = w / 2;

        g.setColor(getFocusColor());
        g.translate(knobBounds.x, knobBounds.y);


        // Thumb Focus rect
        Polygon focusPol = new Polygon();
        focusPol.addPoint(1, w - 6);
        focusPol.addPoint(1, h - 3);
        focusPol.addPoint(3, h - 1);
        focusPol.addPoint(w - 3, h - 1);
        focusPol.addPoint(w - 1, h - 3);
        focusPol.addPoint(w - 1, w - 6);
        focusPol.addPoint(cw, 0);

        // These extra points retrace the tip edges, so the closing segment also draws a horizontal
        // line across the shoulder at y=w-6.
        focusPol.addPoint(1, w - 6);
        focusPol.addPoint(cw, 0);
        focusPol.addPoint(w - 1, w - 6);

        g.drawPolygon(focusPol);

        g.translate(-knobBounds.x, -knobBounds.y);
    }

    public void paintTrack(Graphics g) {

        Rectangle trackBounds = trackRect;
        // With the 23-pixel track height, cy is 9, so the drawn groove is a 6-pixel band starting
        // 9 pixels below the track's top.
        int cy = (trackBounds.height / 2) - 2;
        int cw = trackBounds.width;

        g.translate(trackBounds.x, trackBounds.y + cy);

        g.setColor(UIManager.getColor("A_SLIDER_TRACK_BORDER_COLOR"));
        // The outline is drawn in four line segments, and the top inner line and a 3-row fill are
        // laid inside it.
        g.drawLine(0, 0, cw - 1, 0); // UL
        g.drawLine(0, 1, 0, 4); // UL
        g.drawLine(0, 5, cw, 5); // LR
        g.drawLine(cw, 0, cw, 5); // UR

        g.setColor(UIManager.getColor("A_SLIDER_TRACK_INNERBORDER_COLOR"));
        g.drawLine(1, 1, cw - 1, 1);

        g.setColor(UIManager.getColor("A_SLIDER_TRACK_FILL_COLOR"));
        g.fillRect(2, 2, cw - 2, 3);

        g.translate(-trackBounds.x, -(trackBounds.y + cy));

    }

    /**
     * Only the x offset is applied here; the vertical placement comes from the caller's
     * translation.
     */
    protected void paintHorizontalLabel(Graphics g, int value, Component label) {
        int labelCenter = xPositionForValue(value);
        int labelLeft = labelCenter - (label.getPreferredSize().width / 2);
        g.translate(labelLeft, 0);
        label.paint(g);
        g.translate(-labelLeft, 0);
    }

    public Dimension getPreferredHorizontalSize() {
        return new Dimension(200, 41);
    }

    public Dimension getMinimumHorizontalSize() {
        return new Dimension(36, 41);
    }

    /**
     * Clears the tick strip with the slider background, then draws minor ticks and after them
     * major ticks; for example, a range from 0 to 100 with minor spacing 10 draws 11 minor ticks.
     * A spacing of zero or less skips that kind of tick.
     */
    public void paintTicks(Graphics g) {

        Rectangle tickBounds = tickRect;

        g.setColor(slider.getBackground());
        g.fillRect(tickBounds.x, tickBounds.y, tickBounds.width, tickBounds.height);

        g.setColor(Color.black);

        // Only a vertical translation is applied because xPositionForValue already returns x
        // positions for the whole slider.
        g.translate(0, tickBounds.y);
        int value = slider.getMinimum();
        int xPos = 0;

        int minorTickSpacing = slider.getMinorTickSpacing();
        int majorTickSpacing = slider.getMajorTickSpacing();

        if (minorTickSpacing > 0) {
            value = slider.getMinimum();
            while (value <= slider.getMaximum()) {
                xPos = xPositionForValue(value);
                paintMinorTickForHorizSlider(g, tickBounds, xPos);
                value += minorTickSpacing;
            }
        }

        if (majorTickSpacing > 0) {
            value = slider.getMinimum();
            while (value <= slider.getMaximum()) {
                xPos = xPositionForValue(value);
                paintMajorTickForHorizSlider(g, tickBounds, xPos);
                value += majorTickSpacing;
            }
        }
        g.translate(0, -tickBounds.y);
    }
}
