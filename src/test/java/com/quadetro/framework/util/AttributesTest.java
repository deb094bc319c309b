/*
 * Checks character and paragraph attributes. A character set converted to a Swing AttributeSet and
 * back must compare equal, a merge keeps only the values on which both sets agree, and an
 * over-wide paragraph indent is clamped to the maximum. The tests read merged fields directly
 * because they sit in the same package.
 */
package com.quadetro.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;

import javax.swing.text.AttributeSet;

import org.junit.Test;

/**
 * U1: character and paragraph attributes.
 */
public class AttributesTest
{
	@Test
	public void characterAttributesRoundTripAndMerge()
	{
		ACharacterAttributes bold = new ACharacterAttributes("Dialog", ACharacterAttributes.STYLE_BOLDITALIC,
				Integer.valueOf(12), ACharacterAttributes.UNDEFINED_FONTSCRIPT, Color.RED, ACharacterAttributes.EFFECT_UNDERLINED);
		AttributeSet set = bold.getAttributeSet();
		ACharacterAttributes read = ACharacterAttributes.createCharacterAttributes(set);
		assertEquals(bold, read);
		assertEquals(Boolean.TRUE, read.getBoldness());
		assertEquals(Boolean.TRUE, read.getUnderline());
		// Mapping STYLE_BOLD through getStyle and back through getStyle yields STYLE_BOLD again.
		assertEquals(ACharacterAttributes.STYLE_BOLD,
				ACharacterAttributes.getStyle(ACharacterAttributes.getStyle(ACharacterAttributes.STYLE_BOLD)));

		ACharacterAttributes italic = new ACharacterAttributes("Dialog", ACharacterAttributes.STYLE_ITALIC,
				Integer.valueOf(14), ACharacterAttributes.UNDEFINED_FONTSCRIPT, Color.RED, ACharacterAttributes.EFFECT_UNDERLINED);
		// bold and italic differ in style and in size, so the merge marks both as undefined, while
		// family and color, which are equal in both, are kept.
		ACharacterAttributes merged = ACharacterAttributes.mergeSets(bold, italic);
		assertSame(ACharacterAttributes.UNDEFINED_FONTSTYLE, merged.m_style);
		assertSame(ACharacterAttributes.UNDEFINED_FONTSIZE, merged.m_size);
		assertEquals("Dialog", merged.m_family);
		assertEquals(Color.RED, merged.m_color);
	}

	@Test
	public void hashCodeAcceptsNullSizeLikeEquals()
	{
		// Every value except the family is null; equal objects must still have equal hash codes
		// when the size is null.
		ACharacterAttributes a = new ACharacterAttributes("Dialog", null, null, null, null, null);
		ACharacterAttributes b = new ACharacterAttributes("Dialog", null, null, null, null, null);
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
	}

	@Test
	public void paragraphAttributesClampIndentAndMerge()
	{
		// An indent of 150 lies above the allowed maximum and is stored as MAX_LEFT_INDENT.
		AParagraphAttributes wide = new AParagraphAttributes(Integer.valueOf(150), AParagraphAttributes.ENUM_ORDERED,
				AParagraphAttributes.ALIGN_CENTER);
		assertEquals(AParagraphAttributes.MAX_LEFT_INDENT, wide.m_leftIndent);
		AParagraphAttributes undefined = new AParagraphAttributes(AParagraphAttributes.UNDEFINED_LEFT_INDENT,
				AParagraphAttributes.ENUM_ORDERED, AParagraphAttributes.ALIGN_RIGHT);
		assertEquals(AParagraphAttributes.UNDEFINED_LEFT_INDENT, undefined.m_leftIndent);

		// Both sets use the ordered enumeration, so it is kept; alignment (center against right)
		// and indent (clamped against undefined) differ, so both become undefined.
		AParagraphAttributes merged = AParagraphAttributes.mergeSets(wide, undefined);
		assertEquals(AParagraphAttributes.ENUM_ORDERED, merged.m_enumType);
		assertEquals(AParagraphAttributes.UNDEFINED_ALIGNMENT, merged.m_alignmentH);
		assertEquals(AParagraphAttributes.UNDEFINED_LEFT_INDENT, merged.m_leftIndent);
		// Merging a set with itself returns that same object.
		assertSame(wide, AParagraphAttributes.mergeSets(wide, wide));
	}
}
