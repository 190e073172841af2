// Stand-in for the host's android.graphics.pdf.PdfRenderer, whose platform renderer fails under
// Robolectric at SDK 35: a Robolectric shadow of PdfRenderer and PdfRenderer.Page (registered in
// src/test/resources/robolectric.properties) that opens and draws the document with pdfbox-android.
package hoststub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.FileInputStream;
import java.io.IOException;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    private ParcelFileDescriptor input;
    private PDDocument document;
    private PDFRenderer renderer;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        document = PDDocument.load(new FileInputStream(input.getFileDescriptor()));
        renderer = new PDFRenderer(document);
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        PdfRenderer.Page page = Shadow.newInstanceOf(PdfRenderer.Page.class);
        ShadowPage shadowPage = Shadow.extract(page);
        shadowPage.owner = this;
        shadowPage.index = index;
        shadowPage.mediaBox = document.getPage(index).getMediaBox();
        return page;
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
        input.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        private ShadowPdfRenderer owner;
        private int index;
        private PDRectangle mediaBox;

        @Implementation
        protected int getIndex() {
            return index;
        }

        /** Width in points, as the platform reports it. */
        @Implementation
        protected int getWidth() {
            return (int) mediaBox.getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) mediaBox.getHeight();
        }

        /**
         * Without a transform the page fills destClip (or the whole bitmap); a transform maps page
         * points to bitmap pixels.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode)
                throws IOException {
            Rect clip = destClip != null ? destClip
                    : new Rect(0, 0, destination.getWidth(), destination.getHeight());
            Canvas canvas = new Canvas(destination);
            canvas.clipRect(clip);
            if (transform == null) {
                float scale = clip.width() / mediaBox.getWidth();
                Bitmap rendered = owner.renderer.renderImage(index, scale);
                canvas.drawBitmap(rendered, null, clip, new Paint(Paint.FILTER_BITMAP_FLAG));
                rendered.recycle();
            } else {
                Bitmap rendered = owner.renderer.renderImage(index);
                canvas.concat(transform);
                canvas.drawBitmap(rendered, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
                rendered.recycle();
            }
        }

        /** pdfbox keeps no per-page state, so there is nothing to release. */
        @Implementation
        protected void close() {
        }
    }
}
