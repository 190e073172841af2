/*
 * Stateless singleton with small UI text helpers.
 */
package com.fenvadex.pdftools.sp.select_img.util;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

public class StringUtils {
    private static final StringUtils INSTANCE = new StringUtils();

    public static StringUtils getInstance() {
        return INSTANCE;
    }

    public void showSnackbar(Activity activity, int resId) {
        // Anchored to the activity's content root, so it works without knowing the layout; resId
        // is a string resource.
        Snackbar.make(activity.findViewById(android.R.id.content), resId, Snackbar.LENGTH_LONG).show();
    }

    /** True for null or blank text. */
    public boolean isEmpty(CharSequence text) {
        // trim strips spaces, tabs and other control characters, so "  " and "\t" count as empty.
        return text == null || text.toString().trim().isEmpty();
    }
}
