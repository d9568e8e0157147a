/*
 * Shows and hides the soft keyboard through InputMethodManager. It also watches the decor view's
 * layouts to tell when the keyboard opens or closes. hideSoftInput falls back to the decor view,
 * so it works with no focused view. showSoftInput makes the view focusable before asking for
 * focus. setOnGlobalLayoutListener keeps no handle to the listener it adds, so the listener stays
 * on the decor view's tree observer.
 */
package com.hl.bulutu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class KeyBoardUtils {

    /**
     * Both callbacks get the height gap below the visible frame. On hide this is whatever gap
     * remains, which need not be 0.
     */
    public interface OnSoftKeyboardStateChangedListener {
        void onSoftKeyboardShow(int keyboardHeight);

        void onSoftKeyboardHide(int keyboardHeight);
    }

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    public static void hiddenSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * view 获取焦点并弹出软键盘
     */
    public static void showSoftInput(View view) {
        if (view == null) return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The input method only opens for the focused view, so focus is requested first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏 activity 当前焦点的软键盘；没有焦点时用 decorView 的窗口。
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hiddenSoftInput(view);
    }

    /**
     * Watches the visible height of the activity's decor view. A drop of more than a quarter of the
     * screen counts as the keyboard opening; the listener is called only when the state changes.
     */
    public static void setOnGlobalLayoutListener(Activity activity, final OnSoftKeyboardStateChangedListener listener) {
        if (activity == null || listener == null) return;
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Each registration has its own flag, starting false. A keyboard already open when the
            // listener is added is reported as a show on the first layout.
            private boolean isShowing = false;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = decorView.getRootView().getHeight();
                // rect.bottom is the lowest visible pixel. For example, root 2000 and bottom 1200
                // give 800, which is over 500, so the keyboard counts as shown.
                int keyboardHeight = screenHeight - rect.bottom;
                boolean show = keyboardHeight > screenHeight / 4;
                // The listener is called only on a change, so repeated layouts in the same state
                // call it once.
                if (show != isShowing) {
                    isShowing = show;
                    if (show) {
                        listener.onSoftKeyboardShow(keyboardHeight);
                    } else {
                        listener.onSoftKeyboardHide(keyboardHeight);
                    }
                }
            }
        });
    }
}
