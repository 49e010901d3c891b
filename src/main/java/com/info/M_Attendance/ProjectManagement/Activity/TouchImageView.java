package com.info.M_Attendance.ProjectManagement.Activity;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for the full-screen preview that zooms by pinch or double tap and pans while zoomed.
 * A new image is shown fitted to the view again.
 */
public class TouchImageView extends ImageView {

    Matrix matrix = new Matrix();
    float saveScale = 1f;
    float maxScale = 3f;
    PointF last = new PointF();
    ScaleGestureDetector mScaleDetector;
    GestureDetector mGestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap zooms in to twice the fitted size, or back to fitted when zoomed.
                if (saveScale > 1f) {
                    resetZoom();
                } else {
                    zoom(2f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    private void zoom(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            // Start from the fitted image the view is showing now.
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        float newScale = saveScale * factor;
        if (newScale > maxScale) {
            factor = maxScale / saveScale;
        } else if (newScale < 1f) {
            factor = 1f / saveScale;
        }
        saveScale = saveScale * factor;
        matrix.postScale(factor, factor, focusX, focusY);
        setImageMatrix(matrix);
        if (saveScale <= 1f) {
            resetZoom();
        }
    }

    private void resetZoom() {
        saveScale = 1f;
        matrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from the ImageView constructor too, before the fields above are set.
        if (mScaleDetector != null) {
            resetZoom();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning only while zoomed and not pinching.
                if (saveScale > 1f && !mScaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    setImageMatrix(matrix);
                }
                last.set(event.getX(), event.getY());
                break;
        }
        return true;
    }
}
