package com.fenvadex.pdftools.sp.model;

/**
 * A written image file, by its absolute path.
 */
public class ImageModel {

    String path;

    public ImageModel(String path) {
        this.path = path;
    }
}
