// Stand-in for android-pdf-viewer's PDFView (its pdfium renderer is native and cannot load on the
// JVM): a vertical scrolling view showing every page of the given file as an ImageView, rendered
// with pdfbox-android. Only the members the app calls: fromFile(File) -> defaultPage(int) ->
// onLoad(OnLoadCompleteListener) -> load().
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;

public class PDFView extends ScrollView {
    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public void load() {
            show(file, defaultPage, onLoad);
        }
    }

    private void show(File file, final int defaultPage, OnLoadCompleteListener onLoad) {
        pages.removeAllViews();
        int count;
        // Unlike the library, which decodes in a background task and draws pages as they scroll
        // into view, this stub renders every page at once on the calling thread, so load() blocks
        // until all are done.
        try (PDDocument document = PDDocument.load(file)) {
            PDFRenderer renderer = new PDFRenderer(document);
            count = document.getNumberOfPages();
            for (int i = 0; i < count; i++) {
                Bitmap bitmap = renderer.renderImage(i);
                ImageView page = new ImageView(getContext());
                page.setAdjustViewBounds(true);
                page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.setImageBitmap(bitmap);
                pages.addView(page, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        } catch (Exception e) {
            Log.e("PDFView", "cannot show " + file, e);
            return;
        }
        if (defaultPage > 0 && defaultPage < count) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, pages.getChildAt(defaultPage).getTop());
                }
            });
        }
        if (onLoad != null) {
            onLoad.loadComplete(count);
        }
    }
}
