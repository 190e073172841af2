/*
 * Collects the .png and .jpeg images in the app's PDFImage folder, builds a throwaway preview PDF
 * from them, and lets the user add a text watermark before building and showing the final PDF.
 * onCreate fills mPreviewImages and builds the preview under a random DEMOMyPDF_ name.
 * LoadPDFImage1 then defers onInit, which fills the static mImagesUri list, wires the watermark
 * button and shows the preview in pdfView. The create button needs a confirmed watermark;
 * createFinalPdf then builds a named PDF, adds a dbHelper favorites row, and LoadPDFImage shows
 * the result. After a clicked build succeeds, onPDFCreated swaps the create button for the
 * re-create button and resets the options, so each rebuild needs a new watermark; cross-screen
 * state lives in static fields here and in Comman.
 */
package com.fenvadex.pdftools.sp.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvadex.pdftools.sp.AdNetworkClass;
import com.fenvadex.pdftools.sp.PDFModel;
import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.dbHelper;
import com.fenvadex.pdftools.sp.highlight_image.activity.Comman;
import com.fenvadex.pdftools.sp.select_img.database.DatabaseHelper;
import com.fenvadex.pdftools.sp.select_img.interfaces.OnPDFCreatedInterface;
import com.fenvadex.pdftools.sp.select_img.model.ImageToPDFOptions;
import com.fenvadex.pdftools.sp.select_img.model.Watermark;
import com.fenvadex.pdftools.sp.select_img.util.Constants;
import com.fenvadex.pdftools.sp.select_img.util.CreatePdf;
import com.fenvadex.pdftools.sp.select_img.util.FileUtils;
import com.fenvadex.pdftools.sp.select_img.util.ImageEnhancementOptionsUtils;
import com.fenvadex.pdftools.sp.select_img.util.ImageUtils;
import com.fenvadex.pdftools.sp.select_img.util.PageSizeUtils;
import com.fenvadex.pdftools.sp.select_img.util.PermissionsUtils;
import com.fenvadex.pdftools.sp.select_img.util.StringUtils;
import com.fenvadex.pdftools.sp.select_img.util.WatermarkUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Receives build results as the OnPDFCreatedInterface listener, because every CreatePdf call here
 * passes this activity as the third argument.
 */
public class ImageResultActivity extends AppCompatActivity implements OnPDFCreatedInterface {
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    /**
     * Static snapshot of the image order before any rearranging; selectImages and the GET_IMAGES
     * and REARRANGE results refill it.
     */
    private static final ArrayList<String> mUnarrangedImagesUri = new ArrayList<>();
    private static final int INTENT_REQUEST_REARRANGE_IMAGE = 12;
    private static final int INTENT_REQUEST_PREVIEW_IMAGE = 11;
    private ImageToPDFOptions mPdfOptions;
    private PageSizeUtils mPageSizeUtils;
    /**
     * Public and static, so the list and its contents outlive this activity instance;
     * onActivityResult can replace the list object itself with one returned by another screen.
     */
    public static ArrayList<String> mImagesUri = new ArrayList<>();
    private String mPageNumStyle;
    private String mPath;
    private FileUtils mFileUtils;
    private int mPageColor;
    private String mHomePath;

    private Dialog mMaterialDialog;
    /**
     * Keeps onInit from calling selectImages a second time, which would append the folder's images
     * to mImagesUri again; onActivityResult clears it.
     */
    private boolean mIsButtonAlreadyClicked = false;
    private static final int INTENT_REQUEST_APPLY_FILTER = 10;
    private static final int REQUEST_PERMISSIONS_CODE = 124;
    private boolean mPermissionGranted = false;
    /**
     * Gates the create button. It is set only by the watermark dialog and is not cleared by
     * resetValues, unlike the flag inside mPdfOptions that reCreatePdfClicked checks.
     */
    private boolean isWatermarkAdded = false;

    SharedPreferences mSharedPreferences;

    ImageView info;

    LinearLayout mCreatePdf;
    LinearLayout btn_re_create_pdf;
    PDFView pdfView;
    /**
     * Path of the last final PDF, computed right after the build is started; LoadPDFImage opens it
     * and reCreatePdfClicked deletes it.
     */
    String strSavePath;
    String filename;
    /**
     * Images used only for the preview PDF, filled once in onCreate from the PDFImage folder.
     */
    ArrayList<String> mPreviewImages;
    List<String> fileNames = new ArrayList<>();
    /**
     * Output name chosen by createFinalPdf and reused by reCreatePdf, so a rebuild writes to the
     * same path.
     */
    String preFillName;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_image_result);
        mPreviewImages = new ArrayList<>();
        mCreatePdf = findViewById(R.id.pdfCreate);
        btn_re_create_pdf = findViewById(R.id.btn_re_create_pdf);

        info = findViewById(R.id.information);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog(v);
            }
        });

        mCreatePdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the activity field, not mPdfOptions, so a watermark confirmed once keeps
                // this button usable even after resetValues clears the option's flag.
                if(isWatermarkAdded) {
                    pdfCreateClicked();
                }else{
                    Toast.makeText(ImageResultActivity.this, "Please add a watermark first", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_re_create_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                reCreatePdfClicked();
            }
        });

        File[] listFiles;
        // The folder is created if absent, so the scan below lists an existing directory, which
        // holds no images right after creation.
        File file = new File(String.valueOf(getExternalFilesDir("PDFImage")));
        if (!file.exists()) {
            file.mkdir();
        }
        listFiles = file.listFiles();
        for (File imageFile : listFiles) {

            filename = imageFile.getAbsolutePath();
            // The second test has no dot, so "a.jpeg" matches and "a.jpg" does not; "a.png"
            // matches through the first test.
            if (filename.endsWith(".png") || filename.endsWith("jpeg")) {
                mPreviewImages.add(filename);
            }
        }

        mFileUtils = new FileUtils(this);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        File allPdfDir = new File(String.valueOf(getExternalFilesDir("AllPDF")));
        // The default ends with "/", which createPdf and createFinalPdf need because they append
        // the file name by plain concatenation.
        mHomePath = mSharedPreferences.getString("storage_location", allPdfDir.getAbsolutePath()+"/");
        mPageSizeUtils = new PageSizeUtils(this);
        mPageColor = mSharedPreferences.getInt("DefaultPageColorITP", Color.WHITE);
        // resetValues reads mSharedPreferences, so it must run after the line above; it also
        // creates the mPdfOptions that createPdf fills.
        resetValues();

        resetValues();
        // Builds the preview PDF from mPreviewImages; its path is kept in Comman.strPathDEMO, which
        // onInit then loads into pdfView.
        createPdf(false);

        // LoadPDFImage1 does no background work; it shows a progress dialog and runs onInit from
        // onPostExecute on the main thread, after the preview build has been started.
        new ImageResultActivity.LoadPDFImage1().execute();

        mCreatePdf = findViewById(R.id.pdfCreate);
        btn_re_create_pdf = findViewById(R.id.btn_re_create_pdf);
    }

    /**
     * Shows the layout's help dialog; the clicked view is not used.
     */
    public void infoDialog(View v) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.imageresultactivity_info_dialog);
        // Back and outside touches do not close the dialog, so the OK row is the only way out.
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);



                LinearLayout btnOK = dialog.findViewById(R.id.ll_no_delete);

                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
        dialog.show();
    }


    /**
     * Builds the preview PDF from mPreviewImages. The output path is made by plain concatenation, so
     * mHomePath must end with a separator; the default built in onCreate adds "/".
     */
    private void createPdf(boolean openInGrayScale) {

        mPdfOptions.setImagesUri(mPreviewImages);
        mPdfOptions.setPageSize(PageSizeUtils.mPageSize);
        mPdfOptions.setImageScaleType(ImageUtils.getInstance().mImageScaleType);
        mPdfOptions.setPageNumStyle(mPageNumStyle);
        mPdfOptions.setMasterPwd(mSharedPreferences.getString("master_password", "PDF Converter"));
        mPdfOptions.setPageColor(mPageColor);

        // Random suffix from 0 to 9999, e.g. 42 gives "DEMOMyPDF_42" and a path of mHomePath +
        // "DEMOMyPDF_42.pdf".
        String fileName = "DEMOMyPDF_" + new Random().nextInt(10000);
        mPdfOptions.setOutFileName(fileName);

        if (openInGrayScale) {
            saveImagesInGrayScale();
        }

        new CreatePdf(mPdfOptions, mHomePath, this).execute();
        // The path is stored in Comman for onInit to load into pdfView; it is set only after the
        // build has been started.
        Comman.strPathDEMO = mHomePath + fileName + ".pdf";


    }

    private void showEnhancementOptions() {
        ImageEnhancementOptionsUtils.getInstance().getEnhancementOptions(this, mPdfOptions);
    }

    /**
     * Replaces each path in mPreviewImages with a grayscale JPEG (quality 100) written under external
     * storage "/PDFfilter". The list is swapped only after every image is written; if one fails,
     * the catch leaves the list as it was, while files already written stay on disk.
     */
    private void saveImagesInGrayScale() {
        List<String> grayScaleImagesPath = new ArrayList<>();

        Bitmap bmpOriginal;
        Bitmap bmpGrayScale;

        try {

            File dest = Environment.getExternalStorageDirectory();
            File localFile = new File(dest.getAbsolutePath() + "/PDFfilter");
            localFile.mkdirs();

            for (int i = 0, noOfImages = mPreviewImages.size(); i < noOfImages; i++) {
                // The name comes from the filter_file_name format with the current milliseconds
                // and the index, e.g. "0_grayscale" for the first image, so names stay distinct
                // within one run.
                String path = String.format(getString(R.string.filter_file_name),
                        String.valueOf(System.currentTimeMillis()), i + "_grayscale");

                File file = new File(localFile, path);
                File outPutFile = new File(file.getAbsolutePath());

                File original = new File(mPreviewImages.get(i));
                bmpOriginal = BitmapFactory.decodeStream(new FileInputStream(original));

                bmpGrayScale = ImageUtils.getInstance().toGrayscale(bmpOriginal);
                outPutFile.createNewFile();

                FileOutputStream outputStream = new FileOutputStream(outPutFile);
                BufferedOutputStream bos = new BufferedOutputStream(outputStream, 8192);
                bmpGrayScale.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                bos.flush();
                bos.close();
                outputStream.close();
                grayScaleImagesPath.add(file.getAbsolutePath());
                Toast.makeText(this, ""+file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            }

            // Done in place, so any holder of the same list object, such as mPdfOptions after
            // setImagesUri, sees the grayscale paths.
            mPreviewImages.clear();
            mPreviewImages.addAll(grayScaleImagesPath);

        } catch (SecurityException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces mPdfOptions with a new object built from preferences, which drops any watermark and
     * password settings the old one held. The scale type goes into the ImageUtils singleton, and
     * the page number style and page color go into fields that the build methods copy in later.
     */
    private void resetValues() {
        mPdfOptions = new ImageToPDFOptions();
        mPdfOptions.setBorderWidth(mSharedPreferences.getInt("Image_border_text", 0));

        mPdfOptions.setQualityString(Integer.toString(mSharedPreferences.getInt("DefaultCompression", 30)));
        // This page size is overwritten by PageSizeUtils.mPageSize in createPdf, createFinalPdf
        // and reCreatePdf before each build.
        mPdfOptions.setPageSize(mSharedPreferences.getString("DefaultPageSize", "A4"));

        mPdfOptions.setPasswordProtected(false);
        mPdfOptions.setWatermarkAdded(false);
        // Passes the new options object to ImageEnhancementOptionsUtils, which is called again
        // after each watermark change.
        showEnhancementOptions();


        ImageUtils.getInstance().mImageScaleType = mSharedPreferences.getString("image_scale_type", "maintain_aspect_ratio");
        mPdfOptions.setMargins(0, 0, 0, 0);

        mPageNumStyle = mSharedPreferences.getString("pref_page_number_style", null);

        mPageColor = mSharedPreferences.getInt("DefaultPageColorITP", Color.WHITE);
    }

    /**
     * Runs once LoadPDFImage1 finishes, on the main thread. It reloads preferences and paths,
     * resets the options, attaches the watermark button, fills mImagesUri on the first pass and
     * shows the preview PDF from Comman.strPathDEMO.
     */
    public void onInit() {
        Collections.sort(mImagesUri);

        // The list is static, so it may still hold entries from an earlier instance; clearing it
        // before selectImages keeps each image once.
        mImagesUri.clear();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mPermissionGranted = PermissionsUtils.getInstance().checkRuntimePermissions(this, Constants.READ_WRITE_CAMERA_PERMISSIONS);
        mFileUtils = new FileUtils(this);
        mPageSizeUtils = new PageSizeUtils(this);
        mPageColor = mSharedPreferences.getInt("DefaultPageColorITP", Color.WHITE);
        File file = new File(String.valueOf(getExternalFilesDir("AllPDF")));
        mHomePath = mSharedPreferences.getString("storage_location", file.getAbsolutePath()+"/");
        // Any watermark already confirmed in mPdfOptions is discarded here, while isWatermarkAdded
        // keeps its value.
        resetValues();
        if (mImagesUri.size() > 0) {

            mCreatePdf.setEnabled(true);
            StringUtils.getInstance().showSnackbar(this, R.string.successToast);
        }

        LinearLayout btnAddWatermark = findViewById(R.id.btn_add_watermark);
        // Attached only here, so a watermark, and with it the create button, becomes usable only
        // after onInit has run and pdfView has been assigned.
        btnAddWatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWatermark();
            }
        });

        if (!mIsButtonAlreadyClicked) {
            selectImages();
            mIsButtonAlreadyClicked = true;
        }

        pdfView = findViewById(R.id.pdfView1);
        File previewPdf = new File(Comman.strPathDEMO);
        // Opens the preview at page 0; the load callback shows the page count as a toast.
        pdfView.fromFile(previewPdf)
                .defaultPage(0)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {

                        Toast.makeText(ImageResultActivity.this, String.valueOf(nbPages), Toast.LENGTH_LONG).show();
                    }
                })
                .load();





    }



    /**
     * Marks the build as user-started so onPDFCreated records it and switches the buttons, then
     * starts the final build without grayscale.
     */
    void pdfCreateClicked() {


        Comman.strStartClick = "click";
        createFinalPdf(false);

    }

    /**
     * Only reachable after a click-triggered build succeeded, which sets strSavePath and shows
     * this button. That build reset the options, so a new watermark must be confirmed first; then
     * the old file is deleted and rebuilt under the same name after 1000 ms.
     */
    void reCreatePdfClicked() {

        Toast.makeText(this, "reCreatePdfClicked", Toast.LENGTH_SHORT).show();

        // Checks the option flag, which onPDFCreated's resetValues cleared after the last build,
        // so a new watermark must be confirmed before each rebuild.
        if (!mPdfOptions.isWatermarkAdded()) {
            Toast.makeText(this, "Please add a watermark first", Toast.LENGTH_SHORT).show();
            return;
        }

        File oldPdf = new File(strSavePath);
        oldPdf.delete();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reCreatePdf(false);
            }
        }, 1000);


        // Sorts now, before the delayed rebuild, which sorts the list again.
        Collections.sort(mImagesUri);
        
    }


    /**
     * Builds the final PDF from the sorted mImagesUri with the current options. strSavePath and
     * the favorites row use preFillName plus ".pdf", and LoadPDFImage then shows the file.
     */
    private void createFinalPdf(boolean openInGrayScale) {
        Collections.sort(mImagesUri);
        mPdfOptions.setImagesUri(mImagesUri);
        mPdfOptions.setPageSize(PageSizeUtils.mPageSize);
        mPdfOptions.setImageScaleType(ImageUtils.getInstance().mImageScaleType);
        mPdfOptions.setPageNumStyle(mPageNumStyle);
        mPdfOptions.setMasterPwd(mSharedPreferences.getString("master_password", "PDF Converter"));
        mPdfOptions.setPageColor(mPageColor);
        // The returned name is the output name, the basis for strSavePath and the favorite name,
        // and is kept for reCreatePdf.
        preFillName = FileUtils.newPdfName(mHomePath, "MyPDF_H", 10000);
        mPdfOptions.setOutFileName(preFillName);

        if (openInGrayScale) {
            saveImagesInGrayScale1();
        }

        new CreatePdf(mPdfOptions, mHomePath, this).execute();
        strSavePath = mHomePath + preFillName + ".pdf";
        dbHelper helper = new dbHelper(this);
        String fileName = preFillName;
        PDFModel pdfModel = new PDFModel();
        // The row is stored with fav "0" and the file name including ".pdf".
        pdfModel.setFav("0");
        pdfModel.setFav_name(fileName + ".pdf");
        helper.addFav(pdfModel);
        // Closes this helper right after the one insert.
        helper.close();


        // Opens strSavePath in pdfView from the task's onPostExecute on the main thread.
        new ImageResultActivity.LoadPDFImage().execute();
    }


    /**
     * Same steps as createFinalPdf, except that the name is reused and no favorites row is added.
     */
    private void reCreatePdf(boolean openInGrayScale) {

        Collections.sort(mImagesUri);

        mPdfOptions.setImagesUri(mImagesUri);
        mPdfOptions.setPageSize(PageSizeUtils.mPageSize);
        mPdfOptions.setImageScaleType(ImageUtils.getInstance().mImageScaleType);
        mPdfOptions.setPageNumStyle(mPageNumStyle);
        mPdfOptions.setMasterPwd(mSharedPreferences.getString("master_password", "PDF Converter"));
        mPdfOptions.setPageColor(mPageColor);

        // Reuses the name from createFinalPdf so the rebuilt file replaces the one deleted in
        // reCreatePdfClicked.
        mPdfOptions.setOutFileName(preFillName);

        if (openInGrayScale) {
            saveImagesInGrayScale1();
        }

        new CreatePdf(mPdfOptions, mHomePath, this).execute();

        strSavePath = mHomePath + preFillName + ".pdf";



        new ImageResultActivity.LoadPDFImage().execute();
    }

    /**
     * Handles results from the image, filter, preview and rearrange screens. Nothing changes
     * unless the result is RESULT_OK with a non-null Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the next onInit call selectImages again.
        mIsButtonAlreadyClicked = false;

        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case INTENT_REQUEST_GET_IMAGES:
                    mUnarrangedImagesUri.clear();
                    // Takes a fresh snapshot of mImagesUri as the unrearranged order.
                    mUnarrangedImagesUri.addAll(mImagesUri);
                    if (mImagesUri.size() > 0) {
                        mCreatePdf.setEnabled(true);
                    }
                    btn_re_create_pdf.setVisibility(View.GONE);
                    break;
                case INTENT_REQUEST_APPLY_FILTER:

                    ArrayList<String> list = data.getStringArrayListExtra("result");
                    // With max = size - 1, the loop appends every returned path; an empty list
                    // gives max = -1 and appends nothing.
                    for (int i = 0, max = list.size() - 1; i <= max; i++) {
                        mImagesUri.add(list.get(i));
                    }
                    break;

                case INTENT_REQUEST_PREVIEW_IMAGE:

                    // Replaces the static reference with the returned list, so later appends and
                    // sorts act on that list.
                    mImagesUri = data.getStringArrayListExtra("result");
                    if (mImagesUri.size() > 0) {

                    } else {
                        mCreatePdf.setEnabled(false);
                    }
                    break;

                case INTENT_REQUEST_REARRANGE_IMAGE:

                    mImagesUri = data.getStringArrayListExtra("result");
                    // The snapshot is updated only when the returned order differs from it and is
                    // non-empty, so an empty result keeps the last real order.
                    if (!mUnarrangedImagesUri.equals(mImagesUri) && mImagesUri.size() > 0) {
                        mUnarrangedImagesUri.clear();
                        mUnarrangedImagesUri.addAll(mImagesUri);
                    }

                    if (mImagesUri.size() == 0) {
                        mCreatePdf.setEnabled(false);
                    }
                    break;
            }
        }
    }

    /**
     * Scans the PDFImage folder with the same suffix test as onCreate and appends matches to
     * fileNames, mImagesUri and the static snapshot. It enables create only when at least one
     * image was found.
     */
    private void selectImages() {
        File[] listFiles;
        File file = new File(String.valueOf(getExternalFilesDir("PDFImage")));
        if (!file.exists()) {
            file.mkdir();
        }
        listFiles = file.listFiles();
        for (File imageFile : listFiles) {

            String absolutePath = imageFile.getAbsolutePath();
            if (absolutePath.endsWith(".png") || absolutePath.endsWith("jpeg")) {
                fileNames.add(absolutePath);
                mImagesUri.add(absolutePath);
            }
        }
        // Appends rather than replaces, so entries from earlier calls stay in the snapshot.
        mUnarrangedImagesUri.addAll(mImagesUri);
        if (mImagesUri.size() > 0) {
            mCreatePdf.setEnabled(true);
        }

        // A fresh image set starts without a built PDF, so the re-create button is hidden.
        btn_re_create_pdf.setVisibility(View.GONE);
    }


    /**
     * Same grayscale conversion as saveImagesInGrayScale, but over mImagesUri and without a toast
     * per image. On an exception the list keeps its old paths.
     */
    private void saveImagesInGrayScale1() {
        List<String> grayScaleImagesPath = new ArrayList<>();

        Bitmap bmpOriginal;
        Bitmap bmpGrayScale;

        try {

            File dest = Environment.getExternalStorageDirectory();
            File localFile = new File(dest.getAbsolutePath() + "/PDFfilter");
            localFile.mkdirs();

            for (int i = 0, noOfImages = mImagesUri.size(); i < noOfImages; i++) {
                String path = String.format(getString(R.string.filter_file_name),
                        String.valueOf(System.currentTimeMillis()), i + "_grayscale");

                File file = new File(localFile, path);
                File outPutFile = new File(file.getAbsolutePath());

                File original = new File(mImagesUri.get(i));
                bmpOriginal = BitmapFactory.decodeStream(new FileInputStream(original));

                bmpGrayScale = ImageUtils.getInstance().toGrayscale(bmpOriginal);
                outPutFile.createNewFile();

                FileOutputStream outputStream = new FileOutputStream(outPutFile);
                BufferedOutputStream bos = new BufferedOutputStream(outputStream, 8192);
                bmpGrayScale.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                bos.flush();
                bos.close();
                outputStream.close();
                grayScaleImagesPath.add(file.getAbsolutePath());
            }

            mImagesUri.clear();
            mImagesUri.addAll(grayScaleImagesPath);

        } catch (SecurityException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog that collects the watermark text, angle, color, size, font family and style.
     * Confirming stores a new Watermark in mPdfOptions and sets both watermark flags; cancelling
     * clears both.
     */
    private void addWatermark() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.add_watermark_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        LinearLayout positiveAction = dialog.findViewById(R.id.ll_yes);
        LinearLayout negativeAction = dialog.findViewById(R.id.ll_no);

        // A new Watermark each time the dialog opens; the text listener changes it before
        // confirmation, but mPdfOptions gets it only on confirm.
        final Watermark watermark = new Watermark();
        EditText watermarkText = dialog.findViewById(R.id.watermarkText);
        EditText watermarkAngle = dialog.findViewById(R.id.watermarkAngle);
        ColorPickerView watermarkColor = dialog.findViewById(R.id.watermarkColor);
        EditText watermarkFontSize = dialog.findViewById(R.id.watermarkFontSize);

        Spinner watermarkFontFamily = dialog.findViewById(R.id.watermarkFontFamily);
        Spinner watermarkStyle = dialog.findViewById(R.id.watermarkStyle);

        // Spinner entries are the iText Font.FontFamily enum values, so the selected item can be
        // cast back to that type on confirm.
        ArrayAdapter<Font.FontFamily> adapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_dropdown_item, Font.FontFamily.values());

        watermarkFontFamily.setAdapter(adapter);

        ArrayAdapter<String> styleAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.fontStyles));
        watermarkStyle.setAdapter(styleAdapter);

        // Prefills the fields from the confirmed watermark; otherwise angle 0 and size 50 are
        // shown, matching the defaults used on confirm when a field is empty.
        if (mPdfOptions.isWatermarkAdded()) {
            watermarkText.setText(mPdfOptions.getWatermark().getWatermarkText());
            watermarkAngle.setText(String.valueOf(mPdfOptions.getWatermark().getRotationAngle()));
            watermarkFontSize.setText(String.valueOf(mPdfOptions.getWatermark().getTextSize()));
            BaseColor c = mPdfOptions.getWatermark().getTextColor();
            // Converts iText's BaseColor back to an Android ARGB int, e.g. alpha 128 and red 255
            // give 0x80FF0000.
            watermarkColor.setColor(Color.argb(c.getAlpha(), c.getRed(), c.getGreen(), c.getBlue()));
            watermarkFontFamily.setSelection(adapter.getPosition(mPdfOptions.getWatermark().getFontFamily()));
            watermarkStyle.setSelection(styleAdapter.getPosition(
                    WatermarkUtils.getStyleNameFromFont(mPdfOptions.getWatermark().getFontStyle())));
        } else {
            watermarkAngle.setText("0");
            watermarkFontSize.setText("50");
        }

        watermarkText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables confirm only for text with non-space characters, so "  " keeps it
                // disabled.
                positiveAction.setEnabled(s.toString().trim().length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable input) {
                // Copies non-empty text into the pending watermark and updates the enhancement
                // options with mPdfOptions.
                if (!StringUtils.getInstance().isEmpty(input)) {
                    watermark.setWatermarkText(input.toString());
                    showEnhancementOptions();
                }
            }
        });

        // Cancel clears both flags, so the create button refuses again until a new watermark is
        // confirmed.
        negativeAction.setOnClickListener(v -> {
            isWatermarkAdded = false;
            mPdfOptions.setWatermarkAdded(false);
            showEnhancementOptions();
            dialog.dismiss();
        });

        positiveAction.setOnClickListener(v -> {

            // Checked again here because the confirm row may be enabled before any text is typed.
            if(!watermarkText.getText().toString().trim().isEmpty()) {
                isWatermarkAdded=true;
                watermark.setWatermarkText(watermarkText.getText().toString());
                watermark.setFontFamily((Font.FontFamily) watermarkFontFamily.getSelectedItem());
                watermark.setFontStyle(WatermarkUtils.getStyleValueFromName((String) watermarkStyle.getSelectedItem()));

                // An empty angle becomes 0 and an empty size becomes 50; other text is parsed as a
                // decimal integer, e.g. "45" gives 45.
                if (StringUtils.getInstance().isEmpty(watermarkAngle.getText())) {
                    watermark.setRotationAngle(0);
                } else {
                    watermark.setRotationAngle(Integer.parseInt(watermarkAngle.getText().toString()));
                }

                if (StringUtils.getInstance().isEmpty(watermarkFontSize.getText())) {
                    watermark.setTextSize(50);
                } else {
                    watermark.setTextSize(Integer.parseInt(watermarkFontSize.getText().toString()));
                }

                // Splits the picker's ARGB int into channels for BaseColor(r, g, b, a), e.g.
                // 0x80FF0000 gives 255, 0, 0, 128.
                watermark.setTextColor(new BaseColor(Color.red(watermarkColor.getColor()),
                        Color.green(watermarkColor.getColor()), Color.blue(watermarkColor.getColor()),
                        Color.alpha(watermarkColor.getColor())));

                mPdfOptions.setWatermark(watermark);
                mPdfOptions.setWatermarkAdded(true);
                showEnhancementOptions();
                dialog.dismiss();
            }else{
                Toast.makeText(this, "Watermark text is empty", Toast.LENGTH_SHORT).show();
            }

        });

        dialog.show();
    }

    /**
     * Nothing is shown when a build starts.
     */
    @Override public void onPDFCreationStarted() { }

    /**
     * Build callback for the CreatePdf tasks. It acts only when Comman.strStartClick is "click",
     * so builds finishing while it holds another value leave the buttons and records unchanged.
     */
    @Override
    public void onPDFCreated(boolean success, String path) {

        if (!Comman.strStartClick.equals("none")) {
            if (Comman.strStartClick.equals("click")) {

                // Closes mMaterialDialog if one is showing; it does this even for a failed build.
                if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
                    mMaterialDialog.dismiss();
                }

                // On failure the create button stays visible and the options keep their watermark,
                // so the user can try again.
                if (!success) {
                    return;
                }


                // Records the created file in the select_img DatabaseHelper with the "created"
                // label, then swaps the create button for the re-create button.
                new DatabaseHelper(this).insertRecord(path, getString(R.string.created));
                mCreatePdf.setVisibility(View.GONE);
                btn_re_create_pdf.setVisibility(View.VISIBLE);

                mPath = path;

                // Clears the watermark from the options, which makes reCreatePdfClicked ask for a
                // new one.
                resetValues();
            }
        }


    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested on every resume through AdNetworkClass with the ad_layout
        // container.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerAd();
    }

    //    Load Banner Ad
    private void LoadBannerAd() {
        AdNetworkClass.ShowBannerAd(
                ImageResultActivity.this, findViewById(R.id.ad_layout));
    }

    /**
     * Shows a progress dialog, does no background work, then loads strSavePath into pdfView on the
     * main thread and dismisses the dialog.
     */
    class LoadPDFImage extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progress = null;


        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(ImageResultActivity.this, null, "loading ..");


            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // pdfView is assigned in onInit, so this depends on onInit having run; the create path
            // requires a watermark, whose button onInit wires.
            File pdfFile = new File(strSavePath);
            pdfView.fromFile(pdfFile)
                    .defaultPage(0)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {

                            Toast.makeText(ImageResultActivity.this, String.valueOf(nbPages), Toast.LENGTH_LONG).show();
                        }
                    })
                    .load();


            progress.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }

    /**
     * Used once from onCreate to run onInit after the preview build has been started, with a
     * progress dialog shown until then.
     */
    class LoadPDFImage1 extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progress = null;


        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(ImageResultActivity.this, null, "loading ..");


            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            // Called before the dialog is dismissed, so the dialog stays up while onInit scans the
            // folder and opens the preview.
            ImageResultActivity.this.onInit();

            progress.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }
}
