package com.fenvadex.pdftools.sp.editing.Util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Utility class for bitmap related operations.
 */
public class BitmapUtils {

    @SuppressWarnings("unused")
    private static final String TAG = "BitmapUtils";

    /**
     * Get bitmap from gallery after retrieving its file path, downsampled to the requested size.
     */
    public static Bitmap getBitmapFromGallery(Context context, Uri selectedImageUri, int reqWidth, int reqHeight) {

        // Resolves the content Uri to a file path through the MediaStore DATA column. Only the
        // first row of the result is read; with no row the path is null.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String filePath = cursor.getCount() > 0 ? cursor.getString(columnIndex) : null;
        cursor.close();

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This call returns no bitmap. It only fills outWidth and outHeight, so the sample size is
        // known before any pixels are allocated.
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Calculate an inSampleSize for use in a {@link BitmapFactory.Options} object when decoding
     * bitmaps using the decode* methods from {@link BitmapFactory}. This implementation calculates
     * the closest inSampleSize that will result in the final decoded bitmap having a width and
     * height equal to or larger than the requested width and height.
     *
     * See Android's
     * <a href="https://developer.android.com/training/camera/photobasics.html#TaskScalePhoto">training</a>
     * for more info.
     *
     * @param options an options object with out* params already populated (run through a decode*
     *     method with inJustDecodeBounds==true
     * @param reqWidth The requested desired width for the resulting bitmap
     * @param reqHeight The requested desired height for the resulting bitmap
     * @return the value to be used for inSampleSize
     */
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within the requested size keeps inSampleSize 1, because decoding never
        // scales up.
        if (height > reqHeight || width > reqWidth) {

            // Example: 4000x3000 with a request of 1000x750 gives halves of 2000x1500. The loop
            // goes 1, then 2, then 4 and stops at 4, since 500 < 1000. That decodes to 1000x750.
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
