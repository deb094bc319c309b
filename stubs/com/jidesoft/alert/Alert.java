// Stand-in for the commercial JIDE class com.jidesoft.alert.Alert (not in jide-oss); written from
// this project's callers only. Builds on jide-oss's JidePopup.
package com.jidesoft.alert;

import com.jidesoft.animation.CustomAnimation;
import com.jidesoft.popup.JidePopup;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * A popup whose content slides in from the bottom when it is shown and slides out when it is
 * hidden, as its show and hide animations say; without an animation it acts at once. The popup
 * itself stays in place (its content is painted shifted), so no window is moved.
 */
public class Alert extends JidePopup
{
	private CustomAnimation m_showAnimation;
	private CustomAnimation m_hideAnimation;
	private Timer m_timer;
	private boolean m_bHiding;
	private double m_hidden;

	public Alert()
	{
	}

	public CustomAnimation getShowAnimation()
	{
		return m_showAnimation;
	}

	public void setShowAnimation(CustomAnimation p_animation)
	{
		m_showAnimation = p_animation;
	}

	public CustomAnimation getHideAnimation()
	{
		return m_hideAnimation;
	}

	public void setHideAnimation(CustomAnimation p_animation)
	{
		m_hideAnimation = p_animation;
	}

	/**
	 * Paints the content lowered by the hidden part of the animation.
	 */
	public void paint(Graphics p_graphics)
	{
		int offset = (int) Math.round(getHeight() * m_hidden);
		if (offset == 0)
		{
			super.paint(p_graphics);
			return;
		}
		p_graphics.setColor(getBackground());
		p_graphics.fillRect(0, 0, getWidth(), getHeight());
		Graphics graphics = p_graphics.create();
		graphics.translate(0, offset);
		super.paint(graphics);
		graphics.dispose();
	}

	/**
	 * Shows the popup, its content sliding up into place.
	 */
	protected void showPopupImmediately()
	{
		stopTimer();
		m_bHiding = false;
		m_hidden = m_showAnimation == null ? 0 : 1;
		super.showPopupImmediately();
		if (m_showAnimation != null)
		{
			animate(m_showAnimation, 1, 0, null);
		}
	}

	/**
	 * Slides the content down, then hides the popup.
	 */
	public void hidePopupImmediately(final boolean p_bCancelled)
	{
		if (m_bHiding)
		{
			return;
		}
		stopTimer();
		if (m_hideAnimation == null || !isShowing())
		{
			m_hidden = 0;
			super.hidePopupImmediately(p_bCancelled);
			return;
		}
		m_bHiding = true;
		animate(m_hideAnimation, m_hidden, 1, new Runnable()
		{
			public void run()
			{
				m_bHiding = false;
				m_hidden = 0;
				Alert.super.hidePopupImmediately(p_bCancelled);
			}
		});
	}

	/**
	 * Steps the hidden part from p_from to p_to: smoothness / 5 steps, speed milliseconds apart.
	 */
	private void animate(CustomAnimation p_animation, final double p_from, final double p_to, final Runnable p_done)
	{
		// This stub ignores the animation's effect and direction and always slides the content
		// from the bottom, unlike JIDE's Alert, which applies them.
		final int steps = Math.max(1, p_animation.getSmoothness() / 5);
		m_timer = new Timer(Math.max(1, p_animation.getSpeed()), null);
		m_timer.addActionListener(new ActionListener()
		{
			private int m_count;

			public void actionPerformed(ActionEvent e)
			{
				m_count++;
				m_hidden = p_from + (p_to - p_from) * Math.min(1.0, (double) m_count / steps);
				repaint();
				if (m_count >= steps)
				{
					stopTimer();
					if (p_done != null)
					{
						p_done.run();
					}
				}
			}
		});
		m_timer.start();
	}

	private void stopTimer()
	{
		if (m_timer != null)
		{
			m_timer.stop();
			m_timer = null;
		}
	}
}
