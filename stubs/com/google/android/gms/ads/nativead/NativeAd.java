// Stand-in for the Google Mobile Ads SDK (not served): a loaded native ad. The stand-in never
// fills a request, so no instance ever exists.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
