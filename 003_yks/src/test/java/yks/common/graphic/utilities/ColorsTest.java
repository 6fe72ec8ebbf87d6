/*
 * Tests three colour helpers: rounding to a 256-colour palette, deciding whether two colours are
 * close, and a ColorChange filter that swaps one ARGB value for another as an image's pixels pass
 * through it.
 */
package yks.common.graphic.utilities;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.PixelGrabber;

import org.junit.Test;

import yks.common.image.filter.ColorChange;

/**
 * 256色への丸め、色の近さ、画像の色の置き換え
 */
public class ColorsTest {

	@Test
	public void color256KeepsTopBitsOfEachComponent() {
		// The expected values keep the top 2 bits of red and the top 3 bits each of green and
		// blue, which is 8 bits in all. 0x7F gives 0x40, 0x9F gives 0x80 and 0xBF gives 0xA0, and
		// white becomes C0, E0, E0.
		assertEquals(new Color(0x40, 0x80, 0xA0), ColorUtilities.get256Color(0x7F9FBF));
		assertEquals(new Color(0xC0, 0xE0, 0xE0), ColorUtilities.get256Color(Color.WHITE));
	}

	/** 距離 (各成分の差の二乗和の平方根) が allow 未満なら同じ色 */
	@Test
	public void sameColorWithinAllowedDistance() {
		Color c1 = new Color(100, 100, 100);
		Color c2 = new Color(106, 108, 100);
		// The distance here is sqrt(6² + 8² + 0²) = 10. An allow of 11 passes and 10 fails, so the
		// test is strictly less than.
		assertTrue(ColorUtilities.isSameColor(c1, c2, 11));
		assertFalse(ColorUtilities.isSameColor(c1, c2, 10));
		assertTrue(ColorUtilities.isSameColor(c1.getRGB(), c2.getRGB(), 11));
		assertFalse(ColorUtilities.isSameColor(c1.getRGB(), c2.getRGB(), 10));
	}

	@Test
	public void colorChangeReplacesOneColourInAnImage() throws Exception {
		BufferedImage image = new BufferedImage(3, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 3, 1, new int[] {0xFFFF0000, 0xFF0000FF, 0xFFFF0000}, 0, 3);
		ColorChange change = new ColorChange();
		change.setChangeColor(0xFFFF0000, 0xFF00FF00);

		int[] pixels = new int[3];
		// PixelGrabber pulls the filtered pixels into the array, and grabPixels waits until they
		// are all delivered. Only the two pure-red pixels turn green, while the blue one passes
		// through unchanged.
		new PixelGrabber(new FilteredImageSource(image.getSource(), change), 0, 0, 3, 1, pixels, 0, 3).grabPixels();
		assertArrayEquals(new int[] {0xFF00FF00, 0xFF0000FF, 0xFF00FF00}, pixels);
	}
}
