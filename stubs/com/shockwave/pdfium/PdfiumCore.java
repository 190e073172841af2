// Stand-in for pdfium's PdfiumCore (com.shockwave.pdfium, a native renderer that cannot load on the
// JVM): opens the document with its password and renders pages through pdfbox-android; page sizes
// are in points (1/72 inch), as pdfium reports them.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import java.io.FileInputStream;
import java.io.IOException;

public class PdfiumCore {

    public PdfiumCore(Context context) {
    }

    /** A null password opens a document that has none. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        PDDocument document = PDDocument.load(in, password == null ? "" : password);
        fd.close();
        return new PdfDocument(document);
    }

    /** Fails like pdfium when the page is not in the document. */
    public long openPage(PdfDocument doc, int pageIndex) {
        doc.document.getPage(pageIndex);
        return pageIndex;
    }

    public int getPageWidthPoint(PdfDocument doc, int pageIndex) {
        return (int) page(doc, pageIndex).getMediaBox().getWidth();
    }

    public int getPageHeightPoint(PdfDocument doc, int pageIndex) {
        return (int) page(doc, pageIndex).getMediaBox().getHeight();
    }

    /** Draws the page scaled into the region (startX, startY, sizeX x sizeY) of the bitmap. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int sizeX, int sizeY, boolean renderAnnot) throws IOException {
        float scale = sizeX / page(doc, pageIndex).getMediaBox().getWidth();
        Bitmap rendered = doc.renderer.renderImage(pageIndex, scale);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(rendered, null, new Rect(startX, startY, startX + sizeX, startY + sizeY),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        rendered.recycle();
    }

    public void closeDocument(PdfDocument doc) throws IOException {
        doc.document.close();
    }

    private PDPage page(PdfDocument doc, int pageIndex) {
        return doc.document.getPage(pageIndex);
    }
}
