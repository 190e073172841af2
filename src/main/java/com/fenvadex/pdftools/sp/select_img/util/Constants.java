/*
 * Shared permission list for screens that read or write storage and use the camera.
 */
package com.fenvadex.pdftools.sp.select_img.util;

import android.Manifest;

public class Constants {
    public static final String[] READ_WRITE_CAMERA_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
}
