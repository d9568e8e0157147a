package com.hl.bulutu.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.hl.bulutu.R;

/**
 * 昵称控件：VIP 用户的昵称用 VIP 颜色显示
 */
public class VipNameTextView extends AppCompatTextView {

    /**
     * The colour from the layout, restored for users without VIP.
     */
    private final ColorStateList normalColors;

    public VipNameTextView(Context context) {
        this(context, null);
    }

    public VipNameTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public VipNameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalColors = getTextColors();
    }

    /**
     * vipType "1" is VIP (c_vip) and "2" SVIP (c_svip); null, "0" or anything else is a plain user.
     */
    public void setVipType(String vipType) {
        if ("1".equals(vipType)) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.c_vip));
        } else if ("2".equals(vipType)) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.c_svip));
        } else {
            setTextColor(normalColors);
        }
    }
}
