// Stand-in for zhpan's viewpager indicator (com.zhpan.indicator): a row of page sliders with the current page in the checked colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Style 0 draws circles; any other style draws rounded bars (the app asks for 4, round rect). */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int style;
    private int sliderWidth, sliderHeight, sliderGap;
    private int normalColor = 0xFFCCCCCC, checkedColor = 0xFF666666;
    private int pageSize;
    private int currentPage;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        sliderWidth = sliderHeight = (int) (8 * density);
        sliderGap = sliderWidth;
    }

    public IndicatorView setIndicatorStyle(int indicatorStyle) {
        style = indicatorStyle;
        return this;
    }

    public IndicatorView setSliderWidth(int width) {
        sliderWidth = width;
        return this;
    }

    public IndicatorView setSliderHeight(int height) {
        sliderHeight = height;
        return this;
    }

    public IndicatorView setSliderGap(int gap) {
        sliderGap = gap;
        return this;
    }

    public IndicatorView setSliderColor(int normal, int checked) {
        normalColor = normal;
        checkedColor = checked;
        return this;
    }

    public IndicatorView setPageSize(int size) {
        pageSize = size;
        return this;
    }

    public void notifyDataChanged() {
        if (currentPage >= pageSize) currentPage = 0;
        requestLayout();
        invalidate();
    }

    /**
     * The checked slider jumps straight to the new page; the stub has no onPageScrolled, so the
     * library's sliding slide modes never animate here.
     */
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize * sliderWidth + Math.max(pageSize - 1, 0) * sliderGap + getPaddingLeft() + getPaddingRight();
        int height = sliderHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = pageSize * sliderWidth + Math.max(pageSize - 1, 0) * sliderGap;
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - sliderHeight) / 2f;
        for (int i = 0; i < pageSize; i++) {
            paint.setColor(i == currentPage ? checkedColor : normalColor);
            rect.set(left, top, left + sliderWidth, top + sliderHeight);
            if (style == 0) canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(sliderWidth, sliderHeight) / 2f, paint);
            else canvas.drawRoundRect(rect, sliderHeight / 2f, sliderHeight / 2f, paint);
            left += sliderWidth + sliderGap;
        }
    }
}
