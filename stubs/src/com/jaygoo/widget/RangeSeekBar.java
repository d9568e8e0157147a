// Stand-in for Jay-Goo RangeSeekBar (com.jaygoo.widget): a bar with a left and a right thumb that pick a range between min and max.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The range is 0 to 100 until setRange changes it (the layout's range attributes are not read).
 * A drag moves the thumb nearest to the touch.
 */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float minProgress = 0, maxProgress = 100;
    private float leftValue = 0, rightValue = 100;
    private boolean draggingLeft;
    private boolean dragging;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The thumb radius is fixed at 10 dp here, while the library takes the thumb size from the
        // layout's attributes.
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        minProgress = min;
        maxProgress = max;
        setProgress(leftValue, rightValue);
    }

    public void setProgress(float leftValue, float rightValue) {
        float left = clamp(Math.min(leftValue, rightValue));
        float right = clamp(Math.max(leftValue, rightValue));
        this.leftValue = left;
        this.rightValue = right;
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left, right, false);
    }

    private float clamp(float value) {
        return Math.max(minProgress, Math.min(maxProgress, value));
    }

    private float xOf(float value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
        float span = maxProgress - minProgress;
        return getPaddingLeft() + thumbRadius + (span <= 0 ? 0 : (value - minProgress) / span * width);
    }

    private float valueAt(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
        if (width <= 0) return minProgress;
        return clamp(minProgress + (x - getPaddingLeft() - thumbRadius) / width * (maxProgress - minProgress));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        // Track and thumb colours are fixed in this stub; the library takes them from layout
        // attributes and can draw its thumbs from drawables.
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(xOf(minProgress), cy, xOf(maxProgress), cy, paint);
        paint.setColor(0xFF387EFF);
        canvas.drawLine(xOf(leftValue), cy, xOf(rightValue), cy, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(xOf(leftValue), cy, thumbRadius, paint);
        canvas.drawCircle(xOf(rightValue), cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xFF387EFF);
        canvas.drawCircle(xOf(leftValue), cy, thumbRadius, paint);
        canvas.drawCircle(xOf(rightValue), cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(x - xOf(leftValue)) <= Math.abs(x - xOf(rightValue)) && !(leftValue == rightValue && x > xOf(rightValue));
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                float value = valueAt(x);
                if (draggingLeft) leftValue = Math.min(value, rightValue);
                else rightValue = Math.max(value, leftValue);
                invalidate();
                if (listener != null) listener.onRangeChanged(this, leftValue, rightValue, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTrackingTouch(this, draggingLeft);
                return true;
        }
        return false;
    }
}
