/*
 * Plain holder pairing a bitmap with a GPUImage filter and that filter's display name; the
 * constructor stores the references as given, in public mutable fields.
 */
package com.fenvadex.pdftools.sp.editing;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class ThumbnailItem {

    public Bitmap image;
    public GPUImageFilter filter;
    public String filterName;

    public ThumbnailItem(Bitmap image, GPUImageFilter filter, String filterName) {
        this.image = image;
        this.filter = filter;
        this.filterName = filterName;
    }
}
