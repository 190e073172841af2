// Stand-in for GPUImage's base filter (see GPUImage stand-in): the identity, pixels unchanged.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageFilter {

    /** The colour matrix GPUImage draws the image through; the identity here. */
    public ColorMatrix getColorMatrix() {
        return new ColorMatrix();
    }
}
