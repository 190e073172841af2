// Stand-in for PhotoEditor 1.x's PhotoEditor (only PhotoEditor 3.x, another API, is served):
// adds text, emoji and images as child views over the PhotoEditorView's source image (moved by
// dragging; emoji, images and, when enabled, text scaled by pinching) and draws the whole view,
// overlays included, into a Bitmap on save.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Added text, emoji and images are bare views here, without the frame and close button the library
 * puts around each one. A drag moves them and a pinch scales them, but unlike the library's touch
 * listener nothing rotates them.
 */
public class PhotoEditor {

    private final Context context;
    private final PhotoEditorView parentView;
    private final boolean isTextPinchZoomable;
    private final Typeface mDefaultEmojiTypeface;

    private PhotoEditor(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        isTextPinchZoomable = builder.isTextPinchZoomable;
        mDefaultEmojiTypeface = builder.textTypeface;
    }

    public void addText(Typeface textTypeface, String text, int colorCodeTextView) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(colorCodeTextView);
        textView.setTypeface(textTypeface);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        addViewToParent(textView, isTextPinchZoomable);
    }

    public void addEmoji(String emojiName) {
        TextView emojiView = new TextView(context);
        if (mDefaultEmojiTypeface != null) {
            emojiView.setTypeface(mDefaultEmojiTypeface);
        }
        emojiView.setText(emojiName);
        emojiView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
        addViewToParent(emojiView, true);
    }

    public void addImage(Bitmap desiredImage) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(desiredImage);
        addViewToParent(imageView, true);
    }

    private void addViewToParent(View view, boolean scalable) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setOnTouchListener(new MoveListener(context, view, scalable));
        parentView.addView(view, params);
    }

    /**
     * Draws the view with its overlays into a new bitmap of the view's size. A view not laid out
     * yet (zero size) reports onFailure.
     */
    public void saveAsBitmap(OnSaveBitmap onSaveBitmap) {
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
            parentView.draw(new Canvas(bitmap));
        } catch (Exception e) {
            onSaveBitmap.onFailure(e);
            return;
        }
        onSaveBitmap.onBitmapReady(bitmap);
    }

    /**
     * Emoji of the Unicode "Emoticons" block, U+1F600 to U+1F64F.
     */
    public static ArrayList<String> getEmojis(Context context) {
        // The context is ignored here and the list is one fixed Unicode block, whereas the library
        // builds it from an emoji array in its resources.
        ArrayList<String> emojis = new ArrayList<>();
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emojis.add(new String(Character.toChars(codePoint)));
        }
        return emojis;
    }

    /** Drags the view with one finger; a scalable view also follows a pinch. */
    private static class MoveListener implements View.OnTouchListener {

        private final ScaleGestureDetector scaleDetector;
        private float lastX, lastY;
        private boolean resync;

        MoveListener(Context context, final View view, boolean scalable) {
            scaleDetector = !scalable ? null : new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // The scale is not clamped, so a pinch can shrink or grow a view without
                    // limit, whereas the library keeps it between a minimum and a maximum.
                    float scale = view.getScaleX() * detector.getScaleFactor();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (scaleDetector != null) {
                scaleDetector.onTouchEvent(event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    // The first pointer may change; take the next move as the new start.
                    resync = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!resync && event.getPointerCount() == 1) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    resync = false;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
            }
            return true;
        }
    }

    public static class Builder {

        private final Context context;
        private final PhotoEditorView parentView;
        private boolean isTextPinchZoomable = true;
        private Typeface textTypeface;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            parentView = photoEditorView;
        }

        public Builder setPinchTextScalable(boolean isTextPinchZoomable) {
            this.isTextPinchZoomable = isTextPinchZoomable;
            return this;
        }

        public Builder setDefaultEmojiTypeface(Typeface textTypeface) {
            this.textTypeface = textTypeface;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
