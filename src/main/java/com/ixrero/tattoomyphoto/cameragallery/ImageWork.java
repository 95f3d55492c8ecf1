/*
 * Shrinks bitmaps so neither side exceeds 700 pixels, and names a fixed temporary file in the
 * app's external cache directory.
 */
package com.ixrero.tattoomyphoto.cameragallery;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public final class ImageWork
{
    private static final int MAX = 700;

    /** Scales the bitmap down to fit within MAX x MAX, keeping its aspect ratio. */
    public static Bitmap decodeBitmap(Bitmap bm)
    {
        int newWidth = 0;
        int newHeight = 0;
        int width = bm.getWidth();
        int height = bm.getHeight();

        if (width > MAX || height > MAX)
        {
            if (width > height)
            {
                newWidth = MAX;
                // Example: 1400x1050 gives 700 by 700*1050/1400 = 525; integer division truncates
                // any fraction.
                newHeight = MAX * height / width;
            }
            else
            {
                // Ties land here, so 1000x1000 becomes 700x700.
                newHeight = MAX;
                newWidth = MAX * width / height;
            }
        }
        if (width <= MAX && height <= MAX)
        {
            newWidth = width;
            newHeight = height;
        }
        // Filtering is off, so scaling samples the nearest pixels without smoothing.
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, false);


    }
    public static File getTemporalFile(Context context)
    {
        // The name is fixed, so every call returns the same path.
        return new File(context.getExternalCacheDir(), "tempImage");
    }
}
