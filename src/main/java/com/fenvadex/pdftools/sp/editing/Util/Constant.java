/*
 * Static Bitmap slots shared across the app; each is null until some code assigns it.
 */
package com.fenvadex.pdftools.sp.editing.Util;

import android.graphics.Bitmap;

public class Constant {
    public static Bitmap clicked;
    public static Bitmap bitmap;
    public static Bitmap setBgBitmap;
}
