package com.fenvadex.pdftools.sp.select_img.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.Random;

public class FileUtils {
    private final Activity mActivity;

    public FileUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * prefix + a random number below bound, for example "MyPDF_4821". A number whose
     * folder + name + ".pdf" already exists is drawn again, so no earlier PDF is overwritten.
     */
    public static String newPdfName(String folder, String prefix, int bound) {
        Random random = new Random();
        String name;
        do {
            name = prefix + random.nextInt(bound);
        } while (new File(folder + name + ".pdf").exists());
        return name;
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
