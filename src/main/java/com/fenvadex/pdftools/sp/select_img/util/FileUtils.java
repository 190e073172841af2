package com.fenvadex.pdftools.sp.select_img.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

public class FileUtils {
    private final Activity mActivity;

    public FileUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * The file path behind a Uri: the path of a file Uri, or the MediaStore "_data" column of a
     * content Uri; null when the provider gives none.
     */
    public String getUriRealPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        try (Cursor cursor = mActivity.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        }
        return path;
    }
}
