package com.fenvadex.pdftools.sp.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

/**
 * Small file helpers shared by the PDF-to-image screens.
 */
public class constant {

    /**
     * Display name of the document, extension included ("report.pdf"). A content Uri is asked for
     * its OpenableColumns.DISPLAY_NAME; any other Uri gives its last path segment.
     */
    public static String getFileName(Context context, Uri uri) {
        String result = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0 && cursor.moveToFirst()) {
                        result = cursor.getString(index);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    /**
     * Lets the media scanner know about a newly written file so it shows up in galleries.
     */
    public static void refreshFiles(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
