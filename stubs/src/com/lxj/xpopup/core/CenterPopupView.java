// Stand-in for XPopup 2.9 (com.lxj.xpopup): a popup whose content sits in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    /** Content goes in here; with a max width the container takes that width. */
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        popupContentView = centerPopupContainer;
    }

    @Override
    protected void initPopupContent() {
        if (getMaxWidth() > 0) centerPopupContainer.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        super.initPopupContent();
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() <= 0) return;
        View v = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false);
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        centerPopupContainer.addView(v, lp);
    }
}
