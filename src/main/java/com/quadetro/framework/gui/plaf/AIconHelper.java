package com.quadetro.framework.gui.plaf;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Creates filtered variants of icons for button states. */
public class AIconHelper {

	/** 
	 * Creates a pressed icon by applying a blue tone filter.
	 * The image is copied to a memory image, if this was not happened earlier.
	 * @return an icon for the button in pressed state. 
	 */
	public static Icon createPressedIcon(final Icon icon) {
		return createFilteredImage(icon, new AColorFilter(0, 96, 255));
	}
	
	/**
	 * Creates a rollover icon by applying a blue tone filter.
	 * The image is copied to a memory image, if this was not happened earlier.
	 * @return an icon for the button in rollover state. 
	 */
	public static Icon createRolloverIcon(final Icon icon) {
		return createFilteredImage(icon, new AColorFilter(0, 96, 255));
	}
	
	/**
	 * Creates a disabled icon by drawing a light gray overlay.
	 * The image is copied to a memory image, if this was not happened earlier.
	 * @return an icon for the button in disabled state. 
	 */
	public static Icon createDisabledIcon(final Icon icon) {
		return createFilteredImage(icon, new AGrayFilter(150));
	}
	
	/**
	 * Creates a disabled icon by drawing a light gray overlay.
	 * @return an icon for the button in disabled state. 
	 */
	public static Icon createDisabledIcon(final Icon p_defaultIcon, final Image p_theImage) {
		return createFilteredImage(p_defaultIcon, p_theImage, new AGrayFilter(150));
	}

	private static Icon createFilteredImage(final Icon p_defaultIcon, final Image p_theImage, final RGBImageFilter p_filter) {
		// Without an icon or image, the given icon is returned unfiltered, which may be null.
		if (null == p_defaultIcon || null==p_theImage) {
			return p_defaultIcon;
		}
		final ImageProducer prod = new FilteredImageSource(p_theImage.getSource(), p_filter);
		final Image image = Toolkit.getDefaultToolkit().createImage(prod);
		return new ImageIcon(image);
	}
	
	private static Icon createFilteredImage(Icon icon, final RGBImageFilter p_filter) {
		// Icons that are not ImageIcons are first painted into an ARGB image of the icon's size so
		// they can be filtered.
		if (icon == null || !(icon instanceof ImageIcon)) {
			if (icon == null) {
				return null;
			}
			final BufferedImage img = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
			icon.paintIcon(null, img.getGraphics(), 0, 0);
			icon = new ImageIcon(img);
		}
		return createFilteredImage(icon, ((ImageIcon)icon).getImage(), p_filter);
	}

	// helper methods and classes
	
	private static class AColorFilter extends RGBImageFilter {

		/**
		 * Maps each colour channel onto a tone curve running from bottom through middle to top;
		 * index colour models are filtered by palette.
		 */
		public AColorFilter(final int bottom, final int middle, final int top) {
			setValues(bottom, middle, top);
			canFilterIndexColorModel = true;
		}

		public void setValues(final int bottom, final int middle, final int top) {
			m_bottom = bottom;
			m_middle = middle;
			m_top = top;
			m_width = m_top - m_bottom;
			m_width8 = m_width << 8;
			m_halfWidth8 = m_width << 7;
			m_relMiddle8 = (m_middle - m_bottom) << 8;
		}

		@Override
		public int filterRGB(final int x, final int y, final int rgb) {

			int alpha = (rgb >> 24) & 0xff;
			int red = (rgb >> 16) & 0xff;
			int green = (rgb >> 8) & 0xff;
			int blue = rgb & 0xff;

			red = adjust(red);
			green = adjust(green);
			blue = adjust(blue);

			return (alpha << 24) | (red << 16) | (green << 8) | blue;
		}

		protected int adjust(int col) {
			// Values are kept in fixed point scaled by 256; e.g. with 0/96/255, an input of 0 maps
			// to 0 and 255 to 253.
			int col8 = col * m_width;
			if (col8 < m_halfWidth8) {
				col8 = col8 * m_relMiddle8 / m_halfWidth8;
			} else {
				col8 =  m_width8 - (col8 - m_width8) * (m_relMiddle8 - m_width8) / m_halfWidth8;
			}
			col = col8 >> 8;
			// Clamped at 255 because the upper branch can overshoot.
			col = Math.min(255, col);
			return col;
		}

		@Override
		public String toString() {
			return "Filter: Ton " + m_bottom + "," + m_middle + "," + m_top;
		}
		
		protected int m_bottom;
		protected int m_top;
		protected int m_middle;
		protected int m_width;
		protected int m_width8; 
		protected int m_halfWidth8; // halbe Breite fuer den mittleren Bereich
		protected int m_relMiddle8;
	}
	
	private static class AGrayFilter extends RGBImageFilter {

		public AGrayFilter(final int base) {
			m_base = base;
			canFilterIndexColorModel = true;
		}

		@Override
		public int filterRGB(final int x, final int y, final int rgb) {

			final int alpha = (rgb >> 24) & 0xff;
			final int red = (rgb >> 16) & 0xff;
			final int green = (rgb >> 8) & 0xff;
			final int blue = rgb & 0xff;

			int gray = (red + green + blue) / 3;
			// Averages the channels and lifts the result toward the base; e.g. base 150 maps black
			// to 150 and white to 255, keeping alpha.
			gray = (gray * (255 - m_base) / 255) + m_base;
			gray = Math.min(gray, 255);

			return (alpha << 24) | (gray << 16) | (gray << 8) | gray;
		}

		@Override
		public String toString() {
			return "Filter: Grau 1/1/1 + " + m_base;
		}
		
		private final int m_base;
	}
}
