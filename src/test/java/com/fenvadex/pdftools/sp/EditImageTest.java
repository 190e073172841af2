/*
 * Robolectric tests that drive the editing screens through their views: a file is written to app
 * storage, or a bitmap put in Constant.bitmap, before an activity is built, and the main looper is
 * idled after each click so posted work runs. The first test follows one image from the grid
 * through FaceFilter1Activity to EditImageActivity, passing each started Intent on to the next
 * screen and checking pixels of the shared Constant.bitmap, the shown preview and the saved file.
 * The others check that neutral slider settings keep pixels, that a signature file is placed on
 * the preview, and that reset asks first.
 */
package com.fenvadex.pdftools.sp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.activity.PDFEditImageActivity;
import com.fenvadex.pdftools.sp.editing.EditImageActivity;
import com.fenvadex.pdftools.sp.editing.Util.Constant;
import com.fenvadex.pdftools.sp.highlight_image.PreviewLineView;
import com.fenvadex.pdftools.sp.highlight_image.activity.Comman;
import com.fenvadex.pdftools.sp.highlight_image.activity.FaceFilter1Activity;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/** Edit an image (highlight, sliders, text, save back to the grid). */
@RunWith(RobolectricTestRunner.class)
public class EditImageTest {

    /**
     * Files are written under this application's external files dirs for the screens under test to
     * find.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Runs main-looper work due within the next 100 ms, so posted layout and handler work
        // finishes before the assertions.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Pops the next started Intent and checks its target class; the Intent is returned so the test
     * can start that screen with it.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Bitmap shown(Activity editor) {
        // The editor shows its bitmap in the PhotoEditorView's source ImageView; the cast assumes
        // that view holds a BitmapDrawable.
        ImageView source = ((PhotoEditorView) editor.findViewById(R.id.image_preview)).getSource();
        return ((BitmapDrawable) source.getDrawable()).getBitmap();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A JPEG-coded image: solid colour, or (colour == 0) a gradient of many colours. */
    private static byte[] jpeg(int color) {
        // 200 x 160 pixels, which the pixel checks index into; (100, 80) is the centre.
        Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The loop runs only when color is 0; each pixel gets red x, green y + 90 and blue (x + y)
        // / 2, so (100, 80) becomes rgb(100, 170, 90).
        for (int x = 0; color == 0 && x < 200; x++) {
            for (int y = 0; y < 160; y++) {
                bitmap.setPixel(x, y, Color.rgb(x, y + 90, (x + y) / 2));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 95 keeps colours within a few levels, which the tolerance of 4 in the first test
        // relies on.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    private static Activity editorOn(byte[] jpeg) {
        // Both statics are set before the activity is built, since it is started with no Intent
        // extras.
        Constant.bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        Comman.strImgName = "x.jpg";
        Activity editor = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        idle();
        return editor;
    }

    @Test
    public void editIconHighlightsEditsAndSavesTheImageBackToTheGrid() throws Exception {
        // The grid lists this file; its name is what the edit click must put into
        // Comman.strImgName.
        File file = new File(context.getExternalFilesDir("PDFImage"), "1_image.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // rgb(160, 110, 60): green 110 is checked again after the highlight stroke, in a row
            // away from it.
            out.write(jpeg(Color.rgb(160, 110, 60)));
        }
        Activity grid = Robolectric.buildActivity(PDFEditImageActivity.class).setup().get();
        idle();
        ((RecyclerView) grid.findViewById(R.id.rec_pdf_img)).getChildAt(0).findViewById(R.id.img_edit).performClick();
        // The edit icon must open the highlight screen; its Intent is reused to build that screen
        // below.
        Intent toHighlight = next(grid, FaceFilter1Activity.class);
        assertEquals("1_image.jpg", Comman.strImgName);

        // Red from the colour dialog, only the width changed in the brush dialog, then one stroke
        // across the middle of the image.
        Activity highlight = Robolectric.buildActivity(FaceFilter1Activity.class, toHighlight).setup().get();
        idle();
        // The colour dialog sets red as the brush colour before the brush width is changed.
        click(highlight, R.id.color_panel);
        Dialog colourDialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) colourDialog.findViewById(R.id.picker)).setColor(Color.RED);
        colourDialog.findViewById(R.id.btn_ok).performClick();
        click(highlight, R.id.ll_brush);
        Dialog brushDialog = ShadowDialog.getLatestDialog();
        ((SeekBar) brushDialog.findViewById(R.id.seekBar)).setProgress(20);
        brushDialog.findViewById(R.id.btn_ok).performClick();
        click(highlight, R.id.ll_brush);            // opens again at the width just chosen
        Dialog again = ShadowDialog.getLatestDialog();
        // Progress 20 from the first dialog must read back as a stroke width of 70.
        assertEquals(70f, ((PreviewLineView) again.findViewById(R.id.previewLine)).getStrokeWidth(), 0);
        // Cancel keeps the width chosen in the first dialog.
        again.findViewById(R.id.btn_cancel).performClick();
        View canvas = highlight.findViewById(R.id.myCanvas);
        // One stroke along the vertical middle from x 10 to width - 10, sent as down, move and up
        // with rising event times.
        float y = canvas.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, canvas.getWidth() / 2f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, canvas.getWidth() - 10, y, 0));
        // img_go hands the marked image on through Constant.bitmap and starts the editor.
        click(highlight, R.id.img_go);
        Intent toEditor = next(highlight, EditImageActivity.class);
        // (100, 80) is the image centre, under the red stroke.
        int marked = Constant.bitmap.getPixel(100, 80);
        assertTrue(Color.red(marked) > 200 && Color.green(marked) < 60);
        // Row 5 is far from the stroke, so its green stays at 110 within 4, the JPEG error.
        assertEquals(110, Color.green(Constant.bitmap.getPixel(100, 5)), 4);

        // Brightness slider up, green text added, save asked and written as PNG over the original.
        Activity editor = Robolectric.buildActivity(EditImageActivity.class, toEditor).setup().get();
        idle();
        // Progress 150, above the neutral 100, brightens the preview until the top row's green
        // passes 200.
        click(editor, R.id.ll_brightness);
        ((SeekBar) editor.findViewById(R.id.seek_bar_brightness)).setProgress(150);
        assertTrue(Color.green(shown(editor).getPixel(100, 5)) > 200);
        click(editor, R.id.ll_text);
        ((EditText) editor.findViewById(R.id.edt_add_text)).setText("HH");
        click(editor, R.id.ll_textcolor);
        ((RecyclerView) editor.findViewById(R.id.recycler_view_color)).getChildAt(0).performClick();
        // ll_done places the typed text on the image.
        click(editor, R.id.ll_done);
        click(editor, R.id.img_save);
        // Save asks first; the file must still be the original JPEG until yes is pressed.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to save the image?", ((TextView) ask.findViewById(R.id.txt)).getText().toString());
        assertFalse(isPng(file));
        // Yes writes the file, returns to the grid and finishes the editor.
        ask.findViewById(R.id.ll_yes_delete).performClick();
        next(editor, PDFEditImageActivity.class);
        assertTrue(editor.isFinishing());

        // The save replaced the JPEG in place with PNG data under the same .jpg name.
        assertTrue(isPng(file));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The top middle, away from the text, still shows the brightened green in the saved file.
        assertTrue(Color.green(saved.getPixel(saved.getWidth() / 2, 2)) > 200);
        int textPixels = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int yy = 0; yy < saved.getHeight(); yy++) {
                int c = saved.getPixel(x, yy);
                // A pixel counts as text when its green exceeds both red and blue by more than 40,
                // which the chosen text colour must produce.
                if (Color.green(c) > Color.red(c) + 40 && Color.green(c) > Color.blue(c) + 40) textPixels++;
            }
        }
        // More than 30 such pixels means the text was drawn into the saved image.
        assertTrue("text pixels: " + textPixels, textPixels > 30);
    }

    private static boolean isPng(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            // PNG data starts with byte 0x89 followed by 'P', 'N', 'G'; && stops reading at the
            // first mismatch.
            return in.read() == 0x89 && in.read() == 'P' && in.read() == 'N' && in.read() == 'G';
        }
    }

    /**
     * Compares every ARGB value; bitmaps of different sizes give arrays of different lengths and
     * so false.
     */
    private static boolean samePixels(Bitmap a, Bitmap b) {
        int[] pa = new int[a.getWidth() * a.getHeight()], pb = new int[b.getWidth() * b.getHeight()];
        a.getPixels(pa, 0, a.getWidth(), 0, 0, a.getWidth(), a.getHeight());
        b.getPixels(pb, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return java.util.Arrays.equals(pa, pb);
    }

    @Test
    public void neutralBrightnessContrastAndSaturationLeavePixelsUnchanged() {
        // A gradient of many colours, so any change made by a filter shows in some pixel.
        Activity editor = editorOn(jpeg(0));
        Bitmap start = Constant.bitmap;
        SeekBar contrast = editor.findViewById(R.id.seek_bar_contrast);
        click(editor, R.id.ll_brightness);          // progress 100: brightness 0
        // The tool shows a new bitmap even at the neutral setting, yet with equal pixels.
        assertNotSame(start, shown(editor));
        assertTrue(samePixels(start, shown(editor)));
        click(editor, R.id.ll_contrast);
        // Progress 5 must change pixels, proving the slider is live before the neutral check.
        contrast.setProgress(5);
        assertFalse(samePixels(start, shown(editor)));
        contrast.setProgress(0);                    // contrast 1
        assertTrue(samePixels(start, shown(editor)));
        click(editor, R.id.ll_filter);              // hides the slider area
        click(editor, R.id.ll_saturation);          // progress 10: saturation 1
        // Saturation shows the slider area again after the filter tool hid it, starting at
        // progress 10.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_edit_1).getVisibility());
        assertEquals(10, ((SeekBar) editor.findViewById(R.id.seek_bar_saturation)).getProgress());
        assertTrue(samePixels(start, shown(editor)));
    }

    @Test
    public void tappedSignatureIsPlacedOnTheImage() throws Exception {
        // A 40 x 20 magenta PNG saved as Image_1.png in PaintImages becomes the first entry of the
        // signature list.
        Bitmap sign = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        sign.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(new File(context.getExternalFilesDir("PaintImages"), "Image_1.png"))) {
            sign.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity editor = editorOn(jpeg(Color.GRAY));
        // The list is made visible directly instead of through its button.
        editor.findViewById(R.id.ll_signature_rec).setVisibility(View.VISIBLE);
        idle();
        ((RecyclerView) editor.findViewById(R.id.rec_signature)).getChildAt(0).performClick();
        ViewGroup image = editor.findViewById(R.id.image_preview);
        // The placed signature is the last child added to the preview.
        ImageView placed = (ImageView) image.getChildAt(image.getChildCount() - 1);
        // (5, 5) lies inside the 40 x 20 signature.
        assertEquals(Color.MAGENTA, ((BitmapDrawable) placed.getDrawable()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void resetAsksBeforeDiscardingTheChanges() {
        Activity editor = editorOn(jpeg(Color.GRAY));
        click(editor, R.id.ll_brightness);
        ((SeekBar) editor.findViewById(R.id.seek_bar_brightness)).setProgress(180);
        // Kept to check that No leaves this brightened bitmap on screen.
        Bitmap changed = shown(editor);
        click(editor, R.id.ll_reset);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // No closes the dialog and keeps both the screen and the change.
        ask.findViewById(R.id.ll_no_delete).performClick();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());
        assertSame(changed, shown(editor));
        click(editor, R.id.ll_reset);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes_delete).performClick();
        // Yes shows Constant.bitmap again, finishes this editor and starts a new
        // EditImageActivity.
        assertSame(Constant.bitmap, shown(editor));
        assertTrue(editor.isFinishing());
        next(editor, EditImageActivity.class);
    }
}
