// Stand-in for android-pdf-viewer's load listener (the library's native renderer cannot load on
// the JVM): PDFView calls it once the pages of the file are shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
