/*
 * Applies immersive status-bar styling as soon as the activity is created and owns one reusable
 * loading popup. Subclasses choose, through userViewReplaceStatusBar, between a layout view that
 * stands in for the status bar and a transparent status bar. Both modes use dark status-bar icons
 * and a white navigation bar. onDestroy resets the ImmersionBar and dismisses the popup.
 */
package com.hl.bulutu.base.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.hl.bulutu.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * 带有沉浸式状态栏的Activity
 **/
public class BaseStatusBarFragmentActivity extends LanguageActivity {

    public ImmersionBar mImmersionBar;
    private View mViewStatusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
    }

    @Override
    protected void onStart() {
        Log.e("BaseStatusBarActivity","current Activity is "+getClass().getSimpleName());
        super.onStart();
    }

    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        if (userViewReplaceStatusBar()) {
            // With the hook on, the current content must already hold this view; otherwise a
            // NullPointerException carrying a localized message is thrown.
            mViewStatusBar=findViewById(R.id.view_common_status_bar);
            if (mViewStatusBar == null) {
                throw new NullPointerException(getString(R.string.pl_libutil_toolbar_null_tip_text));
            }
            mImmersionBar.statusBarView(mViewStatusBar).statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white).init();
        } else {
            mImmersionBar.transparentStatusBar().statusBarDarkFont(true)
                    .navigationBarColor(R.color.white).init();
        }
    }


    /**
     * 是否使用视图替换状态栏颜色
     */
    protected boolean userViewReplaceStatusBar() {
        return false;


    }
    @Override
    protected void onDestroy() {
        if (mImmersionBar != null) {
            mImmersionBar.reset();
        }
        mImmersionBar = null;
        dismissDialogLoading();
        super.onDestroy();
    }
    LoadingPopupView popupView;

    public void showDialogLoading() {
        // Built once and reused: isDestroyOnDismiss(false) keeps the popup alive after dismiss,
        // and touches outside it do not close it.
        if(popupView==null){
            popupView=new XPopup.Builder(this)
                    .isDestroyOnDismiss(false)
                    .dismissOnTouchOutside(false)
                    .asLoading();
        }
        popupView.show();
    }
    public void dismissDialogLoading( ) {
        if(popupView!=null) popupView.dismiss();
    }

}
