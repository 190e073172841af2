/*
 * Runs the app's home screen, whose click handlers either start other tool screens directly or
 * open a PDF picker whose chosen URI is forwarded to PdfViewActivity. Before opening the picker,
 * static fields in Comman record which tool the PDF is for, so later screens can read them. On
 * every resume it decides whether to place a banner or a rectangle ad, based on the space left
 * after layout, and whether to show the remove-ads icon. A Play Billing client created in onCreate
 * looks up past purchases, runs the purchase flow from a confirmation dialog, and records success
 * in the persisted "REMOVE_ADS" flag while hiding the ad views.
 */
package com.fenvadex.pdftools.sp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.test.espresso.core.internal.deps.guava.collect.ImmutableList;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.appizona.yehiahd.fastsave.FastSave;
import com.fenvadex.pdftools.sp.ACApplication;
import com.fenvadex.pdftools.sp.AdNetworkClass;
import com.fenvadex.pdftools.sp.EUGeneralClass;
import com.fenvadex.pdftools.sp.ExitActivity;
import com.fenvadex.pdftools.sp.InfoActivity;
import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.eu_consent_Helper;
import com.fenvadex.pdftools.sp.highlight_image.activity.Comman;
import com.fenvadex.pdftools.sp.img_to_pdf.ImageToPDFActivity;
import com.fenvadex.pdftools.sp.utils.BetterActivityResult;
import com.github.javiersantos.appupdater.AppUpdater;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also acts as the billing client's PurchasesUpdatedListener, so purchase results from the flow
 * started in InAppPurchase come back to onPurchasesUpdated.
 */
public class MainActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, PurchasesUpdatedListener {

    private static final String TAG = "ReactiveNetwork";
    /**
     * Written as "selectpdf" by onClickSelectPDFFile; no code shown here reads it.
     */
    String strClickVal;
    /**
     * Holds the URI of the most recently picked PDF, assigned inside onActivityLauncher.
     */
    Uri uri = null;
    ConnectivityManager connectivityManager;
    /**
     * Request code for the startup permission request; onRequestPermissionsResult reacts only to
     * this code.
     */
    public static final int RequestPermissionCode = 7;
    RelativeLayout rel_banner, rel_rect_banner, rl_main, setting_main_layout;
    LinearLayout rl_act;
    ImageView iv_info, iv_ads;

    private BillingClient mBillingClient;
    RelativeLayout ad_layout;

    /**
     * Built as a field initializer, so the launcher exists during construction, before onCreate
     * runs and before the activity is started; openPdfFile relies on it.
     */
    public final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);

    /**
     * Despite the name, it holds only READ_EXTERNAL_STORAGE; TaskBelowQ checks and requests
     * exactly this permission.
     */
    public static final String[] READ_WRITE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dark status bar icons on a light background
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_main);

        // The storage permission request is fired at once on every creation, with the result
        // handled in onRequestPermissionsResult under code 7.
        RequestMultiplePermissionGallery();
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        AppUpdater appUpdater = new AppUpdater(this);
        appUpdater.start();
        // Billing is set up before the views are bound; the purchase query started inside it may
        // call HideViews, which uses ad_layout.
        InAppBillingSetup();

        rel_banner = findViewById(R.id.rel_banner);
        rel_rect_banner = findViewById(R.id.rel_rect_banner);
        rl_main = findViewById(R.id.rel_main);
        setting_main_layout = findViewById(R.id.setting_main_layout);
        rl_act = findViewById(R.id.rl_act);
        ad_layout = findViewById(R.id.ad_layout);
        iv_ads = findViewById(R.id.iv_ads);

        // The ad icon opens a confirmation dialog rather than starting billing directly.
        iv_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConformPurchaseDialog();
            }
        });

    }

    /**
     * EasyPermissions calls this method again by itself once request 1004 is fully granted; if the
     * permission is already held, nothing happens.
     */
    @AfterPermissionGranted(1004)
    private void TaskBelowQ() {
        String[] perms = READ_WRITE;
        if (!EasyPermissions.hasPermissions(this, perms)) {

            EasyPermissions.requestPermissions(
                    this, getString(R.string.rational_external_storage),
                    1004, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the startup request (code 7) is handled here. An empty grantResults array, which
        // Android returns when the request is interrupted, is treated like a denial and shows the
        // toast.
        if (requestCode == RequestPermissionCode) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(this, "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Marks the next screen as the PDF-to-image tool, then clears earlier output before picking a
     * new file.
     */
    public void onClickSelectPDFFile(View v) {
        Comman.strActivityName = "pdftoimg";
        strClickVal = "selectpdf";

        // getExternalFilesDir gives the app-specific "PDFImage" folder; deleting it throws away
        // images left from a previous conversion.
        File pdfImageDirectory = new File(getExternalFilesDir("PDFImage") + "");
        try {
            FileUtils.deleteDirectory(pdfImageDirectory);
        } catch (IOException e) {
            // A failed delete is only logged, and the picker still opens.
            e.printStackTrace();
        }
        openPdfFile();
    }

    /**
     * Shared by the PDF-to-image and watermark entry points; which tool follows is decided only by
     * the Comman fields set before this call.
     */
    private void openPdfFile() {
        Intent pickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickerIntent.setType("application/pdf");
        // The result comes back asynchronously to onActivityLauncher, which keeps this method free
        // of request codes.
        activityLauncher.launch(pickerIntent,this::onActivityLauncher);

    }

    /**
     * Cancelling the picker gives null data, so nothing starts. Otherwise the URI goes to
     * PdfViewActivity as a string extra under "uri", and the receiver has to parse it back.
     */
    public void onActivityLauncher(ActivityResult result) {

        Intent dataIntent = result.getData();
        if (dataIntent != null) {
            if ((uri = dataIntent.getData()) != null) {
                Intent intent = new Intent(this, PdfViewActivity.class);
                intent.putExtra("uri", uri.toString());
                startActivity(intent);
            }
        }


    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * When any permission was denied with "don't ask again", the only way to grant it is through
     * system settings, so the EasyPermissions settings dialog is shown.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    public void onClickAllPDF(View v) {
        startActivity(new Intent(getApplicationContext(), GetAllPDFActivity.class));

    }


    public void onClickBookmarkPDF(View v) {
        startActivity(new Intent(getApplicationContext(), BookmarkActivity.class));

    }

    /**
     * Same flow as onClickSelectPDFFile, but marks the watermark tool and resets strStartClick to
     * "none" before the PDF image folder is cleared.
     */
    public void onClickAddWatermark(View v) {
        Comman.strActivityName = "watermark";
        Comman.strStartClick = "none";

        File pdfImageDirectory = new File(getExternalFilesDir("PDFImage") + "");
        try {
            FileUtils.deleteDirectory(pdfImageDirectory);
        } catch (IOException e) {
            e.printStackTrace();
        }
        openPdfFile();
    }

    public void onClickImgToPDF(View v) {
        startActivity(new Intent(this, ImageToPDFActivity.class));

    }

    public void onClickInfo(View v) {
        startActivity(new Intent(this, InfoActivity.class));
    }

    /**
     * Uses the plain platform request with code 7, so the answer comes to
     * onRequestPermissionsResult, not to the EasyPermissions callbacks.
     */
    public void RequestMultiplePermissionGallery() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,}, RequestPermissionCode);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Ad placement and the remove-ads icon are re-evaluated on every resume, so a purchase or
        // a connectivity change made elsewhere is reflected when the user comes back.
        AdMobConsent();
    }

    private void AdMobConsent() {
        // Sets the shared static flag in eu_consent_Helper on every resume, before ads are
        // processed.
        eu_consent_Helper.is_ad_closed = true;
        AdsProcess();

        ShowHideAdFreeIcon();

    }

    private void AdsProcess() {
        // Only users the application class reports as Play users get ads; for others the ad
        // container and the ad icon are hidden.
        if (ACApplication.IsGooglePlayUser()) {
            LoadBannerOrRectBanner();
        } else {
            HideViews();
        }
    }

    private void HideViews() {
        ad_layout.setVisibility(View.GONE);
        // Looks iv_ads up again so the view is found even when this runs from a billing callback.
        iv_ads = findViewById(R.id.iv_ads);
        iv_ads.setVisibility(View.GONE);
    }

    /**
     * Ad size can only be chosen once real view heights are known, so the decision waits for a
     * global layout pass.
     */
    private void LoadBannerOrRectBanner() {

        ViewTreeObserver vto = rl_main.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the choice run once per call; otherwise every
                // later layout pass would load another ad.
                rl_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Free vertical space is the root height minus the settings bar, one normalPadding
                // and the action area. For example, 1800 − 200 − 16 − 1200 = 384 px.
                int spaceHeight = rl_main.getHeight() - setting_main_layout.getHeight() - getResources().getDimensionPixelSize(R.dimen.normalPadding) - rl_act.getHeight();

                // With 384 px free and a 250 px rectangle dimension, the rectangle ad is chosen
                // and the small banner slot is hidden. With 200 px free, the standard banner is
                // loaded and the rectangle slot is hidden.
                if (spaceHeight > getResources().getDimensionPixelSize(R.dimen.ad_rectangle_height)) {
                    LoadBannerRectangleAd();
                    rel_banner.setVisibility(View.GONE);
                } else {
                    LoadBannerAd();
                    rel_rect_banner.setVisibility(View.GONE);
                }
            }
        });

    }

    private void LoadBannerAd() {
        // Both ad sizes are placed into the same ad_layout container; only the sibling slot that
        // gets hidden differs.
        RelativeLayout relativeLayoutBanner = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(this, relativeLayoutBanner);
    }

    private void LoadBannerRectangleAd() {
        RelativeLayout relativeLayoutBanner = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerRectangleAd(this, relativeLayoutBanner);
    }

    private void ShowHideAdFreeIcon() {
        // The remove-ads icon shows only when all three hold: the device is online, the user is a
        // Play user, and the persisted REMOVE_ADS flag is false. In every other case it is hidden.
        if (EUGeneralClass.isOnline(this)) {
            if (ACApplication.IsGooglePlayUser()) {
                if (!FastSave.getInstance().getBoolean("REMOVE_ADS",false)) {
                    iv_ads.setVisibility(View.VISIBLE);
                } else {
                    iv_ads.setVisibility(View.GONE);
                }
            } else
                iv_ads.setVisibility(View.GONE);
        } else
            iv_ads.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // Back opens ExitActivity and does not call super, so this activity is not finished here.
        startActivity(new Intent(this, ExitActivity.class));
    }

    /*Buy In-App Purchase*/
    private void InAppBillingSetup() {

        // Enabling pending one-time purchases is required when building this BillingClient;
        // purchases still pending are later skipped by the PURCHASED check in handlePurchase.
        PendingPurchasesParams pendingPurchasesParams =
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();

        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases(pendingPurchasesParams)
                .setListener(this)
                .build();

        // Both connection callbacks are empty, so a failed setup or a later disconnect is never
        // retried here.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        // Restores the remove-ads state from purchases already owned, so ads stay off after a
        // reinstall or on a fresh start.
        queryPurchases();

    }

    private void ConformPurchaseDialog() {
        // Reuses the rate dialog layout and replaces its header, message and button labels with
        // purchase text.
        final Dialog conform_dialog = new Dialog(this, R.style.TransparentBackground);

        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_rate);

        Button yesButton = (Button) conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button noButton = (Button) conform_dialog.findViewById(R.id.dialog_conform_btn_no);

        TextView txt_header = (TextView) conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView txt_msg = (TextView) conform_dialog.findViewById(R.id.dialog_conform_txt_message);

        txt_header.setText("In-App Purchase");
        txt_msg.setText("With purchasing this item all ads from application will be removed.");
        yesButton.setText("Purchase");
        noButton.setText("Cancel");

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any exception thrown while starting the purchase is only logged, and the
                    // dialog is dismissed either way.
                    InAppPurchase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                conform_dialog.dismiss();

            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conform_dialog.dismiss();
            }
        });

        conform_dialog.show();
    }

    /**
     * Runs in two steps: it first fetches ProductDetails for the remove-ads SKU, because launching
     * the billing flow needs them; the flow is then started from the asynchronous response.
     */
    private void InAppPurchase() {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(eu_consent_Helper.remove_ads_sku)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                                         @NonNull List<ProductDetails> productDetailsList) {
                        // An empty details list, for example when the SKU is unknown or the query
                        // fails, means no billing flow starts and the user sees nothing.
                        for (ProductDetails productDetails : productDetailsList) {
                            String productId = productDetails.getProductId();
                            if (eu_consent_Helper.remove_ads_sku.equals(productId)) {
                                // Handle purchase.
                                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                        ImmutableList.of(
                                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                                        .setProductDetails(productDetails)
                                                        .build()
                                        );

                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build();

                                // Launching only opens Play's purchase sheet. The outcome arrives
                                // later in onPurchasesUpdated.
                                BillingResult launchResult = mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParams);
                                int responseCode = launchResult.getResponseCode();
                            }

                        }
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        // A purchase list is processed only with an OK response and a non-null list; any other
        // response code not listed below is ignored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow; nothing to do.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Play reports the item as already owned, so the flag is set and ads are hidden
            // without acknowledging again.
            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
            HideViews();
        }
    }

    private void handlePurchase(Purchase purchase) {
        // Only completed purchases grant the entitlement; purchases in the PENDING state fall
        // through without any effect.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new
                    AcknowledgePurchaseResponseListener() {
                        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                            Log.e("result", billingResult.getResponseCode() + "::" + billingResult.getDebugMessage());
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                                HideViews();
                            }
                        }
                    };

            // A new purchase must be acknowledged. In that branch the flag is set only after Play
            // confirms the acknowledgement with OK, and the product ID is not checked there.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        acknowledgePurchaseResponseListener);
            } else {
                // Grant entitlement to the user on item purchase
                if (purchase.getProducts().contains(eu_consent_Helper.remove_ads_sku)) {
                    FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                    HideViews();
                }
            }
        }
    }

    private void queryPurchases() {
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
                // The callback's response code is not read. A null or empty list leaves the flag
                // unchanged, so a flag set earlier remains.
                if (purchases == null) {
                    //No existing purchases
                } else {
                    if (!purchases.isEmpty()) {
                        for (Purchase purchase : purchases) {
                            // Any returned purchase that lists the remove-ads SKU sets the
                            // persisted flag and hides the ad views.
                            if (purchase.getProducts().contains(eu_consent_Helper.remove_ads_sku)) {
                                FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                                HideViews();
                            }
                        }
                    }
                }
            }
        };

        mBillingClient.queryPurchasesAsync(queryPurchasesParams, purchasesResponseListener);
    }
}
