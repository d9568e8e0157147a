// Stand-in for XPopup 2.9 (com.lxj.xpopup): a popup whose content sits at the bottom of the window, full width unless capped.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import com.lxj.xpopup.widget.SmartDragLayout;

public class BottomPopupView extends BasePopupView {
    /** A vertical LinearLayout: content inflated against it gets LinearLayout.LayoutParams. */
    protected SmartDragLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = new SmartDragLayout(context);
        addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        popupContentView = bottomPopupContainer;
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() <= 0) return;
        bottomPopupContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bottomPopupContainer, false));
    }
}
