/*
 * Lays out an expanding block's content as an ordinary HTML block, stacking children along the Y
 * axis.
 */
package com.quadetro.framework.help.gui.viewer.views;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.BlockView;

/**
 * Expanding block view.
 */
public class AExpandingBlockView extends BlockView {

    public AExpandingBlockView(Element p_element) {

        super(p_element, View.Y_AXIS);
    }

}
