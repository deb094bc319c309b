package com.quadetro.framework.gui.controls;

import javax.swing.text.html.HTMLDocument;

/**
 * see {@link AWysiwygHTMLTextPane}
 * 
 * 
 */
public interface IHtmlHelper {

	/**
	 * determines the real length of a html text stripping all html tags.<BR>
	 * replacement is done for:
	 * <li>multiple spaces -> one space</li>
	 * <li>no length for entity nbsp</li>
	 * <li>no length for icons or components</li>
	 * 
	 * @param p_doc
	 *            The Html document
	 * @return the real length of this
	 */
	public int getSize(HTMLDocument p_doc);
}
