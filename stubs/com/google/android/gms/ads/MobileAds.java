// Stand-in for the Google Mobile Ads SDK (not served): its start-up call. There is no ad server
// behind the stand-in, so starting it only says so in the log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context) {
        Log.i("MobileAds", "Ads stand-in started: no ad will fill.");
    }
}
