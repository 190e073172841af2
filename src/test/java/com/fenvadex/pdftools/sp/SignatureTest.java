/*
 * Drives the signature tools under Robolectric. PaintActivity's DrawingView takes synthetic touch
 * strokes and saves them as PNGs in the app's PaintImages external files dir, and
 * SignatureListActivity lists those files for placing on the image open in EditImageActivity. The
 * editor's image comes from the static Constant.bitmap, which must be set before the editor is
 * built. Screens are chained with start, which takes the intent the previous screen launched,
 * builds it and idles the looper. stroke draws one horizontal line, and thickness measures such
 * lines in a saved PNG.
 */
package com.fenvadex.pdftools.sp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.Signature.DrawingView;
import com.fenvadex.pdftools.sp.Signature.PaintActivity;
import com.fenvadex.pdftools.sp.Signature.SignatureListActivity;
import com.fenvadex.pdftools.sp.editing.EditImageActivity;
import com.fenvadex.pdftools.sp.editing.Util.Constant;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SignatureTest {

    /** Draw, pick a colour, save, see it listed, tap it onto the image being edited. */
    @Test
    public void drawSaveListAndPlaceOnEditedImage() throws Exception {
        // Static image the editor shows: 200 by 150, white, set before the activity is built.
        Constant.bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Constant.bitmap.eraseColor(Color.WHITE);
        EditImageActivity edit = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        edit.findViewById(R.id.ll_signature).performClick();
        SignatureListActivity list = start(SignatureListActivity.class, edit);
        // No signature has been saved yet, so the empty-list text shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.txt_no_data).getVisibility());

        // findViewsWithText matches any view whose text contains this, ignoring case; the first
        // match is clicked.
        clickText(list, "Add");
        PaintActivity paint = start(PaintActivity.class, list);
        paint.findViewById(R.id.color_panel).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ColorPickerView picker = dialog.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        picker.selectByHsvColor(Color.BLUE);
        // Read back from the picker, since the chosen colour need not equal Color.BLUE exactly; it
        // must differ from the default red pen.
        int chosen = picker.getColor();
        assertNotEquals(paint.getColor(R.color.red_e73a3d), chosen);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // A line at y 40 from x 20 to 200, crossing column 100.
        stroke(paint.findViewById(R.id.img_screenshot), 40, 20, 200);
        paint.findViewById(R.id.save).performClick();

        assertEquals("Save Success", ShadowToast.getTextOfLatestToast());
        File[] saved = paint.getExternalFilesDir("PaintImages").listFiles();
        assertEquals(1, saved.length);
        // The name is Image_ followed by one to four digits.
        assertTrue(saved[0].getName().matches("Image_\\d{1,4}\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // On the stroke the pixel is exactly the chosen colour; off it the PNG is transparent, not
        // white.
        assertEquals(chosen, png.getPixel(100, 40));
        assertEquals(0, Color.alpha(png.getPixel(100, 100)));

        // Saving reopened the list, which now holds the one PNG.
        SignatureListActivity list2 = start(SignatureListActivity.class, paint);
        assertEquals(View.GONE, list2.findViewById(R.id.txt_no_data).getVisibility());
        RecyclerView rec = list2.findViewById(R.id.rec_signature);
        assertEquals(1, rec.getChildCount());
        ViewGroup edited = edit.findViewById(R.id.image_preview);
        // Counted before the tap, so only the added view is checked, whatever the preview held
        // before.
        int before = edited.getChildCount();
        rec.getChildAt(0).performClick();
        assertTrue(list2.isFinishing());
        // The tapped signature is added as one new child of the preview.
        assertEquals(before + 1, edited.getChildCount());
    }

    @Test
    public void undoRemovesOnlyTheLastStroke() {
        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class).setup().get();
        DrawingView view = paint.findViewById(R.id.img_screenshot);
        stroke(view, 40, 20, 200);
        stroke(view, 120, 20, 200);
        // btn_reset acts as undo here: it drops only the second stroke, at y 120.
        paint.findViewById(R.id.btn_reset).performClick();
        Bitmap b = view.getImageBitmap();
        assertEquals(255, Color.alpha(b.getPixel(100, 40)));
        assertEquals(0, Color.alpha(b.getPixel(100, 120)));
    }

    @Test
    public void brushDrawsWiderThanPen() {
        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class).setup().get();
        View view = paint.findViewById(R.id.img_screenshot);
        stroke(view, 40, 20, 200);
        paint.findViewById(R.id.brush).performClick();
        stroke(view, 150, 20, 200);
        paint.findViewById(R.id.save).performClick();
        Bitmap png = BitmapFactory.decodeFile(paint.getExternalFilesDir("PaintImages").listFiles()[0].getPath());
        // The pen stroke at y 40 lies in rows 0 to 94 and the brush stroke at y 150 lies below
        // them; their widths are about 10 and 40 px, each within 2.
        assertEquals(10, thickness(png, 0, 95), 2);
        assertEquals(40, thickness(png, 95, png.getHeight()), 2);
    }

    private static <T extends Activity> T start(Class<T> cls, Activity from) {
        // Takes the intent off Robolectric's record, so each call consumes one launch.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws if no view shows the text.
        found.get(0).performClick();
    }

    private static void stroke(View view, float y, float x1, float x2) {
        long t = SystemClock.uptimeMillis();
        // Down, move to the midpoint, then up, 10 ms apart, with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y, 0));
    }

    /** Opaque pixels in column 100 between rows y0 and y1. */
    private static int thickness(Bitmap b, int y0, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            // An alpha above 127 counts mostly opaque pixels, so half-covered edge pixels may
            // count.
            if (Color.alpha(b.getPixel(100, y)) > 127) {
                n++;
            }
        }
        return n;
    }
}
