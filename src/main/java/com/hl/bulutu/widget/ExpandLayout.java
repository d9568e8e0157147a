/*
 * Shows a text that collapses to maxLines lines with an end ellipsis when it is longer, plus a
 * toggle made of an icon, a label or both. setContent resets the state and lays the text out
 * without a limit, then a check posted after layout sets overflow from the real line count.
 * applyState turns the two flags expanded and overflow into the line limit, ellipsis, label, icon
 * and their visibility, and a click on the icon or label flips expanded and reapplies it.
 */
package com.hl.bulutu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hl.bulutu.R;
import com.hl.bulutu.databinding.LayoutExpandBinding;

/**
 * 可展开/收起的文本：超过 maxLines 行时先折叠显示，点“展开”看全文，点“收起”折叠。
 */
public class ExpandLayout extends FrameLayout {

    /**
     * expandStyle：图标加文字 / 只有图标 / 只有文字
     */
    private static final int STYLE_DEFAULT = 0;
    private static final int STYLE_ICON = 1;
    private static final int STYLE_TEXT = 2;

    private final LayoutExpandBinding binding;
    private final int maxLines;
    private final String expandMoreText;
    private final String collapseLessText;
    private final Drawable expandIcon;
    private final Drawable collapseIcon;
    private final int expandStyle;

    /**
     * Meaningful only while overflow is true; setContent resets it to collapsed.
     */
    private boolean expanded;
    /**
     * Set only by the check posted in setContent.
     */
    private boolean overflow;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached to this layout, so the binding's views become its children.
        binding = LayoutExpandBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandLayout);
        maxLines = a.getInt(R.styleable.ExpandLayout_maxLines, 3);
        expandMoreText = textOr(a.getString(R.styleable.ExpandLayout_expandMoreText), "展开");
        collapseLessText = textOr(a.getString(R.styleable.ExpandLayout_collapseLessText), "收起");
        expandIcon = a.getDrawable(R.styleable.ExpandLayout_expandIconResId);
        collapseIcon = a.getDrawable(R.styleable.ExpandLayout_collapseIconResId);
        expandStyle = a.getInt(R.styleable.ExpandLayout_expandStyle, STYLE_DEFAULT);
        // Attributes that are absent leave the sizes and colours of layout_expand in place.
        if (a.hasValue(R.styleable.ExpandLayout_contentTextSize)) {
            binding.expandContentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(R.styleable.ExpandLayout_contentTextSize, 0));
        }
        if (a.hasValue(R.styleable.ExpandLayout_contentTextColor)) {
            binding.expandContentTv.setTextColor(a.getColor(R.styleable.ExpandLayout_contentTextColor, Color.BLACK));
        }
        if (a.hasValue(R.styleable.ExpandLayout_expandTextSize)) {
            binding.expandTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(R.styleable.ExpandLayout_expandTextSize, 0));
        }
        // Unlike the other sizes and colours, this one is always set, so without the attribute the
        // default colour replaces the one from the layout.
        binding.expandTv.setTextColor(a.getColor(R.styleable.ExpandLayout_expandTextColor, Color.parseColor("#387EFF")));
        if (a.hasValue(R.styleable.ExpandLayout_expandIconWidth)) {
            int size = a.getDimensionPixelSize(R.styleable.ExpandLayout_expandIconWidth, 0);
            ViewGroup.LayoutParams lp = binding.expandIv.getLayoutParams();
            // The icon is made square: the one dimension sets both width and height.
            lp.width = size;
            lp.height = size;
            binding.expandIv.setLayoutParams(lp);
        }
        if (a.hasValue(R.styleable.ExpandLayout_spaceMargin)) {
            int margin = a.getDimensionPixelSize(R.styleable.ExpandLayout_spaceMargin, 0);
            ((MarginLayoutParams) binding.expandIv.getLayoutParams()).leftMargin = margin;
        }
        // Always applied; the defaults 0 and 1 mean no extra spacing.
        binding.expandContentTv.setLineSpacing(
                a.getDimension(R.styleable.ExpandLayout_lineSpacingExtra, 0),
                a.getFloat(R.styleable.ExpandLayout_lineSpacingMultiplier, 1f));
        a.recycle();

        binding.expandHelperTv.setVisibility(GONE);
        OnClickListener toggle = v -> {
            expanded = !expanded;
            applyState();
        };
        binding.expandIv.setOnClickListener(toggle);
        binding.expandTv.setOnClickListener(toggle);
        // overflow is still false here, so both toggle views start hidden.
        applyState();
    }

    /**
     * Shows text collapsed. Whether it needs the toggle is known only once the text view has
     * laid it out at its real width, so that check runs after the next layout pass.
     */
    public void setContent(CharSequence text) {
        expanded = false;
        overflow = false;
        // The limit is lifted before the text changes, so the next layout and getLineCount see
        // every line.
        binding.expandContentTv.setMaxLines(Integer.MAX_VALUE);
        binding.expandContentTv.setEllipsize(null);
        binding.expandContentTv.setText(text == null ? "" : text);
        applyState();
        binding.expandContentTv.post(() -> {
            // For example with maxLines 3, text that wraps to 5 lines collapses to 3 with an
            // ellipsis, while text of exactly 3 lines gets no toggle.
            overflow = binding.expandContentTv.getLineCount() > maxLines;
            applyState();
        });
    }

    private void applyState() {
        // Without overflow no toggle is needed and the text stays unlimited whatever expanded
        // holds.
        if (!overflow) {
            binding.expandIv.setVisibility(GONE);
            binding.expandTv.setVisibility(GONE);
            binding.expandContentTv.setMaxLines(Integer.MAX_VALUE);
            return;
        }
        binding.expandContentTv.setMaxLines(expanded ? Integer.MAX_VALUE : maxLines);
        binding.expandContentTv.setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
        binding.expandTv.setText(expanded ? collapseLessText : expandMoreText);
        Drawable icon = expanded ? collapseIcon : expandIcon;
        binding.expandIv.setImageDrawable(icon);
        // A missing icon forces the label on: with STYLE_ICON and no icon, showIcon is false and
        // showText true, so the toggle stays clickable; STYLE_DEFAULT with an icon shows both.
        boolean showIcon = expandStyle != STYLE_TEXT && icon != null;
        boolean showText = expandStyle != STYLE_ICON || icon == null;
        binding.expandIv.setVisibility(showIcon ? VISIBLE : GONE);
        binding.expandTv.setVisibility(showText ? VISIBLE : GONE);
    }

    private static String textOr(String value, String fallback) {
        // Null or empty attribute strings fall back to the built-in label.
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
