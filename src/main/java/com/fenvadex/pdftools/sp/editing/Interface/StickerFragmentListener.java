/*
 * Callback reporting the sticker string chosen by the user.
 */
package com.fenvadex.pdftools.sp.editing.Interface;

public interface StickerFragmentListener {
    void onStickerSelected(String sticker);
}
