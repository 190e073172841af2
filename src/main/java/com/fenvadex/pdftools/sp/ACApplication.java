package com.fenvadex.pdftools.sp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.MobileAds;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

/**
 * The application. It extends eu_consent_Helper, so the manifest's one application class is both.
 * onCreate sets up what the screens read at run time: FastSave, PdfBox-Android's resources and
 * the ads SDK.
 */
public class ACApplication extends eu_consent_Helper {

    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    // Kept for the static checks below, which callers make without a Context.
    private static Context app_context;

    @Override
    public void onCreate() {
        super.onCreate();
        app_context = getApplicationContext();
        FastSave.init(this);
        PDFBoxResourceLoader.init(this);
        MobileAds.initialize(this);
    }

    /**
     * True when the remove-ads purchase is stored.
     */
    public static boolean IsAdPurchased() {
        return FastSave.getInstance().getBoolean(REMOVE_ADS_KEY, false);
    }

    /**
     * True only when the Play Store installed this app.
     */
    public static boolean IsGooglePlayUser() {
        PackageManager packageManager = app_context.getPackageManager();
        String installer;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = packageManager.getInstallSourceInfo(app_context.getPackageName()).getInstallingPackageName();
            } else {
                installer = packageManager.getInstallerPackageName(app_context.getPackageName());
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return PLAY_STORE_PACKAGE.equals(installer);
    }
}
