/*
 * Turns an EditText into a row of itemCount fixed-size slots and draws them itself: the EditText's
 * background and cursor are switched off and onDraw does not call the superclass. A length filter
 * caps input at itemCount characters, and a TextWatcher keeps the selection at the end, redraws
 * and reports the code once the length reaches itemCount. onMeasure sizes the view from the slot
 * dimensions, and onDraw paints, for each slot, an optional state drawable, a box or underline,
 * then either its character or the drawn cursor.
 */
package com.hl.bulutu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.hl.bulutu.R;

/**
 * 验证码/密码输入框：固定位数，每一位画成一个格子（方框、下划线或无边框），
 * 输满 itemCount 位时回调 OnCompleteListener。
 */
public class PinView extends AppCompatEditText {

    public interface OnCompleteListener {
        void onComplete(String code);
    }

    private static final int VIEW_TYPE_RECTANGLE = 0;
    private static final int VIEW_TYPE_LINE = 1;

    /**
     * Values other than VIEW_TYPE_RECTANGLE and VIEW_TYPE_LINE draw no border.
     */
    private final int viewType;
    private final int itemCount;
    private final int itemWidth;
    private final int itemHeight;
    private final float itemRadius;
    private final int itemSpacing;
    private final boolean hideLineWhenFilled;
    private final boolean cursorVisible;
    private final Drawable itemBackground;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for each slot during onDraw.
     */
    private final RectF itemRect = new RectF();
    private OnCompleteListener onCompleteListener;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the theme's EditText styling when no style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dp defaults are scaled to pixels: at density 2 the 48 dp slot is 96 px.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinView, defStyleAttr, 0);
        viewType = a.getInt(R.styleable.PinView_viewType, VIEW_TYPE_RECTANGLE);
        itemCount = a.getInt(R.styleable.PinView_itemCount, 4);
        itemWidth = a.getDimensionPixelSize(R.styleable.PinView_itemWidth, (int) (48 * density));
        itemHeight = a.getDimensionPixelSize(R.styleable.PinView_itemHeight, (int) (48 * density));
        itemRadius = a.getDimension(R.styleable.PinView_itemRadius, 0);
        itemSpacing = a.getDimensionPixelSize(R.styleable.PinView_itemSpacing, (int) (8 * density));
        // The stroke width defaults to 1 dp.
        linePaint.setStrokeWidth(a.getDimension(R.styleable.PinView_lineWidthP, density));
        int lineColor = a.getColor(R.styleable.PinView_lineColor, Color.parseColor("#CCCCCC"));
        int cursorColor = a.getColor(R.styleable.PinView_cursorColor, getCurrentTextColor());
        int cursorWidth = a.getDimensionPixelSize(R.styleable.PinView_cursorWidth, (int) (2 * density));
        hideLineWhenFilled = a.getBoolean(R.styleable.PinView_hideLineWhenFilled, false);
        // Controls only the cursor drawn in onDraw; the system cursor is turned off below.
        cursorVisible = a.getBoolean(R.styleable.PinView_android_cursorVisible, true);
        itemBackground = a.getDrawable(R.styleable.PinView_android_itemBackground);
        a.recycle();

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        cursorPaint.setColor(cursorColor);
        cursorPaint.setStrokeWidth(cursorWidth);
        // The boxes replace the EditText's own background, cursor and text drawing.
        setBackground(null);
        setCursorVisible(false);
        // Replaces any filters set earlier, so the text never exceeds itemCount characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        // Only the two plain text types become numeric; any other type, such as a password type,
        // is kept.
        if (getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                || getInputType() == InputType.TYPE_CLASS_TEXT) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeping the selection at the end makes new input land in the next slot, matching
                // where onDraw puts the cursor.
                setSelection(s.length());
                invalidate();
                // Fires every time the length reaches itemCount, so deleting one digit and typing
                // it again reports the code again.
                if (s.length() == itemCount && onCompleteListener != null) {
                    onCompleteListener.onComplete(s.toString());
                }
            }
        });
    }

    /**
     * 输满全部位数时回调，参数为输入内容
     */
    public void setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 4 slots of 48 px with 8 px spacing and no padding measure 4 * 48 + 3 * 8 = 216
        // px wide.
        int width = getPaddingLeft() + getPaddingRight() + itemCount * itemWidth + (itemCount - 1) * itemSpacing;
        int height = getPaddingTop() + getPaddingBottom() + itemHeight;
        // resolveSize caps the size at an at-most limit and takes an exact size as given.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        TransformationMethod method = getTransformationMethod();
        // A transformation method, such as one hiding a password, changes what each slot shows but
        // not the text length.
        CharSequence shown = method != null ? method.getTransformation(text, this) : text;
        Paint textPaint = getPaint();
        // The EditText's own paint is reused with centred alignment so each character sits on the
        // slot's centre line.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < itemCount; i++) {
            float left = getPaddingLeft() + i * (itemWidth + itemSpacing);
            float top = getPaddingTop();
            itemRect.set(left, top, left + itemWidth, top + itemHeight);
            if (itemBackground != null) {
                itemBackground.setBounds((int) itemRect.left, (int) itemRect.top, (int) itemRect.right, (int) itemRect.bottom);
                // Only the slot that would take the next character looks focused, and only while
                // the view has focus.
                itemBackground.setState(i == text.length() && isFocused() ? FOCUSED_STATE_SET : EMPTY_STATE_SET);
                itemBackground.draw(canvas);
            }
            boolean filled = i < text.length();
            if (!(hideLineWhenFilled && filled)) {
                // Insetting by half the stroke keeps the box stroke inside the slot; the inset is
                // undone before the text and cursor are placed.
                float half = linePaint.getStrokeWidth() / 2;
                if (viewType == VIEW_TYPE_RECTANGLE) {
                    itemRect.inset(half, half);
                    canvas.drawRoundRect(itemRect, itemRadius, itemRadius, linePaint);
                    itemRect.inset(-half, -half);
                } else if (viewType == VIEW_TYPE_LINE) {
                    canvas.drawLine(itemRect.left, itemRect.bottom - half, itemRect.right, itemRect.bottom - half, linePaint);
                }
            }
            if (filled) {
                // Centres the glyphs vertically; ascent is negative, so with ascent -20 and
                // descent 5 the baseline sits 7.5 px below the slot centre.
                float baseline = itemRect.centerY() - (fm.ascent + fm.descent) / 2;
                canvas.drawText(shown, i, i + 1, itemRect.centerX(), baseline, textPaint);
            } else if (i == text.length() && cursorVisible && isFocused()) {
                // The cursor is as tall as the font's span from ascent to descent.
                float lineHalf = (fm.descent - fm.ascent) / 2;
                canvas.drawLine(itemRect.centerX(), itemRect.centerY() - lineHalf,
                        itemRect.centerX(), itemRect.centerY() + lineHalf, cursorPaint);
            }
        }
    }
}
