package com.quadetro.utils.text;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.text.Bidi;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Text helpers.
 */
public class ATextHelper
{
	/**
	 * Maximum length of a line that splitIntoLines and insertCrLf wrap at.
	 */
	private static final int MAX_LINE_LENGTH = 80;

	/**
	 * Replaces each line break by one blank; null stays null.
	 */
	public static String removeCrLf(String p_Text)
	{
		if (p_Text == null)
		{
			return null;
		}
		// "\r\n" comes first so that a CRLF pair turns into one blank, not two.
		return p_Text.replaceAll("\r\n|\r|\n", " ");
	}

	/**
	 * Splits the text at every occurrence of the character; empty and trailing fields are kept.
	 */
	public static String[] splitByChar(String p_Text, char p_Separator)
	{
		// The quoting makes "." or "|" split literally. Limit -1 keeps trailing fields: "a,,b,"
		// with ',' gives "a", "", "b", "".
		return p_Text.split(Pattern.quote(String.valueOf(p_Separator)), -1);
	}

	/**
	 * Returns the format with each {i} replaced by the i-th argument.
	 */
	public static String FormatString(String p_Format, String... p_Args)
	{
		String result = p_Format;
		for (int i = 0; p_Args != null && i < p_Args.length; i++)
		{
			// Each replacement works on the result so far. An argument holding "{1}" is replaced
			// again by argument 1. A null argument becomes "null".
			result = result.replace("{" + i + "}", String.valueOf(p_Args[i]));
		}
		return result;
	}

	/**
	 * Returns true when the text needs bidirectional layout.
	 */
	public static boolean requiresBidi(String p_Text)
	{
		if (p_Text == null || p_Text.length() == 0)
		{
			return false;
		}
		char[] chars = p_Text.toCharArray();
		return Bidi.requiresBidi(chars, 0, chars.length);
	}

	/**
	 * Returns the width of the text in the font.
	 */
	public static double getStringWidth(String p_Text, Font p_Font)
	{
		// Uses an identity transform with no antialiasing and no fractional metrics, so the width
		// may differ from on-screen rendering.
		return p_Font.getStringBounds(p_Text, new FontRenderContext(null, false, false)).getWidth();
	}

	/**
	 * Splits the text at its line breaks and wraps each line at MAX_LINE_LENGTH characters.
	 */
	public static String[] splitIntoLines(String p_Text)
	{
		List<String> lines = new ArrayList<String>();
		// Limit -1 keeps empty lines: "a\n" gives "a" and "".
		for (String line : p_Text.split("\r\n|\r|\n", -1))
		{
			while (line.length() > MAX_LINE_LENGTH)
			{
				// Cuts at the last blank at or before index 80. With no usable blank the cut is
				// hard: 100 characters without blanks give lines of 80 and 20.
				int cut = line.lastIndexOf(' ', MAX_LINE_LENGTH);
				if (cut <= 0)
				{
					cut = MAX_LINE_LENGTH;
				}
				lines.add(line.substring(0, cut));
				// Trimming drops the blank at the cut and any other leading or trailing blanks of
				// the rest.
				line = line.substring(cut).trim();
			}
			lines.add(line);
		}
		return lines.toArray(new String[lines.size()]);
	}

	/**
	 * Wraps the text like splitIntoLines and joins the lines with "\n".
	 */
	public static String insertCrLf(String p_Text)
	{
		// All line breaks come out as "\n", whatever the input used.
		return String.join("\n", splitIntoLines(p_Text));
	}

	/**
	 * Returns the collator of the default locale with SECONDARY strength.
	 */
	public static Collator getCollator()
	{
		Collator collator = Collator.getInstance();
		// Accents count, case does not: "a" equals "A" but differs from "á".
		collator.setStrength(Collator.SECONDARY);
		return collator;
	}
}
