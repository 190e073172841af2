/*
 * Robolectric tests that drive the image-to-PDF screens through their real buttons and then read
 * the produced PDFs back with PdfBox to check pages, colours, text and fonts. Each test writes
 * solid-colour bitmaps with image(), builds an activity, clicks its views, and uses waitFor to run
 * the main looper until background work has reported back. Results are located with output(),
 * which expects exactly one matching file in the external "AllPDF" folder, and the saved record is
 * checked through firstFavName(). Watermark cases fill the dialog with fillWatermark and confirm
 * every page with assertWatermark; the last test checks that the font style names and values map
 * both ways.
 */
package com.fenvadex.pdftools.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.activity.ImageResultActivity;
import com.fenvadex.pdftools.sp.activity.PDFEditImageActivity;
import com.fenvadex.pdftools.sp.activity.PreviewPDFActivity;
import com.fenvadex.pdftools.sp.highlight_image.activity.Comman;
import com.fenvadex.pdftools.sp.img_to_pdf.ImageToPDFActivity;
import com.fenvadex.pdftools.sp.select_img.database.DatabaseHelper;
import com.fenvadex.pdftools.sp.select_img.util.WatermarkUtils;
import com.itextpdf.text.Font;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ImagesToPdfTest {
    /**
     * Shared application context; every test writes its images and reads its PDFs under this
     * context's external and cache folders.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void convertWritesOnePagePerImageRecordsItAndOpensPreview() throws Exception {
        // Built before any image exists, so the convert button has nothing to work on and only
        // shows a toast.
        PDFEditImageActivity empty = Robolectric.buildActivity(PDFEditImageActivity.class).setup().get();
        empty.findViewById(R.id.btn_pdf_convert).performClick();
        assertEquals("No images found", ShadowToast.getTextOfLatestToast());

        File dir = ctx.getExternalFilesDir("PDFImage");
        // One distinct colour per image, so each page's centre pixel shows which image it holds;
        // index i matches the number prefixing the file name.
        int[] colors = {Color.rgb(200, 30, 40), Color.rgb(20, 160, 60), Color.rgb(30, 40, 200), Color.rgb(220, 200, 20)};
        // Files are written in the order 2, 0, 3, 1, so the name-ordered checks below only pass if
        // the screen orders by name and not by write order.
        for (int i : new int[]{2, 0, 3, 1}) image(new File(dir, i + "_image.jpg"), colors[i]);
        PDFEditImageActivity activity = Robolectric.buildActivity(PDFEditImageActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rec_pdf_img);
        assertEquals(4, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(i + "_image.jpg", ((TextView) grid.getChildAt(i).findViewById(R.id.txt_img_nm)).getText().toString());
        }

        activity.findViewById(R.id.btn_pdf_convert).performClick();
        assertEquals("PDF Created", ShadowToast.getTextOfLatestToast());
        Intent[] preview = new Intent[1];
        // The one-slot array lets the lambda keep the intent it finds; conversion finishes off the
        // main thread, so the preview start is polled for.
        waitFor(() -> (preview[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(PreviewPDFActivity.class.getName(), preview[0].getComponent().getClassName());
        // The preview receives the output path in the "PATH" extra, which is how the test finds
        // the file.
        File pdf = new File(preview[0].getStringExtra("PATH"));
        assertTrue(pdf.getName().matches("MyPDF_\\d+\\.pdf"));
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(4, doc.getNumberOfPages());
            for (int i = 0; i < 4; i++) {
                // Page i must show colour i, which checks page order as well as count; near()
                // allows for JPEG losses in the colour.
                Bitmap page = new PDFRenderer(doc).renderImage(i);
                near(colors[i], page.getPixel(page.getWidth() / 2, page.getHeight() / 2));
                // 200x300 kept in ratio on A4 leaves white page colour at the sides.
                near(Color.WHITE, page.getPixel(3, page.getHeight() / 2));
            }
        }
        // The new file must be recorded in the favourites table, and firstFavName() reads its
        // first row.
        assertEquals(pdf.getName(), firstFavName());
    }

    @Test
    public void watermarkIsRequiredThenDrawnOnEveryPageAndRecorded() throws Exception {
        File dir = ctx.getExternalFilesDir("PDFImage");
        // PNG files here, which are lossless, unlike the JPEGs in the first test.
        image(new File(dir, "0_image.png"), Color.BLUE);
        image(new File(dir, "1_image.png"), Color.GREEN);
        // The static is set before the activity is built, so it is already in place during setup.
        Comman.strStartClick = "none";
        ImageResultActivity activity = Robolectric.buildActivity(ImageResultActivity.class).setup().get();
        View addWatermark = activity.findViewById(R.id.btn_add_watermark);
        // The add-watermark button gets its listener only after startup work finishes, so clicking
        // earlier would do nothing.
        waitFor(addWatermark::hasOnClickListeners);

        activity.findViewById(R.id.pdfCreate).performClick();
        assertEquals("Please add a watermark first", ShadowToast.getTextOfLatestToast());

        addWatermark.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with empty text must leave the dialog open and show a toast.
        dialog.findViewById(R.id.ll_yes).performClick();
        assertEquals("Watermark text is empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        fillWatermark(dialog, "CONFIDENTIAL", Font.FontFamily.TIMES_ROMAN, "BOLDITALIC");
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.pdfCreate).performClick();
        // The re-create button becoming visible is the signal that the watermarked build has
        // finished.
        waitFor(() -> activity.findViewById(R.id.btn_re_create_pdf).getVisibility() == View.VISIBLE);
        File pdf = output("MyPDF_H\\d+\\.pdf");
        // Times Roman in BOLDITALIC style must appear on every page under the standard font name
        // "Times-BoldItalic".
        assertWatermark(pdf, 2, "CONFIDENTIAL", "Times-BoldItalic");
        assertEquals(pdf.getName(), firstFavName());
        // The build reset the options: Re-create waits for a new watermark and keeps the file.
        activity.findViewById(R.id.btn_re_create_pdf).performClick();
        assertEquals("Please add a watermark first", ShadowToast.getTextOfLatestToast());
        assertWatermark(pdf, 2, "CONFIDENTIAL", "Times-BoldItalic");
        // The history table keyed by file path must hold one row whose operation is the "created"
        // string resource.
        try (DatabaseHelper history = new DatabaseHelper(ctx); Cursor c = history.getReadableDatabase().rawQuery(
                "SELECT operation FROM history WHERE file_path=?", new String[]{pdf.getPath()})) {
            assertTrue(c.moveToFirst());
            assertEquals(ctx.getString(R.string.created), c.getString(0));
        }
    }

    @Test
    public void pickedGalleryImagesBecomeImgToPdfAndRecreateAddsWatermark() throws Exception {
        // Source images live in the cache folder; the picker result below refers to them through
        // content Uris.
        File a = image(new File(ctx.getCacheDir(), "a.jpg"), Color.RED);
        File b = image(new File(ctx.getCacheDir(), "b.jpg"), Color.YELLOW);
        // Registers MediaPaths under the "media.test" authority, so the activity's lookup of
        // picked Uris goes through this test provider.
        Robolectric.buildContentProvider(MediaPaths.class).create("media.test");
        ImageToPDFActivity activity = Robolectric.buildActivity(ImageToPDFActivity.class).setup().get();

        activity.findViewById(R.id.pdfCreate).performClick();
        assertEquals("Please select images", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion can only be met by the toast from the watermark click.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_add_watermark).performClick();
        assertEquals("Please select images", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.addImages).performClick();
        // The gallery picker intent is captured so a result can be sent back for it.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The Uri's path is the image file's absolute path, which MediaPaths returns as the
        // "_data" column.
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://media.test" + a.getPath()));
        clip.addItem(new ClipData.Item(Uri.parse("content://media.test" + b.getPath())));
        clip.addItem(new ClipData.Item(Uri.parse("content://media.test/none")));   // no path: skipped
        Intent result = new Intent();
        result.setClipData(clip);
        // Delivers the three picked items as if the gallery had returned them.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        waitFor(() -> activity.findViewById(R.id.btn_re_create_pdf).getVisibility() == View.VISIBLE);

        File pdf = output("img_to_pdf_\\d+\\.pdf");
        try (PDDocument doc = PDDocument.load(pdf)) {
            // Two pages: the two resolvable images are kept and the Uri without a path is dropped.
            assertEquals(2, doc.getNumberOfPages());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pdfView1).getVisibility());
        assertEquals(pdf.getName(), firstFavName());
        activity.findViewById(R.id.btn_re_create_pdf).performClick();
        // Advances the main looper clock by one second so that delayed posts run as well.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // With no watermark set, re-create shows this toast (the trailing space is part of the
        // expected text) and leaves the file in place.
        assertEquals("add watermark ", ShadowToast.getTextOfLatestToast());
        assertTrue(pdf.exists());

        activity.findViewById(R.id.btn_add_watermark).performClick();
        fillWatermark(ShadowDialog.getLatestDialog(), "DRAFT", Font.FontFamily.COURIER, "NORMAL");
        // The toast count is taken first, so the wait below ends on a new toast and not on one
        // already shown.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.btn_re_create_pdf).performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // The same file is rewritten in place, now with the Courier "DRAFT" watermark on both
        // pages.
        assertWatermark(pdf, 2, "DRAFT", "Courier");
    }

    @Test
    public void buttonsStillWorkAfterTheScreenIsRecreated() {
        // recreate() destroys and rebuilds the activity as a configuration change does; the new
        // instance must have its click listeners bound.
        ImageToPDFActivity activity = Robolectric.buildActivity(ImageToPDFActivity.class).setup().recreate().get();
        activity.findViewById(R.id.pdfCreate).performClick();
        assertEquals("Please select images", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyFontStyleNameMapsToItsValueAndBack() {
        String[] names = ctx.getResources().getStringArray(R.array.fontStyles);
        // The values are listed in the order of the fontStyles array, and the length check stops
        // extra array entries from going untested.
        int[] values = {Font.NORMAL, Font.BOLD, Font.ITALIC, Font.BOLDITALIC};
        assertEquals(values.length, names.length);
        for (int i = 0; i < names.length; i++) {
            assertEquals(values[i], WatermarkUtils.getStyleValueFromName(names[i]));
            assertEquals(names[i], WatermarkUtils.getStyleNameFromFont(values[i]));
        }
    }

    /** Answers the MediaStore "_data" column with the file path the content Uri carries; "/none" has no such column. */
    public static class MediaPaths extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // The "/none" Uri gets a cursor without a "_data" column, so no file path can be read
            // for it; every row holds the Uri path.
            MatrixCursor cursor = new MatrixCursor(new String[]{uri.getPath().equals("/none") ? "_display_name" : "_data"});
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }
        /**
         * Read-only stub: every Uri reports image/jpeg, and insert, delete and update change
         * nothing.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Fills the watermark dialog and confirms it; the angle is always "30", and the family is
     * chosen by enum ordinal, so the spinner must list families in Font.FontFamily order.
     */
    private static void fillWatermark(Dialog dialog, String text, Font.FontFamily family, String style) {
        ((EditText) dialog.findViewById(R.id.watermarkText)).setText(text);
        ((EditText) dialog.findViewById(R.id.watermarkAngle)).setText("30");
        ((Spinner) dialog.findViewById(R.id.watermarkFontFamily)).setSelection(family.ordinal());
        // The style is chosen by matching the item text; if no item matches, the spinner keeps its
        // current selection.
        Spinner styles = dialog.findViewById(R.id.watermarkStyle);
        for (int i = 0; i < styles.getCount(); i++) {
            if (style.equals(styles.getItemAtPosition(i))) {
                styles.setSelection(i);
            }
        }
        dialog.findViewById(R.id.ll_yes).performClick();
    }

    /**
     * Checks each page separately by limiting the stripper to that single page.
     */
    private static void assertWatermark(File pdf, int pages, String text, String font) throws Exception {
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(pages, doc.getNumberOfPages());
            PDFTextStripper stripper = new PDFTextStripper();
            for (int p = 1; p <= pages; p++) {
                stripper.setStartPage(p);
                stripper.setEndPage(p);
                // Whitespace is stripped before the search, so text that extraction splits with
                // spaces or line breaks still matches.
                assertTrue(stripper.getText(doc).replaceAll("\\s", "").contains(text));
                PDResources res = doc.getPage(p - 1).getResources();
                // Only the first font in the page's resources is compared, so the watermark font
                // must be listed first.
                assertEquals(font, res.getFont(res.getFontNames().iterator().next()).getName());
            }
        }
    }

    private String firstFavName() {
        try (dbHelper helper = new dbHelper(ctx)) {
            return helper.getAllPDFData().get(0).getFav_name();
        }
    }

    private File output(String nameRegex) {
        // Exactly one match is required, so a stray second output file would fail the test.
        File[] found = ctx.getExternalFilesDir("AllPDF").listFiles((d, name) -> name.matches(nameRegex));
        assertEquals(1, found.length);
        return found[0];
    }

    private static File image(File file, int color) throws Exception {
        // A 200x300 portrait bitmap filled with a single colour; against an A4 page this leaves
        // white margins at the sides.
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Lossless PNG for ".png" names and JPEG at quality 100 for everything else.
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static void near(int expected, int actual) {
        // Each channel may differ by at most 15; for example, expected red 200 passes at 190
        // (difference 10) and fails at 216 (16). The failure message is the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    /** Runs the main looper until the background work has reported back. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Allows up to 600 rounds with a 50 ms sleep each, about 30 seconds, before "timed out".
        // The looper is idled before each check, so a condition that is already true returns
        // without sleeping.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
