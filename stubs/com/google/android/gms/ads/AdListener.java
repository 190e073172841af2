// Stand-in for the Google Mobile Ads SDK (not served): load events of a banner or native ad.
// Subclasses override the events they care about.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
