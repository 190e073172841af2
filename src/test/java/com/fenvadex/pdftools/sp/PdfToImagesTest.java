/*
 * Exercises the PDF-to-images flow under Robolectric: it writes small PDFs with PDFBox into the
 * app's cache dir, opens them in PdfViewActivity, changes the page selection, and follows the
 * intents on to ProgressActivity and PDFEditImageActivity. Each page is filled with one solid
 * colour, so a rendered image can be matched to its page by sampling a single pixel. Background
 * rendering is awaited with waitFor, which alternates running the main looper with real sleeps.
 * The row helpers must run only after the grid's rows are laid out. Toast and dialog checks read
 * Robolectric's latest-shown records, so an older toast is reset where it could be taken for a new
 * one.
 */
package com.fenvadex.pdftools.sp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.activity.MainActivity;
import com.fenvadex.pdftools.sp.activity.PDFEditImageActivity;
import com.fenvadex.pdftools.sp.activity.PdfViewActivity;
import com.fenvadex.pdftools.sp.activity.ProgressActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** PDF to images (pick, choose pages, render, grid). */
@RunWith(RobolectricTestRunner.class)
public class PdfToImagesTest {

    /**
     * Application context whose cache dir holds every PDF the tests write; each file is then
     * passed on by its file Uri.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A PDF with one page per colour, each page filled with its colour; optionally user-password protected. */
    private Uri makePdf(String name, String password, int... colors) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (PDDocument doc = new PDDocument()) {
            for (int c : colors) {
                // 200 by 300 points; rendered at twice size this gives the 400 px width checked
                // later, with (200, 300) as the image centre.
                PDPage page = new PDPage(new PDRectangle(200, 300));
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    // Color.red, green and blue split the packed int into 0 to 255 channels, the
                    // range this PDFBox overload takes.
                    cs.setNonStrokingColor(Color.red(c), Color.green(c), Color.blue(c));
                    // Filling the whole page means any sampled pixel, not only the centre, carries
                    // the page colour.
                    cs.addRect(0, 0, 200, 300);
                    cs.fill();
                }
            }
            // Without a password the file is saved unencrypted; with one, that is the user
            // password needed to open it, while the owner password is fixed.
            if (password != null) {
                doc.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
            }
            doc.save(file);
        }
        // Callers pass this on as a string extra named "uri", or as the picker result's data.
        return Uri.fromFile(file);
    }

    /** Idles the main looper (advancing the clock) until the condition holds; background work runs meanwhile. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 600 rounds of 20 ms looper time plus 20 ms real sleep, about 12 s of each. The
        // sleep lets background threads run, and the idle runs what they post to the main thread.
        // The condition is checked before each round, so one that already holds costs no rounds.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A further 100 ms of idling flushes work posted just after the condition came true; the
        // assert then fails with "timed out" if the loop ran out.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static PdfViewActivity openPages(Intent intent) throws InterruptedException {
        PdfViewActivity view = Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
        waitForPages(view);
        return view;
    }

    private static void waitForPages(PdfViewActivity view) throws InterruptedException {
        RecyclerView grid = view.findViewById(R.id.recycleView);
        // Pages count as loaded only when the Go button is visible and the grid has laid out at
        // least one row, since the row helpers below need bound view holders.
        waitFor(() -> view.findViewById(R.id.img_go).getVisibility() == View.VISIBLE
                && grid.getChildCount() > 0);
    }

    private static View page(PdfViewActivity view, int position) {
        RecyclerView grid = view.findViewById(R.id.recycleView);
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, which
        // makes this throw, so only positions already laid out may be asked for.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean checked(PdfViewActivity view, int position) {
        return ((CheckBox) page(view, position).findViewById(R.id.checkbox)).isChecked();
    }

    private static void click(View v) throws InterruptedException {
        // performClick runs the listener at once; the 100 ms idle then runs anything it posted,
        // such as a rebind of the row.
        v.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Pushes Go and returns the intent it starts ProgressActivity with. */
    private static Intent go(PdfViewActivity view) throws InterruptedException {
        click(view.findViewById(R.id.img_go));
        // getNextStartedActivity removes the intent from Robolectric's record, so a later call
        // sees only later starts; if Go started nothing this throws on the null intent.
        Intent next = shadowOf(view).getNextStartedActivity();
        assertEquals(ProgressActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertColor(int expected, int actual) {
        // Each channel may differ by up to 11, so small rendering differences still pass. For
        // example, an expected red of 220 passes at 210 (difference 10) and fails at 208. The
        // 0xFFFFFF mask drops alpha from the message.
        assertTrue(String.format("expected #%06X, got #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF),
                Math.abs(Color.red(expected) - Color.red(actual)) < 12
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    @Test
    public void pickedPdf_selectedPagesBecomeImagesInTheGrid() throws Exception {
        // The channels of these colours differ by far more than the tolerance of 12, so each
        // sampled pixel matches only one page.
        int red = Color.rgb(220, 20, 20), green = Color.rgb(20, 200, 40), blue = Color.rgb(30, 40, 210);
        Uri pdf = makePdf("three.pdf", null, red, green, blue);

        // Main: "select PDF" opens the picker for PDFs; the picked file opens PdfViewActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Called directly with a null view instead of through a click on the button.
        main.onClickSelectPDFFile(null);
        ShadowActivity shadowMain = shadowOf(main);
        ShadowActivity.IntentForResult picker = shadowMain.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("application/pdf", picker.intent.getType());
        // Clears the picker start from the record, so the next read returns the PdfViewActivity
        // start and not the picker again.
        shadowMain.clearNextStartedActivities();
        // Hands back RESULT_OK with the PDF's Uri as data, as the picker would.
        shadowMain.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(pdf));
        shadowOf(getMainLooper()).idle();
        Intent pages = shadowMain.getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pages.getComponent().getClassName());

        // Every page starts selected; deselect the green one and go.
        PdfViewActivity view = openPages(pages);
        assertEquals(3, ((RecyclerView) view.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        assertTrue(checked(view, 0) && checked(view, 1) && checked(view, 2));
        click(page(view, 1).findViewById(R.id.checkbox));
        Intent progressIntent = go(view);
        // Indices are zero-based page positions, so deselecting the second page leaves 0 and 2.
        assertEquals(Arrays.asList(0, 2), progressIntent.getIntegerArrayListExtra("selectedList"));

        // ProgressActivity renders in the background, then opens the grid.
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class, progressIntent).setup().get();
        // peekNextStartedActivity leaves the intent in place so it can be taken on the next line.
        waitFor(() -> shadowOf(progress).peekNextStartedActivity() != null);
        Intent gridIntent = shadowOf(progress).getNextStartedActivity();
        assertEquals(PDFEditImageActivity.class.getName(), gridIntent.getComponent().getClassName());
        assertTrue(progress.isFinishing());

        PDFEditImageActivity edit = Robolectric.buildActivity(PDFEditImageActivity.class, gridIntent).setup().get();
        // Gives the grid time to load and bind both images before its rows are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView grid = edit.findViewById(R.id.rec_pdf_img);
        assertEquals(2, grid.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) cell.findViewById(R.id.txt_img_nm)).getText().toString();
            Bitmap image = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.img_mywork_image)).getDrawable()).getBitmap();
            // Pages are rendered at twice their size in points; 1_image is page 1, 2_image page 3.
            assertEquals(400, image.getWidth());
            // Images are numbered in selection order, not by page: 1_image is page 0 (red) and
            // 2_image is page 2 (blue). Any other name maps to 0, which the next line rejects with
            // the name as its message; a real colour here is never 0, since its alpha is 0xFF.
            int expected = name.equals("1_image.png") ? red : name.equals("2_image.png") ? blue : 0;
            assertTrue(name, expected != 0);
            // (200, 300) is the centre of the 400 by 600 image.
            assertColor(expected, image.getPixel(200, 300));
        }
    }

    @Test
    public void passwordPdf_wrongPasswordAsksAgain_rightOneShowsPages() throws Exception {
        // Two pages, encrypted so that "secret" is needed to open them.
        Uri pdf = makePdf("locked.pdf", "secret", Color.RED, Color.GREEN);
        PdfViewActivity view = Robolectric.buildActivity(PdfViewActivity.class,
                new Intent(context, PdfViewActivity.class).putExtra("uri", pdf.toString())).setup().get();
        // The lock first shows up as a password dialog, which the test waits for.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.editEventName)).setText("wrong");
        click(ask.findViewById(R.id.llOk));
        // A wrong password gives this toast and then a new dialog.
        waitFor(() -> "Invalid Password".equals(ShadowToast.getTextOfLatestToast()));
        Dialog again = ShadowDialog.getLatestDialog();
        // The retry is a fresh dialog, not the first one reused, and the first has been dismissed.
        assertTrue(again != ask && again.isShowing());
        assertFalse(ask.isShowing());

        ((EditText) again.findViewById(R.id.editEventName)).setText("secret");
        click(again.findViewById(R.id.llOk));
        waitForPages(view);
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        // The accepted password travels on to ProgressActivity as "pdfPassword" for rendering the
        // locked file.
        assertEquals("secret", go(view).getStringExtra("pdfPassword"));
    }

    @Test
    public void selection_checkboxToggles_longPressStartsMultiSelect() throws Exception {
        Uri pdf = makePdf("sel.pdf", null, Color.RED, Color.GREEN, Color.BLUE);
        PdfViewActivity view = openPages(new Intent(context, PdfViewActivity.class).putExtra("uri", pdf.toString()));

        // Checkbox: off (already before the row is bound again), then on again.
        CheckBox box = page(view, 1).findViewById(R.id.checkbox);
        // performClick without idling: the box flips its own state at once.
        box.performClick();
        assertFalse(box.isChecked());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the row is rebound it still reads unchecked, so the adapter kept the change.
        assertFalse(checked(view, 1));
        // Tapping the frame around the box toggles the page as well.
        click(page(view, 1).findViewById(R.id.checkboxFrame));
        assertTrue(checked(view, 1));

        // A tap on the page itself does nothing until a long press, which toggles that page and
        // starts multi-select; from then on any tap toggles.
        click(page(view, 2).findViewById(R.id.card));
        assertTrue(checked(view, 2));
        // performLongClick returns true only if a long-click listener handled it.
        assertTrue(page(view, 0).findViewById(R.id.card).performLongClick());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(checked(view, 0));
        click(page(view, 2).findViewById(R.id.card));
        assertFalse(checked(view, 2));

        // Page 0 was deselected by the long press and page 2 by the later tap, leaving only page
        // 1.
        assertEquals(Arrays.asList(1), go(view).getIntegerArrayListExtra("selectedList"));

        // With no page left, Go starts nothing.
        click(page(view, 1).findViewById(R.id.card));
        click(view.findViewById(R.id.img_go));
        // With nothing selected, Go starts no activity and only shows a toast.
        assertNull(shadowOf(view).getNextStartedActivity());
        assertEquals("Select at least one page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renderFailures_showErrorInsteadOfCrashing() throws Exception {
        // A page under 6 pt renders to a thumbnail 0 px wide, which the bitmap refuses.
        File tiny = new File(context.getCacheDir(), "tiny.pdf");
        try (PDDocument doc = new PDDocument()) {
            // An empty 4 by 4 point page; no content is needed to trigger the failure.
            doc.addPage(new PDPage(new PDRectangle(4, 4)));
            doc.save(tiny);
        }
        // The controller is not kept, because only the toast is checked.
        Robolectric.buildActivity(PdfViewActivity.class,
                new Intent(context, PdfViewActivity.class).putExtra("uri", Uri.fromFile(tiny).toString())).setup();
        waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));

        // A wrong password reaching the page renderer ends the conversion.
        ShadowToast.reset();
        // Starts the conversion directly, without the page view, so the wrong password reaches the
        // renderer unchecked.
        Intent convert = new Intent(context, ProgressActivity.class)
                .putIntegerArrayListExtra("selectedList", new ArrayList<>(Arrays.asList(0)))
                .putExtra("uri", makePdf("locked2.pdf", "secret", Color.RED).toString())
                .putExtra("pdfPassword", "wrong");
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class, convert).setup().get();
        waitFor(progress::isFinishing);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        // No grid is opened when conversion fails.
        assertNull(shadowOf(progress).getNextStartedActivity());
    }
}
