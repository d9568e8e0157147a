// Stand-in for XPopup 2.9 (com.lxj.xpopup): a list of strings attached to a view that reports the tapped row.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public class AttachListPopupView extends AttachPopupView {
    private String[] data = new String[0];
    private int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void addInnerContent() {
        Context c = getContext();
        boolean dark = popupInfo != null && popupInfo.isDarkTheme;
        VerticalRecyclerView list = new VerticalRecyclerView(c);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(dark ? 0xFF333333 : Color.WHITE);
        bg.setCornerRadius(popupInfo != null && popupInfo.borderRadius > 0 ? popupInfo.borderRadius : XPopupUtils.dp2px(c, 15));
        list.setBackground(bg);
        // The icons given to setStringData are dropped here (null is passed), so rows never show
        // them, whereas XPopup's attach list shows each icon beside its row.
        list.setAdapter(new BottomListPopupView.ListAdapter(data, null, -1, 0, dark, (position, text) -> {
            if (selectListener != null) selectListener.onSelect(position, text);
            if (popupInfo != null && popupInfo.autoDismiss) dismiss();
        }));
        attachPopupContainer.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
