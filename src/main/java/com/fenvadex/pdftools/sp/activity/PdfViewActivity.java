/*
 * Renders every page of the PDF named by the "uri" extra into a three-column grid, lets the user
 * pick pages, and passes the picked page indices to ProgressActivity. onCreate starts
 * AsyncTaskLoaderMerge, whose deliverResult test-loads the file with PdfBox. On success it calls
 * getAllBitmapFromPdf, which runs renderPages on an io thread and hands the result to
 * showRenderResult on the main thread. A password failure opens openPasswordDialog, whose OK
 * retries rendering with the typed text, and loadError carries the kind of failure between these
 * steps. tempBitmapList holds the rendered pages and selectBitmapList the chosen zero-based
 * indices; both are given to PdfPageAdapter.
 */
package com.fenvadex.pdftools.sp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.AsyncTaskLoader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.AdNetworkClass;
import com.fenvadex.pdftools.sp.MyInterstitialAdsManager;
import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.adapter.PdfPageAdapter;
import com.fenvadex.pdftools.sp.eu_consent_Helper;
import com.fenvadex.pdftools.sp.utils.RecycleViewItemClick;
import com.fenvadex.pdftools.sp.utils.constant;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class PdfViewActivity extends AppCompatActivity {



    RelativeLayout progressbar;
    RecyclerView recycleView;

    /**
     * Holds render subscriptions so onDestroy can dispose of them.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    Intent intent;
    /**
     * loadError is "", "InvalidPasswordException" or "IOException". renderPages uses it to pick the
     * renderer, and showRenderResult uses it to pick the failure response.
     */
    String uri, title, loadError = "";
    Dialog dialog;
    /**
     * Set by the first long press; nothing in this class sets it back to false.
     */
    boolean isMultiSelect = false;
    /**
     * Zero-based page indices in the order they were chosen; being an ArrayList lets
     * onClickSaveNxt pass it as an Integer ArrayList extra.
     */
    List<Integer> selectBitmapList = new ArrayList<>();
    TextView txtProgress;

    /**
     * Filled by renderPages in page order, so position i in the grid is page i.
     */
    List<Bitmap> tempBitmapList = new ArrayList<>();

    PdfPageAdapter adapter;
    /**
     * The last password tried, forwarded to ProgressActivity so it can open the same file.
     */
    String pdfPassword = "";
    ImageView imgGo;

    ActionMode actionMode;
    /**
     * Checked by renderPages before each page and by showRenderResult, so leaving the screen stops
     * rendering at the next page boundary.
     */
    boolean cancelled = false;

    /**
     * inStream and pdDocument are used only for the test load in deliverResult.
     */
    InputStream inStream;
    PDDocument pdDocument;

    MyInterstitialAdsManager interstitialAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_pdfview);

        LoadInterstitialAd();

        selectBitmapList.clear();
        intent = getIntent();
        uri = intent.getStringExtra("uri");
        title = constant.getFileName(this, Uri.parse(uri));
        // A placeholder so dialog is not null before openPasswordDialog replaces it.
        dialog = new Dialog(this);

        imgGo = findViewById(R.id.img_go);
        txtProgress = findViewById(R.id.txtProgress);
        progressbar = findViewById(R.id.progressbar);
        recycleView = findViewById(R.id.recycleView);
        recycleView.setHasFixedSize(true);

        initVariable();
        setOnClicks();
    }

    public void initVariable() {
        // forceLoad runs loadInBackground on a worker thread and then deliverResult on the main
        // thread, where the real work starts.
        new AsyncTaskLoaderMerge(this).forceLoad();
    }

    public class AsyncTaskLoaderMerge extends AsyncTaskLoader<String> {
        Context context;

        public AsyncTaskLoaderMerge(Context context) {
            super(context);
            this.context = context;
            // Marks the content as changed so a later onStartLoading call triggers forceLoad.
            onContentChanged();
        }

        @Override
        protected void onStartLoading() {
            if (takeContentChanged())
                forceLoad();
        }

        @Override
        public void deliverResult(String data) {
            super.deliverResult(data);
            try {
                inStream = getContentResolver().openInputStream(Uri.parse(uri));
                // Loaded with no password only to detect an encrypted or unreadable file, and
                // closed at once; renderPages reopens the stream itself.
                pdDocument = PDDocument.load(inStream);
                pdDocument.close();
                // The first render attempt uses an empty password. It only reaches the PdfBox path
                // if loadError was already set.
                getAllBitmapFromPdf("");
            } catch (InvalidPasswordException e) {
                e.printStackTrace();
                loadError = "InvalidPasswordException";
                openPasswordDialog();
            } catch (IOException e) {
                e.printStackTrace();
                loadError = "IOException";
                openErrorDialog();
            } finally {
                IOUtils.closeQuietly(inStream);
            }
        }

        @Override
        public String loadInBackground() {
            return "";
        }

        @Override
        protected void onReset() {
            super.onReset();
            onStopLoading();
        }
    }

    /**
     * Hides the Go button and shows the progress view until showRenderResult runs; errors other
     * than the two handled by renderPages reach the error callback and show the "Error" toast.
     */
    public void getAllBitmapFromPdf(String pdfPassword) {
        this.pdfPassword = pdfPassword;
        imgGo.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
        disposable.add(Observable.fromCallable(() -> renderPages(pdfPassword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRenderResult, throwable -> openErrorDialog()));
    }

    /**
     * Called from the io thread, so the text is posted to the UI thread. pageIndex is
     * zero-based: a 10-page file shows "(0/10)" through "(9/10)".
     */
    private void openProgress(int pageIndex, int total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtProgress.setText("Loading...(" + pageIndex + "/" + total + ")");
            }
        });
    }

    /**
     * Returns false with loadError set when opening fails, and true otherwise, including when
     * cancellation stops the loop early and leaves only some pages in tempBitmapList.
     */
    public Boolean renderPages(String pdfPassword) throws Exception {
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(Uri.parse(uri));
            // The PdfBox path, which can take a password, is used only after a password failure;
            // otherwise Android's PdfRenderer is used.
            if (loadError.equalsIgnoreCase("InvalidPasswordException")) {
                PDDocument document = PDDocument.load(inputStream, pdfPassword);
                PDFRenderer pdfRenderer = new PDFRenderer(document);
                int pageCount = document.getPages().getCount();
                for (int i = 0; i < pageCount; i++) {
                    if (cancelled)
                        break;
                    tempBitmapList.add(pdfRenderer.renderImage(i));
                    openProgress(i, pageCount);
                }
                document.close();
            } else {
                // Android's PdfRenderer has no password parameter, which is why it is kept for
                // files that loaded without one.
                PdfRenderer renderer = new PdfRenderer(getContentResolver().openFileDescriptor(Uri.parse(uri), "r"));
                int pageCount = renderer.getPageCount();
                for (int i = 0; i < pageCount; i++) {
                    if (cancelled)
                        break;
                    PdfRenderer.Page page = renderer.openPage(i);
                    // Thumbnails are one sixth of the page size with integer division, so a
                    // 612x792 page gives a 102x132 bitmap.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() / 6, page.getHeight() / 6, Bitmap.Config.ARGB_8888);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    tempBitmapList.add(bitmap);
                    page.close();
                    openProgress(i, pageCount);
                }
                renderer.close();
            }
        } catch (InvalidPasswordException e) {
            e.printStackTrace();
            loadError = "InvalidPasswordException";
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            loadError = "IOException";
            return false;
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        return true;
    }

    public void showRenderResult(Boolean rendered) throws Exception {
        if (!rendered) {
            // A wrong password shows a toast and asks again, so the user can keep retrying until
            // Cancel closes the screen.
            if (loadError.equalsIgnoreCase("InvalidPasswordException")) {
                Toast.makeText(PdfViewActivity.this, "Invalid Password", Toast.LENGTH_SHORT).show();
                openPasswordDialog();
            } else if (loadError.equalsIgnoreCase("IOException")) {
                openErrorDialog();
            }

        } else {
            // A cancelled render may hold only some pages, so no grid is built.
            if (cancelled)
                return;
            progressbar.setVisibility(View.GONE);
            setAdapterList();
            imgGo.setVisibility(View.VISIBLE);
            adapter.selectAllItem();
        }
    }

    private void openErrorDialog() {
        Toast.makeText(PdfViewActivity.this, "Error", Toast.LENGTH_SHORT).show();
    }

    /**
     * OK retries with the typed text, even if empty. Because loadError is
     * "InvalidPasswordException" at this point, the retry uses the PdfBox path. Cancel closes the
     * activity.
     */
    private void openPasswordDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.password_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this).setView(dialogView);
        LinearLayout llOk = dialogView.findViewById(R.id.llOk);
        LinearLayout llCancel = dialogView.findViewById(R.id.llCancel);
        EditText editEventName = dialogView.findViewById(R.id.editEventName);
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getAllBitmapFromPdf(editEventName.getText().toString());
            }
        });
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        // Replaces the field so the OK and Cancel handlers dismiss this dialog.
        dialog = alert.create();
        dialog.show();

    }

    public void setAdapterList() {
        recycleView.setLayoutManager(new GridLayoutManager(PdfViewActivity.this, 3));
        // In multi-select mode any tap on a page toggles it; otherwise only taps on the checkbox
        // views toggle the page.
        adapter = new PdfPageAdapter(this, tempBitmapList, selectBitmapList, new RecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (isMultiSelect) {
                    multiSelectList(position);
                    adapter.notifyItemChanged(position);
                } else {
                    if (view.getId() == R.id.checkbox || view.getId() == R.id.checkboxFrame) {
                        // Boxed to Integer so remove(Object) removes by value: with [3, 0],
                        // removing page 0 leaves [3], where remove(int) would drop the 3.
                        Integer pageno = position;
                        if (selectBitmapList.contains(pageno)) {
                            selectBitmapList.remove(pageno);
                        } else {
                            selectBitmapList.add(pageno);
                        }
                        adapter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                isMultiSelect = true;
                multiSelectList(position);
                adapter.notifyItemChanged(position);
            }
        });
        recycleView.setAdapter(adapter);
    }

    public void setOnClicks() {
        // The Go button is hidden until rendering succeeds, so this cannot fire before pages
        // exist.
        imgGo.setOnClickListener(view -> onClickSaveNxt());
    }

    public void onClickSaveNxt() {
        // ProgressActivity needs at least one page.
        if (selectBitmapList.isEmpty()) {
            Toast.makeText(this, "Select at least one page", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intentProgress = new Intent(this, ProgressActivity.class);
        // The cast holds because selectBitmapList is created as an ArrayList.
        intentProgress.putIntegerArrayListExtra("selectedList", (ArrayList<Integer>) selectBitmapList);
        intentProgress.putExtra("uri", uri);
        intentProgress.putExtra("quality", 100);
        intentProgress.putExtra("format", true);
        intentProgress.putExtra("pdfPassword", pdfPassword);
        startActivity(intentProgress);
    }

    /**
     * Toggles the page only in multi-select mode, then updates the action-mode title with the
     * count if an action mode exists.
     */
    public void multiSelectList(Integer pageno) {
        if (isMultiSelect) {
            if (selectBitmapList.contains(pageno)) {
                selectBitmapList.remove(pageno);
            } else {
                selectBitmapList.add(pageno);
            }
            if (actionMode != null) {
                actionMode.setTitle("" + selectBitmapList.size() + " selected");
                if (selectBitmapList.size() == 0) {
                    actionMode.finish();
                }
            }
        }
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
        LoadBannerAd();
    }

    /**
     * Runs on every onResume, so the banner is requested again each time the screen returns.
     */
    private void LoadBannerAd() {
        AdNetworkClass.ShowBannerAd(PdfViewActivity.this, findViewById(R.id.ad_layout));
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of a render still running, so it no longer holds this screen.
        disposable.dispose();
    }

    /**
     * cancelled is set after super.onBackPressed() and stops any rendering still in progress.
     */
    @Override
    public void onBackPressed() {

        // Shows the interstitial when the manager exists, otherwise closes directly;
        // super.onBackPressed below runs in both cases.
        if (interstitialAdManager != null){
            interstitialAdManager.ShowInterstitialAd(PdfViewActivity.this);
        } else {
            BackScreen();
        }


        super.onBackPressed();
        cancelled = true;
        overridePendingTransition(0, 0);
    }

    private void BackScreen() {
        eu_consent_Helper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

}
