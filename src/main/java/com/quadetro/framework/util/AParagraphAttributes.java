/*
 * Holds a paragraph's left indent, list type and horizontal alignment as immutable Integer values
 * and builds them from Swing text AttributeSets. createParagraphAttributes reads a set through
 * getIndentLeft, getEnumeration and getAlignment. Each of these first looks at a custom key,
 * ARIS_INDENT_LEFT for a value and the list-type and alignment keys for an undefined marker, and
 * otherwise falls back to CSS margin-left, the list-type attribute or StyleConstants.Alignment.
 * Each property has its own negative undefined constant, which mergeSets puts in any field where
 * two instances differ.
 */
package com.quadetro.framework.util;

import com.quadetro.utils.container.AIntegerFactory;
import com.quadetro.utils.misc.AUtilsHelper;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;

public class AParagraphAttributes
{

    //======================================================================
    // Public Constants
    //======================================================================

    public final static Integer ALIGN_LEFT = AIntegerFactory.create(0);
    public final static Integer ALIGN_CENTER = AIntegerFactory.create(1);    //zentriert
    public final static Integer ALIGN_RIGHT = AIntegerFactory.create(2);
    /**
     * Each undefined marker is negative and differs from the other markers and from every defined
     * value, so the getters can test a stored attribute against it with equals.
     */
    public static final Integer UNDEFINED_ALIGNMENT = AIntegerFactory.create(-1);

    /**
     * Bounds the constructor applies to the left indent, counted in indent steps rather than
     * margin units.
     */
    public final static Integer MIN_LEFT_INDENT = AIntegerFactory.create(0);
    public final static Integer MAX_LEFT_INDENT = AIntegerFactory.create(100);
    /**
     * Margin units per indent step: a margin of 60 is indent 3.
     */
    public final static Integer INDENT_STEP = AIntegerFactory.create(20);

    /**
     * Lies below MIN_LEFT_INDENT, but checkLeftIndent lets it through unclamped.
     */
    public final static Integer UNDEFINED_LEFT_INDENT = AIntegerFactory.create(-2);

    /**
     * getEnumeration maps both these values and HTML list tag names found under JAVA_LIST_TYPE
     * onto them.
     */
    public static final Integer ENUM_ORDERED = AIntegerFactory.create(5);
    public static final Integer ENUM_UNORDERED = AIntegerFactory.create(6);
    public static final Integer ENUM_NONE = AIntegerFactory.create(7);
    public static final Integer UNDEFINED_ENUM = AIntegerFactory.create(-3);

    //======================================================================
    // Instance Variables
    //======================================================================

    public final Integer m_leftIndent;
    public final Integer m_enumType;
    /**
     * Holds ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT or UNDEFINED_ALIGNMENT when built through
     * createParagraphAttributes; the constructor itself stores any value, null included.
     */
    public final Integer m_alignmentH;

    //======================================================================
    // Constructors
    //======================================================================

    public AParagraphAttributes(Integer p_indentLeft, Integer p_enumType, Integer p_alignment)
    {
        super();
        // Only the indent is normalised; the enum type and alignment are stored exactly as given.
        m_leftIndent = checkLeftIndent(p_indentLeft);
        m_enumType = p_enumType;
        m_alignmentH = p_alignment;
    }

    /**
     * Null and UNDEFINED_LEFT_INDENT are returned unchanged, and the marker must be tested first
     * because clamping would turn -2 into 0; any other value is clamped, so 150 becomes 100 and -5
     * becomes 0.
     */
    private Integer checkLeftIndent(Integer p_indentLeft)
    {
        if (p_indentLeft != null && !p_indentLeft.equals(UNDEFINED_LEFT_INDENT))
        {
            p_indentLeft = Math.max(p_indentLeft, MIN_LEFT_INDENT);
            p_indentLeft = Math.min(p_indentLeft, MAX_LEFT_INDENT);
        }
        return p_indentLeft;
    }

    /**
     * Each getter throws NullPointerException on a null set as well, so the explicit check only
     * makes that happen before any attribute is read.
     */
    public static AParagraphAttributes createParagraphAttributes(AttributeSet p_set)
    {
        if (p_set == null)
        {
            throw new NullPointerException();
        }

        Integer indentLeft = getIndentLeft(p_set);
        Integer enumeration = getEnumeration(p_set);
        Integer alignment = getAlignment(p_set);

        return new AParagraphAttributes(indentLeft, enumeration, alignment);
    }

    //======================================================================
    // Public Methods
    //======================================================================

    public static Integer getEnumeration(AttributeSet p_set)
    {
        if (p_set == null)
        {
            throw new NullPointerException();
        }

        Object arisEnum = p_set.getAttribute(ARIS_LIST_TYPE);
        Object enumeration = p_set.getAttribute(JAVA_LIST_TYPE);

        // Since && binds tighter than ||, the undefined marker under either key wins before the
        // list type is examined.
        if (arisEnum != null && arisEnum.equals(UNDEFINED_ENUM) ||
            enumeration != null && enumeration.equals(UNDEFINED_ENUM))
        {
            return UNDEFINED_ENUM;
        }

        // A missing list-type attribute means no list, not an undefined one.
        if (enumeration == null || enumeration.equals(ENUM_NONE))
        {
            return ENUM_NONE;
        }
        else if (enumeration.equals(HTML.Tag.OL.toString()) || enumeration.equals(ENUM_ORDERED))
        {
            return ENUM_ORDERED;
        }
        else if (enumeration.equals(HTML.Tag.UL.toString()) || enumeration.equals(ENUM_UNORDERED))
        {
            return ENUM_UNORDERED;
        }
        else
        {
            // Any other value, such as an unrecognised tag name, is reported as undefined rather
            // than as no list.
            return UNDEFINED_ENUM;
        }
    }

    public static Integer getAlignment(AttributeSet p_set)
    {
        if (p_set == null)
        {
            throw new NullPointerException();
        }

        final Object arisAlign = p_set.getAttribute(ARIS_ALIGNMENT);

        // ARIS_ALIGNMENT matters only when it holds the undefined marker; every other value falls
        // through to the Swing alignment.
        if (arisAlign != null && arisAlign.equals(UNDEFINED_ALIGNMENT))
        {
            return UNDEFINED_ALIGNMENT;
        }

        // A non-Integer value under StyleConstants.Alignment throws ClassCastException here.
        final Integer type = (Integer) p_set.getAttribute(StyleConstants.Alignment);

        if (type == null)
        {
            return UNDEFINED_ALIGNMENT;
        }
        else if (type == StyleConstants.ALIGN_LEFT)
        {
            return ALIGN_LEFT;
        }
        else if (type == StyleConstants.ALIGN_CENTER)
        {
            return ALIGN_CENTER;
        }
        else if (type == StyleConstants.ALIGN_RIGHT)
        {
            return ALIGN_RIGHT;
        }
        else
        {
            // StyleConstants.ALIGN_JUSTIFIED and any other code land here; with assertions enabled
            // this throws AssertionError, otherwise the alignment counts as undefined.
            assert false;    //Alignment unbekannt
            return UNDEFINED_ALIGNMENT;
        }

    }

    public static Integer getIndentLeft(AttributeSet p_source)
    {
        if (p_source == null)
        {
            throw new NullPointerException();
        }

        // A value under this key wins over the CSS margin and is returned as stored, without the
        // clamping the constructor applies.
        Integer indentLeft = (Integer) p_source.getAttribute(ARIS_INDENT_LEFT);

        if (indentLeft != null)
        {
            return indentLeft;
        }
        else
        {

            Object javaIndent = p_source.getAttribute(CSS.Attribute.MARGIN_LEFT);

            if (javaIndent != null)
            {
                try
                {
                    // The margin's text must be a plain integer: "40" gives 40 / 20 = 2, while
                    // text with a unit suffix throws NumberFormatException.
                    indentLeft = javaToArisIndent(Integer.valueOf(javaIndent.toString()));
                }
                catch (NumberFormatException p_oE)
                {
                    return UNDEFINED_LEFT_INDENT;
                }
            }
            else
            {
                indentLeft = UNDEFINED_LEFT_INDENT;
            }
            return indentLeft;
        }

    }

    public static Integer javaToArisIndent(Integer p_marginLeft)
    {
        // Integer division truncates toward zero, so 45 gives 2 and -30 gives -1.
        return p_marginLeft == null ? null : Integer.valueOf(p_marginLeft / INDENT_STEP);
    }

    public static Integer arisToJavaIndent(Integer p_indentLeft)
    {
        // Multiplies back by INDENT_STEP, so a round trip drops the remainder: 45 becomes 2, then
        // 40.
        return p_indentLeft == null ? null : Integer.valueOf(p_indentLeft * INDENT_STEP);
    }

    /**
     *  Verbindet die als Parameter übergebenen Sets. Unterschiedliche Attribute werden als unbestimmt gesetzt.
     *
     * @param p_set1
     * @param p_set2
     * @return das resultierende Set
     */
    public static AParagraphAttributes mergeSets(AParagraphAttributes p_set1, AParagraphAttributes p_set2)
    {
        // Both arguments must be non-null because their fields are read directly; equal sets are
        // returned as the same instance.
        if (p_set1.equals(p_set2))
        {
            return p_set1;
        }

        Integer alignment = UNDEFINED_ALIGNMENT;
        // Each field is merged on its own: alignments 0 and 0 with enum types 5 and 6 give
        // alignment 0 and UNDEFINED_ENUM.
        if (AUtilsHelper.safeEquals(p_set1.m_alignmentH, p_set2.m_alignmentH))
        {
            alignment = p_set1.m_alignmentH;
        }
        Integer enumType = UNDEFINED_ENUM;
        if (AUtilsHelper.safeEquals(p_set1.m_enumType, p_set2.m_enumType))
        {
            enumType = p_set1.m_enumType;
        }
        Integer indentLeft = UNDEFINED_LEFT_INDENT;
        if (AUtilsHelper.safeEquals(p_set1.m_leftIndent, p_set2.m_leftIndent))
        {
            indentLeft = p_set1.m_leftIndent;
        }

        return new AParagraphAttributes(indentLeft, enumType, alignment);

    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object p_obj)
    {
        if (this == p_obj)
        {
            return true;
        }
        if (p_obj == null || getClass() != p_obj.getClass())
        {
            return false;
        }

        final AParagraphAttributes that = (AParagraphAttributes) p_obj;

        // Two null fields count as equal; a null field never equals a non-null one.
        if (m_alignmentH != null ? !m_alignmentH.equals(that.m_alignmentH) : that.m_alignmentH != null)
        {
            return false;
        }
        if (m_enumType != null ? !m_enumType.equals(that.m_enumType) : that.m_enumType != null)
        {
            return false;
        }
        if (m_leftIndent != null ? !m_leftIndent.equals(that.m_leftIndent) : that.m_leftIndent != null)
        {
            return false;
        }

        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        int result;
        result = (m_leftIndent != null ? m_leftIndent.hashCode() : 0);
        // Combines the same three fields that equals compares, so equal instances always hash
        // alike.
        result = 29 * result + (m_enumType != null ? m_enumType.hashCode() : 0);
        result = 29 * result + (m_alignmentH != null ? m_alignmentH.hashCode() : 0);
        return result;
    }

    //======================================================================
    // Attribute Keys
    //======================================================================

    public static final String ARIS_LIST_TYPE = "ARIS_LIST_TYPE";
    /**
     * getEnumeration reads this key to decide the list type.
     */
    public static final String JAVA_LIST_TYPE = "LIST_TYPE";
    public static final String ARIS_ALIGNMENT = "ARIS_ALIGNMENT";
    /**
     * getIndentLeft prefers this key over CSS margin-left.
     */
    public static final String ARIS_INDENT_LEFT = "ARIS_INDENT_LEFT";

}
