// Stand-in for XPopup 2.9 (com.lxj.xpopup): a FrameLayout drawn as a rounded bubble with an arrow ("look") on one side.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private Look look = Look.BOTTOM;
    /** Width of the arrow's base. */
    public int mLookWidth;
    /** How far the arrow sticks out. */
    public int mLookLength;
    private int lookPosition;
    private boolean lookPositionCenter;
    private int bubbleRadius;
    /**
     * Always 0 here, because this stub has no setter and draws no shadow, while XPopup's
     * BubbleLayout can be given a shadow radius and paints a shadow around the bubble.
     */
    private int shadowRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        float d = context.getResources().getDisplayMetrics().density;
        mLookWidth = (int) (14 * d);
        mLookLength = (int) (8 * d);
        bubbleRadius = (int) (8 * d);
        paint.setColor(Color.WHITE);
        updatePadding();
    }

    public Look getLook() {
        return look;
    }

    public void setLook(Look look) {
        this.look = look;
        updatePadding();
    }

    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        lookPositionCenter = false;
        invalidate();
    }

    public void setLookPositionCenter(boolean center) {
        lookPositionCenter = center;
        invalidate();
    }

    public void setLookWidth(int width) {
        mLookWidth = width;
        invalidate();
    }

    public void setLookLength(int length) {
        mLookLength = length;
        updatePadding();
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setBubbleRadius(int radius) {
        bubbleRadius = radius;
        invalidate();
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    private void updatePadding() {
        int s = shadowRadius;
        setPadding(s + (look == Look.LEFT ? mLookLength : 0), s + (look == Look.TOP ? mLookLength : 0),
                s + (look == Look.RIGHT ? mLookLength : 0), s + (look == Look.BOTTOM ? mLookLength : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight(), s = shadowRadius, l = mLookLength;
        RectF body = new RectF(s + (look == Look.LEFT ? l : 0), s + (look == Look.TOP ? l : 0),
                w - s - (look == Look.RIGHT ? l : 0), h - s - (look == Look.BOTTOM ? l : 0));
        path.reset();
        path.addRoundRect(body, bubbleRadius, bubbleRadius, Path.Direction.CW);
        boolean horizontal = look == Look.TOP || look == Look.BOTTOM;
        int span = horizontal ? w : h;
        int start = lookPositionCenter ? (span - mLookWidth) / 2 : lookPosition;
        start = Math.max(0, Math.min(start, span - mLookWidth));
        Path arrow = new Path();
        switch (look) {
            case TOP:
                arrow.moveTo(start, body.top);
                arrow.lineTo(start + mLookWidth / 2f, body.top - l);
                arrow.lineTo(start + mLookWidth, body.top);
                break;
            case BOTTOM:
                arrow.moveTo(start, body.bottom);
                arrow.lineTo(start + mLookWidth / 2f, body.bottom + l);
                arrow.lineTo(start + mLookWidth, body.bottom);
                break;
            case LEFT:
                arrow.moveTo(body.left, start);
                arrow.lineTo(body.left - l, start + mLookWidth / 2f);
                arrow.lineTo(body.left, start + mLookWidth);
                break;
            default:
                arrow.moveTo(body.right, start);
                arrow.lineTo(body.right + l, start + mLookWidth / 2f);
                arrow.lineTo(body.right, start + mLookWidth);
        }
        arrow.close();
        canvas.drawPath(path, paint);
        canvas.drawPath(arrow, paint);
        super.onDraw(canvas);
    }
}
