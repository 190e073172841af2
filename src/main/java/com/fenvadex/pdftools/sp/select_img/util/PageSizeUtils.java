package com.fenvadex.pdftools.sp.select_img.util;

import android.app.Activity;
import android.preference.PreferenceManager;

/**
 * Holds the page size name the screens hand to CreatePdf, read from the "DefaultPageSize"
 * preference ("A4" when unset).
 */
public class PageSizeUtils {
    public static String mPageSize;

    public PageSizeUtils(Activity activity) {
        mPageSize = PreferenceManager.getDefaultSharedPreferences(activity).getString("DefaultPageSize", "A4");
    }
}
