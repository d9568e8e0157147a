// Stand-in for XPopup 2.9 (com.lxj.xpopup): a popup placed next to popupInfo.atView (or at popupInfo.touchPoint), above or below it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;
    /** popupInfo's offsets, set before doAttach(). */
    protected int defaultOffsetX;
    protected int defaultOffsetY;
    /** Set by doAttach(): the popup opens above / to the left of its anchor. */
    protected boolean isShowUp;
    protected boolean isShowLeft;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        popupContentView = attachPopupContainer;
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() <= 0) return;
        attachPopupContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, false));
    }

    @Override
    void place() {
        View host = (View) getParent();
        int w = host.getWidth() > 0 ? host.getWidth() : XPopupUtils.getAppWidth(getContext());
        int h = host.getHeight() > 0 ? host.getHeight() : XPopupUtils.getAppHeight(getContext());
        measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        defaultOffsetX = popupInfo.offsetX;
        defaultOffsetY = popupInfo.offsetY;
        if (popupInfo.atView != null) {
            int[] loc = new int[2];
            popupInfo.atView.getLocationOnScreen(loc);
            popupInfo.atViewRect = new Rect(loc[0], loc[1], loc[0] + popupInfo.atView.getWidth(), loc[1] + popupInfo.atView.getHeight());
        }
        doAttach();
    }

    /** True when the popup goes above its anchor: forced by PopupPosition.Top/Bottom, else isShowUp. */
    protected boolean isShowUpToTarget() {
        PopupPosition p = popupInfo == null ? null : popupInfo.popupPosition;
        return (isShowUp || p == PopupPosition.Top) && p != PopupPosition.Bottom;
    }

    /** Left edge of the activity's content on screen. */
    protected int getActivityContentLeft() {
        View content = getActivity() == null ? null : getActivity().findViewById(android.R.id.content);
        if (content == null) return 0;
        int[] loc = new int[2];
        content.getLocationOnScreen(loc);
        return loc[0];
    }

    protected int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /** Positions popupContentView next to the anchor (measured already), then completes the show. */
    protected void doAttach() {
        if (popupInfo == null) return;
        View c = popupContentView;
        // The popup keeps its measured size here; the library also shrinks it to fit the space
        // left above or below its anchor.
        int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
        int appW = XPopupUtils.getAppWidth(getContext()), appH = XPopupUtils.getAppHeight(getContext());
        float tx, ty;
        if (popupInfo.touchPoint != null || popupInfo.atViewRect == null) {
            PointF p = popupInfo.touchPoint != null ? popupInfo.touchPoint : new PointF();
            isShowUp = p.y + h > appH && p.y > XPopupUtils.getScreenHeight(getContext()) / 2f;
            isShowLeft = p.x > appW / 2f;
            tx = popupInfo.isCenterHorizontal ? p.x - w / 2f : isShowLeft ? p.x - w : p.x;
            ty = isShowUpToTarget() ? p.y - h - defaultOffsetY : p.y + defaultOffsetY;
        } else {
            Rect r = popupInfo.atViewRect;
            isShowUp = r.bottom + h > appH;
            isShowLeft = r.centerX() > appW / 2;
            tx = popupInfo.isCenterHorizontal ? r.centerX() - w / 2f : isShowLeft ? r.right - w : r.left;
            ty = isShowUpToTarget() ? r.top - h - defaultOffsetY : r.bottom + defaultOffsetY;
        }
        c.setTranslationX(tx + defaultOffsetX - getActivityContentLeft());
        c.setTranslationY(ty);
        initAndStartAnimation();
    }
}
