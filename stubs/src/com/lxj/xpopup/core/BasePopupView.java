// Stand-in for XPopup 2.9 (com.lxj.xpopup): base of all popups, a full-window FrameLayout that show() lays over the activity and dismiss() removes, calling the hooks and driving its own lifecycle.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.lxj.xpopup.util.KeyboardUtils;
import java.util.List;

/**
 * show(): first time initPopupContent() (which calls addInnerContent()) and onCreate(); then beforeShow() and, once
 * placed, onShow(). dismiss(): beforeDismiss(), then doAfterDismiss() removes the view and calls onDismiss(), the
 * dismissWith() action and, with isDestroyOnDismiss, destroy() (onDestroy()). The lifecycle is RESUMED while shown,
 * CREATED while hidden and DESTROYED after destroy(); the host lifecycle's ON_DESTROY dismisses and destroys the popup.
 */
public class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    /** The visible part of the popup; a touch outside it is a touch outside the popup. */
    protected View popupContentView;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean created;
    /** 0 dismissed, 1 being shown, 2 shown. */
    private int status;
    private Runnable dismissWithRunnable;
    /** The activity's view that had the focus when the popup took it; it gets it back on dismiss. */
    private View focusBefore;
    private Lifecycle watchedHost;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
            destroy();
        }
    };

    public BasePopupView(Context context) {
        super(context);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Upper bounds for popupContentView, in px; 0 means none. */
    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected void addInnerContent() {
    }

    protected void initPopupContent() {
        addInnerContent();
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** Tags of fragments that this popup added to the activity; destroy() removes them. */
    protected List<String> getInternalFragmentNames() {
        return null;
    }

    public boolean isShow() {
        return status != 0;
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || status != 0) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) lifecycleRegistry = new LifecycleRegistry(this);
        status = 1;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.INITIALIZED) lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        watchHost(activity);
        // The back key reaches the popup through the focus (see dispatchKeyEvent).
        setFocusableInTouchMode(true);
        if (!hasFocus()) {
            focusBefore = activity.getWindow().getDecorView().findFocus(); // Robolectric's getCurrentFocus() is always null
            requestFocus();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        beforeShow();
        place();
        return this;
    }

    /** Puts popupContentView in place, then shows it; attached popups position themselves first. */
    void place() {
        initAndStartAnimation();
    }

    /** Completes the show (the stand-in does not animate): lifecycle RESUMED, onShow(). */
    protected void initAndStartAnimation() {
        if (status != 1) return;
        status = 2;
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        if (popupInfo != null && popupInfo.autoOpenSoftInput) {
            EditText et = firstEditText(this);
            if (et != null) KeyboardUtils.showSoftInput(et);
        }
    }

    public void dismiss() {
        if (status == 0) return;
        status = 0;
        beforeDismiss();
        KeyboardUtils.hideSoftInput(this);
        doAfterDismiss();
    }

    /** Dismisses, then runs the action. */
    public void dismissWith(Runnable runnable) {
        if (status == 0) return;
        dismissWithRunnable = runnable;
        dismiss();
    }

    protected void doAfterDismiss() {
        if (getParent() instanceof ViewGroup) removeFromParent((ViewGroup) getParent());
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        }
        onDismiss();
        Runnable r = dismissWithRunnable;
        dismissWithRunnable = null;
        if (r != null) r.run();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) destroy();
    }

    /**
     * Removes the popup. Its focus goes back to the view that had it before (a popup is a window of its own in
     * XPopup: closing it leaves the activity's focus as it was); with none, to no view, where Android would hand it to
     * the first focusable view of the window.
     */
    private void removeFromParent(ViewGroup parent) {
        View back = focusBefore;
        focusBefore = null;
        if (hasFocus() && back != null && back.isAttachedToWindow() && back.isShown()) back.requestFocus();
        if (!hasFocus()) {
            parent.removeView(this);
            return;
        }
        int focusability = parent.getDescendantFocusability();
        parent.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        parent.removeView(this);
        parent.setDescendantFocusability(focusability);
    }

    /** Releases the popup: onDestroy(), its fragments (by simple class name) removed, lifecycle DESTROYED, options dropped. */
    public void destroy() {
        Lifecycle.State state = lifecycleRegistry.getCurrentState();
        if (state == Lifecycle.State.DESTROYED) return;
        onDestroy();
        List<String> names = getInternalFragmentNames();
        Activity activity = getActivity();
        if (names != null && activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (!fm.isDestroyed()) {
                FragmentTransaction t = fm.beginTransaction();
                for (Fragment f : fm.getFragments()) {
                    if (names.contains(f.getClass().getSimpleName())) t.remove(f);
                }
                t.commitNowAllowingStateLoss();
            }
        }
        if (watchedHost != null) {
            watchedHost.removeObserver(hostObserver);
            watchedHost = null;
        }
        if (state != Lifecycle.State.INITIALIZED) lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        popupInfo = null;
    }

    /**
     * The back key while shown goes to the popup (it or a view in it holds the focus) and never reaches the activity;
     * code calling the activity's onBackPressed() goes past it, as it goes past XPopup's own.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || status == 0) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP) onBackPressed();
        return true;
    }

    /** Back key while shown: dismisses when the options allow it. */
    protected boolean onBackPressed() {
        if (popupInfo != null && popupInfo.isDismissOnBackPressed) dismiss();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View c = popupContentView;
        float x = event.getX(), y = event.getY();
        if (c != null && x >= c.getLeft() + c.getTranslationX() && x < c.getRight() + c.getTranslationX()
                && y >= c.getTop() + c.getTranslationY() && y < c.getBottom() + c.getTranslationY()) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
            dismiss();
        }
        return popupInfo == null || !popupInfo.isTouchThrough;
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        if (child == popupContentView) {
            widthSpec = limit(widthSpec, getMaxWidth());
            heightSpec = limit(heightSpec, getMaxHeight());
        }
        super.measureChildWithMargins(child, widthSpec, widthUsed, heightSpec, heightUsed);
    }

    private static int limit(int spec, int max) {
        return max > 0 && MeasureSpec.getSize(spec) > max ? MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(spec)) : spec;
    }

    private void watchHost(Activity activity) {
        Lifecycle host = popupInfo.hostLifecycle != null ? popupInfo.hostLifecycle
                : activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null;
        if (host == watchedHost) return;
        if (watchedHost != null) watchedHost.removeObserver(hostObserver);
        watchedHost = host;
        if (host != null) host.addObserver(hostObserver);
    }

    protected Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText et = firstEditText(((ViewGroup) v).getChildAt(i));
                if (et != null) return et;
            }
        }
        return null;
    }
}
