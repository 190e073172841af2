/*
 * Robolectric tests for the saved-PDF list, the bookmark list and the preview screen's share,
 * details, print and delete actions. Each test seeds real PDF files in the external "AllPDF"
 * folder with matching dbHelper rows through pdfRow, drives the screens by clicking rows, icons
 * and visible labels, then checks the database, started intents and dialogs. setUp clears
 * FileProvider's static root cache and initialises PdfBox before each test. Printing is observed
 * through the CapturingPrintManager shadow, which keeps the adapter so the test can run its layout
 * and write steps directly; share and print output is read back through the manifest's
 * FileProvider once startProvider has created it.
 */
package com.fenvadex.pdftools.sp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.activity.BookmarkActivity;
import com.fenvadex.pdftools.sp.activity.GetAllPDFActivity;
import com.fenvadex.pdftools.sp.activity.PreviewPDFActivity;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PdfListTest.CapturingPrintManager.class)
public class PdfListTest {
    /**
     * Must equal the manifest FileProvider authority: shared Uris are checked against it, and
     * startProvider resolves the provider by it.
     */
    static final String AUTHORITY = "com.fenvadex.pdftools.sp.provider";

    /** Robolectric has no print service: this keeps the adapter the app hands to PrintManager. */
    @Implements(PrintManager.class)
    public static class CapturingPrintManager {
        /**
         * Static, so the test can read the adapter after the click; the print test clears it to
         * null first.
         */
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            return null;
        }
    }

    Context context;
    dbHelper db;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // FileProvider caches its roots in a static map, which outlives Robolectric's per-test
        // folders; each test starts it afresh as a new app process would.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // PdfBox on Android is initialised before pdfRow creates or saves any document.
        PDFBoxResourceLoader.init(context);
        // A fresh helper for each test, used both to seed rows and to check them.
        db = new dbHelper(context);
    }

    /** A PDF in AllPDF (a few KB, from a long subject) plus its row in PDFFAV.db. */
    File pdfRow(String name, int pages, String fav) throws Exception {
        File file = new File(context.getExternalFilesDir("AllPDF"), name);
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < pages; i++) doc.addPage(new PDPage());
            // The subject is 3000 's' characters (the char array starts all '\0' and replace turns
            // them into 's'), which pushes the file above 2 KB for the size check.
            doc.getDocumentInformation().setSubject(new String(new char[3000]).replace('\0', 's'));
            doc.save(file);
        }
        // "0" marks an unstarred row; starred rows are read back with getFav("1").
        PDFModel model = new PDFModel();
        model.setFav(fav);
        model.setFav_name(name);
        db.addFav(model);
        return file;
    }

    List<String> names(List<PDFModel> rows) {
        List<String> out = new ArrayList<>();
        for (PDFModel m : rows) out.add(m.getFav_name());
        return out;
    }

    View row(RecyclerView rec, String name) {
        // Idling lets the RecyclerView lay out after adapter changes before its children are read.
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < rec.getChildCount(); i++) {
            View v = rec.getChildAt(i);
            // Rows are matched by displayed name, and only rows already laid out can be found.
            if (name.equals(text(v, R.id.txt_pdf_name))) return v;
        }
        throw new AssertionError("no row " + name);
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    void clickText(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window for views showing the label and clicks the first one, such as
        // the preview's "Share" or "Print".
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    void yes() {
        // All confirmation dialogs used here share the ll_yes_delete button.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes_delete).performClick();
    }

    PreviewPDFActivity preview(File file) {
        Intent intent = new Intent(context, PreviewPDFActivity.class)
                .putExtra("PATH", file.getPath()).putExtra("PDFNAME", file.getName());
        return Robolectric.buildActivity(PreviewPDFActivity.class, intent).setup().get();
    }

    /** Starts the manifest's FileProvider so its content Uris can be read. */
    void startProvider() {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(AUTHORITY, PackageManager.GET_META_DATA);
        // Created with the manifest's provider info, so the provider reads its path configuration
        // from the meta-data.
        Robolectric.buildContentProvider(FileProvider.class).create(info);
    }

    byte[] bytes(File f) throws Exception {
        return Files.readAllBytes(f.toPath());
    }

    @Test
    public void allPdfListShowsRowsOpensAndDeletesOneThenAll() throws Exception {
        File a = pdfRow("a.pdf", 1, "0");
        pdfRow("b.pdf", 1, "0");
        GetAllPDFActivity list = Robolectric.buildActivity(GetAllPDFActivity.class).setup().get();
        RecyclerView rec = list.findViewById(R.id.rec);
        View rowA = row(rec, "a.pdf");
        assertEquals(2, rec.getChildCount());
        // The path shown is the parent folder with a trailing slash.
        assertEquals(a.getParent() + "/", text(rowA, R.id.txt_pdf_path));
        // Day-month-year, then " , " and the weekday name, formatted from the file's last-modified
        // time in the default locale.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy , EEEE").format(new Date(a.lastModified())), text(rowA, R.id.txt_pdf_date));

        rowA.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PreviewPDFActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(a.getPath(), open.getStringExtra("PATH"));

        rowA.findViewById(R.id.img_delete).performClick();
        yes();
        assertEquals(List.of("b.pdf"), names(db.getAllPDFData()));
        // The adapter must drop the row as well, not only the database.
        assertEquals(1, rec.getAdapter().getItemCount());

        list.findViewById(R.id.img_delete_all).performClick();
        assertEquals("You want delete All PDF?", text(ShadowDialog.getLatestDialog(), R.id.txt));
        yes();
        assertTrue(db.getAllPDFData().isEmpty());
        // Deleting all rows closes the list, and a fresh list then shows the no-data text.
        assertTrue(list.isFinishing());
        GetAllPDFActivity empty = Robolectric.buildActivity(GetAllPDFActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void starWritesFavAndBookmarkListFollows() throws Exception {
        pdfRow("a.pdf", 1, "0");
        pdfRow("b.pdf", 1, "0");
        GetAllPDFActivity list = Robolectric.buildActivity(GetAllPDFActivity.class).setup().get();
        RecyclerView all = list.findViewById(R.id.rec);
        // Tapping the empty star saves the row with fav "1".
        row(all, "b.pdf").findViewById(R.id.img_un_fav).performClick();
        assertEquals(List.of("b.pdf"), names(db.getFav("1")));
        // Deleting the row above rebinds the starred one, which must keep its star.
        row(all, "a.pdf").findViewById(R.id.img_delete).performClick();
        yes();
        assertEquals(View.VISIBLE, row(all, "b.pdf").findViewById(R.id.img_fav).getVisibility());

        BookmarkActivity marks = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        RecyclerView rec = marks.findViewById(R.id.rec_bookmark);
        View mark = row(rec, "b.pdf");
        assertEquals(1, rec.getChildCount());
        // Unstarring in the bookmark list clears the row and starts a new intent; the test
        // relaunches from that intent to see the emptied list.
        mark.findViewById(R.id.img_fav).performClick();
        assertTrue(db.getFav("1").isEmpty());
        Intent reload = shadowOf(marks).getNextStartedActivity();
        BookmarkActivity again = Robolectric.buildActivity(BookmarkActivity.class, reload).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void previewShowsPagesAndSharesProviderUri() throws Exception {
        File a = pdfRow("a.pdf", 2, "0");
        PreviewPDFActivity preview = preview(a);
        // pdfView's first child holds one view per rendered page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) preview.findViewById(R.id.pdfView)).getChildAt(0);
        assertEquals(2, pages.getChildCount());

        clickText(preview, "Share");
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent must grant read permission, or the receiving app could not open the
        // content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(AUTHORITY, uri.getAuthority());
        startProvider();
        // The bytes read through the provider must equal the file on disk.
        assertArrayEquals(bytes(a), context.getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void detailsShowNameAndSize() throws Exception {
        File a = pdfRow("a.pdf", 1, "0");
        // Keeps the size between 2 KB and 1 MB, so the dialog shows a whole number of KB; for
        // example, 3500 bytes gives "3 KB" by integer division.
        assertTrue(a.length() > 2048 && a.length() < 1024 * 1024);
        PreviewPDFActivity preview = preview(a);
        clickText(preview, "Details");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("a.pdf", text(dialog, R.id.properties_name));
        assertEquals(a.length() / 1024 + " KB", text(dialog, R.id.properties_size));
        assertEquals("pdf", text(dialog, R.id.properties_filetype));
    }

    @Test
    public void printAdapterWritesTheFileBytes() throws Exception {
        File a = pdfRow("a.pdf", 1, "0");
        PreviewPDFActivity preview = preview(a);
        CapturingPrintManager.adapter = null;
        clickText(preview, "Print");
        PrintDocumentAdapter adapter = CapturingPrintManager.adapter;
        assertNotNull(adapter);
        startProvider();

        final PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        // No previous attributes or extras are passed; info[0] is read right after the call, so
        // the layout callback must run before onLayout returns.
        adapter.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo i, boolean changed) {
                        info[0] = i;
                    }
                }, null);
        assertEquals("a.pdf", info[0].getName());
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, info[0].getContentType());

        File out = File.createTempFile("print", ".pdf");
        final PageRange[][] written = new PageRange[1][];
        // The descriptor is closed by try-with-resources before the output is read back.
        try (ParcelFileDescriptor pfd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE)) {
            adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, pfd, new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            written[0] = pages;
                        }
                    });
        }
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, written[0]);
        // The print output must be the stored PDF copied byte for byte.
        assertArrayEquals(bytes(a), bytes(out));
    }

    @Test
    public void deleteRemovesRowAndCloses() throws Exception {
        File a = pdfRow("a.pdf", 1, "0");
        pdfRow("b.pdf", 1, "0");
        PreviewPDFActivity preview = preview(a);
        clickText(preview, "Delete");
        yes();
        assertEquals(List.of("b.pdf"), names(db.getAllPDFData()));
        // Deleting from the preview must also close that screen.
        assertTrue(preview.isFinishing());
    }
}
