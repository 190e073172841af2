/*
 * Lists every PDF record in the local database in a single-column list, with a delete-all button
 * that asks for confirmation before clearing the data and closing the screen. The dbHelper field
 * opened in onCreate is reused by onRestart to reload the list when the activity comes back from
 * the stopped state. The confirmation dialog uses its own helper, which it closes right after
 * deleting. A native ad is requested on each resume and paused or destroyed with the activity, and
 * back navigation first passes through an interstitial ad manager.
 */
package com.fenvadex.pdftools.sp.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.AdNetworkClass;
import com.fenvadex.pdftools.sp.MyInterstitialAdsManager;
import com.fenvadex.pdftools.sp.PDFModel;
import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.adapter.AllPDFAdapter;
import com.fenvadex.pdftools.sp.dbHelper;
import com.fenvadex.pdftools.sp.eu_consent_Helper;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public class GetAllPDFActivity extends AppCompatActivity {

    RecyclerView rec_pdf;
    ArrayList<PDFModel> models = new ArrayList<>();
    AllPDFAdapter allPDFAdapter;
    /**
     * Opened once in onCreate and reused by onRestart; this class never closes it.
     */
    dbHelper db;
    LinearLayout imgAllDelete;
    TextView txtNoData;
    MyInterstitialAdsManager interstitialAdManager;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_get_all_pdf);
        rec_pdf = findViewById(R.id.rec);
        txtNoData = findViewById(R.id.txt_no_data);

        rec_pdf.setHasFixedSize(true);
        // A span count of 1 makes the grid a plain vertical list.
        rec_pdf.setLayoutManager(new GridLayoutManager(this, 1));

        db = new dbHelper(this);

        // Sets the shared static flag to true on entry; BackScreen sets it to true again on exit.
        eu_consent_Helper.is_show_open_ad = true;

        LoadInterstitialAd();

        // When getAllPDFData returns an empty list, the "no data" text replaces the recycler and
        // no adapter is attached.
        models = db.getAllPDFData();
        allPDFAdapter = new AllPDFAdapter(models, GetAllPDFActivity.this);
        if (models.size() == 0) {
            txtNoData.setVisibility(View.VISIBLE);
            rec_pdf.setVisibility(View.GONE);


        } else {
            txtNoData.setVisibility(View.GONE);
            rec_pdf.setVisibility(View.VISIBLE);
            rec_pdf.setAdapter(allPDFAdapter);
        }

        // The click only opens the confirmation dialog; nothing is deleted until "yes" is pressed
        // there.
        imgAllDelete = findViewById(R.id.img_delete_all);

        imgAllDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                confirmDeleteAll();

            }
        });

    }

    private void confirmDeleteAll() {

        Dialog dialog = new Dialog(GetAllPDFActivity.this);
        dialog.setContentView(R.layout.delete_dialog);
        // Being non-cancelable, the dialog ignores back presses and outside touches, so only the
        // yes or no buttons close it.
        dialog.setCancelable(false);
        // A transparent window background lets the shape of the dialog's own layout show.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        LinearLayout yes = dialog.findViewById(R.id.ll_yes_delete);
        LinearLayout no = dialog.findViewById(R.id.ll_no_delete);
        TextView txtTitle = dialog.findViewById(R.id.txt);
        txtTitle.setText("You want delete All PDF?");

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses a separate helper that is closed right away; the activity then finishes, so
                // the list on screen is not refreshed after the delete.
                dbHelper db = new dbHelper(GetAllPDFActivity.this);
                db.deleteTable();
                db.close();
                finish();
                dialog.dismiss();

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onRestart() {
        // Runs only when returning from the stopped state, not on first launch, and reloads
        // through the field opened in onCreate before calling super.
        models = db.getAllPDFData();
        allPDFAdapter = new AllPDFAdapter(models, GetAllPDFActivity.this);
        if (models.size() == 0) {
            txtNoData.setVisibility(View.VISIBLE);
            rec_pdf.setVisibility(View.GONE);


        } else {
            txtNoData.setVisibility(View.GONE);
            rec_pdf.setVisibility(View.VISIBLE);
            rec_pdf.setAdapter(allPDFAdapter);
        }
        super.onRestart();
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Inflates and requests a new native ad view on every resume.
        AdMobConsent();

    }

    private void AdMobConsent() {
        LoadNativeAd();
    }


    private void LoadNativeAd() {
        RelativeLayout adLayout = findViewById(R.id.ad_layout);
        FrameLayout nativeAdLayout = findViewById(R.id.native_ad_layout);

        // Inflated with no parent; AdNetworkClass receives it along with both containers to place
        // it.
        NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad, null);

        AdNetworkClass.ShowNativeAd(GetAllPDFActivity.this, nativeAdLayout, adLayout, nativeAdView);
    }

    private void LoadInterstitialAd() {
        // Only a successful interstitial leads on to BackScreen; the failure callback is empty.
        interstitialAdManager = new MyInterstitialAdsManager(GetAllPDFActivity.this) {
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
        // super.onBackPressed runs afterward.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(this);
        } else {
            BackScreen();
        }

        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Resets the shared flag, finishes, and turns off the exit animation.
     */
    private void BackScreen() {
        eu_consent_Helper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }
}
