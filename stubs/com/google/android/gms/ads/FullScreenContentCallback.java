// Stand-in for the Google Mobile Ads SDK (not served): events of a full-screen ad. Subclasses
// override the events they care about.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
