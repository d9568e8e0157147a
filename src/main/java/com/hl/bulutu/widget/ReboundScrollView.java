/*
 * Adds a rubber-band bounce to a ScrollView whose first child is its content. onFinishInflate
 * keeps that child, and each onLayout records its laid-out bounds as the rest position.
 * dispatchTouchEvent notes on down whether the content sits at the top or bottom edge. On move it
 * shifts the child by half the drag with layout(). On up or cancel it animates back and lays the
 * child out at the recorded bounds again. Every event is still passed to super, so normal
 * scrolling keeps working alongside the bounce.
 */
package com.hl.bulutu.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 带回弹效果的 ScrollView：滚到顶部或底部后继续拖动，内容跟随手指移动一半距离，松手后弹回。
 */
public class ReboundScrollView extends ScrollView {

    /**
     * The offset is deltaY × 0.5, so an 80 px drag past the edge moves the content 40 px.
     */
    private static final float MOVE_FACTOR = 0.5f;
    private static final long ANIM_TIME = 300;

    private View contentView;
    private final Rect originalRect = new Rect();
    private boolean canPullDown;
    private boolean canPullUp;
    private boolean isMoved;
    private float startY;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) return;
        // These bounds are both the rest position and the base that drag offsets are added to, so
        // they are refreshed after every layout.
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The edge state is sampled once at touch-down; the drag is measured from this Y.
                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMoved) {
                    // Animate from the dragged offset back to the laid-out position.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
                    anim.setDuration(ANIM_TIME);
                    contentView.startAnimation(anim);
                    // getTop() is read for the animation's start before this call, so the
                    // animation begins at the dragged offset. The child is then really moved back
                    // to its recorded bounds, so its position is correct when the animation ends.
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                    canPullDown = false;
                    canPullUp = false;
                    isMoved = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While neither edge is reached, the start point and edge flags are re-sampled on
                // each move. A pull is therefore measured from where the edge was first reached,
                // not from the original touch-down.
                if (!canPullDown && !canPullUp) {
                    startY = ev.getY();
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                    break;
                }
                // Example: startY 100 and current Y 180 give deltaY 80 and an offset of 40.
                int deltaY = (int) (ev.getY() - startY);
                // Both flags are true when the content is no taller than the view at scroll 0, so
                // a drag in either direction moves it.
                boolean shouldMove = (canPullDown && deltaY > 0)
                        || (canPullUp && deltaY < 0)
                        || (canPullUp && canPullDown);
                if (shouldMove) {
                    int offset = (int) (deltaY * MOVE_FACTOR);
                    contentView.layout(originalRect.left, originalRect.top + offset,
                            originalRect.right, originalRect.bottom + offset);
                    isMoved = true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isCanPullDown() {
        // True at the very top, or when the content's height is less than the view's height plus
        // the scroll.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isCanPullUp() {
        // True once the content's bottom is inside the view, meaning it cannot scroll further
        // down.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }
}
