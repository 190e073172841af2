/*
 * The single shared instance carries mutable state in mImageScaleType, so every screen sees the
 * last value any of them set.
 */
package com.fenvadex.pdftools.sp.select_img.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Shared image settings (the scale type the screens hand to CreatePdf) and the grayscale filter.
 */
public class ImageUtils {
    private static final ImageUtils INSTANCE = new ImageUtils();
    public String mImageScaleType;

    public static ImageUtils getInstance() {
        return INSTANCE;
    }

    public Bitmap toGrayscale(Bitmap original) {
        // A new ARGB_8888 bitmap of the same size; the original is left as it is and the caller
        // owns both.
        Bitmap gray = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each pixel to a weighted gray of its red, green and blue while keeping
        // alpha.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(original, 0, 0, paint);
        return gray;
    }
}
