// Stand-in for XPopup 2.9 (com.lxj.xpopup): the options that XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public boolean isTouchThrough;
    public boolean isDestroyOnDismiss;
    public boolean autoOpenSoftInput;
    public boolean autoFocusEditText = true;
    public boolean isDarkTheme;
    public boolean isCenterHorizontal;
    /** Kept as given; the stand-in always lays popups over the activity's window. */
    public boolean isViewMode;
    /** Kept as given; the stand-in neither drags bottom popups nor moves them above the keyboard. */
    public boolean enableDrag = true;
    public boolean moveUpToKeyboard = true;
    public boolean hasStatusBarShadow;
    public boolean isLightStatusBar;
    public boolean isLightNavigationBar;
    public PopupAnimation popupAnimation;
    /** Corner radius of the built-in list popups, in px; 0 means the default 15dp. */
    public float borderRadius;
    public View atView;
    /** Screen rect of atView, taken when the popup shows. */
    public Rect atViewRect;
    public PointF touchPoint;
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    public Lifecycle hostLifecycle;
}
