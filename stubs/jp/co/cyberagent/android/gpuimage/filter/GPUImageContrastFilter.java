// Stand-in for GPUImage's contrast filter (see GPUImage stand-in): scales red, green and blue
// around mid-grey by contrast (0..4); 1 leaves the pixels unchanged.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageContrastFilter extends GPUImageFilter {

    private final float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        float c = contrast;
        float t = (1f - c) * 127.5f;
        return new ColorMatrix(new float[]{
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0});
    }
}
