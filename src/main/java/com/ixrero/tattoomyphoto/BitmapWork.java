/*
 * Holds one Bitmap in a static field so classes can share it.
 */
package com.ixrero.tattoomyphoto;

import android.graphics.Bitmap;

public class BitmapWork {
	public static Bitmap takeBitmap;
}
