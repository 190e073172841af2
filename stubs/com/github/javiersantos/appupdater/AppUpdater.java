// Stand-in for AppUpdater (not served): its update source is a store server that is not
// reachable here, so a check finds no newer version and shows nothing.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.util.Log;

public class AppUpdater {

    private final Context context;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public void start() {
        Log.i("AppUpdater", "No update found for " + context.getPackageName());
    }
}
