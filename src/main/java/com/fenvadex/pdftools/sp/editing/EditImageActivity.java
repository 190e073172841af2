/*
 * Edits a bitmap taken from Constant.bitmap and saves the result as a PNG. GPUImage filters drive
 * brightness, saturation, contrast and the preset thumbnails, and PhotoEditor overlays emoji
 * stickers, styled text and saved signature images on a PhotoEditorView. Three bitmaps are shared:
 * originalImage is the unedited base, filteredImage and finalImage hold the output of the last
 * preset filter, and every slider adjustment renders from finalImage. Integer toggles track which
 * bottom panel is open. Saving goes from saveBitmap through the stored "ChooseValue" preference to
 * a confirmation dialog, then onSave writes the file and opens PDFEditImageActivity.
 */
package com.fenvadex.pdftools.sp.editing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.AdNetworkClass;
import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.Signature.SignatureListActivity;
import com.fenvadex.pdftools.sp.activity.PDFEditImageActivity;
import com.fenvadex.pdftools.sp.editing.Interface.ClickListener;
import com.fenvadex.pdftools.sp.editing.Interface.FontAdapterListener;
import com.fenvadex.pdftools.sp.editing.Interface.RecyclerTouchListener;
import com.fenvadex.pdftools.sp.editing.Interface.SignatureAdapterLister;
import com.fenvadex.pdftools.sp.editing.Interface.StickerFragmentListener;
import com.fenvadex.pdftools.sp.editing.Util.BitmapUtils;
import com.fenvadex.pdftools.sp.editing.Util.Constant;
import com.fenvadex.pdftools.sp.editing.Util.SpacesItemDecoration;
import com.fenvadex.pdftools.sp.editing.adapter.ColorAdapter;
import com.fenvadex.pdftools.sp.editing.adapter.FontAdapter;
import com.fenvadex.pdftools.sp.editing.adapter.StickerAdapter;
import com.fenvadex.pdftools.sp.editing.adapter.ThumbnailsAdapter;
import com.fenvadex.pdftools.sp.highlight_image.activity.Comman;
import com.fenvadex.pdftools.sp.highlight_image.activity.FaceFilter1Activity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import ja.burhanrashid52.photoeditor.OnSaveBitmap;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Implements the adapter and sticker callbacks itself, so the font, color, sticker, signature and
 * thumbnail adapters all report back to this activity.
 */
public class EditImageActivity extends AppCompatActivity implements StickerFragmentListener, ThumbnailsAdapter.ThumbnailsAdapterListener, ColorAdapter.ColorAdapterLister, FontAdapterListener, StickerAdapter.StickerAdapterLister, SignatureAdapterLister {

    /**
     * Request codes that onActivityResult matches: the first replaces the base image, the second
     * adds a picked image as an overlay.
     */
    public static final int PERMISSION_PICK_IMAGE = 1000;
    public static final int PERMISSION_INSERT_IMAGE = 1001;
    String signatureFolderPath;
    /**
     * Static, so it outlives a single activity instance; onCreate clears it before refilling so a
     * restarted activity does not list each signature twice.
     */
    static ArrayList<String> signaturePaths = new ArrayList<>();
    private File[] folderNameList;
    File main_directory;

    static File[] signatureFiles;
    /**
     * Passed to displayThumbnail in onCreate; when it is null the thumbnails fall back to
     * Constant.bitmap.
     */
    static Bitmap bitmap;
    PhotoEditorView photoEditorView;
    ThumbnailsAdapter thumbnailsAdapter;
    LinearLayout llEdit1, llTextFilter, llSticker, llMainLayout, llReset, llFilter, llText, llSignature, llStickerRec, llSignatureRec, llFilterRec, llTextBack;
    LinearLayout llBrightness, llSaturation, llContrast, llSkBrightness, llSkContrast, llSkSaturation;
    LinearLayout llTextcolor, llRecTextColor, llRecTextStyle, llFontStyle, llDone;
    RecyclerView recyclerViewSticker, recyclerViewSignature;
    FiltersListFragmentListener listener;
    TextView txt_preview;
    RecyclerView recyclerView, recyclerViewColor, recyclerFont;
    ColorAdapter colorAdapter;
    EditText edtAddText;
    ImageView ivFrame;
    StickerAdapter stickerAdapter;
    StickerFragmentListener listenerSticker;
    FontAdapter fontAdapter;
    /**
     * Each toggle is 1 while its panel is closed and the next click opens it, and 0 while it is
     * open; opening one panel resets the other toggles to 1. colorSelected starts as opaque black
     * and is the text color used by the preview and by llDone.
     */
    int stickerToggle = 1, contrastToggle = 1, colorSelected = Color.parseColor("#000000");
    Typeface typeFaceSelected = Typeface.DEFAULT;
    private GPUImage gpuImage;
    SeekBar seekBarBrightness, seekBarContrast, seekBarSaturation;
    SharedPreferences sharedPreferences;
    /**
     * Preferences file from which onCreate reads the save mode into saveChoice.
     */
    private final String PREF_NAME = "remove-preferences";
    /**
     * saveChoice decides what saveBitmap does with the rendered image: 1 shows the save dialog, 2
     * stores it in Constant.setBgBitmap, and other values do nothing.
     */
    int brightnessFinal = 0, filterToggle = 1, saveChoice;
    float saturationFinal = 1.0f, contrastFinal = 1.0f;
    /**
     * originalImage is the base that preset filters start from; finalImage is what the brightness,
     * saturation and contrast sliders render from.
     */
    Bitmap originalImage, filteredImage, finalImage;
    List<ThumbnailItem> thumbnailItemList;
    /**
     * Public and static, so code outside this class can reach the editor of the most recently
     * created instance.
     */
    public static PhotoEditor photoEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status bar icons so they stay readable on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_edit_image);
        // One GPUImage serves every filter operation; each call sets a single filter, which
        // replaces the one set before it.
        gpuImage = new GPUImage(this);

        // Private mode, so only this app reads these preferences.
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // Read only once here, so a preference change made while this activity is open has no
        // effect until it is created again.
        saveChoice = sharedPreferences.getInt("ChooseValue", 1);

        photoEditorView = findViewById(R.id.image_preview);
        ivFrame = findViewById(R.id.main_img);
        llReset = findViewById(R.id.ll_reset);
        llFilter = findViewById(R.id.ll_filter);
        llSticker = findViewById(R.id.ll_sticker);
        llSignature = findViewById(R.id.ll_signature);
        llText = findViewById(R.id.ll_text);
        llStickerRec = findViewById(R.id.ll_sticker_rec);
        llSignatureRec = findViewById(R.id.ll_signature_rec);
        llBrightness = findViewById(R.id.ll_brightness);
        llSaturation = findViewById(R.id.ll_saturation);
        llContrast = findViewById(R.id.ll_contrast);
        llFilterRec = findViewById(R.id.ll_filter_rec);
        llSkBrightness = findViewById(R.id.ll_sk_brightness);
        llEdit1 = findViewById(R.id.ll_edit_1);
        llSkContrast = findViewById(R.id.ll_sk_contrast);
        llSkSaturation = findViewById(R.id.ll_sk_saturation);
        llRecTextColor = findViewById(R.id.ll_rec_text_color);
        llRecTextStyle = findViewById(R.id.ll_rec_text_style);
        llTextBack = findViewById(R.id.ll_text_back1);
        llFontStyle = findViewById(R.id.ll_font_style);
        llTextcolor = findViewById(R.id.ll_textcolor);
        llDone = findViewById(R.id.ll_done);
        txt_preview = findViewById(R.id.txt_preview);
        recyclerViewColor = findViewById(R.id.recycler_view_color);
        recyclerFont = findViewById(R.id.recycler_font);
        colorAdapter = new ColorAdapter(this, this);
        fontAdapter = new FontAdapter(this, this);

        // llTextFilter and llMainLayout are assigned further down; the lambda reads the fields
        // only when clicked, by which point onCreate has set them.
        llTextBack.setOnClickListener(view -> {
            llTextFilter.setVisibility(View.GONE);
            llMainLayout.setVisibility(View.VISIBLE);
        });
        // Reset closes every panel, then asks for confirmation before discarding the edits.
        llReset.setOnClickListener(v -> {

            llEdit1.setVisibility(View.GONE);
            llFilterRec.setVisibility(View.GONE);
            llStickerRec.setVisibility(View.GONE);
            llSignatureRec.setVisibility(View.GONE);
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View dialogView = inflater.inflate(R.layout.delete_dialog, null);
            final Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);
            TextView message = dialogView.findViewById(R.id.txt);
            message.setText("Are you sure you want to undone all the changes you have made in image ?");
            LinearLayout llYes = dialogView.findViewById(R.id.ll_yes_delete);
            LinearLayout llNo = dialogView.findViewById(R.id.ll_no_delete);

            llYes.setOnClickListener(button -> {

                // Reloads the base bitmap, then restarts this activity with its own intent, which
                // rebuilds the views and so drops every PhotoEditor overlay; the zero transitions
                // keep the restart from animating.
                loadImage();
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);

                dialog.dismiss();

            });

            llNo.setOnClickListener(button -> dialog.dismiss());

            dialog.show();

        });


        // INVISIBLE rather than GONE, so the slider area keeps its space in the layout until a
        // panel hides it.
        llEdit1.setVisibility(View.INVISIBLE);

        thumbnailItemList = new ArrayList<>();
        thumbnailsAdapter = new ThumbnailsAdapter(this, thumbnailItemList, this);
        recyclerView = findViewById(R.id.filter_recycler_view);

        edtAddText = findViewById(R.id.edt_add_text);

        // Mirrors every keystroke into txt_preview so the user sees the text before it is placed
        // on the image.
        edtAddText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_preview.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Places the typed text on the image with the currently selected typeface and color, then
        // goes back from the text panel to the main toolbar.
        llDone.setOnClickListener(view -> {
            onAddTextButtonClick(typeFaceSelected, edtAddText.getText().toString(), colorSelected);
            llMainLayout.setVisibility(View.VISIBLE);
            llTextFilter.setVisibility(View.GONE);
        });

        llTextFilter = findViewById(R.id.ll_text_filter);
        llMainLayout = findViewById(R.id.ll_main_layout);
        llMainLayout.setVisibility(View.VISIBLE);
        llTextFilter.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Converts 8dp to pixels for the gap between thumbnails; on a display with density 2.0
        // this gives 16 pixels.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new SpacesItemDecoration(space));
        recyclerView.setAdapter(thumbnailsAdapter);

        // Builds the thumbnails on a background thread; the list fills in later, once that thread
        // posts back to the UI thread.
        displayThumbnail(bitmap);

        // Opening the filter strip resets the sticker and contrast toggles to 1, so their next
        // click opens them rather than closing.
        llFilter.setOnClickListener(view -> {
            stickerToggle = 1;
            contrastToggle = 1;
            if (filterToggle == 1) {
                llFilterRec.setVisibility(View.VISIBLE);
                filterToggle = 0;
            } else if (filterToggle == 0) {
                llFilterRec.setVisibility(View.GONE);
                filterToggle = 1;
            }
            llEdit1.setVisibility(View.GONE);

            llSignatureRec.setVisibility(View.GONE);

        });

        recyclerViewSticker = findViewById(R.id.rec_sticker);
        recyclerViewSticker.setHasFixedSize(true);
        recyclerViewSticker.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, RecyclerView.HORIZONTAL, false));
        // Stickers are the emoji strings PhotoEditor supplies; a tap reaches onEmojiItemSelected
        // and then photoEditor.addEmoji.
        stickerAdapter = new StickerAdapter(EditImageActivity.this, PhotoEditor.getEmojis(getApplicationContext()), EditImageActivity.this);
        recyclerViewSticker.setAdapter(stickerAdapter);

        recyclerViewSignature = findViewById(R.id.rec_signature);

        recyclerViewSignature.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, RecyclerView.HORIZONTAL, false));
        recyclerViewSignature.setHasFixedSize(true);

        // Signatures are read from the app's external "PaintImages" folder, which is created first
        // if absent so the listing below has a directory to read.
        signatureFolderPath = getExternalFilesDir("PaintImages").getAbsolutePath() + File.separator;
        main_directory = new File(signatureFolderPath);
        if (!main_directory.exists()) {
            main_directory.mkdirs();
        }
        if (main_directory.exists()) {
            folderNameList = main_directory.listFiles();
        }
        signaturePaths.clear();

        addSignaturePaths();
        // Sorts the absolute paths as strings, so signatures appear in alphabetical order of file
        // name within the one folder.
        Collections.sort(signaturePaths);
        // The signature list gets an adapter only when at least one file exists; with an empty
        // folder the RecyclerView has no adapter and shows nothing.
        if (signaturePaths.size() > 0) {
            myWorkAdapter = new AllSignatureListAdapter(this, signaturePaths, folderNameList, this);
            recyclerViewSignature.setAdapter(myWorkAdapter);
        }
        // Routes emoji selections back to this activity, which forwards them in
        // onEmojiItemSelected.
        setListener(this);
        llSticker.setOnClickListener(view -> {
            filterToggle = 1;
            contrastToggle = 1;
            if (stickerToggle == 1) {
                llStickerRec.setVisibility(View.VISIBLE);
                stickerToggle = 0;
            } else if (stickerToggle == 0) {
                llStickerRec.setVisibility(View.GONE);
                stickerToggle = 1;
            }
            llFilterRec.setVisibility(View.GONE);
            llEdit1.setVisibility(View.GONE);

            llSignatureRec.setVisibility(View.GONE);

        });
        // Signatures are drawn in SignatureListActivity; this activity lists the folder's files
        // only in onCreate.
        llSignature.setOnClickListener(view -> {
            startActivity(new Intent(EditImageActivity.this, SignatureListActivity.class));
        });
        llContrast.setOnClickListener(view -> {
            filterToggle = 1;
            stickerToggle = 1;
            if (contrastToggle == 1) {
                llEdit1.setVisibility(View.VISIBLE);
                llSkContrast.setVisibility(View.VISIBLE);
                contrastToggle = 0;
            } else if (contrastToggle == 0) {
                llEdit1.setVisibility(View.GONE);
                llSkContrast.setVisibility(View.GONE);
                contrastToggle = 1;
            }
            llStickerRec.setVisibility(View.GONE);
            llSignatureRec.setVisibility(View.GONE);
            llFilterRec.setVisibility(View.GONE);

        });

        // Switches from the main toolbar to the text panel and attaches the font list, so fonts
        // can be chosen before llFontStyle is tapped.
        llText.setOnClickListener(view -> {

            llStickerRec.setVisibility(View.GONE);
            llSignatureRec.setVisibility(View.GONE);
            llMainLayout.setVisibility(View.GONE);
            llTextFilter.setVisibility(View.VISIBLE);
            llEdit1.setVisibility(View.GONE);
            recyclerFont.setHasFixedSize(true);
            recyclerFont.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, RecyclerView.HORIZONTAL, false));
            recyclerFont.setAdapter(fontAdapter);
            llFilterRec.setVisibility(View.GONE);
            llEdit1.setVisibility(View.GONE);

        });

        // Shows the font row and hides the color row, and refreshes the preview with the current
        // text, color and typeface.
        llFontStyle.setOnClickListener(view -> {

            recyclerFont.setHasFixedSize(true);
            recyclerFont.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, RecyclerView.HORIZONTAL, false));
            recyclerFont.setAdapter(fontAdapter);
            txt_preview.setText(edtAddText.getText().toString());

            txt_preview.setTextColor(colorSelected);
            txt_preview.setTypeface(typeFaceSelected);
            llRecTextStyle.setVisibility(View.VISIBLE);
            llRecTextColor.setVisibility(View.GONE);
            llEdit1.setVisibility(View.GONE);

        });

        // Item touches repaint the preview from colorSelected and typeFaceSelected, which the
        // adapter updates through onColorSelected.
        recyclerViewColor.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerViewColor, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                txt_preview.setText(edtAddText.getText().toString());
                txt_preview.setTextColor(colorSelected);
                txt_preview.setTypeface(typeFaceSelected);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Same refresh for the font row; typeFaceSelected is set in onFontSelected when the font
        // adapter reports a choice.
        recyclerFont.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerFont, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                txt_preview.setText(edtAddText.getText().toString());
                txt_preview.setTextColor(colorSelected);
                txt_preview.setTypeface(typeFaceSelected);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        llTextcolor.setOnClickListener(view -> {

            recyclerViewColor.setHasFixedSize(true);
            recyclerViewColor.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, RecyclerView.HORIZONTAL, false));
            recyclerViewColor.setAdapter(colorAdapter);
            llRecTextStyle.setVisibility(View.GONE);
            llRecTextColor.setVisibility(View.VISIBLE);
        });

        /* Filter add */
        seekBarBrightness = findViewById(R.id.seek_bar_brightness);
        seekBarContrast = findViewById(R.id.seek_bar_contrast);
        seekBarSaturation = findViewById(R.id.seek_bar_saturation);

        seekBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int brightness, boolean fromUser) {
                // progress 0..200 maps to brightness -100..100
                onBrightnessChanged(brightness - 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int contrast, boolean fromUser) {

                // Maps progress 0..20 to contrast 1.0..3.0, so 0 gives 1.0 and 20 gives (20 + 10)
                // * 0.1 = 3.0.
                onContrastChanged((contrast + 10) * 0.1f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        seekBarSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int saturation, boolean fromUser) {

                // Maps progress 0..30 to saturation 0.0..3.0; the starting progress of 10 gives
                // 1.0.
                onSaturationChanged(saturation * 0.1f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Each time the panel opens, the slider range is set to 0..200 and the slider is centred
        // at 100, which maps to brightness 0.
        llBrightness.setOnClickListener(view -> {
            llSkBrightness.setVisibility(View.VISIBLE);
            llSkContrast.setVisibility(View.GONE);
            llSkSaturation.setVisibility(View.GONE);
            llFilterRec.setVisibility(View.GONE);


            seekBarBrightness.setMax(200);
            seekBarBrightness.setProgress(100);
            llEdit1.setVisibility(View.VISIBLE);
        });

        // Range 0..30 starting at 10, which maps to saturation 1.0.
        llSaturation.setOnClickListener(view -> {
            seekBarSaturation.setMax(30);
            seekBarSaturation.setProgress(10);
            llSkBrightness.setVisibility(View.GONE);
            llSkContrast.setVisibility(View.GONE);
            llSkSaturation.setVisibility(View.VISIBLE);
            llFilterRec.setVisibility(View.GONE);
            llEdit1.setVisibility(View.VISIBLE);
        });

        // Range 0..20 starting at 0, which maps to contrast 1.0.
        llContrast.setOnClickListener(view -> {
            seekBarContrast.setMax(20);
            seekBarContrast.setProgress(0);
            llSkBrightness.setVisibility(View.GONE);
            llSkContrast.setVisibility(View.VISIBLE);
            llSkSaturation.setVisibility(View.GONE);
            llFilterRec.setVisibility(View.GONE);
            llEdit1.setVisibility(View.VISIBLE);
        });

        /* Photo Editor setup for stickers, text and images */


        photoEditor = new PhotoEditor.Builder(this, photoEditorView)
                .setPinchTextScalable(true)
                .setDefaultEmojiTypeface(Typeface.createFromAsset(getAssets(), "font1.ttf"))
                .build();

        // Needs photoEditorView and Constant.bitmap; if Constant.bitmap is null, the copy in
        // loadImage throws a NullPointerException.
        loadImage();


        LinearLayout imgSave = findViewById(R.id.img_save);
        imgSave.setOnClickListener(view -> {
            saveBitmap();
        });
    }


    /**
     * Divides by 100 for GPUImage, so slider progress 150 gives brightness 50 and a filter value
     * of 0.5. Renders from finalImage, so the slider shows the last preset filter plus this one
     * adjustment.
     */
    public void onBrightnessChanged(final int brightness) {
        this.brightnessFinal = brightness;
        GPUImageBrightnessFilter filter = new GPUImageBrightnessFilter(brightness / 100f);
        gpuImage.setFilter(filter);
        gpuImage.setImage(finalImage);
        Bitmap bmp = gpuImage.getBitmapWithFilterApplied();
        photoEditorView.getSource().setImageBitmap(bmp);
    }

    /**
     * Like onBrightnessChanged, starts from finalImage with only this filter, so moving this
     * slider replaces a brightness or contrast change on screen.
     */
    public void onSaturationChanged(final float saturation) {
        this.saturationFinal = saturation;
        GPUImageSaturationFilter filter = new GPUImageSaturationFilter(saturation);
        gpuImage.setFilter(filter);
        gpuImage.setImage(finalImage);
        Bitmap bmp = gpuImage.getBitmapWithFilterApplied();
        photoEditorView.getSource().setImageBitmap(bmp);
    }

    /**
     * Starts from finalImage with only the contrast filter; the value is kept in contrastFinal.
     */
    public void onContrastChanged(final float contrast) {
        this.contrastFinal = contrast;
        GPUImageContrastFilter filter = new GPUImageContrastFilter(contrast);
        gpuImage.setFilter(filter);
        gpuImage.setImage(finalImage);
        Bitmap bmp = gpuImage.getBitmapWithFilterApplied();
        photoEditorView.getSource().setImageBitmap(bmp);
    }

    @Override
    public void onStickerSelected(String sticker) {
        // Adds the emoji as a movable overlay in PhotoEditor, on top of the base image rather than
        // into its pixels.
        photoEditor.addEmoji(sticker);
    }


    public void onAddTextButtonClick(Typeface typeface, String text, int color) {
        photoEditor.addText(typeface, text, color);
    }

    /**
     * Resets all three bitmaps to copies of the shared source; the copies are mutable ARGB_8888,
     * so filtering and recycling them leaves Constant.bitmap as it is.
     */
    private void loadImage() {
        originalImage = Constant.bitmap;
        filteredImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);
        finalImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);
        photoEditorView.getSource().setImageBitmap(originalImage);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PERMISSION_PICK_IMAGE:

                    // Decoded from the returned URI with 800 by 800 passed as the bounds; becomes
                    // the new base image.
                    Bitmap pickedImage = BitmapUtils.getBitmapFromGallery(this, data.getData(), 800, 800);

                    //Clear all
                    originalImage.recycle();
                    finalImage.recycle();
                    finalImage.recycle();


                    //Add image to PhotoEditorView
                    originalImage = pickedImage.copy(Bitmap.Config.ARGB_8888, true);
                    // The working bitmaps are fresh copies that own their pixels, which is why
                    // pickedImage can be recycled right after.
                    filteredImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);

                    finalImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);


                    photoEditorView.getSource().setImageBitmap(originalImage);
                    pickedImage.recycle();

                    break;
                case PERMISSION_INSERT_IMAGE:
                    // Decoded with smaller bounds and added as a movable overlay, leaving the base
                    // image as it is.
                    Bitmap insertedImage = BitmapUtils.getBitmapFromGallery(this, data.getData(), 200, 250);
                    //Add image to PhotoEditorView
                    photoEditor.addImage(insertedImage);
                    break;
            }
        }
    }

    /**
     * Reuses the delete dialog layout with a save message; it cannot be cancelled, so the user
     * must tap yes or no.
     */
    public void onSaveDialog(Bitmap bm) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.delete_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        TextView txt = view.findViewById(R.id.txt);
        LinearLayout ll_yes_delete = view.findViewById(R.id.ll_yes_delete);
        LinearLayout ll_no_delete = view.findViewById(R.id.ll_no_delete);

        txt.setText("Do you want to save the image?");

        ll_yes_delete.setOnClickListener(button -> {

            onSave(bm);
            dialog.dismiss();

        });

        ll_no_delete.setOnClickListener(button -> dialog.dismiss());

        dialog.show();
    }


    public void onSave(Bitmap bm) {
        // Saved into the app's external "PDFImage" folder, created when missing.
        String path = new File(String.valueOf(getExternalFilesDir("PDFImage"))).getAbsolutePath() + File.separator;
        File main_directory = new File(path);
        if (!main_directory.exists()) {
            main_directory.mkdirs();
        }

        // A mutable copy in the source's own pixel config is what gets compressed.
        Bitmap adjustedImage = bm.copy(bm.getConfig(), true);


        // The file name comes from Comman.strImgName, so a later save with the same name
        // overwrites the file.
        String fname = Comman.strImgName;
        File file = new File(path + fname);
        try {
            FileOutputStream out = new FileOutputStream(path + fname);
            // PNG is lossless, so the quality value 100 does not change the output.
            adjustedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Save Failed", Toast.LENGTH_SHORT).show();
            return;
        }

        // Hands the saved file path to PDFEditImageActivity through Comman.strSaveFacePath, then
        // closes this editor.
        Comman.strSaveFacePath = String.valueOf(file);
        Intent intent = new Intent(EditImageActivity.this, PDFEditImageActivity.class);
        startActivity(intent);
        finish();
    }

    public void saveBitmap() {

        // PhotoEditor renders the base image with all overlays into one bitmap and returns it
        // through this callback.
        photoEditor.saveAsBitmap(new OnSaveBitmap() {
            @Override
            public void onBitmapReady(Bitmap saveBitmap) {

                // Mode 1 asks before writing the file; mode 2 only stores the bitmap in
                // Constant.setBgBitmap and neither saves a file nor leaves this screen.
                if (saveChoice == 1) {
                    onSaveDialog(saveBitmap);
                } else {
                    if (saveChoice == 2) {
                        Constant.setBgBitmap = saveBitmap;
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(EditImageActivity.this, "Save Failed", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void displayThumbnail(final Bitmap bitmap) {
        // The thumbnails are built on a background thread. The adapter's list is only swapped and
        // notified on the UI thread.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Bitmap thumbImage;
                if (bitmap != null) {
                    // A given bitmap is scaled to 100 by 100 without filtering; the fallback
                    // Constant.bitmap is used at full size.
                    thumbImage = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
                } else {
                    thumbImage = Constant.bitmap;
                }

                // With no image at all, the list stays empty and no UI update is posted.
                if (thumbImage == null)
                    return;

                List<ThumbnailItem> items = new ArrayList<>();

                // add normal bitmap first
                items.add(new ThumbnailItem(thumbImage, new GPUImageFilter(), getString(R.string.filter_normal)));

                List<GPUImageFilter> filterList = getGPUImageFilters();
                for (GPUImageFilter filter : filterList) {
                    // Labels come from class names, for example "GPUImageContrastFilter"; with the
                    // three presets the list holds four items.
                    items.add(new ThumbnailItem(thumbImage, filter, filter.getClass().getSimpleName()));
                }

                // Changes to the adapter's list and its notify call must run on the UI thread, as
                // RecyclerView requires.
                runOnUiThread(() -> {
                    thumbnailItemList.clear();
                    thumbnailItemList.addAll(items);
                    thumbnailsAdapter.notifyDataSetChanged();
                });
            }
        };

        new Thread(r).start();
    }

    /**
     * Three fixed presets: brightness raised by 0.1, contrast 1.5 and saturation 1.5.
     */
    private List<GPUImageFilter> getGPUImageFilters() {
        List<GPUImageFilter> filters = new ArrayList<>();
        filters.add(new GPUImageBrightnessFilter(0.1f));
        filters.add(new GPUImageContrastFilter(1.5f));
        filters.add(new GPUImageSaturationFilter(1.5f));
        return filters;
    }

    @Override
    public void onFilterSelected(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
        gpuImage.setImage(originalImage);
        filteredImage = gpuImage.getBitmapWithFilterApplied();
        photoEditorView.getSource().setImageBitmap(filteredImage);
        finalImage = filteredImage.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Declares the same callback method that ThumbnailsAdapter reports a chosen filter through.
     */
    public interface FiltersListFragmentListener {
        void onFilterSelected(GPUImageFilter filter);
    }

    @Override
    public void onFontSelected(String font) {
        // Font names from the adapter are resolved under the assets "font/" folder; the typeface
        // is used by the preview and by the next text added.
        typeFaceSelected = Typeface.createFromAsset(getAssets(), "font/" + font);
    }

    @Override
    public void onColorSelected(int color) {
        // Takes effect on the preview at the next touch in the color row and on text added
        // afterwards.
        colorSelected = color;
    }

    @Override
    public void onEmojiItemSelected(String sticker) {
        // listenerSticker is set to this activity in onCreate, so the call ends in
        // onStickerSelected.
        listenerSticker.onStickerSelected(sticker);
    }

    @Override
    public void onStickerClick(Bitmap bitmap) {

        photoEditor.addImage(bitmap);

    }

    public void setListener(StickerFragmentListener listener) {
        this.listenerSticker = listener;
    }

    /**
     * Appends every entry of the folder to signaturePaths without filtering by type; a path that
     * is not a directory adds nothing.
     */
    public void addSignaturePaths() {
        File file = new File(signatureFolderPath);
        if (file.isDirectory()) {
            signatureFiles = file.listFiles();
            for (int i = 0; i < signatureFiles.length; i++) {
                signaturePaths.add(signatureFiles[i].getAbsolutePath());
            }
        }
    }

    /**
     * Sends this view click through the same back handling as the system back button.
     */
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the banner is requested again after returning from another
        // screen.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerAd();
    }

    private void LoadBannerAd() {
        // Gives AdNetworkClass the layout with id ad_layout to show a banner in.
        AdNetworkClass.ShowBannerAd(this, findViewById(R.id.ad_layout));
    }

    /**
     * Lists saved signature images as thumbnails; a tap decodes the file again and passes it to
     * the listener as an overlay.
     */
    public class AllSignatureListAdapter extends RecyclerView.Adapter<AllSignatureListAdapter.ItemViewHolder> {

        Context context;
        String imgName;
        ArrayList<String> signaturePaths = new ArrayList<>();
        File[] folderNameList;
        SignatureAdapterLister lister;
        int screenWidth;
        ImageLoader imageLoader;
        DisplayImageOptions image_loader_options;

        public AllSignatureListAdapter(Context context, ArrayList<String> signaturePaths, File[] folderNameList, SignatureAdapterLister lister) {
            this.context = context;
            // Keeps the list it was given rather than a copy, so it shares the activity's static
            // signaturePaths.
            this.signaturePaths = signaturePaths;
            this.folderNameList = folderNameList;
            this.lister = lister;
            imageLoader = ImageLoader.getInstance();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    context).build();
            image_loader_options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            // ImageLoader is a process-wide singleton, initialized here with a default
            // configuration built from the context.
            imageLoader.init(config);
            // One third of the display width in pixels.
            screenWidth = (context.getResources().getDisplayMetrics().widthPixels / 3);
        }

        @Override
        public int getItemCount() {
            return signaturePaths.size();
        }

        @Override
        public AllSignatureListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View listItem = inflater.inflate(R.layout.sign_layout, parent, false);
            return new ItemViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(AllSignatureListAdapter.ItemViewHolder holder, final int position) {

            // Decodes the full-size file on every bind; BitmapFactory.decodeFile returns null for
            // a file it cannot decode, leaving the image empty.
            Bitmap signature = BitmapFactory.decodeFile((signaturePaths.get(position)));
            holder.img_sign.setImageBitmap(signature);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Decodes a fresh bitmap for the click, so the overlay does not share the
                    // bitmap shown in the list row.
                    Bitmap myBitmap = BitmapFactory.decodeFile((signaturePaths.get(position)));

                    if (lister != null) {
                        lister.onStickerClick(myBitmap);
                    }
                }
            });
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            ImageView img_sign;

            public ItemViewHolder(View itemView) {
                super(itemView);
                this.img_sign = itemView.findViewById(R.id.img_sign);

            }
        }
    }

    /**
     * Static, so the adapter is kept beyond one instance; onCreate replaces it only when
     * signatures exist.
     */
    static AllSignatureListAdapter myWorkAdapter;

    @Override
    public void onBackPressed() {
        // Back navigation always leads to FaceFilter1Activity; finish makes sure this editor is
        // not left on the back stack.
        super.onBackPressed();
        startActivity(new Intent(EditImageActivity.this, FaceFilter1Activity.class));
        finish();
    }

}
