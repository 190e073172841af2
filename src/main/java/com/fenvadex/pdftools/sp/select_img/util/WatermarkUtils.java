/*
 * The two methods are inverses for the four style names; anything unknown maps to NORMAL either
 * way.
 */
package com.fenvadex.pdftools.sp.select_img.util;

import com.itextpdf.text.Font;

/**
 * Maps the names of R.array.fontStyles to the Font style values and back.
 */
public class WatermarkUtils {

    public static String getStyleNameFromFont(int style) {
        switch (style) {
            case Font.BOLD: return "BOLD";
            case Font.ITALIC: return "ITALIC";
            case Font.BOLDITALIC: return "BOLDITALIC";
            default: return "NORMAL";
        }
    }

    public static int getStyleValueFromName(String name) {
        // name must not be null, since a switch on a String throws NullPointerException; matching
        // is case-sensitive, so "bold" gives NORMAL.
        switch (name) {
            case "BOLD": return Font.BOLD;
            case "ITALIC": return Font.ITALIC;
            case "BOLDITALIC": return Font.BOLDITALIC;
            default: return Font.NORMAL;
        }
    }
}
