/*
 * Shows the bookmarked PDF records from the local database in a single-column list, or a "no data"
 * text when the query returns nothing. The list is loaded in onCreate and rebuilt in every
 * onResume, which also requests a native ad for the screen's ad layout. Pause and destroy are
 * forwarded to AdNetworkClass so the native ad follows the activity's lifecycle. Back navigation
 * goes through an interstitial ad manager whose success callback leaves the screen through
 * BackScreen.
 */
package com.fenvadex.pdftools.sp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.AdNetworkClass;
import com.fenvadex.pdftools.sp.MyInterstitialAdsManager;
import com.fenvadex.pdftools.sp.PDFModel;
import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.adapter.BookMarkPDFAdapter;
import com.fenvadex.pdftools.sp.dbHelper;
import com.fenvadex.pdftools.sp.eu_consent_Helper;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public class BookmarkActivity extends AppCompatActivity {
    RecyclerView rec_pdf;
    /**
     * Starts empty but is replaced by each getFav result, so each new adapter is built from the
     * latest query.
     */
    ArrayList<PDFModel> models = new ArrayList<>();
    BookMarkPDFAdapter bookMarkPDFAdapter;
    TextView txtNoData;
    MyInterstitialAdsManager interstitialAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The light-status-bar flag draws dark status bar icons over a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_bookmark);
        txtNoData = findViewById(R.id.txt_no_data);

        rec_pdf = findViewById(R.id.rec_bookmark);
        rec_pdf.setHasFixedSize(true);
        // A span count of 1 makes the grid behave as a plain vertical list.
        rec_pdf.setLayoutManager(new GridLayoutManager(this, 1));

        dbHelper db = new dbHelper(BookmarkActivity.this);

        // Sets the shared static flag to true on entry; BackScreen sets it to true again on
        // leaving.
        eu_consent_Helper.is_show_open_ad = true;

        // Creating the manager here means onBackPressed takes the interstitial path and not its
        // direct BackScreen fallback.
        LoadInterstitialAd();

        // On an empty result the recycler is hidden with no adapter attached; onResume attaches
        // one later if bookmarks appear.
        models = db.getFav("1");
        bookMarkPDFAdapter = new BookMarkPDFAdapter(models, this);
        if (models.size() == 0) {
            txtNoData.setVisibility(View.VISIBLE);
            rec_pdf.setVisibility(View.GONE);

        } else {
            txtNoData.setVisibility(View.GONE);
            rec_pdf.setVisibility(View.VISIBLE);
            rec_pdf.setAdapter(bookMarkPDFAdapter);
        }
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        dbHelper db = new dbHelper(BookmarkActivity.this);
        // Queries again on every resume so bookmarks changed on another screen show up; on an
        // empty result the previous adapter stays attached but the recycler is hidden.
        models = db.getFav("1");
        if (models.size() == 0) {
            txtNoData.setVisibility(View.VISIBLE);
            rec_pdf.setVisibility(View.GONE);

        } else {
            txtNoData.setVisibility(View.GONE);
            rec_pdf.setVisibility(View.VISIBLE);
            bookMarkPDFAdapter = new BookMarkPDFAdapter(models, this);
            rec_pdf.setAdapter(bookMarkPDFAdapter);
            bookMarkPDFAdapter.notifyDataSetChanged();
        }

        // Runs on every resume, so each return to the screen inflates and requests a new native ad
        // view.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadNativeAd();
    }


    private void LoadNativeAd() {
        RelativeLayout adLayout = findViewById(R.id.ad_layout);
        FrameLayout nativeAdLayout = findViewById(R.id.native_ad_layout);

        // Inflated with no parent; AdNetworkClass receives the view and the two containers to
        // place it.
        NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad, null);

        AdNetworkClass.ShowNativeAd(BookmarkActivity.this, nativeAdLayout, adLayout, nativeAdView);
    }

    private void LoadInterstitialAd() {
        // Only a successful interstitial leads on to BackScreen; the failure callback is empty and
        // does nothing.
        interstitialAdManager = new MyInterstitialAdsManager(BookmarkActivity.this) {
            @Override
            public void onSuccessInterstitialAd() {
                BackScreen();
            }

            @Override
            public void onFailedInterstitialAd() {

            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdNetworkClass.PauseNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdNetworkClass.DestroyNativeAd();
    }

    @Override
    public void onBackPressed() {
        // The interstitial branch is taken once onCreate has run; in both branches
        // super.onBackPressed still runs afterward.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(this);
        } else {
            BackScreen();
        }

        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Resets the shared flag before finishing and turns off the exit animation.
     */
    private void BackScreen() {
        eu_consent_Helper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }
}
