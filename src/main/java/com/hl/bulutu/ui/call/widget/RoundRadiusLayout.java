/*
 * Clips everything its children draw to a rectangle with rounded corners of mRadius pixels, 8dp by
 * default.
 */
package com.hl.bulutu.ui.call.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hl.bulutu.utils.DisplayUtil;

/**
 * 半径圆角
 */
public class RoundRadiusLayout extends FrameLayout {
    /**
     * getContext() already works here because field initializers run after the FrameLayout
     * constructor has stored the context.
     */
    private int mRadius = DisplayUtil.Dp2Px(getContext(),8.0F);

    public RoundRadiusLayout(Context context) {
        this(context, null);
    }

    public RoundRadiusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The value is in pixels and is read at the next dispatchDraw; nothing here requests a redraw.
     */
    public void setRadius(int radius) {
        this.mRadius = radius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        RectF rectF = new RectF(0,0,getWidth(),getHeight());
        path.addRoundRect(rectF,mRadius,mRadius, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
