package com.fenvadex.pdftools.sp.highlight_image.activity;

import android.graphics.Bitmap;

/**
 * Static hand-offs between screens: the image being edited, the flow that started the page
 * rendering, the preview PDF path and the signature picked for the editor.
 */
public class Comman {
    public static Bitmap clicked;
    public static String strImgName;
    public static String strImgPath;
    public static String strActivityName;
    public static String strStartClick;
    public static String mUri;
    public static String strPathDEMO;
    public static String strSaveFacePath;
    public static Bitmap signBitmap;
}
