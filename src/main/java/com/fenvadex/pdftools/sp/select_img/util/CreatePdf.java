/*
 * Three stages run in order: onPreExecute reports the start on the main thread, doInBackground
 * builds every page in one in-memory PDDocument and saves it once at the end, and onPostExecute
 * hands back the result with the path fixed in the constructor. Any exception in decoding, drawing
 * or saving is caught and reported as success false, and the callback still receives the path. The
 * static helpers font and pageSize map option values to PDFBox objects without touching instance
 * state.
 */
package com.fenvadex.pdftools.sp.select_img.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;

import com.fenvadex.pdftools.sp.select_img.interfaces.OnPDFCreatedInterface;
import com.fenvadex.pdftools.sp.select_img.model.ImageToPDFOptions;
import com.fenvadex.pdftools.sp.select_img.model.Watermark;
import com.itextpdf.text.Font;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import com.tom_roush.pdfbox.util.Matrix;

import java.io.File;

/**
 * Writes homePath + outFileName + ".pdf" in the background: one page per image, the page filled
 * with the page colour, the image JPEG-coded and scaled per the scale type, and the watermark
 * text on every page when one is added. Run with execute(): the serial executor finishes it
 * before the callers' later tasks start.
 */
public class CreatePdf extends AsyncTask<String, Void, Boolean> {
    private final ImageToPDFOptions mOptions;
    private final String mPath;
    private final OnPDFCreatedInterface mOnPDFCreatedInterface;

    public CreatePdf(ImageToPDFOptions options, String homePath, OnPDFCreatedInterface onPDFCreated) {
        mOptions = options;
        // Fixed here, so changing the output name in the options after construction has no effect;
        // homePath "/x/" with name "Doc" gives "/x/Doc.pdf".
        mPath = homePath + options.getOutFileName() + ".pdf";
        mOnPDFCreatedInterface = onPDFCreated;
    }

    @Override
    protected void onPreExecute() {
        mOnPDFCreatedInterface.onPDFCreationStarted();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Read once before the loop, so every page gets the same size.
        PDRectangle size = pageSize(mOptions.getPageSize());
        // Calling equals on the constant makes a null scale type simply false.
        boolean keepRatio = "maintain_aspect_ratio".equals(mOptions.getImageScaleType());
        int pageColor = mOptions.getPageColor();
        try (PDDocument document = new PDDocument()) {
            for (String imagePath : mOptions.getImagesUri()) {
                // A null from decodeFile for an unreadable file ends in an exception, which the
                // catch below turns into a false result for the whole PDF.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                PDImageXObject image = JPEGFactory.createFromImage(document, bitmap);
                // The JPEG data already lives in the document, so the bitmap is freed before the
                // next image and at most one decoded bitmap is held at a time.
                bitmap.recycle();

                PDPage page = new PDPage(size);
                document.addPage(page);
                // Closing the stream finishes the page's content; try-with-resources closes it
                // before the next page and before the save.
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // The page colour goes down first as a full-page rectangle, so the image and
                    // watermark are drawn over it.
                    content.setNonStrokingColor(Color.red(pageColor), Color.green(pageColor), Color.blue(pageColor));
                    content.addRect(0, 0, size.getWidth(), size.getHeight());
                    content.fill();

                    float width = size.getWidth();
                    float height = size.getHeight();
                    if (keepRatio) {
                        // Fit inside the page: the smaller ratio wins. A4 is 595.28 x 841.89 pt; a
                        // 200 x 160 image gives min(2.976, 5.262) = 2.976 and is drawn 595.28 x
                        // 476.22 pt.
                        float scale = Math.min(width / image.getWidth(), height / image.getHeight());
                        width = image.getWidth() * scale;
                        height = image.getHeight() * scale;
                    }
                    // The leftover space is split evenly; in the A4 example the image starts at x
                    // 0, y (841.89 - 476.22) / 2 = 182.83. Without keepRatio both offsets are 0
                    // and the image fills the page.
                    content.drawImage(image, (size.getWidth() - width) / 2, (size.getHeight() - height) / 2, width, height);

                    // Drawn after the image so the text lies on top of it.
                    if (mOptions.isWatermarkAdded()) {
                        drawWatermark(content, mOptions.getWatermark(), size);
                    }
                }
            }
            // Creates any missing parent folders; a failure to create them shows up as an
            // exception from save.
            new File(mPath).getParentFile().mkdirs();
            // Reached only after every page was built, so an error in any image means this call
            // saves no file.
            document.save(mPath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        mOnPDFCreatedInterface.onPDFCreated(success, mPath);
    }

    /** Draws the text centred on the page, turned by the angle around the page centre. */
    private static void drawWatermark(PDPageContentStream content, Watermark watermark, PDRectangle size)
            throws Exception {
        PDType1Font font = font(watermark.getFontFamily(), watermark.getFontStyle());
        String text = watermark.getWatermarkText();
        float textSize = watermark.getTextSize();
        // Type 1 widths are in thousandths of the font size: a string 2000 units wide at size 40
        // is 2000 / 1000 * 40 = 80 points.
        float textWidth = font.getStringWidth(text) / 1000 * textSize;

        PDExtendedGraphicsState state = new PDExtendedGraphicsState();
        // BaseColor alpha 0 to 255 becomes PDF fill opacity 0 to 1, e.g. 128 gives about 0.5.
        state.setNonStrokingAlphaConstant(watermark.getTextColor().getAlpha() / 255f);
        // The state stays in force for the rest of this page's stream; it is set after the image
        // is drawn, so only the text is affected.
        content.setGraphicsStateParameters(state);
        content.setNonStrokingColor(watermark.getTextColor().getRed(),
                watermark.getTextColor().getGreen(), watermark.getTextColor().getBlue());

        // Rotates about the page centre; the translate then works in the rotated frame, moving the
        // text start back by half its width and down by a third of its size, so the text's middle
        // sits on the centre at any angle.
        Matrix matrix = Matrix.getRotateInstance(Math.toRadians(watermark.getRotationAngle()),
                size.getWidth() / 2, size.getHeight() / 2);
        matrix.translate(-textWidth / 2, -textSize / 3);
        content.beginText();
        content.setFont(font, textSize);
        // The text matrix replaces the text position rather than adding to it, so the whole
        // placement lives in this one matrix.
        content.setTextMatrix(matrix);
        content.showText(text);
        content.endText();
    }

    private static PDType1Font font(Font.FontFamily family, int style) {
        // BOLDITALIC sets both flags; NORMAL and any unknown value set neither.
        boolean bold = style == Font.BOLD || style == Font.BOLDITALIC;
        boolean italic = style == Font.ITALIC || style == Font.BOLDITALIC;
        // Symbol and ZapfDingbats have a single face each, so the style is ignored for them.
        if (family == Font.FontFamily.SYMBOL) {
            return PDType1Font.SYMBOL;
        } else if (family == Font.FontFamily.ZAPFDINGBATS) {
            return PDType1Font.ZAPF_DINGBATS;
        } else if (family == Font.FontFamily.COURIER) {
            return bold ? (italic ? PDType1Font.COURIER_BOLD_OBLIQUE : PDType1Font.COURIER_BOLD)
                    : (italic ? PDType1Font.COURIER_OBLIQUE : PDType1Font.COURIER);
        } else if (family == Font.FontFamily.TIMES_ROMAN) {
            return bold ? (italic ? PDType1Font.TIMES_BOLD_ITALIC : PDType1Font.TIMES_BOLD)
                    : (italic ? PDType1Font.TIMES_ITALIC : PDType1Font.TIMES_ROMAN);
        }
        // Any other family, null included, gets Helvetica in the requested style.
        return bold ? (italic ? PDType1Font.HELVETICA_BOLD_OBLIQUE : PDType1Font.HELVETICA_BOLD)
                : (italic ? PDType1Font.HELVETICA_OBLIQUE : PDType1Font.HELVETICA);
    }

    /** Page size by name ("A0" to "A6", "LETTER", "LEGAL"); A4 when unset or unknown. */
    private static PDRectangle pageSize(String name) {
        if (name == null) {
            return PDRectangle.A4;
        }
        // Case-insensitive, so "a3" and "A3" both give A3.
        switch (name.toUpperCase()) {
            case "A0": return PDRectangle.A0;
            case "A1": return PDRectangle.A1;
            case "A2": return PDRectangle.A2;
            case "A3": return PDRectangle.A3;
            case "A5": return PDRectangle.A5;
            case "A6": return PDRectangle.A6;
            case "LETTER": return PDRectangle.LETTER;
            case "LEGAL": return PDRectangle.LEGAL;
            default: return PDRectangle.A4;
        }
    }
}
