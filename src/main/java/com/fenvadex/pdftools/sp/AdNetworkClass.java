package com.fenvadex.pdftools.sp;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Banner and native ads. Each ad container stays hidden until an ad fills it, and ads are asked
 * for only by online Play users without the remove-ads purchase.
 */
public class AdNetworkClass {

    // The native ad on screen, and the native request of the resumed screen.
    private static NativeAd native_ad;
    private static Object native_request;

    static boolean CanShowAds(Context context) {
        return !ACApplication.IsAdPurchased() && ACApplication.IsGooglePlayUser() && EUGeneralClass.isOnline(context);
    }

    public static void ShowBannerAd(Activity activity, RelativeLayout adLayout) {
        LoadBanner(activity, adLayout, AdSize.BANNER, eu_consent_Helper.admob_banner_ad_unit);
    }

    public static void ShowBannerRectangleAd(Activity activity, RelativeLayout adLayout) {
        LoadBanner(activity, adLayout, AdSize.MEDIUM_RECTANGLE, eu_consent_Helper.admob_rectangle_ad_unit);
    }

    private static void LoadBanner(Activity activity, final RelativeLayout adLayout, AdSize adSize, String adUnitId) {
        adLayout.setVisibility(View.GONE);
        if (!CanShowAds(activity)) {
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adLayout.removeView(adView);
                adView.destroy();
                adLayout.setVisibility(View.GONE);
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adLayout.addView(adView, params);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Asks for a native ad; when one fills, it is shown in adView, which is placed in
     * nativeAdLayout, and adLayout is shown.
     */
    public static void ShowNativeAd(Activity activity, final FrameLayout nativeAdLayout, final RelativeLayout adLayout, final NativeAdView adView) {
        adLayout.setVisibility(View.GONE);
        if (!CanShowAds(activity)) {
            return;
        }
        final Object request = new Object();
        native_request = request;
        AdLoader adLoader = new AdLoader.Builder(activity, eu_consent_Helper.ad_mob_native_ad_id)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // An answer for a paused or replaced screen is dropped.
                        if (native_request != request) {
                            nativeAd.destroy();
                            return;
                        }
                        DestroyNativeAd();
                        native_ad = nativeAd;
                        TextView headline = adView.findViewById(R.id.ad_headline);
                        headline.setText(nativeAd.getHeadline());
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(nativeAd);
                        nativeAdLayout.removeAllViews();
                        nativeAdLayout.addView(adView);
                        adLayout.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (native_request == request) {
                            adLayout.setVisibility(View.GONE);
                        }
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Drops the pending native request of the screen being paused, so a late answer does not reach
     * its views.
     */
    public static void PauseNativeAd() {
        native_request = null;
    }

    public static void DestroyNativeAd() {
        if (native_ad != null) {
            native_ad.destroy();
            native_ad = null;
        }
    }
}
