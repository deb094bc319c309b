package com.quadetro.framework.gui.controls;

import javax.swing.text.AttributeSet;
import javax.swing.text.html.HTMLDocument;

/**
 * Defines methods to filter parts in html documents.
 */
public interface IHtmlFilter {
	/**
	 * Strips all html additional markup and returns the formatted text as a filtered html page.<br>
	 * The given document will not be modified!
	 * 
	 * @param p_doc
	 *            - the {@link HTMLDocument} for additional markup stripping
	 * @return the filtered new html page or an empty String if the Document does not contain markups
	 */
	public String filterHtml(HTMLDocument p_doc);

	/**
	 * Same as filterHtml, but soft hyphens stay visible in the result.
	 */
	public String filterHtmlwithVisibleSoftHyphen(HTMLDocument p_doc);

	/**
	 * Creates a brand new html page for the given html charset and filters out any settings that will violate on of the
	 * given <b>disallow</b> settings.<br>
	 * The given position will also be evaluated and all conditional tags (for example
	 * \<!-- [if !supportLineBreakNewLine]--\>) will be evaluated regarding the given position. <br>
	 * The given document will not be modified!
	 * 
	 * @param p_doc
	 *            - the {@link HTMLDocument} for filtering
	 * @param position
	 *            - the position to evaluate
	 * @return the filtered new html document or an empty String if the Document have no content
	 */
	public String filterHtml(HTMLDocument p_doc, int position);

	/**
	 * Position-aware variant of filterHtml that keeps soft hyphens visible.
	 */
	public String filterHtmlwithVisibleSoftHyphen(HTMLDocument p_doc, int position);

	/**
	 * Set default attribute set from plain text
	 * 
	 * @param attrSet
	 *            default attribute set
	 */
	public void setDefaultAttrSet(AttributeSet attrSet);

	/**
	 * checks if paragraph alignment is allowed <b>DEFAULT: </b>true
	 * 
	 * @return boolean value
	 */
	public abstract boolean isAllowedParagraphAlignment();

	/**
	 * Set to allow/disallow paragraph alignment <b>DEFAULT: </b>true
	 * 
	 * @param allowParagraphAlignment
	 */
	public abstract void setAllowParagraphAlignment(boolean allowParagraphAlignment);

	/**
	 * checks if character formatting is allowed <b>DEFAULT: </b>true
	 * 
	 * @return boolean value
	 */
	public abstract boolean isAllowedCharacterFormatting();

	/**
	 * Set to allow/disallow character formatting <b>DEFAULT: </b>true
	 * 
	 * @param allowCharacterFormatting
	 */
	public abstract void setAllowCharacterFormatting(boolean allowCharacterFormatting);

	/**
	 * checks if paragraph formatting is allowed <b>DEFAULT: </b>true
	 * 
	 * @return boolean value
	 */
	public abstract boolean isAllowedParagraphFormatting();

	/**
	 * Set to allow/disallow paragraph formatting <b>DEFAULT: </b>true
	 * 
	 * @param allowParagraphFormatting
	 */
	public abstract void setAllowParagraphFormatting(boolean allowParagraphFormatting);

	/**
	 * Returns the content as plain text.
	 */
	public abstract String getPlaintext(String content);
}
