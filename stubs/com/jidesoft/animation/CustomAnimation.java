// Stand-in for the commercial JIDE class com.jidesoft.animation.CustomAnimation (not in jide-oss);
// written from this project's callers only.
package com.jidesoft.animation;

/**
 * Settings of a window animation: effect, speed (delay between steps in milliseconds),
 * smoothness (more gives more steps) and direction.
 */
public class CustomAnimation
{
	private int m_effect;
	private int m_speed = 25;
	private int m_smoothness = 50;
	private int m_direction;

	public CustomAnimation()
	{
	}

	public int getEffect()
	{
		return m_effect;
	}

	public void setEffect(int p_effect)
	{
		m_effect = p_effect;
	}

	public int getSpeed()
	{
		return m_speed;
	}

	public void setSpeed(int p_speed)
	{
		m_speed = p_speed;
	}

	public int getSmoothness()
	{
		return m_smoothness;
	}

	public void setSmoothness(int p_smoothness)
	{
		m_smoothness = p_smoothness;
	}

	public int getDirection()
	{
		return m_direction;
	}

	public void setDirection(int p_direction)
	{
		m_direction = p_direction;
	}
}
