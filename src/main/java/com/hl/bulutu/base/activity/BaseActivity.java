/*
 * Wires a shared toolbar layout into each activity. setContentView caches the toolbar views and
 * installs the toolbar as the action bar. onStart then applies status-bar styling and shows or
 * hides the toolbar, its shadow and its back controls according to boolean hooks. Subclasses
 * change this behavior by overriding those hooks rather than the lifecycle methods. Loading
 * dialogs are delegated to TransferLoadingUtil and dismissed when the activity is destroyed.
 */
package com.hl.bulutu.base.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.hl.bulutu.R;
import com.hl.bulutu.ext.ViewExtKt;
import com.hl.bulutu.utils.ImeUtils;
import com.hl.bulutu.utils.TransferLoadingUtil;

/**
 * 带有标题栏的Activity
 **/
public class BaseActivity extends LanguageActivity {

    /**
     * Created on the first onStart, then reset and nulled in onDestroy.
     */
    public ImmersionBar mImmersionBar;
    private Toolbar mToolbar;
    private AppCompatTextView mToolbarTitle;
    private AppCompatTextView mToolbarSubTitle;
    private AppCompatTextView mTvToolbarBack;
    protected View mViewStatusBar;
    private View mViewShadow;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mToolbar = findViewById(R.id.app_common_toolbar_layout);
        // Layouts without the common toolbar stop here and leave every toolbar field null, so
        // getToolbar returns null and onStart skips all toolbar handling.
        if (mToolbar == null) {
            return;
        }
        mToolbarTitle = findViewById(R.id.app_common_tv_toolbar_title);
        mToolbarSubTitle = findViewById(R.id.app_common_tv_toolbar_subtitle);
        mTvToolbarBack= findViewById(R.id.tv_app_common_tv_toolbar_back);
        // The toolbar must become the support action bar before getSupportActionBar below, so that
        // the call returns this toolbar's bar.
        setSupportActionBar(mToolbar);
        mViewShadow = findViewById(R.id.toolbar_shadow);

        if (mToolbarTitle == null) {
            return;
        }
        // The custom title view shows the activity title, and the built-in action bar title is
        // turned off so the text does not appear twice.
        mToolbarTitle.setText(getTitle());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The status bar view is looked up before initImmersionBar because that method hands it to
        // ImmersionBar when userViewReplaceStatusBar is true, so every layout using this class
        // must contain it.
        mViewStatusBar = findViewById(R.id.view_common_status_bar);
        if (mViewStatusBar == null) {
            throw new NullPointerException(getString(R.string.pl_libutil_toolbar_null_tip_text));
        }

        // Only the first onStart builds the ImmersionBar, and later restarts reuse it.
        if (mImmersionBar == null) {
            initImmersionBar();
        }

        if (getToolbar() == null) {
            return;
        }


        if (isShowToolbar()) {
            // Visibility is written only when it differs from the wanted state, for the toolbar
            // and the shadow alike.
            if (mToolbar.getVisibility() != View.VISIBLE) {
                mToolbar.setVisibility(View.VISIBLE);
            }
        } else {
            if (mToolbar.getVisibility() != View.GONE) {
                mToolbar.setVisibility(View.GONE);
            }
        }

        if (isShowToolbarBottomLine()) {
            if (mViewShadow != null && mViewShadow.getVisibility() != View.VISIBLE) {
                mViewShadow.setVisibility(View.VISIBLE);
            }
        } else {
            if (mViewShadow != null && mViewShadow.getVisibility() != View.GONE) {
                mViewShadow.setVisibility(View.GONE);
            }
        }
        if (isShowBacking()) {
            showBack();
        } else {
            hideBack();
        }
        // This optional text button acts like the navigation icon: it drops rapid repeated taps,
        // hides the keyboard, then goes back.
        if(isShowBackTextView()){
            mTvToolbarBack.setVisibility(View.VISIBLE);
            mTvToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewExtKt.isFastClick(v)) return;
                    ImeUtils.hideSoftInputBox(BaseActivity.this);
                    onBackPressed();
                }
            });
        }else{
            mTvToolbarBack.setVisibility(View.GONE);
        }
    }

    /**
     * 设置toolbar是否显示回退图标
     */
    public boolean isShowBacking() {
        return true;
    }



    public boolean isShowBackTextView() {
        return false;
    }

    /**
     * 是否显示Toolbar
     */
    public boolean isShowToolbar() {
        return true;
    }

    /**
     * 是否显示Toolbar阴影
     */
    public boolean isShowToolbarBottomLine() {
        return true;
    }

    /**
     * 隐藏回退
     */
    public void hideBack() {
        Toolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationIcon(null);
        toolbar.setNavigationOnClickListener(null);
    }

    /**
     * Call this and showToolBar only after setContentView has found a toolbar, because mToolbar is
     * read here without a null check.
     */
    public void hideToolBar() {
        if (mToolbar.getVisibility() != View.GONE) {
            mToolbar.setVisibility(View.GONE);
        }
    }
    public void showToolBar() {
        if (mToolbar.getVisibility() != View.VISIBLE) {
            mToolbar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 显示回退
     */
    public void showBack() {
        Toolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }
        // The icon is always set, but when isChangeToolbarBackEvent is true no listener is
        // attached, so the subclass handles navigation clicks itself.
        toolbar.setNavigationIcon( R.mipmap.ic_back_black);
        if (isChangeToolbarBackEvent()) {
            return;
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops taps that come too close together, so a single back press is
                // not handled twice.
                if (ViewExtKt.isFastClick(v)) return;
                ImeUtils.hideSoftInputBox(BaseActivity.this);
                onBackPressed();
            }
        });

    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // With the hook true, mViewStatusBar stands in for the status bar with dark icons.
        // Otherwise the status bar is made transparent so that content draws beneath it.
        if (userViewReplaceStatusBar()) {
            mImmersionBar.statusBarView(mViewStatusBar).statusBarDarkFont(true, 0.2f).init();
        } else {


            mImmersionBar.transparentStatusBar().statusBarDarkFont(true).init();
        }
    }

    public AppCompatTextView getToolbarTitle() {
        return mToolbarTitle;
    }

    public AppCompatTextView getToolbarSubTitle() {
        return mToolbarSubTitle;
    }

    /**
     * 获取toolbar左边的TextView
     */
    public TextView getBackTextView() {
        return mTvToolbarBack;
    }

    /**
     * 设置toolbar Title
     *  @param title title
     */
    public void setToolBarTitle(CharSequence title) {
        if (mToolbarTitle != null) {
            // Null or empty text is ignored and the previous title is kept.
            if(!TextUtils.isEmpty(title))  mToolbarTitle.setText(title);
        }
    }
    /**
     * 设置toolbar左边tvBack
     * @param title title
     */
    public void setToolbarLeftBackTextView(CharSequence title) {
        if (mTvToolbarBack != null) {
            if(!TextUtils.isEmpty(title))  mTvToolbarBack.setText(title);
        }
    }

    /**
     * 是否使用视图替换状态栏颜色
     */
    protected boolean userViewReplaceStatusBar() {
        return false;
    }

    /**
     * 是否改变Toolbar的homeback事件
     */

    public boolean isChangeToolbarBackEvent() {
        return false;
    }



    @Override
    protected void onDestroy() {
        // The ImmersionBar is reset and the loading dialog dismissed before super.onDestroy, while
        // the window still exists.
        if (mImmersionBar != null) {
            mImmersionBar.reset();
        }
        mImmersionBar = null;
        dismissDialogLoading();
        super.onDestroy();
    }

    @Override
    public void finish() {

        // Hiding the keyboard here covers every exit path, including direct finish calls as well
        // as back presses.
        ImeUtils.hideSoftInputBox(this);
        super.finish();
    }


    /**
     * 显示加载对话框
     */
    protected void showDialogLoading() {
        TransferLoadingUtil.showDialogLoading(this);
    }

    protected void showDialogLoading(String msg) {
        TransferLoadingUtil.showDialogLoading(this,msg);
    }

    protected void dismissDialogLoading() {
        TransferLoadingUtil.dismissDialogLoading(this);
    }


}
