package com.quadetro.framework.gui.plaf;

import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalTheme;

/**
 * Metal theme of {@link ALookAndFeel}. Its colours are the ones the look and feel has put into the
 * UIManager before it creates the theme; every text font is the font the look and feel is
 * installed with.
 */
public class AArisLookAndFeelTheme extends MetalTheme
{
	private final ColorUIResource m_primary1;
	private final ColorUIResource m_primary2;
	private final ColorUIResource m_primary3;
	private final ColorUIResource m_secondary1;
	private final ColorUIResource m_secondary2;
	private final ColorUIResource m_secondary3;
	private final ColorUIResource m_controlTextColor;
	private final ColorUIResource m_controlDisabled;
	private final ColorUIResource m_controlInfo;
	private final ColorUIResource m_focusColor;
	private final ColorUIResource m_inactiveControlTextColor;
	/**
	 * Not wrapped here; the font getters wrap it on every call.
	 */
	private final Font m_font;

	/**
	 * Reads the colours once, so later changes of the UIManager keys do not reach the theme.
	 *
	 * @param p_font the font of all texts
	 */
	public AArisLookAndFeelTheme(Font p_font)
	{
		// Every key must be in the UIManager before this runs: a missing colour reaches the
		// ColorUIResource constructor as null, which throws a NullPointerException.
		m_primary1 = getUIColor("A_PRIMARY1");
		m_primary2 = getUIColor("A_PRIMARY2");
		m_primary3 = getUIColor("A_PRIMARY3");
		m_secondary1 = getUIColor("A_SECONDARY1");
		m_secondary2 = getUIColor("A_SECONDARY2");
		m_secondary3 = getUIColor("A_SECONDARY3");
		m_controlTextColor = getUIColor("A_CONTROL_TEXT_COLOR");
		m_controlDisabled = getUIColor("A_CONTROL_DISABLED");
		// Key and getter names differ here: A_CONTROL_INFO_COLOR feeds getControlInfo and
		// A_CONTROL_FOCUS_COLOR feeds getFocusColor.
		m_controlInfo = getUIColor("A_CONTROL_INFO_COLOR");
		m_focusColor = getUIColor("A_CONTROL_FOCUS_COLOR");
		m_inactiveControlTextColor = getUIColor("A_INACTIVE_CONTROL_TEXT_COLOR");
		m_font = p_font;
	}

	/**
	 * A plain Color under the key is wrapped, so that a change of the look and feel replaces it.
	 */
	private static ColorUIResource getUIColor(String p_key)
	{
		return new ColorUIResource(UIManager.getColor(p_key));
	}

	@Override
	public String getName()
	{
		// The theme carries the look and feel's name, so both report the same one.
		return ALookAndFeel.NAME;
	}

	@Override
	protected ColorUIResource getPrimary1()
	{
		return m_primary1;
	}

	@Override
	protected ColorUIResource getPrimary2()
	{
		return m_primary2;
	}

	@Override
	protected ColorUIResource getPrimary3()
	{
		return m_primary3;
	}

	@Override
	protected ColorUIResource getSecondary1()
	{
		return m_secondary1;
	}

	@Override
	protected ColorUIResource getSecondary2()
	{
		return m_secondary2;
	}

	@Override
	protected ColorUIResource getSecondary3()
	{
		return m_secondary3;
	}

	@Override
	public ColorUIResource getControlTextColor()
	{
		return m_controlTextColor;
	}

	@Override
	public ColorUIResource getControlDisabled()
	{
		return m_controlDisabled;
	}

	@Override
	public ColorUIResource getControlInfo()
	{
		return m_controlInfo;
	}

	@Override
	public ColorUIResource getFocusColor()
	{
		return m_focusColor;
	}

	@Override
	public ColorUIResource getInactiveControlTextColor()
	{
		return m_inactiveControlTextColor;
	}

	@Override
	public FontUIResource getControlTextFont()
	{
		// Each call returns a new FontUIResource of the same font, and all six text fonts are
		// equal, so controls, menus, titles and sub texts never differ.
		return new FontUIResource(m_font);
	}

	@Override
	public FontUIResource getSystemTextFont()
	{
		return new FontUIResource(m_font);
	}

	@Override
	public FontUIResource getUserTextFont()
	{
		return new FontUIResource(m_font);
	}

	@Override
	public FontUIResource getMenuTextFont()
	{
		return new FontUIResource(m_font);
	}

	@Override
	public FontUIResource getWindowTitleFont()
	{
		return new FontUIResource(m_font);
	}

	@Override
	public FontUIResource getSubTextFont()
	{
		return new FontUIResource(m_font);
	}
}
