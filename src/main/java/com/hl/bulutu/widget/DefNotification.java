/*
 * Shows an inflated layout as a banner at the top of the activity's decor view, wrapped in one
 * container FrameLayout that lives as long as this object. setContentView must come before show(),
 * which attaches the container once, fades it in and posts dismissRunnable. dismiss() cancels that
 * runnable and detaches the container; a click on the content also calls it.
 */
package com.hl.bulutu.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

/**
 * 应用内顶部通知条：加在当前 Activity 的内容之上，显示 duration 毫秒后自动消失，点击时回调并消失。
 */
public class DefNotification {

    private final Activity activity;
    private final FrameLayout container;
    private View contentView;
    private long duration = 2000;
    private View.OnClickListener onClickListener;
    /**
     * A single instance, so removeCallbacks can cancel exactly what postDelayed queued.
     */
    private final Runnable dismissRunnable = this::dismiss;

    public DefNotification(Activity activity) {
        this.activity = activity;
        container = new FrameLayout(activity);
    }

    public DefNotification setContentView(@LayoutRes int layoutId) {
        // Keeps at most one content view in the container.
        container.removeAllViews();
        contentView = LayoutInflater.from(activity).inflate(layoutId, container, false);
        container.addView(contentView);
        return this;
    }

    public DefNotification setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public DefNotification setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
        return this;
    }

    /**
     * Looks up a view in the content set with setContentView.
     */
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /**
     * Does nothing without content or when the activity is finishing.
     */
    public void show() {
        if (contentView == null || activity.isFinishing()) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Attached only when not already present, so a repeated show reuses the banner already on
        // screen.
        if (container.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            decor.addView(container, lp);
        }
        contentView.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.onClick(v);
            dismiss();
        });
        container.setAlpha(0f);
        container.animate().alpha(1f).setDuration(250).start();
        // Cancelling first makes a second show restart the full duration instead of ending at the
        // first deadline.
        container.removeCallbacks(dismissRunnable);
        container.postDelayed(dismissRunnable, duration);
    }

    public void dismiss() {
        container.removeCallbacks(dismissRunnable);
        ViewGroup parent = (ViewGroup) container.getParent();
        // Does nothing when the banner is not attached.
        if (parent != null) parent.removeView(container);
    }
}
