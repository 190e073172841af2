package com.fenvadex.pdftools.sp.highlight_image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the brush as a horizontal line drawn across the view in the line color and stroke width.
 */
public class PreviewLineView extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PreviewLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setLineColor(int color) {
		mPaint.setColor(color);
		invalidate();
	}

	public int getLineColor() {
		return mPaint.getColor();
	}

	public void setStrokeWidth(float width) {
		mPaint.setStrokeWidth(width);
		invalidate();
	}

	public float getStrokeWidth() {
		return mPaint.getStrokeWidth();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float y = getHeight() / 2f;
		// The round caps reach half the width past each end, so the ends are inset by that much.
		float inset = mPaint.getStrokeWidth() / 2f;
		canvas.drawLine(getPaddingLeft() + inset, y, getWidth() - getPaddingRight() - inset, y, mPaint);
	}
}
