/*
 * Holds process-wide static settings: ad unit ids, message text, URL prefixes, flags for ad state,
 * and the keys under which SplashActivity saves consent and purchase flags with FastSave. Every
 * member is static, so any class reads and writes the same values without an instance.
 */
package com.fenvadex.pdftools.sp;

import android.app.Application;

/**
 * It extends Application but has no lifecycle code of its own; its state is all static fields.
 */
public class eu_consent_Helper extends Application {

    // Ads Initial Init
    public static String ad_type;
    public static String remove_ads_sku  = "ad.free_remove.ads";
    /**
     * Cleared while the splash runs and set true when the splash's interstitial is dismissed or
     * fails to show.
     */
    public static boolean is_show_open_ad = false;
    /**
     * Set true by every path in SplashActivity once no interstitial remains open.
     */
    public static boolean is_ad_closed = false;

    /**
     * These have no initializer, so they stay null until assigned.
     */
    public static String firebase_key;
    public static String MERCHANT_ID;
    public static String Inapp_PublicKey;
    public static String admob_app_id;
    public static String ad_mob_native_ad_id;
    public static String ad_mob_reward_ad_id;
    public static String ad_mob_open_ad_id;
    public static String admob_banner_ad_unit;
    public static String admob_interstial_ad_id;
    public static String admob_rectangle_ad_unit;

    public static String ad_api;
    public static String admob_pub_id;
    /**
     * These Facebook ids start out as empty strings rather than null.
     */
    public static String fb_native_id = "";
    public static String fb_native_banner_id = "";
    public static String fb_interstitial_id = "";

    // Other Settings
    public static String firebase_morning_message = "Click here to set custom sound notification for battery.";
    public static String firebase_evening_message = "Configure sound notification based on battery status.Set Now.";
    public static String roboto_font_path = "Roboto-Regular.ttf";

    // Codes and URL
    public static String adtype = "type", pub_id_code = "pubid";
    public static String banner_code = "banner", interstitial_code = "interstitial", reward_code = "reward";
    public static String open_code = "open", native_code = "native";
    public static String page;
    /**
     * Both prefixes end with "id=", so the developer or package id is added at the end.
     */
    public static String more_url = "https://play.google.com/store/apps/developer?id=";
    public static String rate_url = "https://play.google.com/store/apps/details?id=";

    public static final String privacy_policy_url = "http://policy.example/privacy/policy.txt";

    // GDPR
    public static final String ADS_CONSENT_SET_KEY = "ADS_CONSENT_SET";
    /**
     * FastSave keys; SplashActivity reads and writes the consent, EEA, remove-ads and Play-user
     * flags under these names.
     */
    public static final String EEA_USER_KEY = "EEA_USER";
    public static final String SHOW_NON_PERSONALIZE_ADS_KEY = "SHOW_NON_PERSONALIZE_ADS";
    public static final String REMOVE_ADS_KEY = "REMOVE_ADS";
    public static final String GOOGLE_PLAY_STORE_USER_KEY = "GOOGLE_PLAY_STORE_USERS_ONLY";

}
