package com.fenvadex.pdftools.sp.select_img.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Checks runtime permissions and asks for the ones not granted yet.
 */
public class PermissionsUtils {
    private static final int REQUEST_PERMISSIONS_CODE = 124;
    private static final PermissionsUtils INSTANCE = new PermissionsUtils();

    public static PermissionsUtils getInstance() {
        return INSTANCE;
    }

    /** Returns true when all are granted; otherwise requests the missing ones and returns false. */
    public boolean checkRuntimePermissions(Activity activity, String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_PERMISSIONS_CODE);
        return false;
    }
}
