/*
 * Arranges children left to right in rows, breaking a row when the next child plus the gap would
 * pass the inner width. onMeasure does the row breaking and stores each row's child count, width,
 * height and horizontal gap in four parallel lists; onLayout walks the children again and places
 * them from those lists, so it depends on the last measure. Row widths are summed with the base
 * gap, and onLayout stretches them to the gap chosen for each row; children past the flMaxRows
 * limit get an empty frame.
 */
package com.hl.bulutu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.hl.bulutu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行。
 * Attributes (R.styleable.FlowLayout): flFlow (false keeps one row), flChildSpacing or
 * itemSpacing (horizontal gap; "auto" spreads the children over the row), flMinChildSpacing (the
 * least gap with "auto"), flChildSpacingForLastRow ("align" copies the gap of the rows above),
 * flRowSpacing or lineSpacing (vertical gap), flMaxRows, flRtl, android:gravity (horizontal
 * placement of each row) and flRowVerticalGravity (placement of a child within its row).
 */
public class FlowLayout extends ViewGroup {

    /**
     * Compared against what readSpacing returns when a spacing attribute is set to its "auto" or
     * "align" choice instead of a size.
     */
    private static final int SPACING_AUTO = -65536;
    private static final int SPACING_ALIGN = -65537;
    private static final int ROW_VERTICAL_GRAVITY_AUTO = -65536;

    private final boolean flow;
    private final int childSpacing;
    private final int minChildSpacing;
    private final int childSpacingForLastRow;
    private final int rowSpacing;
    private final int maxRows;
    private final boolean rtl;
    private final int gravity;
    private final int rowVerticalGravity;

    /**
     * Per-row results of the last measure, used by onLayout.
     */
    private final List<Integer> rowCounts = new ArrayList<>();
    private final List<Integer> rowWidths = new ArrayList<>();
    private final List<Integer> rowHeights = new ArrayList<>();
    /**
     * Filled only after rows are trimmed to maxRows, one entry per kept row.
     */
    private final List<Float> rowSpacings = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, 0);
        flow = a.getBoolean(R.styleable.FlowLayout_flFlow, true);
        int itemSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
        // flChildSpacing wins over itemSpacing when both are set.
        childSpacing = readSpacing(a, R.styleable.FlowLayout_flChildSpacing, itemSpacing);
        minChildSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_flMinChildSpacing, 0);
        // By default the last row copies the gap of the row above it.
        childSpacingForLastRow = readSpacing(a, R.styleable.FlowLayout_flChildSpacingForLastRow, SPACING_ALIGN);
        int lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        int rows = readSpacing(a, R.styleable.FlowLayout_flRowSpacing, lineSpacing);
        // "auto" row spacing is treated as no extra gap.
        rowSpacing = rows == SPACING_AUTO ? 0 : rows;
        // No row limit unless flMaxRows is given.
        maxRows = a.getInt(R.styleable.FlowLayout_flMaxRows, Integer.MAX_VALUE);
        rtl = a.getBoolean(R.styleable.FlowLayout_flRtl, false);
        gravity = a.getInt(R.styleable.FlowLayout_android_gravity, Gravity.START | Gravity.TOP);
        rowVerticalGravity = a.getInt(R.styleable.FlowLayout_flRowVerticalGravity, ROW_VERTICAL_GRAVITY_AUTO);
        a.recycle();
    }

    /**
     * Reads a dimension-or-enum attribute: the enum values come back as plain integers.
     */
    private static int readSpacing(TypedArray a, int index, int defValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) return defValue;
        // A size is converted to pixels; anything else is read as the enum's integer.
        if (value.type == TypedValue.TYPE_DIMENSION) return a.getDimensionPixelSize(index, defValue);
        return a.getInt(index, defValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        rowCounts.clear();
        rowWidths.clear();
        rowHeights.clear();
        rowSpacings.clear();

        int rowSize = widthSize - getPaddingLeft() - getPaddingRight();
        // With no width limit, or flFlow false, everything stays in one row.
        boolean wrap = flow && widthMode != MeasureSpec.UNSPECIFIED;
        // While breaking rows "auto" uses the minimum gap, so a row breaks only when even that gap
        // no longer fits.
        int gap = childSpacing == SPACING_AUTO ? minChildSpacing : childSpacing;

        int count = 0, width = 0, height = 0, maxWidth = 0, total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // count > 0 keeps a child wider than the row on a row of its own. Example: inner width
            // 100, gap 10, children 40, 40, 30 give 40, then 90, then 130 > 100, so the third
            // child starts a second row.
            if (wrap && count > 0 && width + gap + cw > rowSize) {
                addRow(count, width, height);
                maxWidth = Math.max(maxWidth, width);
                count = 0;
                width = 0;
                height = 0;
            }
            // The gap is counted only between children, never before the first one.
            width += (count > 0 ? gap : 0) + cw;
            height = Math.max(height, ch);
            count++;
        }
        if (count > 0) {
            addRow(count, width, height);
            maxWidth = Math.max(maxWidth, width);
        }
        // Trimmed rows are dropped from the lists; onLayout later gives their children an empty
        // frame.
        while (rowCounts.size() > maxRows) {
            int last = rowCounts.size() - 1;
            rowCounts.remove(last);
            rowWidths.remove(last);
            rowHeights.remove(last);
        }
        for (int i = 0; i < rowCounts.size(); i++) {
            total += rowHeights.get(i) + (i > 0 ? rowSpacing : 0);
            // Appended in row order because spacingForRow reads the previous row's entry for
            // "align".
            rowSpacings.add(spacingForRow(i, rowSize));
        }

        int wantedWidth = maxWidth + getPaddingLeft() + getPaddingRight();
        int measuredWidth;
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // "auto" spacing spreads the children, so it takes the whole width offered.
            measuredWidth = childSpacing == SPACING_AUTO ? widthSize : Math.min(widthSize, wantedWidth);
        } else {
            measuredWidth = wantedWidth;
        }
        int wantedHeight = total + getPaddingTop() + getPaddingBottom();
        // Height follows the usual measure-spec rule: an exact size as given, an at-most size
        // capped by the wanted height, otherwise the wanted height.
        int measuredHeight = heightMode == MeasureSpec.EXACTLY ? heightSize
                : heightMode == MeasureSpec.AT_MOST ? Math.min(heightSize, wantedHeight) : wantedHeight;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private void addRow(int count, int width, int height) {
        rowCounts.add(count);
        rowWidths.add(width);
        rowHeights.add(height);
    }

    /**
     * The horizontal gap used in row i. With "auto" the free room is split between the children
     * of the row.
     */
    private float spacingForRow(int row, int rowSize) {
        int mode = childSpacing;
        // Only a last row below at least one other row uses the last-row setting.
        if (row == rowCounts.size() - 1 && rowCounts.size() > 1) {
            if (childSpacingForLastRow == SPACING_ALIGN) return rowSpacings.get(row - 1);
            mode = childSpacingForLastRow;
        }
        // A fixed size is the gap itself.
        if (mode != SPACING_AUTO) return mode;
        int count = rowCounts.get(row);
        // A lone child has no gap to spread.
        if (count <= 1) return 0;
        // rowWidths includes the minimum gaps, so they are taken out. Example: inner width 100,
        // three children of 20, minimum 5: row width 70, children 60, gap (100 - 60) / 2 = 20,
        // never less than the minimum.
        int childrenWidth = rowWidths.get(row) - (count - 1) * minChildSpacing;
        return Math.max(minChildSpacing, (rowSize - childrenWidth) / (float) (count - 1));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int rowSize = getWidth() - getPaddingLeft() - getPaddingRight();
        // START and END are resolved against the layout direction; only the horizontal bits are
        // kept.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int index = 0;
        int top = getPaddingTop();
        for (int row = 0; row < rowCounts.size(); row++) {
            int count = rowCounts.get(row);
            float gap = rowSpacings.get(row);
            // The gap that onMeasure summed into rowWidths.
            int baseGap = childSpacing == SPACING_AUTO ? minChildSpacing : childSpacing;
            // Replaces the summed gaps with this row's gap; in the example above 70 + 2 * (20 - 5)
            // = 100, filling the row.
            float rowWidth = rowWidths.get(row) + (count - 1) * (gap - baseGap);
            float offset;
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                offset = (rowSize - rowWidth) / 2;
            } else if (horizontal == Gravity.RIGHT) {
                offset = rowSize - rowWidth;
            } else {
                offset = 0;
            }
            // With flRtl, x starts at the right edge moved in by the offset and walks leftwards.
            float x = rtl ? getWidth() - getPaddingRight() - offset : getPaddingLeft() + offset;
            int rowHeight = rowHeights.get(row);
            int placed = 0;
            // index carries over between rows and skips GONE children as onMeasure did, so each
            // row gets the same children it was measured with.
            while (placed < count && index < getChildCount()) {
                View child = getChildAt(index++);
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                // Top alignment is the default, also for the "auto" row gravity.
                int childTop = top + lp.topMargin;
                if (rowVerticalGravity == Gravity.CENTER_VERTICAL || rowVerticalGravity == Gravity.CENTER) {
                    // Centred in the row's height: a row of 40 and a child of 20 with no margins
                    // puts the child 10 below the row top.
                    childTop = top + (rowHeight - ch - lp.topMargin - lp.bottomMargin) / 2 + lp.topMargin;
                } else if (rowVerticalGravity == Gravity.BOTTOM) {
                    childTop = top + rowHeight - ch - lp.bottomMargin;
                }
                if (rtl) {
                    int right = (int) x - lp.rightMargin;
                    child.layout(right - cw, childTop, right, childTop + ch);
                    // x moves by the child's full margin box plus the row's gap, which may be
                    // fractional.
                    x -= cw + lp.leftMargin + lp.rightMargin + gap;
                } else {
                    int left = (int) x + lp.leftMargin;
                    child.layout(left, childTop, left + cw, childTop + ch);
                    x += cw + lp.leftMargin + lp.rightMargin + gap;
                }
                placed++;
            }
            top += rowHeight + rowSpacing;
        }
        // Children beyond flMaxRows are not shown.
        while (index < getChildCount()) {
            // Laid out as a zero-size frame in the top-left corner.
            getChildAt(index++).layout(0, 0, 0, 0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Every child gets MarginLayoutParams, which onMeasure and onLayout cast to;
        // checkLayoutParams makes the framework convert any other type through
        // generateLayoutParams(LayoutParams).
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
