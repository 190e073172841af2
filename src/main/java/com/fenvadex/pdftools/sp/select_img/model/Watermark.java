/*
 * Value holder that CreatePdf.drawWatermark reads on every page; all six getters are used there.
 * Text and colour must be set because both are dereferenced, while an unset family falls back to
 * Helvetica. The colour's alpha becomes the fill opacity of the text.
 */
package com.fenvadex.pdftools.sp.select_img.model;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;

/**
 * Text drawn across every page: angle in degrees, size in points, colour with alpha, font
 * family and style (Font.NORMAL, BOLD, ITALIC or BOLDITALIC).
 */
public class Watermark {
    private String watermarkText;
    private int rotationAngle;
    /**
     * Points; it sets the font size and also the downward shift of a third of it that centres the
     * text vertically.
     */
    private int textSize;
    private BaseColor textColor;
    private Font.FontFamily fontFamily;
    private int fontStyle;

    public String getWatermarkText() {
        return watermarkText;
    }

    public void setWatermarkText(String watermarkText) {
        this.watermarkText = watermarkText;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public BaseColor getTextColor() {
        return textColor;
    }

    public void setTextColor(BaseColor textColor) {
        this.textColor = textColor;
    }

    public Font.FontFamily getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(Font.FontFamily fontFamily) {
        this.fontFamily = fontFamily;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }
}
