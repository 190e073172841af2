/*
 * Plain mutable bean: a screen fills it through the setters, and CreatePdf reads the output name
 * in its constructor and the images, size, scale type, colour and watermark later in
 * doInBackground. Because the same instance is read on the background thread, it should stay
 * unchanged while a task runs.
 */
package com.fenvadex.pdftools.sp.select_img.model;

import java.util.ArrayList;

/**
 * What CreatePdf needs to build a PDF from images: the image paths, page size name (e.g. "A4"),
 * scale type, page colour, output name (without ".pdf") and the watermark. Border, quality,
 * password, page number style and margins are only kept.
 */
public class ImageToPDFOptions {
    /**
     * Plain file paths, not Uri strings: CreatePdf hands each one to BitmapFactory.decodeFile, one
     * page per entry in list order.
     */
    private ArrayList<String> imagesUri;
    /**
     * Matched case-insensitively by CreatePdf.pageSize; null or an unknown name gives A4.
     */
    private String pageSize;
    /**
     * Only the exact value "maintain_aspect_ratio" keeps proportions; any other value, null
     * included, stretches the image over the whole page.
     */
    private String imageScaleType;
    private String pageNumStyle;
    private String masterPwd;
    /**
     * An ARGB colour int; CreatePdf uses only its red, green and blue bytes, so alpha has no
     * effect, e.g. 0x80FF0000 fills the page pure red.
     */
    private int pageColor;
    /**
     * Name without extension; CreatePdf appends it straight to the home path with no separator, so
     * that path must end with one.
     */
    private String outFileName;
    private int borderWidth;
    private String qualityString;
    private boolean passwordProtected;
    /**
     * CreatePdf reads the watermark only when this is true, so watermark may stay null while it is
     * false.
     */
    private boolean watermarkAdded;
    private Watermark watermark;
    /**
     * Kept in the order top, bottom, right, left, as setMargins receives them.
     */
    private int[] margins = new int[4];

    public ArrayList<String> getImagesUri() {
        return imagesUri;
    }

    public void setImagesUri(ArrayList<String> imagesUri) {
        this.imagesUri = imagesUri;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getImageScaleType() {
        return imageScaleType;
    }

    public void setImageScaleType(String imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public void setPageNumStyle(String pageNumStyle) {
        this.pageNumStyle = pageNumStyle;
    }

    public void setMasterPwd(String masterPwd) {
        this.masterPwd = masterPwd;
    }

    public int getPageColor() {
        return pageColor;
    }

    public void setPageColor(int pageColor) {
        this.pageColor = pageColor;
    }

    public String getOutFileName() {
        return outFileName;
    }

    public void setOutFileName(String outFileName) {
        this.outFileName = outFileName;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setQualityString(String qualityString) {
        this.qualityString = qualityString;
    }

    public void setPasswordProtected(boolean passwordProtected) {
        this.passwordProtected = passwordProtected;
    }

    public boolean isWatermarkAdded() {
        return watermarkAdded;
    }

    public void setWatermarkAdded(boolean watermarkAdded) {
        this.watermarkAdded = watermarkAdded;
    }

    public Watermark getWatermark() {
        return watermark;
    }

    public void setWatermark(Watermark watermark) {
        this.watermark = watermark;
    }

    public void setMargins(int top, int bottom, int right, int left) {
        margins = new int[]{top, bottom, right, left};
    }
}
