package com.fenvadex.pdftools.sp.Signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Drawing surface of PaintActivity. Each touch stroke is kept as a Path together with a copy of
 * the pen (colour and size) it was drawn with, so later pen changes do not alter earlier strokes.
 */
public class DrawingView extends View {

    private final ArrayList<Path> mPaths = new ArrayList<>();
    private final ArrayList<Paint> mPaints = new ArrayList<>();
    private Paint mPenPaint;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initializePen() {
        mPenPaint = new Paint();
        mPenPaint.setAntiAlias(true);
        mPenPaint.setDither(true);
        mPenPaint.setStyle(Paint.Style.STROKE);
        mPenPaint.setStrokeJoin(Paint.Join.ROUND);
        mPenPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setPenSize(float size) {
        mPenPaint.setStrokeWidth(size);
    }

    public void setPenColor(int color) {
        mPenPaint.setColor(color);
    }

    /**
     * Removes the last stroke only.
     */
    public void undo() {
        if (mPaths.size() > 0) {
            mPaths.remove(mPaths.size() - 1);
            mPaints.remove(mPaints.size() - 1);
            invalidate();
        }
    }

    /**
     * The strokes on a transparent bitmap of the view's size; the view's background is left out.
     */
    public Bitmap getImageBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawStrokes(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
    }

    private void drawStrokes(Canvas canvas) {
        for (int i = 0; i < mPaths.size(); i++) {
            canvas.drawPath(mPaths.get(i), mPaints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(x, y);
                mPaths.add(path);
                mPaints.add(new Paint(mPenPaint));
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                mPaths.get(mPaths.size() - 1).lineTo(x, y);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
