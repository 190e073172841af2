/*
 * Shows the images stored in the app's "PDFImage" folder in a two-column grid and turns all of
 * them into one PDF. onCreate gathers the folder's file paths into the static imagePaths list,
 * sorts them, and hands them to EditImgAdapter with a sorted listing of the same folder.
 * resetValues builds an ImageToPDFOptions from saved preferences. The convert button calls
 * createPdf, which completes the options, picks a file name, starts CreatePdf, stores the name
 * through dbHelper.addFav, and then runs LoadPDFImage to open PreviewPDFActivity on the new path.
 * Ads are loaded on create and resume, and released on pause and destroy.
 */
package com.fenvadex.pdftools.sp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.AdNetworkClass;
import com.fenvadex.pdftools.sp.MyInterstitialAdsManager;
import com.fenvadex.pdftools.sp.PDFModel;
import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.dbHelper;
import com.fenvadex.pdftools.sp.editing.adapter.EditImgAdapter;
import com.fenvadex.pdftools.sp.eu_consent_Helper;
import com.fenvadex.pdftools.sp.select_img.interfaces.OnPDFCreatedInterface;
import com.fenvadex.pdftools.sp.select_img.model.ImageToPDFOptions;
import com.fenvadex.pdftools.sp.select_img.util.CreatePdf;
import com.fenvadex.pdftools.sp.select_img.util.FileUtils;
import com.fenvadex.pdftools.sp.select_img.util.ImageEnhancementOptionsUtils;
import com.fenvadex.pdftools.sp.select_img.util.ImageUtils;
import com.fenvadex.pdftools.sp.select_img.util.PageSizeUtils;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@SuppressWarnings("ALL")
public class PDFEditImageActivity extends AppCompatActivity  implements OnPDFCreatedInterface {

    RecyclerView rec_pdf_img;
    /**
     * Static, so it is shared by every instance of this screen; onCreate clears it before
     * refilling so entries from an earlier visit do not pile up.
     */
    static ArrayList<String> imagePaths = new ArrayList();
    static File[] listFile;
    Activity mActivity;
    File main_directory;
    String imageFolderPath, preFillName;
    TextView txtNoData;
    EditImgAdapter editImgAdapter;
    /**
     * A second listing of the image folder, taken only when the folder exists; it stays null if
     * the folder could not be created.
     */
    File[] folderNameList;
    MyInterstitialAdsManager interstitialAdManager;

    SharedPreferences mSharedPreferences;
    FileUtils mFileUtils;
    PageSizeUtils mPageSizeUtils;
    String mHomePath;
    ImageToPDFOptions mPdfOptions;
    private String mPageNumStyle;
    private int mPageColor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_pdfedit_image);
        mActivity = PDFEditImageActivity.this;

        eu_consent_Helper.is_show_open_ad = true;

        LoadInterstitialAd();


        rec_pdf_img = findViewById(R.id.rec_pdf_img);
        txtNoData = findViewById(R.id.txt_no_data);


        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        rec_pdf_img.setHasFixedSize(true);
        rec_pdf_img.setLayoutManager(mLayoutManager);
        // The app-specific external "PDFImage" directory, created on first use.
        imageFolderPath = new File(getExternalFilesDir("PDFImage") + "").getAbsolutePath();
        main_directory = new File(imageFolderPath);
        if (!main_directory.exists())
            main_directory.mkdirs();
        // If mkdirs failed, folderNameList stays null, but addImagePaths then finds no directory
        // and imagePaths stays empty, so the branch below that sorts folderNameList is skipped.
        if (main_directory.exists())
            folderNameList = main_directory.listFiles();
        imagePaths.clear();
        addImagePaths();
        // Both lists are sorted, imagePaths as strings and folderNameList as File paths, so the
        // adapter gets them in the same path order.
        Collections.sort(imagePaths);
        if (imagePaths.size() > 0) {
            Arrays.sort(folderNameList);
            editImgAdapter = new EditImgAdapter(PDFEditImageActivity.this, imagePaths, folderNameList);
            rec_pdf_img.setAdapter(editImgAdapter);
            txtNoData.setVisibility(View.GONE);
        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }

        // Get from Pref
        mFileUtils = new FileUtils(mActivity);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        File myDir = new File(getExternalFilesDir("AllPDF") + "");
        // The default ends in "/" because the file path is later built by plain concatenation,
        // mHomePath + name + ".pdf".
        mHomePath = mSharedPreferences.getString("storage_location",
                myDir.getAbsolutePath() + "/");

        mPageSizeUtils = new PageSizeUtils(mActivity);
        mPageColor = mSharedPreferences.getInt("DefaultPageColorITP", Color.WHITE);
        // resetValues needs mSharedPreferences, so it must run after the line that assigns it.
        resetValues();

        LinearLayout btn_pdf_convert = findViewById(R.id.btn_pdf_convert);
        btn_pdf_convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty folder has no pages to convert.
                if (imagePaths.size() > 0) {
                    createPdf(false);
                } else {
                    Toast.makeText(PDFEditImageActivity.this, "No images found", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Fills the options from this screen's state, starts the PDF build, records the file and opens
     * the preview; isGrayScale first rewrites every image as a grayscale JPEG.
     */
    private void createPdf(boolean isGrayScale) {
        mPdfOptions.setImagesUri(imagePaths);
        // This replaces the page size that resetValues took from the "DefaultPageSize" preference
        // with the static value held by PageSizeUtils.
        mPdfOptions.setPageSize(PageSizeUtils.mPageSize);
        mPdfOptions.setImageScaleType(ImageUtils.getInstance().mImageScaleType);
        mPdfOptions.setPageNumStyle(mPageNumStyle);
        // Falls back to "PDF Converter" when no master password is saved; resetValues turns
        // password protection off.
        mPdfOptions.setMasterPwd(mSharedPreferences.getString("master_password", "PDF Converter"));
        mPdfOptions.setPageColor(mPageColor);

        // Kept in a field because LoadPDFImage reads it later for the "PDFNAME" extra and strPath.
        preFillName = FileUtils.newPdfName(mHomePath, "MyPDF_", 10000);

        mPdfOptions.setOutFileName(preFillName);
        // saveImagesInGrayScale replaces the entries of imagePaths in place. That is the
        // same list object passed to setImagesUri above.
        if (isGrayScale) {
            saveImagesInGrayScale();
        }

        //Start Pdf Creation in Background
        CreatePdf createPdf = new CreatePdf(mPdfOptions, mHomePath, this);
        createPdf.execute();

        // Built from the same mHomePath and name that CreatePdf was given, so the preview opens
        // the file this build writes.
        strPath = mHomePath + preFillName + ".pdf";

        dbHelper dB = new dbHelper(PDFEditImageActivity.this);
        PDFModel pdfModel = new PDFModel();
        pdfModel.setFav("0");
        pdfModel.setFav_name(preFillName + ".pdf");
        dB.addFav(pdfModel);
        dB.close();
        Toast.makeText(PDFEditImageActivity.this, "PDF Created", Toast.LENGTH_SHORT).show();

        // Runs after the build has been started, to show a progress dialog and then open the
        // preview.
        new LoadPDFImage().execute();


    }

    // Adds the path of every file in the image folder
    public void addImagePaths() {
        // Appends without clearing, so onCreate clears the list first; every entry in the folder
        // is added, including any subdirectories.
        File file = new File(imageFolderPath);
        if (file.isDirectory()) {
            listFile = file.listFiles();
            for (int i = 0; i < listFile.length; i++) {

                imagePaths.add(listFile[i].getAbsolutePath());
            }
        }
    }

    private void showEnhancementOptions() {
        ImageEnhancementOptionsUtils enhanceUtils =
                ImageEnhancementOptionsUtils.getInstance();
        enhanceUtils.getEnhancementOptions(this, mPdfOptions);
    }

    /**
     * Decodes each image, converts it to grayscale and writes it as a JPEG into a "PDFfilter"
     * folder on external storage, collecting the new paths.
     */
    private void saveImagesInGrayScale() {
        ArrayList<String> imageFilesInGrayScale = new ArrayList<>();

        try {
            File externalStorage = Environment.getExternalStorageDirectory();
            File folder = new File(externalStorage.getAbsolutePath() +
                    File.separator + "PDFfilter");
            folder.mkdirs();
            for (int i = 0, size = imagePaths.size(); i < size; i += 1) {
                String destinationPath;
                // The loop index is added after the timestamp so two images written in the same
                // millisecond still get different names, for example index 0 and 1 giving
                // "0_grayscale" and "1_grayscale".
                String timeStamp = String.valueOf(System.currentTimeMillis());
                String filteredFileName = String.format(getString(R.string.filter_file_name),
                        timeStamp, "" + i + "_grayscale");
                File destFile = new File(folder, filteredFileName);
                destinationPath = destFile.getAbsolutePath();

                File file = new File(imagePaths.get(i));
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));

                Bitmap grayFilter = ImageUtils.getInstance().toGrayscale(bitmap);
                File filteredImageFile = new File(destinationPath);

                filteredImageFile.createNewFile();

                FileOutputStream fileOutputStream = new FileOutputStream(filteredImageFile);
                BufferedOutputStream bufferedOutputStream =
                        new BufferedOutputStream(fileOutputStream, 8192);

                // JPEG at quality 100, written through an 8192-byte buffer.
                grayFilter.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);

                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                fileOutputStream.close();

                imageFilesInGrayScale.add(destinationPath);
            }
            // Reached only when every image was written; an exception partway through leaves
            // imagePaths unchanged.
            imagePaths.clear();
            imagePaths.addAll(imageFilesInGrayScale);
        } catch (SecurityException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh options object on each call from preferences, with defaults border 0,
     * compression "30", page size "A4" and zero margins.
     */
    private void resetValues() {
        mPdfOptions = new ImageToPDFOptions();
        mPdfOptions.setBorderWidth(mSharedPreferences.getInt("Image_border_text", 0));
        mPdfOptions.setQualityString(Integer.toString(mSharedPreferences.
                getInt("DefaultCompression", 30)));
        mPdfOptions.setPageSize(mSharedPreferences.getString("DefaultPageSize", "A4"));
        mPdfOptions.setPasswordProtected(false);
        mPdfOptions.setWatermarkAdded(false);
        showEnhancementOptions();

        ImageUtils.getInstance().mImageScaleType = mSharedPreferences.
                getString("image_scale_type", "maintain_aspect_ratio");
        mPdfOptions.setMargins(0, 0, 0, 0);

        // Null when no page-number style has been saved.
        mPageNumStyle = mSharedPreferences.getString("pref_page_number_style", null);
        mPageColor = mSharedPreferences.getInt("DefaultPageColorITP", Color.WHITE);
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

    /**
     * Inflates a new NativeAdView on each call, which happens on every onResume.
     */
    private void LoadNativeAd() {
        // Link ad layout
        RelativeLayout adsContainer = findViewById(R.id.ad_layout);
        FrameLayout ad_nativeLayout = findViewById(R.id.native_ad_layout);

        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad, null);
        AdNetworkClass.ShowNativeAd(PDFEditImageActivity.this, ad_nativeLayout, adsContainer, adView);
    }

    private void LoadInterstitialAd() {
        // A successful interstitial closes the screen through BackScreen; a failed one does
        // nothing.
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

        // Shows the interstitial when the manager exists, otherwise closes directly;
        // super.onBackPressed below runs in both cases.
        if (interstitialAdManager != null){
            interstitialAdManager.ShowInterstitialAd(PDFEditImageActivity.this);
        } else {
            BackScreen();
        }


        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    private void BackScreen() {
        eu_consent_Helper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPDFCreationStarted() {

    }

    @Override
    public void onPDFCreated(boolean success, String path) {

    }

    String strPath;
    /**
     * doInBackground does no work; the task only shows a progress dialog in onPreExecute and then,
     * on the UI thread, starts PreviewPDFActivity and dismisses the dialog.
     */
    class LoadPDFImage extends AsyncTask<Void, Void, Void> {

        public ProgressDialog progress = null;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(PDFEditImageActivity.this, null, "loading ..");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Intent intent = new Intent(getApplicationContext(), PreviewPDFActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("PATH", Uri.parse(strPath) + "");
            // The name passed on includes the ".pdf" extension.
            intent.putExtra("PDFNAME", preFillName + ".pdf");
            startActivity(intent);
            progress.dismiss();
            super.onPostExecute(result);
        }

    }

}
