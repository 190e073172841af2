/*
 * Lets the user draw on a DrawingView and stores the drawing as a PNG in the app's PaintImages
 * folder, the folder SignatureListActivity lists. onCreate binds the toolbar through initViews,
 * which also applies the pen defaults. Toolbar clicks then switch the stroke width between 10 and
 * 40, undo, pick a color or save. A successful save returns the user to SignatureListActivity, and
 * a banner ad is requested on each resume.
 */
package com.fenvadex.pdftools.sp.Signature;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvadex.pdftools.sp.AdNetworkClass;
import com.fenvadex.pdftools.sp.R;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class PaintActivity extends AppCompatActivity implements View.OnClickListener {

    private DrawingView mDrawingView;
    private LinearLayout mBrush, mPen;
    private LinearLayout mColorPanel, mUndo, mSave;

    int BRUSH = 0;
    int PEN = 1;

    private ColorPickerDialog.Builder builderColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_paint);
        // initViews must run first because it binds mDrawingView, which initPaintMode and the
        // calls after it use; initPaintMode therefore runs twice during creation.
        initViews();
        initPaintMode();
        // Sets the default red on every API level through getResources().getColor, because
        // initPaintMode only applies it from API 23 onward.
        mDrawingView.setPenColor(getResources().getColor(R.color.red_e73a3d));
        mDrawingView.setPenSize(10);
        PEN = 1;
    }

    /**
     * The file is named Image_<n>.png with n drawn from 0 to 9999, for example Image_4821.png. If
     * a number is taken, another is drawn. On an I/O error a toast says so and false is returned.
     */
    public boolean saveImage() {
        // Captures the current drawing before any file work begins.
        Bitmap bitmap = mDrawingView.getImageBitmap();
        try {
            // App-specific external storage under PaintImages; SignatureListActivity scans the
            // same directory name, so the two paths must stay in step.
            String path = getExternalFilesDir("PaintImages").getAbsolutePath() + File.separator;
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            Random generator = new Random();
            int n = 10000;
            n = generator.nextInt(n);
            String fname = "Image_" + n + ".png";

            File file = new File(folder, fname);
            // Draws new numbers until a name is free, so an existing signature file is never
            // overwritten.
            while (file.exists()) {
                file = new File(folder, "Image_" + generator.nextInt(10000) + ".png");
            }

            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the written file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            Toast.makeText(this, "Save Success", Toast.LENGTH_SHORT).show();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "Save Failed", Toast.LENGTH_SHORT).show();
        return false;
    }

    private void initViews() {
        mDrawingView = findViewById(R.id.img_screenshot);
        mBrush = findViewById(R.id.brush);
        mPen = findViewById(R.id.pen);
        mColorPanel = findViewById(R.id.color_panel);
        mUndo = findViewById(R.id.btn_reset);
        mSave = findViewById(R.id.save);

        mBrush.setOnClickListener(this);
        mPen.setOnClickListener(this);
        mColorPanel.setOnClickListener(this);
        mUndo.setOnClickListener(this);
        mSave.setOnClickListener(this);

        initPaintMode();
    }

    private void initPaintMode() {
        mDrawingView.initializePen();
        mDrawingView.setPenSize(10);
        // Below API 23 (M) the empty branch leaves the color alone; onCreate sets it for those
        // versions with getResources().getColor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        } else
            mDrawingView.setPenColor(getColor(R.color.red_e73a3d));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.brush:
                // Brush and pen differ here only in stroke width: 40 for brush and 10 for pen.
                mDrawingView.setPenSize(40);
                BRUSH = 0;
                break;
            case R.id.pen:
                mDrawingView.setPenSize(10);
                PEN = 1;
                break;
            case R.id.btn_reset:
                mDrawingView.undo();
                break;
            case R.id.save:
                // The screen is left only after a successful save; CLEAR_TOP closes activities
                // above an existing SignatureListActivity, so the user lands on the list instead
                // of coming back here with Back.
                if (saveImage()) {
                    startActivity(new Intent(this, SignatureListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                break;
            case R.id.color_panel:
                // A new builder and dialog are built on each tap; with the alpha and brightness
                // bars attached, the chosen color can carry transparency, which envelope.getColor
                // returns inside its ARGB int.
                builderColor = new ColorPickerDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                        .setTitle("Choose color")
                        .setPreferenceName("MyColorPickerDialog")
                        .setPositiveButton("Choose",
                                new ColorEnvelopeListener() {
                                    @Override
                                    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                        envelope.getHexCode();
                                        mDrawingView.setPenColor(envelope.getColor());
                                    }
                                })
                        .setNegativeButton("Dismiss",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                    }
                                })
                        .attachAlphaSlideBar(true)
                        .attachBrightnessSlideBar(true);
                builderColor.show();
                break;
        }
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested on every resume, so returning from another screen asks for it
        // again.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerAd();
    }

    private void LoadBannerAd() {

        RelativeLayout adLayout = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(this, adLayout);
    }
}
