/*
 * Contract for a view that switches between empty, loading, error and content states;
 * BaseStatusFragment drives it and attaches the error retry listener.
 */
package com.hl.bulutu.base.fragment;

import android.view.View;

/**
 * 动态内容状态页管理规范
 */
public interface IStatusView {

    void showEmpty();

    View getEmptyView();

    void showEmpty(String msg);

    void showEmpty(String msg, int res);

    void showEmpty(String msg, int res, boolean showLook);

    void showLoading();

    void showError();

    void showError(String msg);

    void setOnErrorClickListener(View.OnClickListener listener);

    void showContent();
}
