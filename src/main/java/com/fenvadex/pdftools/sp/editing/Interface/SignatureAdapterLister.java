/*
 * Callbacks reporting either a chosen emoji string or a tapped sticker bitmap.
 */
package com.fenvadex.pdftools.sp.editing.Interface;

import android.graphics.Bitmap;

public interface SignatureAdapterLister {

    void onEmojiItemSelected(String emoji);

    void onStickerClick(Bitmap bitmap);
}
