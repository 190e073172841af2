/*
 * Lets the user pick gallery images, turns them into a PDF through CreatePdf and shows the result
 * in a PDFView, with a later rebuild that adds a text watermark. A pick arrives in
 * onActivityResult, which resolves each item to a file path in the static mImagesUri and calls
 * createPdf. createPdf copies settings into mPdfOptions, starts CreatePdf with this activity as
 * its OnPDFCreatedInterface listener, stores the output path in strSavePath and runs LoadPDFImage
 * to display that file. onPDFCreated swaps the create button for the rebuild button and calls
 * resetValues, so a watermark must be set again through addWatermark before reCreatePdf overwrites
 * the same file. A banner ad loads on each resume and an interstitial is offered on back.
 */
package com.fenvadex.pdftools.sp.img_to_pdf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvadex.pdftools.sp.AdNetworkClass;
import com.fenvadex.pdftools.sp.MyInterstitialAdsManager;
import com.fenvadex.pdftools.sp.PDFModel;
import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.dbHelper;
import com.fenvadex.pdftools.sp.eu_consent_Helper;
import com.fenvadex.pdftools.sp.highlight_image.activity.Comman;
import com.fenvadex.pdftools.sp.select_img.interfaces.OnPDFCreatedInterface;
import com.fenvadex.pdftools.sp.select_img.model.ImageToPDFOptions;
import com.fenvadex.pdftools.sp.select_img.model.Watermark;
import com.fenvadex.pdftools.sp.select_img.util.Constants;
import com.fenvadex.pdftools.sp.select_img.util.CreatePdf;
import com.fenvadex.pdftools.sp.select_img.util.DialogUtils;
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
import java.util.Iterator;

public class ImageToPDFActivity extends AppCompatActivity implements OnPDFCreatedInterface {

    /**
     * Request code for the image picker; onActivityResult acts only on results carrying this code.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Static, so one list serves every instance in the process; onCreate clears it so each new
     * screen starts empty. Entries are file paths from getPathFromUri or getUriRealPath, not URI
     * strings.
     */
    public static ArrayList<String> mImagesUri = new ArrayList();
    /**
     * Refilled with a copy of mImagesUri after each successful pick.
     */
    private static final ArrayList<String> mUnarrangedImagesUri = new ArrayList();
    LinearLayout addImages;
    ArrayList<Uri> mArrayUri;
    /**
     * Base name, without ".pdf", of the last output; reCreatePdf reuses it so the rebuild lands on
     * the same file.
     */
    String preFillName;

    LinearLayout mCreatePdf;
    ImageView info;
    private FileUtils mFileUtils;
    private ImageToPDFOptions mPdfOptions;

    private boolean mIsButtonAlreadyClicked = false;
    /**
     * Result of the runtime check for Constants.READ_WRITE_CAMERA_PERMISSIONS, taken once in
     * onCreate.
     */
    private boolean mPermissionGranted = false;

    private Activity mActivity;
    /**
     * Animation dialog shown in onPDFCreationStarted and dismissed in onPDFCreated.
     */
    private Dialog mMaterialDialog;
    private SharedPreferences mSharedPreferences;
    /**
     * Output folder ending in "/"; the "storage_location" preference overrides the default AllPDF
     * folder under the app's external files directory.
     */
    private String mHomePath;
    private String mPageNumStyle;
    private PageSizeUtils mPageSizeUtils;
    /**
     * ARGB page colour; the default -1 is 0xFFFFFFFF, opaque white.
     */
    private int mPageColor;
    MyInterstitialAdsManager interstitialAdManager;
    PDFView pdfView;
    /**
     * Full output path, mHomePath + preFillName + ".pdf"; with mHomePath ".../AllPDF/" and a name
     * "img_to_pdf_x" it is ".../AllPDF/img_to_pdf_x.pdf".
     */
    String strSavePath;
    /**
     * Path reported by the last successful build.
     */
    private String mPath;
    LinearLayout btn_re_create_pdf;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar flag, which asks the system for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_image_to_pdf);
        mCreatePdf  = findViewById(R.id.pdfCreate);
        btn_re_create_pdf  = findViewById(R.id.btn_re_create_pdf);
        addImages = findViewById(R.id.addImages);
        info = findViewById(R.id.info);
        mArrayUri = new ArrayList<>();
        // Created early so interstitialAdManager exists before any back press reaches
        // onBackPressed.
        LoadInterstitialAd();

        // Drops paths left in the static list by an earlier instance of this screen.
        mImagesUri.clear();
        this.mActivity = this;
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        this.mPermissionGranted = PermissionsUtils.getInstance().checkRuntimePermissions(this, Constants.READ_WRITE_CAMERA_PERMISSIONS);
        pdfView = findViewById(R.id.pdfView1);

        this.mFileUtils = new FileUtils(this.mActivity);
        this.mPageSizeUtils = new PageSizeUtils(this.mActivity);
        this.mPageColor = this.mSharedPreferences.getInt("DefaultPageColorITP", -1);

        // Concatenating with "" turns the File into its path string.
        File home = new File(getExternalFilesDir("AllPDF")+"");
        this.mHomePath = this.mSharedPreferences.getString("storage_location", home.getAbsolutePath() + "/");

        // Must come after mActivity and mSharedPreferences are set, because resetValues reads
        // preferences and passes mActivity to the enhancement options.
        resetValues();
        if (savedInstanceState != null) {
            // Reopens the picker when the saved state carries the "open_select_images" flag.
            if (savedInstanceState.getBoolean("open_select_images")) {
                startAddingImages();
            }
            // Rebuilds the path list from URIs parcelled under bundleKey, if any. A URI that has no
            // real path shows a snackbar and is dropped.
            ArrayList parcelableArrayList = savedInstanceState.getParcelableArrayList(getString(R.string.bundleKey));
            if (parcelableArrayList == null) {
                parcelableArrayList = new ArrayList();
            }
            Iterator it = parcelableArrayList.iterator();
            while (it.hasNext()) {
                Uri uri = (Uri) it.next();
                String uriRealPath = this.mFileUtils.getUriRealPath(uri);
                if (uriRealPath == null) {
                    StringUtils.getInstance().showSnackbar(this.mActivity, R.string.whatsappToast);
                } else {
                    mImagesUri.add(this.mFileUtils.getUriRealPath(uri));
                }
            }
        }
        LinearLayout btnAddtext = findViewById(R.id.btn_add_watermark);
        btnAddtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the watermark and create buttons need at least one picked image.
                if (mImagesUri.isEmpty()){
                    Toast.makeText(ImageToPDFActivity.this, "Please select images", Toast.LENGTH_SHORT).show();
                }else {
                    addWatermark();
                }
            }
        });
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog(v);
            }
        });
        mCreatePdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mImagesUri.isEmpty()){
                    Toast.makeText(ImageToPDFActivity.this, "Please select images", Toast.LENGTH_SHORT).show();
                }else {
                    pdfCreateClicked();
                }
            }
        });
        // The rebuild button is hidden until a build succeeds; onPDFCreated makes it visible.
        btn_re_create_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reCreatePdfClicked();
            }
        });
        addImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddingImages();
            }
        });

    }
    void startAddingImages() {
        selectImages();
    }
    void pdfCreateClicked() {
        createPdf(false);
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so the ll_no_delete view is the
     * only way to close it.
     */
    public void infoDialog(View view) {
        Dialog dialog = new Dialog(ImageToPDFActivity.this);
        dialog.setContentView(R.layout.info_dailog);
        dialog.setCancelable(false);
        final LinearLayout btn_ok;
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        btn_ok = dialog.findViewById(R.id.ll_no_delete);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * grayscale adds gray images. Copies the current settings into mPdfOptions, starts CreatePdf
     * asynchronously, records the file in dbHelper with fav "0", then starts LoadPDFImage.
     */
    private void createPdf(boolean grayscale) {
        mPdfOptions.setImagesUri(mImagesUri);
        // Uses the static PageSizeUtils.mPageSize, which replaces the "DefaultPageSize" value that
        // resetValues put in the options.
        mPdfOptions.setPageSize(PageSizeUtils.mPageSize);
        mPdfOptions.setImageScaleType(ImageUtils.getInstance().mImageScaleType);
        mPdfOptions.setPageNumStyle(mPageNumStyle);
        // Falls back to "PDF Converter" when no "master_password" preference is stored.
        mPdfOptions.setMasterPwd(mSharedPreferences.getString("master_password", "PDF Converter"));
        mPdfOptions.setPageColor(mPageColor);
        // Builds a base name in mHomePath with the "img_to_pdf_" prefix; ".pdf" is appended below
        // and in the database entry.
        preFillName = FileUtils.newPdfName(mHomePath, "img_to_pdf_", 20000);
        mPdfOptions.setOutFileName(preFillName);
         // The grayscale copies are written before CreatePdf is built and started.
         if (grayscale) {
            saveImagesInGrayScale();
        }
        CreatePdf createPdf = new CreatePdf(mPdfOptions, mHomePath, this);
        // AsyncTask.execute returns at once, so the lines below run while the PDF is still being
        // built.
        createPdf.execute();

        // Both LoadPDFImage and reCreatePdf read this path.
        strSavePath = mHomePath + preFillName + ".pdf";
        dbHelper db = new dbHelper(ImageToPDFActivity.this);
        PDFModel model = new PDFModel();
        model.setFav("0");
        model.setFav_name(preFillName + ".pdf");
        db.addFav(model);
        db.close();

        // Its background step is empty; onPostExecute loads strSavePath into pdfView.
        new LoadPDFImage().execute();


    }
    /**
     * Rebuilds only when a watermark is set. It reuses preFillName so the new file takes the path
     * of the previous output, deleted just before, and it adds no new dbHelper entry.
     */
    private void reCreatePdf(boolean grayscale) {
        // onPDFCreated calls resetValues, which clears the watermark flag, so after a first build
        // this branch runs only once addWatermark has stored a watermark again.
        if (mPdfOptions.isWatermarkAdded()) {
            // The old file is removed first so the rebuild can write under the same name.
            File file = new File(strSavePath);
            file.delete();
            mPdfOptions.setImagesUri(mImagesUri);
            mPdfOptions.setPageSize(PageSizeUtils.mPageSize);
            mPdfOptions.setImageScaleType(ImageUtils.getInstance().mImageScaleType);
            mPdfOptions.setPageNumStyle(mPageNumStyle);
            mPdfOptions.setMasterPwd(mSharedPreferences.getString("master_password", "PDF Converter"));
            mPdfOptions.setPageColor(mPageColor);
            // Same base name as the first build, so the viewer and the existing database entry
            // point at the rebuilt file.
            mPdfOptions.setOutFileName(preFillName);
            if (grayscale) {
                saveImagesInGrayScale();
            }
            CreatePdf createPdf = new CreatePdf(mPdfOptions, mHomePath, this);
            createPdf.execute();
            strSavePath = mHomePath + preFillName + ".pdf";
            new LoadPDFImage().execute();

        } else {
            Toast.makeText(mActivity, "add watermark ", Toast.LENGTH_SHORT).show();
        }
    }

    private void showEnhancementOptions() {
        ImageEnhancementOptionsUtils.getInstance().getEnhancementOptions(this.mActivity, this.mPdfOptions);
    }

    /**
     * Rebuilds 1000 ms later on this thread's looper.
     */
    void reCreatePdfClicked() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                reCreatePdf(false);
            }
        }, 1000);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or another request code leaves the current list untouched.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // A new pick replaces the earlier selection instead of adding to it.
            mUnarrangedImagesUri.clear();
            mImagesUri.clear();
            // A multiple selection comes back as ClipData and a single one in getData. With three
            // items, three lookups run, and any item without a path is skipped, so the list can
            // end up shorter than the pick.
            if (intent.getClipData() != null) {
                int itemCount = intent.getClipData().getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    String pathFromUri = getPathFromUri(intent.getClipData().getItemAt(i).getUri());
                    if (pathFromUri != null) {
                        mImagesUri.add(pathFromUri);
                    }
                }
            } else if (intent.getData() != null) {
                String pathFromUri = getPathFromUri(intent.getData());
                if (pathFromUri != null) {
                    mImagesUri.add(pathFromUri);
                }
            }
            mUnarrangedImagesUri.addAll(mImagesUri);
            // Stores the list's string form, such as "[/a.jpg, /b.jpg]", in Comman.mUri.
            Comman.mUri = String.valueOf(mImagesUri);
            if (!mImagesUri.isEmpty()) {
                // The PDF is built right after picking; an empty result builds nothing.
                createPdf(false);

            }
            // Hides both buttons; onPDFCreated shows the rebuild button again on success.
            addImages.setVisibility(View.GONE);
            btn_re_create_pdf.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the MediaStore "_data" column. Returns null for a null uri, a null or empty cursor, or
     * a provider that lacks that column.
     */
    private String getPathFromUri(Uri uri) {
        if (uri != null) {
            String[] projection = {"_data"};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex("_data");
                // moveToFirst is false on an empty cursor, and getColumnIndex gives -1 for a
                // missing column; either case yields null.
                boolean found = cursor.moveToFirst() && columnIndex != -1;
                String path = found ? cursor.getString(columnIndex) : null;
                // The cursor is closed on every path that opened it, before returning.
                cursor.close();
                return path;
            }
        }
        return null;
    }

    private void selectImages() {
        // From API 33 (TIRAMISU) the picker is ACTION_GET_CONTENT wrapped in a chooser; earlier
        // versions use ACTION_PICK. Both ask for multiple selection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            getContentIntent.setType("image/*");
            getContentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(getContentIntent, "Select Images"), REQUEST_CODE_CHOOSE);
        } else {
            Intent pickIntent = new Intent(Intent.ACTION_PICK).setType("image/*");
            pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(pickIntent, REQUEST_CODE_CHOOSE);
        }
    }


    /**
     * Writes a grayscale JPEG of each picked image into a "PDFfilter" folder at the external
     * storage root and appends their paths after the originals. With two images the list becomes
     * four entries: the two originals, then the two gray copies.
     */
    private void saveImagesInGrayScale() {
        ArrayList<String> grayScaleImagesPath = new ArrayList<>();
        try {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File file = new File(externalStorageDirectory.getAbsolutePath() + "/PDFfilter");
            file.mkdirs();
            // The size is taken before the loop, so the list keeps its original length while the
            // loop runs.
            int size = mImagesUri.size();
            for (int i = 0; i < size; i++) {
                // The file name comes from the filter_file_name format, filled with the current
                // time and the index plus "_grayscale".
                String format = String.format(getString(R.string.filter_file_name), String.valueOf(System.currentTimeMillis()), i + "_grayscale");
                String absolutePath = new File(file, format).getAbsolutePath();
                File original = new File(mImagesUri.get(i));
                Bitmap originalBitmap = BitmapFactory.decodeStream(new FileInputStream(original));
                Bitmap grayscale = ImageUtils.getInstance().toGrayscale(originalBitmap);
                File outputFile = new File(absolutePath);
                outputFile.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 8192);
                // Quality 100 is JPEG's highest setting; the stream is buffered in 8192-byte
                // blocks.
                grayscale.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                fileOutputStream.close();
                grayScaleImagesPath.add(absolutePath);
            }
            // Added only after every image succeeded; an exception in the loop skips this line, so
            // no gray paths are added even if some files were written.
            mImagesUri.addAll(grayScaleImagesPath);
        } catch (SecurityException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the watermark dialog. Changes are kept in a local Watermark and reach mPdfOptions only
     * when the positive action passes its check.
     */
    private void addWatermark() {
        Dialog dialog = new Dialog(this.mActivity);
        dialog.setContentView(R.layout.add_watermark_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        Watermark watermark = new Watermark();
        LinearLayout positiveAction = dialog.findViewById(R.id.ll_yes);
        LinearLayout negativeAction = dialog.findViewById(R.id.ll_no);
        final EditText watermarkText = dialog.findViewById(R.id.watermarkText);
        final EditText watermarkAngle = dialog.findViewById(R.id.watermarkAngle);
        final ColorPickerView colorPickerView = dialog.findViewById(R.id.watermarkColor);
        final EditText watermarkFontSize = dialog.findViewById(R.id.watermarkFontSize);
        final Spinner watermarkFontFamily = dialog.findViewById(R.id.watermarkFontFamily);
        final Spinner watermarkStyle = dialog.findViewById(R.id.watermarkStyle);
        // Font choices are the values of iText's Font.FontFamily enum, so the selected item can be
        // cast back to that type.
        ArrayAdapter fontFamilyAdapter = new ArrayAdapter(this.mActivity, android.R.layout.simple_spinner_dropdown_item, Font.FontFamily.values());
        watermarkFontFamily.setAdapter(fontFamilyAdapter);
        ArrayAdapter styleAdapter = new ArrayAdapter(this.mActivity, android.R.layout.simple_spinner_dropdown_item, this.mActivity.getResources().getStringArray(R.array.fontStyles));
        watermarkStyle.setAdapter(styleAdapter);
        // Refills the fields from the stored watermark; otherwise the angle starts at 0 and the
        // size at 50.
        if (this.mPdfOptions.isWatermarkAdded()) {
            watermarkText.setText(this.mPdfOptions.getWatermark().getWatermarkText());
            watermarkAngle.setText(String.valueOf(this.mPdfOptions.getWatermark().getRotationAngle()));
            watermarkFontSize.setText(String.valueOf(this.mPdfOptions.getWatermark().getTextSize()));
            BaseColor textColor = this.mPdfOptions.getWatermark().getTextColor();
            // BaseColor parts are reordered into Android's argb(alpha, red, green, blue) layout.
            colorPickerView.setColor(Color.argb(textColor.getAlpha(), textColor.getRed(), textColor.getGreen(), textColor.getBlue()));
            watermarkFontFamily.setSelection(fontFamilyAdapter.getPosition(this.mPdfOptions.getWatermark().getFontFamily()));
            watermarkStyle.setSelection(styleAdapter.getPosition(WatermarkUtils.getStyleNameFromFont(this.mPdfOptions.getWatermark().getFontStyle())));
        } else {
            watermarkAngle.setText("0");
            watermarkFontSize.setText("50");
        }
        watermarkText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the confirm action only for text that is not blank after trimming.
                positiveAction.setEnabled(s.toString().trim().length() > 0);
            }

            public void afterTextChanged(Editable editable) {
                // Copies the text into the local watermark only; mPdfOptions changes on confirm.
                if (!StringUtils.getInstance().isEmpty(editable)) {
                    watermark.setWatermarkText(editable.toString());
                    showEnhancementOptions();
                }
            }
        });
        negativeAction.setOnClickListener(view -> {
            // Cancelling also turns off any watermark set earlier.
            mPdfOptions.setWatermarkAdded(false);
            showEnhancementOptions();
            dialog.dismiss();
        });
        positiveAction.setOnClickListener(view -> {
            // Guards the case where the confirm action is reached with blank text.
            if (watermarkText.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Watermark text is empty", Toast.LENGTH_SHORT).show();
                return;
            }
            watermark.setWatermarkText(watermarkText.getText().toString());
            watermark.setFontFamily((Font.FontFamily) watermarkFontFamily.getSelectedItem());
            watermark.setFontStyle(WatermarkUtils.getStyleValueFromName((String) watermarkStyle.getSelectedItem()));
            // An empty angle field means 0 degrees; an empty size field below means 50.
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
            // Converts the picker's int colour into BaseColor, which takes red, green, blue, then
            // alpha.
            watermark.setTextColor(new BaseColor(Color.red(colorPickerView.getColor()), Color.green(colorPickerView.getColor()), Color.blue(colorPickerView.getColor()), Color.alpha(colorPickerView.getColor())));
            mPdfOptions.setWatermark(watermark);
            mPdfOptions.setWatermarkAdded(true);
            showEnhancementOptions();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The dialog is kept in mMaterialDialog so onPDFCreated can dismiss it.
     */
    public void onPDFCreationStarted() {
        Dialog createAnimationDialog = DialogUtils.getInstance().createAnimationDialog(this.mActivity);
        this.mMaterialDialog = createAnimationDialog;
        createAnimationDialog.show();
    }

    /**
     * The dialog is dismissed whatever the result; on failure the buttons and options stay as they
     * were.
     */
    public void onPDFCreated(boolean isSuccess, String path) {
        Dialog dialog = this.mMaterialDialog;
        if (dialog != null && dialog.isShowing()) {
            this.mMaterialDialog.dismiss();
        }
        if (isSuccess) {
            mCreatePdf.setVisibility(View.GONE);
            btn_re_create_pdf.setVisibility(View.VISIBLE);
            Toast.makeText(mActivity, "Success", Toast.LENGTH_SHORT).show();
            mPath = path;
            // Clears the watermark and restores preference defaults, so each rebuild starts from
            // fresh options.
            resetValues();


        }

    }

    /**
     * Restores defaults from preferences: border 0, quality "30", page size "A4", no password, no
     * watermark and zero margins. The image scale type goes into the shared ImageUtils instance
     * that createPdf reads.
     */
    private void resetValues() {
        this.mPdfOptions = new ImageToPDFOptions();
        this.mPdfOptions.setBorderWidth(this.mSharedPreferences.getInt("Image_border_text", 0));
        this.mPdfOptions.setQualityString(Integer.toString(this.mSharedPreferences.getInt("DefaultCompression", 30)));
        this.mPdfOptions.setPageSize(this.mSharedPreferences.getString("DefaultPageSize", "A4"));
        this.mPdfOptions.setPasswordProtected(false);
        this.mPdfOptions.setWatermarkAdded(false);
        showEnhancementOptions();
        ImageUtils.getInstance().mImageScaleType = this.mSharedPreferences.getString("image_scale_type", "maintain_aspect_ratio");
        this.mPdfOptions.setMargins(0, 0, 0, 0);
        // Null when the "pref_page_number_style" preference is absent.
        this.mPageNumStyle = this.mSharedPreferences.getString("pref_page_number_style", null);
        this.mPageColor = this.mSharedPreferences.getInt("DefaultPageColorITP", -1);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the banner each time the screen resumes.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerAd();
    }
    private void LoadBannerAd() {
        RelativeLayout ad_layout =  findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(ImageToPDFActivity.this,ad_layout);
    }
    private void LoadInterstitialAd() {
        // A successful interstitial finishes the screen through BackScreen.
        interstitialAdManager = new MyInterstitialAdsManager(ImageToPDFActivity.this) {
            @Override
            public void onSuccessInterstitialAd() {
                BackScreen();
            }

            @Override
            public void onFailedInterstitialAd() {
            }
        };
    }
    public void onBackPressed() {
        // When the manager exists the ad is requested; either way super.onBackPressed below runs
        // next.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(ImageToPDFActivity.this);
        }else {
            BackScreen();
        }
        super.onBackPressed();
        // A zero animation pair disables the exit transition.
        overridePendingTransition(0, 0);
    }

    private void BackScreen() {
        // Sets eu_consent_Helper.is_show_open_ad before finishing.
        eu_consent_Helper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }
    /**
     * Shows a progress dialog on the main thread, does no background work, then loads strSavePath
     * into pdfView once the empty background step returns.
     */
    class LoadPDFImage extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progress = null;
        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(ImageToPDFActivity.this, null,
                    "loading ..");
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pdfView.setVisibility(View.VISIBLE);
            File file = new File(strSavePath);
            // Opens the file at its first page; the load-complete listener takes no action.
            pdfView.fromFile(file)
                    .defaultPage(0)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                        }
                    })
                    .load();
            // Dismissed right after the load request is made.
            progress.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }
    }
}
