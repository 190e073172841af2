/*
 * Stateless singleton that turns option values into display lines in a fixed order: page size,
 * page colour, then watermark.
 */
package com.fenvadex.pdftools.sp.select_img.util;

import android.app.Activity;

import com.fenvadex.pdftools.sp.select_img.model.ImageToPDFOptions;

import java.util.ArrayList;

/**
 * Lists the settings that apply to the next PDF built from the given options, one line each.
 */
public class ImageEnhancementOptionsUtils {
    private static final ImageEnhancementOptionsUtils INSTANCE = new ImageEnhancementOptionsUtils();

    public static ImageEnhancementOptionsUtils getInstance() {
        return INSTANCE;
    }

    public ArrayList<String> getEnhancementOptions(Activity activity, ImageToPDFOptions options) {
        ArrayList<String> list = new ArrayList<>();
        // Shows A4 for null, matching CreatePdf's default.
        list.add("Page size: " + (options.getPageSize() == null ? "A4" : options.getPageSize()));
        // The mask drops alpha and %06X pads to six digits: 0xFFFF8000 prints #FF8000 and
        // 0xFF0000FF prints #0000FF.
        list.add("Page colour: " + String.format("#%06X", options.getPageColor() & 0xFFFFFF));
        // The watermark is read only when the flag is set, so it may be null otherwise.
        list.add("Watermark: " + (options.isWatermarkAdded() ? options.getWatermark().getWatermarkText() : "none"));
        return list;
    }
}
