/*
 * Callback reporting the font name chosen from a list.
 */
package com.fenvadex.pdftools.sp.editing.Interface;

public interface FontAdapterListener {
    void onFontSelected(String fontName);
}
