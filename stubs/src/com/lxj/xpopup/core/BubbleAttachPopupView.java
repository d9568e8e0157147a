// Stand-in for XPopup 2.9 (com.lxj.xpopup): an attached popup drawn as a bubble whose arrow points at the anchor.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import com.lxj.xpopup.widget.BubbleLayout;

public class BubbleAttachPopupView extends AttachPopupView {
    /** The bubble; it holds attachPopupContainer and is the popup's visible part. */
    protected BubbleLayout bubbleContainer;

    public BubbleAttachPopupView(Context context) {
        super(context);
        removeView(attachPopupContainer);
        bubbleContainer = new BubbleLayout(context);
        bubbleContainer.addView(attachPopupContainer);
        addView(bubbleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        popupContentView = bubbleContainer;
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleContainer.setBubbleColor(color);
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubbleContainer.setBubbleRadius(radius);
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        bubbleContainer.setLookWidth(width);
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        bubbleContainer.setLookLength(height);
        return this;
    }

    /** The stand-in draws a sharp arrow tip whatever the radius. */
    public BubbleAttachPopupView setArrowRadius(int radius) {
        return this;
    }

    @Override
    protected void doAttach() {
        super.doAttach();
        if (popupInfo == null) return;
        bubbleContainer.setLook(isShowUpToTarget() ? BubbleLayout.Look.BOTTOM : BubbleLayout.Look.TOP);
        // The arrow points at the touch point or at the anchor's centre.
        float anchorX = popupInfo.touchPoint != null ? popupInfo.touchPoint.x
                : popupInfo.atViewRect != null ? popupInfo.atViewRect.centerX() : 0;
        bubbleContainer.setLookPosition(Math.max(0, (int) (anchorX - getActivityContentLeft()
                - bubbleContainer.getTranslationX() - bubbleContainer.mLookWidth / 2f)));
    }
}
