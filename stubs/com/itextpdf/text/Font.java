// Stand-in for iText's Font (iText is AGPL and not used): only the font family names and the
// style values that the watermark dialog and WatermarkUtils use. CreatePdf maps them to the
// Standard 14 fonts of pdfbox-android.
package com.itextpdf.text;

public class Font {
    public static final int NORMAL = 0;
    public static final int BOLD = 1;
    public static final int ITALIC = 2;
    public static final int BOLDITALIC = 3;

    public enum FontFamily {
        COURIER, HELVETICA, TIMES_ROMAN, SYMBOL, ZAPFDINGBATS, UNDEFINED
    }
}
