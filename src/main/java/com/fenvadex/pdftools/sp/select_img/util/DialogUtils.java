package com.fenvadex.pdftools.sp.select_img.util;

import android.app.Activity;
import android.app.Dialog;

import com.fenvadex.pdftools.sp.R;

public class DialogUtils {
    private static final DialogUtils INSTANCE = new DialogUtils();

    public static DialogUtils getInstance() {
        return INSTANCE;
    }

    /** A progress dialog shown while a PDF is being written; only the caller dismisses it. */
    public Dialog createAnimationDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        return dialog;
    }
}
