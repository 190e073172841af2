/*
 * Renders chosen pages of a PDF, given by a content URI, into image files on a background thread.
 * While it works, it shows a percentage, a status line and a preview of the latest page, then
 * opens a result screen chosen by Comman.strActivityName. initVariable reads the extras (page
 * indices, uri, format flag, password, quality) and then calls convertImage. renderSelectedPages
 * runs on the io scheduler, saves each page through saveBitmap, collects paths in pathList, counts
 * pages in success and posts UI updates to the main thread. The success or error callback arrives
 * on the main thread, and onDestroy disposes the subscription.
 */
package com.fenvadex.pdftools.sp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvadex.pdftools.sp.AdNetworkClass;
import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.highlight_image.activity.Comman;
import com.fenvadex.pdftools.sp.model.Image;
import com.fenvadex.pdftools.sp.model.ImageModel;
import com.fenvadex.pdftools.sp.utils.constant;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.io.FilenameUtils;

public class ProgressActivity extends AppCompatActivity {

    CompositeDisposable disposable = new CompositeDisposable();
    TextView txtProgress, wait;
    /**
     * Kept as a field so the finally block can close it once the page loop ends.
     */
    PdfDocument newDocument = null;
    Intent intent;
    String uri;
    String folderName;
    List<Image> pathList = new ArrayList<>();
    /**
     * The number of pages saved so far. The result screen gets this value and the selected count
     * minus it.
     */
    int success;
    int quality = 90;
    /**
     * Page indices handed straight to Pdfium, which counts pages from zero.
     */
    List<Integer> selectBitmapList = new ArrayList<>();

    // Conversion state
    int lastImageNumber;
    /**
     * The PNG written last. Its parent folder decides where the final-format copy goes.
     */
    File outFile;
    String extension;
    Bitmap.CompressFormat compressFormat;
    /**
     * The percent added per rendered page: 100 divided by the page count, using integer division.
     */
    int increment;
    int progress;
    int imageCount = 0;
    /**
     * cancelled is checked after each page is saved. When it is true, the loop stops after that
     * page and disposes the subscription.
     */
    boolean format,cancelled;
    ImageView pagePreview;
    String pdfPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_progress);
        txtProgress = findViewById(R.id.txtProgress);
        wait = findViewById(R.id.wait);
        pagePreview = findViewById(R.id.image);
        initVariable();

    }

    public void initVariable(){
        intent = getIntent();
        // If the extra is absent this is null, and convertImage fails on size().
        selectBitmapList = intent.getIntegerArrayListExtra("selectedList");
        uri = intent.getStringExtra("uri");

        // true selects PNG output. Otherwise JPEG is used, at the quality set below.
        format = intent.getBooleanExtra("format", false);
        if (format) {
            compressFormat = Bitmap.CompressFormat.PNG;
            extension = ".png";
        } else {
            compressFormat = Bitmap.CompressFormat.JPEG;
            extension = ".jpg";
        }
        pdfPassword = intent.getStringExtra("pdfPassword");

        // Quality only affects the second file that saveBitmap writes. The PNG encoder ignores it.
        quality = intent.getIntExtra("quality",90);

        // The output folder name is the source's display name without its extension, so
        // "report.pdf" gives "report".
        folderName = FilenameUtils.removeExtension(constant.getFileName(this,Uri.parse(uri)));

        convertImage();
    }

    private void convertImage() {
        progress = 0;
        // For example, 3 pages gives 33 and 150 pages gives 0. An empty selection throws
        // ArithmeticException here, on the main thread, before any work starts.
        increment = (100 / selectBitmapList.size());

        // subscribeOn moves the rendering to an io thread. observeOn brings the result or error
        // back to the main thread, where views and activities may be touched.
        disposable.add(Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return renderSelectedPages();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean aBoolean) throws Exception {
                        openResultScreen(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        // A wrong password or a page that can't be rendered ends the conversion.
                        Toast.makeText(ProgressActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        // This also catches an unopenable URI or a failed save, since any
                        // exception thrown in renderSelectedPages reaches this consumer.
                        finish();
                    }
                }));
    }
    public Boolean renderSelectedPages() throws Exception {
        PdfiumCore core = new PdfiumCore(this);
        // The password may be null for an unprotected file. The descriptor is opened read-only.
        newDocument = core.newDocument(getContentResolver().openFileDescriptor(Uri.parse(uri), "r"),pdfPassword);

        try {
            for (int i = 0; i < selectBitmapList.size(); i++) {
                core.openPage(newDocument, selectBitmapList.get(i));
                // The point size is doubled to get pixels. An A4 page (595×842 pt) becomes
                // 1190×1684, about 8 MB in ARGB_8888.
                int width = core.getPageWidthPoint(newDocument, selectBitmapList.get(i)) * 2;
                int height = core.getPageHeightPoint(newDocument, selectBitmapList.get(i)) * 2;
                final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // This renders the whole page into the whole bitmap from the origin, and the final
                // true also draws annotations.
                core.renderPageBitmap(newDocument, bitmap, selectBitmapList.get(i), 0, 0, width, height, true);
                //                to compress image file size
                String imageName = saveBitmap(bitmap,++imageCount);
                Image image = new Image();
                image.setPath(imageName);
                pathList.add(image);
                // This is set before the cancel check, so a page saved just before cancelling is
                // still counted.
                success = i + 1;

                if (cancelled) {
                    disposable.dispose();
                    break;
                } else
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtProgress.setText(progress + " %");
                            if (progress>80){
                                wait.setText("Almost Done...");
                            }else if (progress>20){
                                wait.setText("Processing pdf...");
                            }else wait.setText("Please Wait...");

                            pagePreview.setImageBitmap(bitmap);
                            progress += increment;
                        }
                    });
            }
        } finally {
            // Also reached when a page fails, so the document is always released.
            core.closeDocument(newDocument);
        }
        return false;
    }

    public void openResultScreen(final Boolean result) throws Exception {
        // Sent as a File extra, which travels as a Serializable, to the next screen.
        File storePath = new File(getExternalFilesDir("PDFImage")+"");
        // strActivityName must not be null. Any value other than the two handled here starts
        // nothing and leaves this screen open.
        if(Comman.strActivityName.equals("pdftoimg")) {
            Intent pdfToImgIntent = new Intent(ProgressActivity.this, PDFEditImageActivity.class);
            pdfToImgIntent.putExtra("storagePath", storePath);
            pdfToImgIntent.putExtra("success", String.valueOf(success));
            // Skipped pages are sent as a string. For example, 5 selected with 5 saved sends "0".
            pdfToImgIntent.putExtra("skip", String.valueOf(selectBitmapList.size() - success));
            pdfToImgIntent.putParcelableArrayListExtra("pathList", (ArrayList) pathList);
            pdfToImgIntent.putExtra("folderName", folderName);
            startActivity(pdfToImgIntent);
            finish();
        } else if (Comman.strActivityName.equals("watermark")) {
            Intent watermarkIntent = new Intent(ProgressActivity.this, ImageResultActivity.class);
            watermarkIntent.putExtra("storagePath", storePath);
            watermarkIntent.putExtra("success", String.valueOf(success));
            watermarkIntent.putExtra("skip", String.valueOf(selectBitmapList.size() - success));
            watermarkIntent.putParcelableArrayListExtra("pathList", (ArrayList) pathList);
            watermarkIntent.putExtra("folderName", folderName);
            startActivity(watermarkIntent);
            finish();
        }
    }

    /**
     * Writes the page twice into the PDFImage folder: first as a full-quality PNG named
     * "<n>_image.png", then as "<n>_image" plus extension, using compressFormat and quality. Page
     * 3 in JPEG mode yields 3_image.png and 3_image.jpg. In PNG mode the names coincide, so the
     * second write replaces the first. Returns the absolute path of the second file.
     */
    public String saveBitmap(Bitmap bitmap, int imageNumber) {
        lastImageNumber = imageNumber;
        OutputStream outputStream = null;
        String name = imageNumber+"_"+"image" + extension;
        try {
            try {
                File folder = new File(getExternalFilesDir("PDFImage").getAbsolutePath());
                if (!folder.exists()) {
                    // This creates the folder on first use. Later calls find it already there.
                    folder.mkdirs();
                }
                String strImageName  = imageNumber+"_"+"image" + ".png";
                outFile = new File(folder, strImageName);
                outputStream = new FileOutputStream(outFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {

        }
        // The final image goes next to the PNG, in the same folder
        File jpgFile = new File(outFile.getParentFile(), name);
        try {
            outputStream = new FileOutputStream(jpgFile);
            bitmap.compress(compressFormat, quality, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        constant.refreshFiles(ProgressActivity.this, jpgFile);
        List<ImageModel> imageTitles = new ArrayList<>();
        ImageModel imageModel = new ImageModel(jpgFile.getAbsolutePath());
        imageTitles.add(imageModel);

        return jpgFile.getAbsolutePath();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops openResultScreen and the error toast from running after the activity is
        // gone.
        disposable.dispose();
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This reloads the banner each time the screen returns to the foreground.
        AdMobConsent();
    }

    private void AdMobConsent(){
        LoadBannerAd();
    }

    private void LoadBannerAd(){
        AdNetworkClass.ShowBannerAd(this, findViewById(R.id.ad_layout));
    }
}
