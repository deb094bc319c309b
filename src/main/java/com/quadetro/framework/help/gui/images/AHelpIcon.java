/*
 * Loads an image icon from a resource path resolved against this class.
 */
package com.quadetro.framework.help.gui.images;

import javax.swing.ImageIcon;

public class AHelpIcon extends ImageIcon {

	public AHelpIcon(String filename){
		super(AHelpIcon.class.getResource(filename));
	}

}
