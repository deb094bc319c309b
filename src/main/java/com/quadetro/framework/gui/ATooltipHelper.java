package com.quadetro.framework.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Formats tooltip texts as HTML tables.
 * <pre>
 * 		Every row is split by wordWrap () to meet the maxLen wrapping limit,
 * 		special characters are converted to HTML entities through convert ().
 * </pre>
 */
public class ATooltipHelper {

	/**
	 * Lines longer than this are wrapped at the last blank before this index.
	 */
	private static final int maxLen = 120;

	/**
	 * The shared buffer makes the collection-based createTooltip unsafe for concurrent calls.
	 */
	private static final StringBuffer m_buf = new StringBuffer();
	
	public static final String BLANK = "&nbsp;"; 
	public static final String SECTION = "&sect;";
	public static final String SEMICOLON = "&#894;";
	public static final String QUESTIONMARK = "&#63;";
	public static final String TIMES = "&times;";
	public static final String DIVIDE = "&divide;";
	public static final String AMPERSAND = "&amp;";
	public static final String LESSTHAN = "&lt;";
	public static final String GREATERTHAN = "&gt;";
	public static final String AVERAGE = "&Oslash";
	public static final String BACKSLASH = "&#92;";
	public static final String SZ = "&szlig;";
	public static final String UPPER_AE = "&Auml;";
	public static final String LOWER_AE = "&auml;";
	public static final String UPPER_OE = "&Ouml;";
	public static final String LOWER_OE = "&ouml;";
	public static final String UPPER_UE = "&Uuml;";
	public static final String LOWER_UE = "&uuml;";
	public static final String COPYRIGHT = "&copy;";
	public static final String REGISTERED = "&reg;";
	
	/**
	 * 
	 * @param toolTipText String, may contain \n
	 * @return String with HTML code or null if toolTipText parameter is an empty string.
	 */
	public static String createTooltip(String toolTipText) {
		String ret;
		// An empty string returns null, but a string of only blanks or line breaks gives a table
		// with no rows.
		if (0 == toolTipText.length()) {
			ret = null;
		} else {
			// Trimming and dropping empty parts removes blank lines.
			String[] parts = toolTipText.trim().split("\n");
			ArrayList<String> newList = new ArrayList<String>();
			for (int i = 0; i < parts.length; i++) {
				if (parts[i].length() != 0) {
					newList.add(parts[i]);
				}
			}
			parts = newList.toArray(new String[newList.size()]);
			ret = createTooltip(parts);
		}
		return ret;
	}
	
	/**
	 * Creates a HTML tooltip corresponding to the given string[].
	 * Regarding the parameter the method creates a table as followed:
	 * <table><tr><td>strArr[0]</td></tr><tr><td>strArr[1]</td></tr><tr><td>....</td></tr></table>
	 *
	 * @param strArr one entry per row
	 * @return the HTML tooltip
	 */
	public static String createTooltip (String [] strArr) {
		String[][] arr = new String[strArr.length][1];
		for (int i = 0; i < strArr.length; i++) {
			arr[i][0] = strArr[i];
		}
		return createTooltip(arr);
	}
	
	/**
	 * Creates a HTML tooltip corresponding to the given String[][].
	 * Regarding the parameter the method creates a table as followed:
	 * <table><tr><td>strArr[0][0]</td><td>strArr[0][1]</td></tr><tr><td>strArr[1][0]</td><td>strArr[1][1]</td></tr>
	 * <tr><td>....</td><td>....</td></tr></table>
	 *
	 * @param strArr rows of cells
	 * @return the HTML tooltip
	 */
	public static String createTooltip(String [][] strArr) {
		return createTooltip(strArr, true);
	}
	
	/**
	 * Creates a HTML tooltip table with one row per String[] of the collection
	 * and one cell per entry of that array.
	 *
	 * @param p_listTextArrays collection of String[] rows
	 * @param p_bContainsHTML whether the wrapped lines are converted to HTML entities
	 * @return the HTML tooltip, or an empty string if the collection is null or empty
	 */
	public static String createTooltip (Collection p_listTextArrays, boolean p_bContainsHTML){
		
		if( p_listTextArrays == null || p_listTextArrays.size() == 0 ){
			return "";
		}
		
		// The buffer is reset for each call, so the returned string holds only this tooltip.
		m_buf.delete(0, m_buf.length());
		
		m_buf.append("<html><table style=\"margin:3px;\" cellspacing=\"0\" cellpadding=\"0\">");
		Iterator iterator = p_listTextArrays.iterator();
		while (iterator.hasNext()) {
			// Each element must be a String[]; other types fail with ClassCastException.
			String[] rowContent = (String[]) iterator.next();
			addRow(m_buf, rowContent, p_bContainsHTML);
		}

		m_buf.append("</table></html>");
		return m_buf.toString();
	}

	/**
	 * Creates a HTML tooltip table with one row per String[] of the collection
	 * and one cell per entry of that array.
	 *
	 * @param p_listTextArrays collection of String[] rows
	 * @return the HTML tooltip, or an empty string if the collection is null or empty
	 */
	public static String createTooltip (Collection p_listTextArrays){
		return createTooltip(p_listTextArrays, true);
	}
	
	/**
	 * Creates a HTML tooltip table with one row per String[] and one cell
	 * per entry of that array.
	 *
	 * @param strArr rows of cells
	 * @param containsHTML whether the wrapped lines are converted to HTML entities
	 * @return the HTML tooltip
	 */
	public static String createTooltip (String [][] strArr, boolean containsHTML) {
		Collection<String[]> rows = new ArrayList<String[]>();
		for (int i = 0; i < strArr.length; i++) {
			rows.add(strArr[i]);
		}
		return createTooltip(rows, containsHTML);
	}
	
	/**
	 * @param output Original strings, possibly containing special characters.
	 * @param bracketsEscaped if true, angle brackets are kept unchanged.
	 * @return the text with special characters replaced by HTML entities.
	 */
	public static String convert (String output, boolean bracketsEscaped) {
		
		StringBuffer strBuf = new StringBuffer();
		
		// Iteration by index lets maskedChar's consumed character be skipped with ++i.
		int j = output.length();
		
		for (int i = 0; i < j; i++) {
			
			char c = output.charAt(i);
			switch (c) {
				// Convert a single &
				case '&':  
					strBuf.append(AMPERSAND);
					break;
				case '<':
					if( !bracketsEscaped ){
						strBuf.append(LESSTHAN);
					} else {
						strBuf.append(c);
					}
					break;
				case '>':
					if( !bracketsEscaped ){
						strBuf.append(GREATERTHAN);
					} else {
						strBuf.append(c);
					}
					break;
				case 'ß':                strBuf.append(SZ);             break;
				// Mask the following characters if they should be viewed
				// in the tooltip
				case '?':             strBuf.append(QUESTIONMARK); break;
				// A backslash before < or > yields that bracket as an entity, letting markup
				// characters show even when brackets are kept.
				case '\\':
					if (maskedChar (strBuf, output, i)) {
						++i;
					}
					break;
				case '§':             strBuf.append(SECTION);      break;
				case '©':             strBuf.append(COPYRIGHT);    break;
				case '®':             strBuf.append(REGISTERED);   break;
				// Mask special German letters
				case 'ä':               strBuf.append(LOWER_AE);       break;
				case 'ö':               strBuf.append(LOWER_OE);       break;
				case 'ü':               strBuf.append(LOWER_UE);       break;
				case 'Ä':               strBuf.append(UPPER_AE);       break;
				case 'Ö':               strBuf.append(UPPER_OE);       break;
				case 'Ü':               strBuf.append(UPPER_UE);       break;
				// Mask mathematical signs:
				case '×':             strBuf.append(TIMES);        break;
				case 'Ø':             strBuf.append(AVERAGE);       break; 
				// Standard case
				default:              strBuf.append(c);
			}
		}
		return strBuf.toString();
	}
	
	private static void addRow( StringBuffer buf, String [] row, boolean containsHTML ){
		buf.append("<tr>");	
		
		for(int i=0; i<row.length; ++i){
			buf.append("<td valign=\"top\"");
			if( i>0 ){
				buf.append(" style=\"padding-left:3px;\"");
			}
			
			String temp = row[i];
			String[] lines = wordWrap(temp);
			buf.append(">");
			for(int j=0; j<lines.length-1; j++){
				if( containsHTML )
					temp = convert(lines[j],false);
				else
					temp = lines[j];
				buf.append(temp + "<br>"); // end of line
			}
			// wordWrap always returns at least one line, so this index is valid.
			buf.append((containsHTML ? convert(lines[lines.length-1],false) : lines[lines.length-1]) + "</td>"); // last line
		}
		buf.append("</tr>");
	}
	
	private static String[] wordWrap(String string) {
		ArrayList<String> newList = new ArrayList<String>();
		
		// unify line separator: \r\n => \n
		string = string.replace("\r\n", "\n");
	
		// A trailing line break yields no extra empty line, since split drops trailing empty
		// strings.
		String[] originalLines = string.split ("\n");
		for (String line : originalLines) {
			// Original line might be greater than maxLen:
			
			int curPos;
			String remainder = line;
			// E.g. a 250 character line becomes pieces of at most 120 characters, each later piece
			// starting with the blank it was split at.
			while (remainder.length() > maxLen) {
				curPos = maxLen;
				char curChar = remainder.charAt(curPos);
				while (curChar != ' ' && curPos > 0) {
					curPos--;
					curChar = remainder.charAt(curPos);
				}
				// With no blank in the first 120 characters the line is cut hard at 120.
				if ( curPos == 0) {
					curPos = maxLen;					
				}
				// add this subline of the whole original line:
				String newString = remainder.substring(0, curPos);
				newList.add(newString);
				
				// remainder becomes the part of the original line
				remainder = remainder.substring(curPos, remainder.length());
			}
			// nothing to split
			newList.add(remainder);
			
		}
		
		// A text of only line breaks still yields one (empty) line.
		if (newList.isEmpty()) {
			newList.add("");
		}
		
		final int maxEntriesCount = 10;

		// More than 10 lines are cut to 10, followed by a "..." line, so 11 lines in all.
		if (newList.size() > maxEntriesCount) {
			while (newList.size() > maxEntriesCount) {
				newList.remove(newList.size() - 1);
			}
			newList.add("...");
		}
		
		return newList.toArray(new String[newList.size()]);
	}
	
	/**
	 * @param strBuf accumulates valid characters.
	 * @param output String to parse.
	 * @param idx current search position.
	 * @return true if the following character has been consumed.
	 */
	private static boolean maskedChar (StringBuffer strBuf, String output, int idx) {
		
		// Check the following character:
		
		if (idx < (output.length()-1)) {
			char c = output.charAt(idx + 1);
			
			switch(c) { 
			case '<':
				strBuf.append(LESSTHAN);
				return true;
			case '>':
				strBuf.append(GREATERTHAN);
				return true;
			default:
				strBuf.append(BACKSLASH);	
			}
		} else {
			strBuf.append(BACKSLASH);
		}
		
		return false;
	}
	
}
