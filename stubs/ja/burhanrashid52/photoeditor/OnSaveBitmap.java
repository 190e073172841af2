// Stand-in for PhotoEditor 1.x's OnSaveBitmap (only PhotoEditor 3.x, another API, is served):
// the result of PhotoEditor.saveAsBitmap.
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

public interface OnSaveBitmap {
    void onBitmapReady(Bitmap saveBitmap);

    void onFailure(Exception e);
}
