/*
 * Hides or shows the soft keyboard for the view that currently has focus in an activity's window.
 * Each method does nothing when the activity is null or finishing, when the window or focused view
 * is missing, or when the input method manager is absent or inactive. Any throwable is caught and
 * printed instead of being thrown.
 */
package com.hl.bulutu.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘帮助类
 */
public final class ImeUtils {

    /**
     * 隐藏软键盘
     *
     * @param act 传递上下文参数
     */
    public static void hideSoftInputBox(Activity act) {
        try {
            if (act != null && !act.isFinishing()) {
                Window window = act.getWindow();
                if (window == null) {
                    return;
                }
                View currentFocus = window.getCurrentFocus();
                if (currentFocus == null) {
                    return;
                }
                // The manager comes from the application context. The hide request targets the
                // focused view's window token, and flag 0 puts no condition on how the keyboard
                // was opened.
                InputMethodManager manager = (InputMethodManager) act.getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (manager != null && manager.isActive()) {
                    manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示软键盘.
     *
     * @param act 传递上下文参数
     */
    public static void showSoftInputBox(Activity act) {
        try {
            if (act != null && !act.isFinishing()) {
                InputMethodManager inputMethodManager = (InputMethodManager) act.getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Unlike hideSoftInputBox, the manager is checked before the window lookup, so an
                // inactive manager returns early without reading the window or focus.
                if (inputMethodManager == null || !inputMethodManager.isActive()) {
                    return;
                }

                Window window = act.getWindow();
                if (window == null) {
                    return;
                }
                View currentFocus = window.getCurrentFocus();
                if (currentFocus == null) {
                    return;
                }
                inputMethodManager.showSoftInputFromInputMethod(currentFocus.getWindowToken(), 0);
                // showSoftInput only requests the keyboard, so calling this while the keyboard is
                // already up leaves it open.
                inputMethodManager.showSoftInput(currentFocus, 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
