/*
 * Displays the PDF whose path arrives in the starting Intent, and offers public handlers that take
 * a View: share, a properties dialog, printing, deleting the title record, and going back.
 * onCreate must run first, because it sets path, pdfName and printManager, and every handler reads
 * them. The viewer loads only when the file is readable, and it records the page count once
 * loading finishes. A banner ad is requested on every resume.
 */
package com.fenvadex.pdftools.sp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.fenvadex.pdftools.sp.AdNetworkClass;
import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.adapter.PdfDocumentAdapter;
import com.fenvadex.pdftools.sp.dbHelper;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.text.SimpleDateFormat;

public class PreviewPDFActivity extends AppCompatActivity{

    PDFView pdfView;
    File file;
    String path;
    String pdfName;
    int pageCount;

    PrintManager printManager=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_preview_pdf);

        pdfView = findViewById(R.id.pdfView);
        printManager=(PrintManager)getSystemService(PRINT_SERVICE);

        Intent intent = getIntent();

        // The extras bundle must exist and hold PATH. A null path makes new File(path) throw
        // NullPointerException before anything is shown.
        path = intent.getExtras().getString("PATH");
        pdfName = intent.getExtras().getString("PDFNAME");

        file = new File(path);

        // An unreadable file leaves the viewer empty and pageCount at 0.
        if (file.canRead()) {
            pdfView.fromFile(file)
                    .defaultPage(0)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            pageCount = nbPages;

                        }
                    })
                    .load();
        }

    }

    public void onShare(View view)
    {
        File file = new File(path);
        // The authority is the package name plus ".provider". The file must sit under a path that
        // this provider exposes, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, this.getPackageName()+".provider", file);

        Intent share = new Intent(Intent.ACTION_SEND);

        share.putExtra(Intent.EXTRA_STREAM, uri);

        share.setType("application/pdf");
        // Without this grant, the app picked in the chooser cannot open the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share image using"));
    }

    public void onDetail(View view)
    {
        final Dialog dialogBuilder = new Dialog(this);
        dialogBuilder.setContentView(R.layout.properties_dialog);
        dialogBuilder.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialogBuilder.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialogBuilder.setCancelable(false);


        TextView filetype = dialogBuilder.findViewById(R.id.properties_filetype);
        TextView tvfiletype = dialogBuilder.findViewById(R.id.tvfiletype);
        TextView size = dialogBuilder.findViewById(R.id.properties_size);
        TextView date = dialogBuilder.findViewById(R.id.properties_date);
        LinearLayout ll_ok = dialogBuilder.findViewById(R.id.ll_ok);
        TextView name = dialogBuilder.findViewById(R.id.properties_name);
        name.setText(""+pdfName);
        TextView location = dialogBuilder.findViewById(R.id.properties_location);
        location.setText(""+path);


        File pdfFile = new File(path);


        // lastModified() and length() return 0 for a missing file, so the dialog then shows "0
        // Bytes" and the epoch date.
        long srcLength = pdfFile.getAbsoluteFile().length();
        long srcKb = srcLength / 1024;
        long srcMb = srcKb / 1024;
        long srcGb = srcMb / 1024;

        // Each unit comes from truncating integer division, and the first unit below 1 decides the
        // label. For example, 5,242,880 bytes gives srcKb 5120, srcMb 5 and srcGb 0, so it shows
        // "5 MB". 1,600,000 bytes gives 1562 KB, which becomes "1 MB".
        if (srcKb < 1) {
            size.setText(String.valueOf(srcLength) + " Bytes");
        } else if (srcMb < 1) {
            size.setText(String.valueOf(srcKb) + " KB");
        } else if (srcGb < 1) {
            size.setText(String.valueOf(srcMb) + " MB");
        } else {
            size.setText(String.valueOf(srcGb) + " GB");
        }

        long lastModified = pdfFile.getAbsoluteFile().lastModified();

        // This uses the device's default locale and time zone. format() accepts the long because
        // it is boxed as a Number.
        date.setText(new SimpleDateFormat("dd MMM,yyyy HH:mm:ss").format(lastModified));
        try {
            if (pdfFile.isFile()) {
                // The type is the text after the last dot, lowercased, so "Report.PDF" shows
                // "pdf". A name with no dot makes substring(-1) throw, and a null name throws too.
                // Both cases fall into the catch, which hides both labels.
                filetype.setText(pdfName.substring(pdfName.lastIndexOf(".")).toLowerCase().substring(1));
            }else {
                filetype.setVisibility(View.GONE);
                tvfiletype.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            filetype.setVisibility(View.GONE);
            tvfiletype.setVisibility(View.GONE);
        }

        ll_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.show();
    }

    public void onClickPrintDocument(View view)
    {
        // The authority is a fixed string here, unlike onShare, so it must match the provider
        // declared for this package.
        Uri uri = FileProvider.getUriForFile(this, "com.fenvadex.pdftools.sp.provider", new File(path));

        // The print job is named after pdfName and passes null print attributes.
        // PdfDocumentAdapter reads the PDF through the content URI.
        printManager.print(pdfName, new PdfDocumentAdapter(this, uri), null);
    }

    public void onDeletePDF(View view)
    {
        final Dialog dialog = new Dialog(PreviewPDFActivity.this);
        dialog.setContentView(R.layout.delete_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        LinearLayout ll_yes_delete = dialog.findViewById(R.id.ll_yes_delete);
        LinearLayout ll_no_delete = dialog.findViewById(R.id.ll_no_delete);

        ll_yes_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the record keyed by pdfName is passed to deleteTitle. Confirming closes
                // this screen. Cancelling just dismisses the dialog and stays here.
                dbHelper db = new dbHelper(PreviewPDFActivity.this);
                db.deleteTitle(pdfName);
                finish();
                dialog.dismiss();
            }
        });
        ll_no_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    public void onBackClick(View view)
    {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, including the first one right after onCreate, so the banner
        // is reloaded each time the screen returns.
        AdMobConsent();
    }


    private void AdMobConsent(){
        LoadBannerAd();
    }

    private void LoadBannerAd(){
        AdNetworkClass.ShowBannerAd(this, findViewById(R.id.ad_layout));
    }
}
