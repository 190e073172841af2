package com.fenvadex.pdftools.sp.select_img.interfaces;

/**
 * Callbacks of CreatePdf on the main thread: before the PDF is written, and after it with the
 * outcome and the path of the file.
 */
public interface OnPDFCreatedInterface {
    void onPDFCreationStarted();

    void onPDFCreated(boolean success, String path);
}
