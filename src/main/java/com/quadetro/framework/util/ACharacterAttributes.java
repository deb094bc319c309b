package com.quadetro.framework.util;

import com.quadetro.utils.container.AIntegerFactory;
import com.quadetro.utils.misc.AUtilsHelper;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.CSS;

/**
 * Holds the font attributes of a text run. Each field either has a concrete value or a marker
 * meaning undefined, which is what a mixed selection produces.
 */
public final class ACharacterAttributes
{
    /**
     * The undefined markers are negative and so never match the style and effect codes, which
     * start at 1. Any new code must keep away from these markers.
     */
    public static final Integer UNDEFINED_FONTSTYLE = AIntegerFactory.create(-1);
    public static final Integer UNDEFINED_FONTSCRIPT = AIntegerFactory.create(-2);
    /**
     * A single space marks an undefined family, so a real family name must never be a single
     * space.
     */
    public static final String UNDEFINED_FONTFAMILY = " " ;
    public static final Integer UNDEFINED_FONTSIZE = AIntegerFactory.create(-3);
    /**
     * The undefined colour is null, so a missing colour and a mixed colour look the same.
     */
    public static final Color UNDEFINED_FONTSCOLOR = null;
    public static final Integer UNDEFINED_FONTEFFECT = AIntegerFactory.create(-4);

    // (Initial) State of a font that is used
    public static final Integer STYLE_REGULAR = AIntegerFactory.create(1);
    public static final Integer STYLE_BOLD = AIntegerFactory.create(2);
    public static final Integer STYLE_ITALIC = AIntegerFactory.create(3);
    public static final Integer STYLE_BOLDITALIC = AIntegerFactory.create(4);

    public static final Integer EFFECT_UNDERLINED = AIntegerFactory.create(6);
    public static final Integer EFFECT_STRIKETHROUGH = AIntegerFactory.create(7);
    public static final Integer EFFECT_NONE = AIntegerFactory.create(8);

    public static final int MIN_FONT_SIZE = 4;
    public static final int MAX_FONT_SIZE = 2000; // this is already -really- big

    public final String m_family;
    public final Integer m_style;
    public final Integer m_size;

    public final Integer m_script;
    public final Color m_color;
    public final Integer m_effect;

    private final AttributeSet m_initAttributeSet;

    /**
     * The public constructor keeps no source attribute set, so getAttributeSet always builds a new
     * one.
     */
    public ACharacterAttributes(String p_fontFamily, Integer p_fontStyle, Integer p_fontSize,
                                Integer p_fontScript, Color p_fontColor, Integer p_fontEffect)
    {
        m_family = p_fontFamily;
        m_style = p_fontStyle;
        m_size = p_fontSize;
        m_script = p_fontScript;
        m_color = p_fontColor;
        m_effect = p_fontEffect;
        m_initAttributeSet = null;
    }

    /**
     * Keeps the attribute set it was read from, so getAttributeSet can hand back that original
     * object.
     */
    private ACharacterAttributes(String p_fontFamily, Integer p_fontStyle, Integer p_fontSize,
                                Integer p_fontScript, Color p_fontColor, Integer p_fontEffect,
                                AttributeSet initAttrSet)
    {
        m_family = p_fontFamily;
        m_style = p_fontStyle;
        m_size = p_fontSize;
        m_script = p_fontScript;
        m_color = p_fontColor;
        m_effect = p_fontEffect;
        m_initAttributeSet = initAttrSet;
    }

    /**
     * The script value is not read from the attribute set and is always undefined. The attribute
     * set must not be null, because each getter throws on null.
     */
    public static ACharacterAttributes createCharacterAttributes(AttributeSet attr)
    {
        final Integer effect = getEffect(attr);
        final Integer style = getStyle(attr);
        final Color color = getColor(attr);
        final String family = getFamily(attr);
        final Integer size = getSize(attr);
        final Integer script = ACharacterAttributes.UNDEFINED_FONTSCRIPT;
        return new ACharacterAttributes(family, style, size, script, color, effect, attr);
    }

    /**
     * When the instance was built from a set, that same set is returned, including attributes this
     * class does not model. Otherwise a new set is built that contains only the defined values.
     */
    public AttributeSet getAttributeSet()
    {
        if (null != m_initAttributeSet)
        {
            return m_initAttributeSet;
        }

        final MutableAttributeSet set = new SimpleAttributeSet();
        set.addAttributes(getEffect(m_effect));
        set.addAttributes(getStyle(m_style));
        set.addAttributes(getColor(m_color));
        set.addAttributes(getFamily(m_family));
        set.addAttributes(getSize(m_size));
        
        return set;
    }

    // Overridden methods from Object
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        final ACharacterAttributes that = (ACharacterAttributes)o;

        if (m_size != null ? !m_size.equals(that.m_size) : that.m_size != null)
        {
            return false;
        }
        if (m_color != null ? !m_color.equals(that.m_color) : that.m_color != null)
        {
            return false;
        }
        if (m_effect != null ? !m_effect.equals(that.m_effect) : that.m_effect != null)
        {
            return false;
        }
        if (m_family != null ? !m_family.equals(that.m_family) : that.m_family != null)
        {
            return false;
        }
        if (m_script != null ? !m_script.equals(that.m_script) : that.m_script != null)
        {
            return false;
        }
        if (m_style != null ? !m_style.equals(that.m_style) : that.m_style != null)
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        int result = m_family != null ? m_family.hashCode() : 0;
        result = 29 * result + (m_style != null ? m_style.hashCode() : 0);
        result = 29 * result + (m_size != null ? m_size.intValue() : 0);
        result = 29 * result + (m_script != null ? m_script.hashCode() : 0);
        result = 29 * result + (m_color != null ? m_color.hashCode() : 0);
        result = 29 * result + (m_effect != null ? m_effect.hashCode() : 0);
        return result;
    }

    /*
     * merges two character attributes to one character attribute. if the value for a special attribute
     * is different for differenct character attribute-datasets the special attribute is set to undefined
     * value in the resulting merged character attribute. if attr1.equals(attr2) attr1 is returned otherwise
     * new ACharacterAttributes are returned... 
     */
    public static ACharacterAttributes mergeSets(final ACharacterAttributes attr1, final ACharacterAttributes attr2)
    {
        // fast path: equal attributes keep their initial attribute set
        if (attr1.equals(attr2))
        {
            return attr1;
        }

        Integer size = ACharacterAttributes.UNDEFINED_FONTSIZE;
        if (AUtilsHelper.safeEquals(attr1.m_size, attr2.m_size))
        {
            size = attr1.m_size;
        }
        Integer effects = ACharacterAttributes.UNDEFINED_FONTEFFECT;
        if (AUtilsHelper.safeEquals(attr1.m_effect, attr2.m_effect))
        {
            effects = attr1.m_effect;
        }
        String family = ACharacterAttributes.UNDEFINED_FONTFAMILY;
        if (AUtilsHelper.safeEquals(attr1.m_family, attr2.m_family))
        {
            family = attr1.m_family;
        }
        Integer script = ACharacterAttributes.UNDEFINED_FONTSCRIPT;
        if (AUtilsHelper.safeEquals(attr1.m_script, attr2.m_script))
        {
            script = attr1.m_script;
        }
        Integer style = ACharacterAttributes.UNDEFINED_FONTSTYLE;
        if (AUtilsHelper.safeEquals(attr1.m_style, attr2.m_style))
        {
            style = attr1.m_style;
        }
        Color color = ACharacterAttributes.UNDEFINED_FONTSCOLOR;
        if (AUtilsHelper.safeEquals(attr1.m_color, attr2.m_color))
        {
            color = attr1.m_color;
        }

        // The result carries no source attribute set, so its attribute set is rebuilt from the
        // merged fields.
        return new ACharacterAttributes(family,style,size,script,color,effects);
    }

    /*
     * gets MutableAttributeSet of SIZE from the given size
     *
     * @param size The font size.
     * @return MutableAttributeSet.
     */
    public static MutableAttributeSet getSize(Integer size)
    {
        if (size == null)
        {
            size = ACharacterAttributes.UNDEFINED_FONTSIZE;
        }

        MutableAttributeSet set = new SimpleAttributeSet();
        if (AUtilsHelper.safeEquals(size,ACharacterAttributes.UNDEFINED_FONTSIZE))
        {
            return set;
        }
        set.addAttribute(StyleConstants.FontSize, size);

        return set;
    }

    /*
     * gets MutableAttributeSet of FamilyName from the given family
     *
     * @param family The font family.
     * @return MutableAttributeSet.
     */
    public static MutableAttributeSet getFamily(String family)
    {
        if (family == null)
        {
            family = ACharacterAttributes.UNDEFINED_FONTFAMILY;
        }

        MutableAttributeSet set = new SimpleAttributeSet();
        if (AUtilsHelper.safeEquals(family, ACharacterAttributes.UNDEFINED_FONTFAMILY))
        {
            return set;
        }
        set.addAttribute(StyleConstants.FontFamily, family);

        return set;
    }

    /*
     * gets MutableAttributeSet of Foreground from the given color
     *
     * @param color The font color.
     * @return MutableAttributeSet.
     */
    public static MutableAttributeSet getColor(Color color)
    {
        MutableAttributeSet set = new SimpleAttributeSet();
        if (AUtilsHelper.safeEquals(color, ACharacterAttributes.UNDEFINED_FONTSCOLOR))
        {
            return set;
        }
        set.addAttribute(StyleConstants.Foreground, color);

        return set;
    }

    /*
     * gets MutableAttributeSet of STYLE from the given style
     *
     * @param style The font style.
     * @return MutableAttributeSet.
     */
    public static MutableAttributeSet getStyle(Integer style)
    {
        if (style == null)
        {
            style = ACharacterAttributes.UNDEFINED_FONTSTYLE;
        }

        MutableAttributeSet set = new SimpleAttributeSet();
        if (AUtilsHelper.safeEquals(style,ACharacterAttributes.UNDEFINED_FONTSTYLE))
        {
            return set;
        }
        if (AUtilsHelper.safeEquals(style,ACharacterAttributes.STYLE_REGULAR))
        {
            set.addAttribute(StyleConstants.Bold, false);
            set.addAttribute(StyleConstants.Italic, false);
        }
        if (AUtilsHelper.safeEquals(style,ACharacterAttributes.STYLE_BOLD))
        {
            set.addAttribute(StyleConstants.Bold, true);
            set.addAttribute(StyleConstants.Italic, false);
        }
        if (AUtilsHelper.safeEquals(style,ACharacterAttributes.STYLE_ITALIC))
        {
            set.addAttribute(StyleConstants.Bold, false);
            set.addAttribute(StyleConstants.Italic, true);
        }
        if (AUtilsHelper.safeEquals(style,ACharacterAttributes.STYLE_BOLDITALIC))
        {
            set.addAttribute(StyleConstants.Bold, true);
            set.addAttribute(StyleConstants.Italic, true);
        }
        
        return set;
    }

    /*
     * gets MutableAttributeSet of Effect from the given effect
     *
     * @param effect The font effect.
     * @return MutableAttributeSet.
     */
    public static MutableAttributeSet getEffect(Integer effect)
    {
       if (effect == null)
        {
            effect = ACharacterAttributes.UNDEFINED_FONTEFFECT;
        }
       MutableAttributeSet set = new SimpleAttributeSet();
       if (AUtilsHelper.safeEquals(effect,ACharacterAttributes.UNDEFINED_FONTEFFECT))
       {
           return set;
       }

       if (AUtilsHelper.safeEquals(effect,ACharacterAttributes.EFFECT_NONE))
       {
           set.addAttribute(StyleConstants.Underline, false);
           set.addAttribute(StyleConstants.StrikeThrough, false);
       }
       if (AUtilsHelper.safeEquals(effect,ACharacterAttributes.EFFECT_STRIKETHROUGH))
       {
           set.addAttribute(StyleConstants.StrikeThrough, true);
       }
       if (AUtilsHelper.safeEquals(effect,ACharacterAttributes.EFFECT_UNDERLINED))
       {
           set.addAttribute(StyleConstants.Underline, true);
       }
       
       return set;
    }


    /**
     * Robust method for get font size attribute value.
     *
     * @param attr The attribute set.
     * @return The font size. Defaults to UNDEFINED_FONTSIZE if not set.
     */
    public static Integer getSize(AttributeSet attr)
    {
        // Null is rejected explicitly rather than treated as empty.
        if (attr == null)
        {
            throw new NullPointerException();
        }
        // This cast fails if the FontSize attribute is stored as a type other than Integer.
        Integer size = (Integer) attr.getAttribute(StyleConstants.FontSize);

        if (size == null)
        {
            return ACharacterAttributes.UNDEFINED_FONTSIZE;
        }
        return size;
    }

    /**
     * Robust method for get font family attribute value.
     *
     * @param attr The attribute set.
     * @return The font family. Defaults to UNDEFINED_FONTFAMILY if not set.
     */
    public static String getFamily(AttributeSet attr)
    {
        if (attr == null)
        {
            throw new NullPointerException();
        }
        // This cast fails if the FontFamily attribute is stored as a type other than String.
        String family = (String) attr.getAttribute(StyleConstants.FontFamily);

        if (family == null)
        {
            return ACharacterAttributes.UNDEFINED_FONTFAMILY;
        }
        return family;
    }

    /**
     * Robust method for get font color attribute value.
     *
     * @param attr The attribute set.
     * @return The font color. Defaults to UNDEFINED_FONTSCOLOR if not set.
     */
    public static Color getColor(AttributeSet attr)
    {
        if (attr == null)
        {
            throw new NullPointerException();
        }
        Color color = (Color) attr.getAttribute(StyleConstants.Foreground);

        if (color == null)
        {
            return ACharacterAttributes.UNDEFINED_FONTSCOLOR;
        }
        return color;
    }

    /**
     * Robust method for get font style attribute value.
     *
     * @param attr The attribute set.
     * @return The font style. Defaults to UNDEFINED_FONTSTYLE if not set.
     */
    public static Integer getStyle(AttributeSet attr)
    {
        if (attr == null)
        {
            throw new NullPointerException();
        }

        Integer style = ACharacterAttributes.STYLE_REGULAR;

        final Object cssAttribute = attr.getAttribute(CSS.Attribute.FONT_WEIGHT);
        Boolean bold = (Boolean) attr.getAttribute(StyleConstants.Bold);
        Boolean italic = (Boolean) attr.getAttribute(StyleConstants.Italic);
        final Boolean boldIsUndefined = (bold == null) && cssAttribute == null;
        final Boolean italIsUndefined = (italic == null);

        // the style is only defined when both boldness and italics are defined
        if (!boldIsUndefined && !italIsUndefined)
        {
            // Only the exact CSS weight "bold" is recognised. Numeric weights are not treated as
            // bold.
            bold =  StyleConstants.isBold(attr) || ((cssAttribute != null) && ("bold".equals(cssAttribute.toString())));
            italic = StyleConstants.isItalic(attr);

            if (bold)
            {
                style = ACharacterAttributes.STYLE_BOLD;
            }
            // Checked after bold, so the check below has to upgrade the style to bold-italic when
            // both are set.
            if (italic)
            {
                style = ACharacterAttributes.STYLE_ITALIC;
            }
            if (bold && italic)
            {
                style = ACharacterAttributes.STYLE_BOLDITALIC;
            }

            return style;
        }

        return ACharacterAttributes.UNDEFINED_FONTSTYLE;
    }

    /**
     * Robust method for get font effect attribute value.
     *
     * @param attr The attribute set.
     * @return The font effect. Defaults to UNDEFINED_FONTEFFECT if not set.
     */
    public static Integer getEffect(AttributeSet attr)
    {
        if (attr == null)
        {
            throw new NullPointerException();
        }
        // this indicates (via undefined), that we dont have any effects (underline,
        // strikethrough, ...) in the current attribute set
        if ((attr.getAttribute(StyleConstants.Underline) == null) &&
                (attr.getAttribute(StyleConstants.StrikeThrough) == null))
        {
            return ACharacterAttributes.UNDEFINED_FONTEFFECT;
        }
        // undefined as well if one effect is missing and the other one is not set to true
        if ((((attr.getAttribute(StyleConstants.Underline) == null) &&
             !StyleConstants.isStrikeThrough(attr)) ||
            ((attr.getAttribute(StyleConstants.StrikeThrough) == null) &&
             !StyleConstants.isUnderline(attr))))
        {
            return ACharacterAttributes.UNDEFINED_FONTEFFECT;
        }

        // difference between a not set attribute and a null attribute
        // if the attribute is not set, this method returns false when calling
        // isUnderline(attribute)
        // otherwise, if and only if explicitly set to false, this returns false too.
        // vice versa for true

        Integer effect = ACharacterAttributes.EFFECT_NONE;
        if (StyleConstants.isUnderline(attr))
        {
            effect = ACharacterAttributes.EFFECT_UNDERLINED;
        }
        // Checked after underline, so when both are true strikethrough wins. The assert below
        // fails in that case when assertions are enabled.
        if (StyleConstants.isStrikeThrough(attr))
        {
            effect = ACharacterAttributes.EFFECT_STRIKETHROUGH;
        }

        assert ((!StyleConstants.isUnderline(attr)) || (!StyleConstants.isStrikeThrough(attr)));
        return effect;
    }

    /**
     * Returns null when the style is undefined, so callers must handle three states.
     */
    public Boolean getBoldness()
    {
        if ((m_style == null) || m_style.equals(UNDEFINED_FONTSTYLE))
        {
            return null;
        }
        else
        {
            return m_style.equals(STYLE_BOLD) || m_style.equals(STYLE_BOLDITALIC);
        }
    }

    public Boolean getItalics()
    {
        if ((m_style == null) || m_style.equals(UNDEFINED_FONTSTYLE))
        {
            return null;
        }
        else
        {
            return m_style.equals(STYLE_ITALIC) || m_style.equals(STYLE_BOLDITALIC);
        }
    }

    /**
     * Returns null when the effect is undefined. Otherwise it returns true only for underline
     * alone, because no combined effect code exists.
     */
    public Boolean getUnderline()
    {
        if ((m_effect == null) || m_effect.equals(UNDEFINED_FONTEFFECT))
        {
            return null;
        }
        else
        {
            return m_effect.equals(EFFECT_UNDERLINED);
        }
    }

    public Boolean getStrikeThrough()
    {
        if ((m_effect == null) || m_effect.equals(UNDEFINED_FONTEFFECT))
        {
            return null;
        }
        else
        {
            return m_effect.equals(EFFECT_STRIKETHROUGH);
        }
    }
}
