// Stand-in for pdfium's PdfDocument (com.shockwave.pdfium, a native renderer that cannot load on the
// JVM): holds the pdfbox-android document that PdfiumCore opened and its renderer.
package com.shockwave.pdfium;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

public class PdfDocument {

    PDDocument document;
    PDFRenderer renderer;

    PdfDocument(PDDocument document) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
    }
}
