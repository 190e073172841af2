/*
 * Runs the launch screen and decides, after fixed delays, whether to show consent and an
 * interstitial before opening MainActivity. onCreate keeps the system splash up and posts
 * mRunnable; SetView then sends purchased, offline or non-Play users to ContinueWithoutAdsProcess,
 * and others through DoConsentProcess and LoadConsentForm to ContinueAdsProcess. The ad path
 * starts MainActivity underneath a loaded interstitial and finishes the splash when the ad closes.
 * The Ad_Show field is shared by the ad load callbacks and several delayed fallbacks, so only the
 * first of them to run navigates. The static flags on eu_consent_Helper record ad state.
 */
package com.fenvadex.pdftools.sp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appizona.yehiahd.fastsave.FastSave;
import com.fenvadex.pdftools.sp.activity.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SplashActivity extends AppCompatActivity {

    String TAG = "SplashActivity :";
    InterstitialAd ad_mob_interstitial;
    AdRequest interstitial_adRequest;
    /**
     * Seconds the no-ads path waits before opening the home screen; multiplied by 1000 in
     * ContinueWithoutAdsProcess, so 3 gives a 3000 ms delay.
     */
    int waiting_second = 3;
    /**
     * Set true when an interstitial load starts and cleared by HomeScreen or
     * HomeScreenWithoutFinish; each delayed fallback navigates only while it is still true, so
     * later timers do nothing once one path has run.
     */
    boolean Ad_Show = false;
    boolean in_app_check = false;

    /**
     * Read by the splash keep-on-screen condition; it is cleared only just before a consent form
     * is shown, so that the form is visible instead of the splash.
     */
    private boolean keepSplashOn = true;
    private final int SPLASH_API_DELAY = 1000;
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears is_show_open_ad before the decision chain starts.
            eu_consent_Helper.is_show_open_ad = false;
            SetView();
        }
    };

    // GDPR
    ConsentForm mConsentForm;
    ConsentInformation mConsentInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The androidx splash screen has to be installed before super.onCreate.
        final SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        splashScreen.setKeepOnScreenCondition(new SplashScreen.KeepOnScreenCondition() {
            @Override
            public boolean shouldKeepOnScreen() {
                return keepSplashOn;
            }
        });
        // The no-argument Handler uses the current thread's looper, which is the main thread here;
        // SetView runs after 1000 ms.
        new Handler().postDelayed(mRunnable, SPLASH_API_DELAY);
    }


    private void SetView() {
        // The purchase state is read when the delayed runnable fires, not when the activity is
        // created.
        in_app_check = ACApplication.IsAdPurchased();

        // This adds 5000 ms to the earlier 1000 ms, so the decision comes about 6 s after
        // onCreate, and the no-ads path reaches MainActivity about 3 s after that.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (in_app_check) {
                    // The purchase is saved under REMOVE_ADS_KEY, the flag that ErrorProcess
                    // reads.
                    FastSave.getInstance().saveBoolean(eu_consent_Helper.REMOVE_ADS_KEY, true);
                    ContinueWithoutAdsProcess();
                } else {
                    // Consent and ads run only for online Google Play users; being offline or any
                    // other install source goes straight to the no-ads path.
                    if (EUGeneralClass.isOnline(SplashActivity.this)) {
                        if (ACApplication.IsGooglePlayUser()) {
                            DoConsentProcess();
                        } else {
                            ContinueWithoutAdsProcess();
                        }
                    } else {
                        ContinueWithoutAdsProcess();
                    }
                }
            }
        }, 5000);
    }

    // GDPR
    private void DoConsentProcess() {
        // Set tag for under age of consent. false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        mConsentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The update is asynchronous, and either the success listener or the failure listener
        // continues the flow.
        mConsentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (mConsentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                            // EEA_USER is saved false only for NOT_REQUIRED; any other status,
                            // including unknown, saves true.
                            FastSave.getInstance().saveBoolean(eu_consent_Helper.EEA_USER_KEY, false);
                            Log.e(TAG, "User Consent not required!");
                        } else {
                            FastSave.getInstance().saveBoolean(eu_consent_Helper.EEA_USER_KEY, true);
                            Log.e(TAG, "User Consent required!");
                        }

                        if (mConsentInformation.isConsentFormAvailable()) {
                            Log.e(TAG, "Consent Form needed!");
                            // A form being available forces EEA_USER to true, whatever the status
                            // check above saved.
                            FastSave.getInstance().saveBoolean(eu_consent_Helper.EEA_USER_KEY, true);
                            // ADS_CONSENT_SET is saved after the first form dismissal, so on later
                            // launches an available form is skipped and the ads path continues at
                            // once.
                            boolean ads_consent_set = FastSave.getInstance().getBoolean(eu_consent_Helper.ADS_CONSENT_SET_KEY, false);
                            if (ads_consent_set) {
                                Log.e(TAG, "Consent already set!");
                                ContinueAdsProcess();
                            } else {
                                LoadConsentForm();
                            }
                        } else {
                            Log.e(TAG, "Consent From not needed!");
                            ContinueAdsProcess();
                        }

                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        Log.e(TAG, "Consent From Failure!");
                        // A failed consent update still continues, through ErrorProcess.
                        ErrorProcess();
                    }
                });
    }

    /**
     * Loads the consent form and shows it only while the status is REQUIRED; a load failure goes
     * to ErrorProcess, the same fallback used for a failed update.
     */
    public void LoadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
                SplashActivity.this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        mConsentForm = consentForm;
                        // The form is shown only while the status is REQUIRED. Otherwise the flow
                        // goes on to the ads path without it.
                        if (mConsentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            // Lets the system splash go away so the consent form can be seen.
                            keepSplashOn = false;
                            mConsentForm.show(
                                    SplashActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(@Nullable FormError formError) {
                                            // Handle dismissal by reloading form.
                                            LoadConsentForm();
                                            // The flag is saved and the ads path continues whether
                                            // formError is null or not.
                                            FastSave.getInstance().saveBoolean(eu_consent_Helper.ADS_CONSENT_SET_KEY, true);
                                            ContinueAdsProcess();
                                        }
                                    });
                        } else {
                            ContinueAdsProcess();
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        Log.e(TAG, "Consent From Failure!");
                        ErrorProcess();
                    }
                });
    }

    private void ErrorProcess() {
        // This local variable hides the field and reads the saved purchase flag, which defaults to
        // false, so an error without a saved purchase still leads to the ads path.
        boolean in_app_check = FastSave.getInstance().getBoolean(eu_consent_Helper.REMOVE_ADS_KEY, false);

        if (!in_app_check)
            ContinueAdsProcess();
        else
            ContinueWithoutAdsProcess();
    }

    /**
     * Returns the MD5 digest of s as lowercase hex, two characters per byte, which makes 32
     * characters for the 16-byte digest.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            MessageDigest digest = MessageDigest.getInstance(MD5);
            // getBytes without an argument encodes with the platform default charset.
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte into 0..255; for example, byte -1
                // becomes 255, which is "ff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Single-digit values are padded, so byte 10 gives "a", which becomes "0a".
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, and then an empty string is returned.
        return "";
    }

    private void ContinueAdsProcess() {
        Log.e("SplashScreen", "Continue Ads process call!");

        // Defaults to false, so unless this flag has been saved as true the ads path drops to the
        // no-ads path.
        boolean google_play_store_users_only = FastSave.getInstance().getBoolean(eu_consent_Helper.GOOGLE_PLAY_STORE_USER_KEY, false);

        if (google_play_store_users_only) {
            // The 15 s fallback is posted before the load starts; LoadAdMobInterstitialAd sets
            // Ad_Show true synchronously, so the timer still navigates if no callback has done so.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    if (Ad_Show)
                        HomeScreen();
                }
            }, 15000);
            LoadAdMobInterstitialAd();

        } else
            ContinueWithoutAdsProcess();

    }

    private void ContinueWithoutAdsProcess() {
        // Marks the ad as closed at once, since no ad will be shown on this path.
        eu_consent_Helper.is_ad_closed = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                HomeScreen();
            }
        }, waiting_second * 1000);
    }

    private void LoadAdMobInterstitialAd() {
        interstitial_adRequest = new AdRequest.Builder().build();
        // Set before the load call so that the callbacks and the 15 s fallback see the ad as
        // pending.
        Ad_Show = true;
        InterstitialAd.load(this, eu_consent_Helper.admob_interstial_ad_id, interstitial_adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                ad_mob_interstitial = interstitialAd;
                // Only show the ad while the app is in the foreground
                Lifecycle.State state = ProcessLifecycleOwner.get()
                        .getLifecycle().getCurrentState();
                // The ad is shown only when the process lifecycle is at least STARTED; in the
                // background nothing is shown and Ad_Show stays true, so the 15 s fallback opens
                // the home screen instead.
                if (Ad_Show && state.isAtLeast(Lifecycle.State.STARTED)) {
                    // MainActivity is started without finishing the splash, so it sits under the
                    // ad; the full-screen callbacks finish the splash later.
                    HomeScreenWithoutFinish();
                    Ad_Show = false;
                    DisplayInterstitialAd();
                    // A zero-duration transition, so no animation plays between the activities.
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                ad_mob_interstitial = null;
                eu_consent_Helper.is_ad_closed = true;
                // After a failed load the home screen opens after 3 s; HomeScreen clears Ad_Show,
                // so the earlier 15 s fallback then does nothing.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        if (Ad_Show)
                            HomeScreen();
                    }
                }, 3000);
            }
        });
    }

    private void DisplayInterstitialAd() {
        if (ad_mob_interstitial != null) {
            // The callback is attached before show so that every show event reaches it.
            ad_mob_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // The shown ad is dropped, because an interstitial is shown only once.
                    ad_mob_interstitial = null;
                    Log.e("TAG", "The ad was shown.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Log.e("TAG", "The ad failed to show.");
                    // MainActivity is already started underneath, so the splash is finished as on
                    // dismissal.
                    finish();
                    eu_consent_Helper.is_ad_closed = true;
                    eu_consent_Helper.is_show_open_ad = true;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.e("TAG", "The ad was dismissed.");
                    // Finishing the splash reveals the MainActivity that was started beneath the
                    // ad; the flags then mark the ad as closed and set is_show_open_ad true.
                    finish();
                    overridePendingTransition(0, 0);
                    eu_consent_Helper.is_ad_closed = true;
                    eu_consent_Helper.is_show_open_ad = true;
                }
            });
        }
        ad_mob_interstitial.show(SplashActivity.this);
        // is_show_open_ad is cleared right after show is called; the callbacks set it true again
        // when the ad fails or is dismissed.
        eu_consent_Helper.is_show_open_ad = false;
    }

    /**
     * Opens MainActivity but keeps the splash alive under the interstitial.
     */
    private void HomeScreenWithoutFinish() {
        Ad_Show = false;
        Intent gotoNext = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(gotoNext);
    }

    private void HomeScreen() {
        // Clearing Ad_Show makes every still-pending fallback timer skip its navigation.
        Ad_Show = false;
        Intent gotoNext = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(gotoNext);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, ExitApp ends the whole process.
        ExitApp();
    }

    private void ExitApp() {
        // The task is sent to the background, the activity finished, and then the process killed
        // and the JVM exited.
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
