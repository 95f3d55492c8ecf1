/*
 * Checks ImageWork.decodeBitmap on blank bitmaps: a 500x1000 image is halved, so its longer side
 * becomes 700, and a 700x300 image, already within 700, keeps its size.
 */
package com.ixrero.tattoomyphoto.cameragallery;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageWorkTest {
	private static Bitmap decode(int width, int height) {
		return ImageWork.decodeBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
	}

	@Test
	public void tallImageGetsAHeightOf700() {
		Bitmap scaled = decode(500, 1000);
		assertEquals(350, scaled.getWidth());
		assertEquals(700, scaled.getHeight());
	}

	@Test
	public void imageWithin700KeepsItsSize() {
		Bitmap kept = decode(700, 300);
		assertEquals(700, kept.getWidth());
		assertEquals(300, kept.getHeight());
	}
}
