/*
 * Shows the PNG signatures saved by PaintActivity in its PaintImages folder as a two-column grid
 * and hands a tapped one to the image editor. onCreate scans the folder into the static
 * signaturePaths list and sorts it. It then either attaches AllSignatureListAdapter or shows the
 * empty-state text. A tap decodes the file, routes the bitmap through onStickerClick into
 * Comman.signBitmap, closes this screen and adds that bitmap to EditImageActivity.photoEditor.
 * Native ads follow the activity lifecycle, and Back goes through an interstitial ad whenever its
 * manager exists.
 */
package com.fenvadex.pdftools.sp.Signature;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.AdNetworkClass;
import com.fenvadex.pdftools.sp.MyInterstitialAdsManager;
import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.editing.EditImageActivity;
import com.fenvadex.pdftools.sp.editing.Interface.SignatureAdapterLister;
import com.fenvadex.pdftools.sp.eu_consent_Helper;
import com.fenvadex.pdftools.sp.highlight_image.activity.Comman;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SignatureListActivity extends AppCompatActivity implements SignatureAdapterLister {
    /**
     * Static, so it outlives any single activity instance; onCreate clears it before each scan,
     * otherwise reopening the screen would append every file a second time.
     */
    static ArrayList<String> signaturePaths = new ArrayList<>();
    RecyclerView recSignature;
    TextView txtNoData;
    AllSignatureListAdapter signatureAdapter;
    private File[] signatureFiles;
    String folderPath;
    static File[] listFile;
    File signatureFolder;

    MyInterstitialAdsManager interstitialAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_signature_list);

        eu_consent_Helper.is_show_open_ad = true;
        LoadInterstitialAd();

        recSignature = findViewById(R.id.rec_signature);
        txtNoData = findViewById(R.id.txt_no_data);


        // Two cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(SignatureListActivity.this, 2);
        recSignature.setHasFixedSize(true);
        recSignature.setLayoutManager(layoutManager);

        folderPath = getExternalFilesDir("PaintImages").getAbsolutePath() + File.separator;
        signatureFolder = new File(folderPath);
        // Creating the folder on a first visit, before anything has been saved, lets the scan
        // below run against an existing empty directory.
        if (!signatureFolder.exists()) {
            signatureFolder.mkdirs();
        }
        if (signatureFolder.exists()) {
            signatureFiles = signatureFolder.listFiles();
        }
        signaturePaths.clear();
        addSignaturePaths();
        // Sorts full paths as strings, character by character: Image_10.png comes before
        // Image_9.png because '1' sorts before '9'.
        Collections.sort(signaturePaths);
        // An empty folder leaves the list empty, so no adapter is set and only the no-data text is
        // shown.
        if (signaturePaths.size() > 0) {
            signatureAdapter = new AllSignatureListAdapter(SignatureListActivity.this, signaturePaths, signatureFiles, this);
            recSignature.setAdapter(signatureAdapter);
            txtNoData.setVisibility(View.GONE);

        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends every entry of the folder, whatever its type, and does so only when folderPath is a
     * directory; it never clears the list, so the caller must clear it first, as onCreate does.
     */
    public void addSignaturePaths() {
        File folder = new File(folderPath);
        if (folder.isDirectory()) {
            listFile = folder.listFiles();
            for (int i = 0; i < listFile.length; i++) {
                signaturePaths.add(listFile[i].getAbsolutePath());
            }
        }
    }

    @Override
    public void onStickerClick(Bitmap bitmap) {
        // Stores the bitmap in a shared static field; the adapter's click handler reads
        // Comman.signBitmap right after calling this, so the call must come before that read.
        Comman.signBitmap = bitmap;
    }

    @Override
    public void onEmojiItemSelected(String emojiUnicode) {

    }

    public void onClickSignatureView(View view) {
        // Opens the drawing screen; after a successful save, PaintActivity starts this list again,
        // so the new file is scanned.
        startActivity(new Intent(SignatureListActivity.this, PaintActivity.class));
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadNativeAd();
    }

    private void LoadNativeAd() {
        RelativeLayout adLayout = findViewById(R.id.ad_layout);
        FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
        // A new NativeAdView is inflated on every resume and passed to AdNetworkClass along with
        // both containers.
        NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad, null);

        AdNetworkClass.ShowNativeAd(this, frameLayout, adLayout, nativeAdView);
    }

    private void LoadInterstitialAd() {
        // Only a successful interstitial leads to BackScreen, which finishes the screen; the
        // failure callback does nothing.
        interstitialAdManager = new MyInterstitialAdsManager(this) {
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
        // When the manager exists, the ad is asked to show and BackScreen runs from its success
        // callback; super.onBackPressed still runs right after in either branch.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(this);
        } else {
            BackScreen();
        }
        super.onBackPressed();
        // Zero animation resources turn off the closing transition.
        overridePendingTransition(0, 0);
    }

    private void BackScreen() {

        eu_consent_Helper.is_show_open_ad = true;

        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * A non-static inner class, so its click handler can call the activity's finish().
     */
    public class AllSignatureListAdapter extends RecyclerView.Adapter<AllSignatureListAdapter.ItemViewHolder> {

        Context context;
        ArrayList<String> signaturePaths = new ArrayList<String>();
        File[] signatureFiles;

        DisplayImageOptions image_loader_options;
        ImageLoader imageLoader;
        int thirdOfScreenWidth;

        String imgName;
        SignatureAdapterLister lister;

        /**
         * signaturePaths is kept by reference, so the adapter reads the activity's static list
         * itself; the ImageLoader singleton is also configured here with memory and disk caching
         * and RGB_565 bitmaps, which use 2 bytes per pixel instead of 4.
         */
        public AllSignatureListAdapter(Context context, ArrayList<String> signaturePaths, File[] signatureFiles, SignatureAdapterLister lister) {
            this.context = context;
            this.signaturePaths = signaturePaths;
            this.signatureFiles = signatureFiles;
            this.lister = lister;
            imageLoader = ImageLoader.getInstance();
            ImageLoaderConfiguration imgLoaderConfiguration = new ImageLoaderConfiguration.Builder(context).build();
            image_loader_options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
            imageLoader.init(imgLoaderConfiguration);
            thirdOfScreenWidth = context.getResources().getDisplayMetrics().widthPixels / 3;

        }

        @Override
        public int getItemCount() {
            return signaturePaths.size();

        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View v;
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            v = inflater.inflate(R.layout.all_img_layout, viewGroup, false);
            return new ItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {

            // The whole file is decoded on each bind; when decoding fails, decodeFile yields null
            // and the cell shows no image.
            Bitmap bitmap = BitmapFactory.decodeFile(signaturePaths.get(position));

            holder.imgSignature.setImageBitmap(bitmap);

            // position is captured at bind time, so a tap opens the file that was at that index
            // when the cell was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bitmap = BitmapFactory.decodeFile(signaturePaths.get(position));
                    if (lister != null) {
                        lister.onStickerClick(bitmap);
                        // The list closes before the image is added; addImage reads
                        // Comman.signBitmap, which onStickerClick has just set to the decoded
                        // bitmap. When lister is null, a tap does nothing.
                        finish();
                        EditImageActivity.photoEditor.addImage(Comman.signBitmap);
                    }
                }
            });

            // The edit strip of the shared all_img_layout is hidden on every signature cell.
            holder.llEdit.setVisibility(View.GONE);
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            ImageView imgEdit, imgSignature;
            LinearLayout llEdit;

            public ItemViewHolder(View itemView) {
                super(itemView);

                llEdit = itemView.findViewById(R.id.ll_edit);
                imgEdit = itemView.findViewById(R.id.img_edit);
                imgSignature = itemView.findViewById(R.id.img_mywork_image);
            }
        }
    }
}
