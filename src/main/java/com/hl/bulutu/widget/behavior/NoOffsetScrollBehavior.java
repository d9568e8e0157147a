/*
 * Keeps a scrolling child below an AppBarLayout sized to the visible area: after the standard
 * dependent-view offset, it sets the child's bottom padding to however much of the app bar can
 * still collapse.
 */
package com.hl.bulutu.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class NoOffsetScrollBehavior extends AppBarLayout.ScrollingViewBehavior {

    public NoOffsetScrollBehavior() {
        super();
    }

    public NoOffsetScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The parent's result is kept and OR'd with the padding check, so a padding change alone
        // still reports the child as changed.
        boolean result = super.onDependentViewChanged(parent, child, dependency);
        boolean altered = false;
        final int newPadding = calculateBottomPadding((AppBarLayout) dependency);
        if (newPadding != child.getPaddingBottom()) {
            altered = true;
            child.setPadding(child.getPaddingLeft(),
                    child.getPaddingTop(),
                    child.getPaddingRight(),
                    newPadding);
        }
        return altered || result;
    }

    private int calculateBottomPadding(AppBarLayout appBarLayout) {
        // The app bar's top goes negative as it scrolls away; with a scroll range of 300, the
        // padding is 300 when expanded (top 0) and 0 when fully collapsed (top -300).
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }
}
