// Stand-in for iText's BaseColor (iText is AGPL and not used): only what the watermark dialog
// calls, an RGBA colour with its four channels (0-255). The PDFs are written with pdfbox-android.
package com.itextpdf.text;

public class BaseColor {
    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;

    public BaseColor(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }
}
