/*
 * Stacks three state views (an empty message with optional image and button, an error message with
 * a reload button, and a centred progress bar) in one FrameLayout and shows at most one of them at
 * a time. Every public show method fills its texts and then funnels into show(), which makes this
 * view visible and picks the child by identity; showContent() hides all three and then this view
 * itself. The empty and error buttons both forward to the single listener stored by
 * setOnErrorClickListener.
 */
package com.hl.bulutu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.hl.bulutu.base.fragment.IStatusView;
import com.hl.bulutu.databinding.LayoutEmptyTextBinding;
import com.hl.bulutu.databinding.LayoutErrorBinding;

/**
 * 通用状态页：空数据、加载中、加载失败三种状态，showContent 时全部隐藏。
 */
public class CommonStatusView extends FrameLayout implements IStatusView {

    private static final String DEFAULT_EMPTY = "暂无数据";
    private static final String DEFAULT_ERROR = "加载失败，请稍后重试";

    private final LayoutEmptyTextBinding emptyBinding;
    private final LayoutErrorBinding errorBinding;
    private final ProgressBar loadingView;
    /**
     * Shared by the error reload button and the empty view's button; while null, both clicks have
     * no effect.
     */
    private OnClickListener errorClickListener;

    public CommonStatusView(Context context) {
        this(context, null);
    }

    public CommonStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated detached so that addView can give each root the centred params built by
        // centered().
        emptyBinding = LayoutEmptyTextBinding.inflate(inflater, this, false);
        errorBinding = LayoutErrorBinding.inflate(inflater, this, false);
        loadingView = new ProgressBar(context);
        addView(emptyBinding.getRoot(), centered(LayoutParams.MATCH_PARENT));
        addView(errorBinding.getRoot(), centered(LayoutParams.MATCH_PARENT));
        addView(loadingView, centered(LayoutParams.WRAP_CONTENT));
        errorBinding.btnRefresh.setText("重新加载");
        // Reads the field at click time, so a listener set after construction still takes effect.
        errorBinding.btnRefresh.setOnClickListener(v -> {
            if (errorClickListener != null) errorClickListener.onClick(v);
        });
        // The view starts hidden until a state is requested.
        showContent();
    }

    private static LayoutParams centered(int width) {
        return new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void showEmpty() {
        showEmpty(DEFAULT_EMPTY);
    }

    @Override
    public View getEmptyView() {
        return emptyBinding.getRoot();
    }

    @Override
    public void showEmpty(String msg) {
        showEmpty(msg, 0);
    }

    @Override
    public void showEmpty(String msg, int res) {
        showEmpty(msg, res, false);
    }

    /**
     * res 为 0 时不显示图片；showLook 为 true 时显示按钮，点击同重试。
     */
    @Override
    public void showEmpty(String msg, int res, boolean showLook) {
        // A null message falls back to DEFAULT_EMPTY.
        emptyBinding.tvEmpty.setText(msg == null ? DEFAULT_EMPTY : msg);
        if (res != 0) {
            emptyBinding.ivEmpty.setImageResource(res);
            emptyBinding.ivEmpty.setVisibility(VISIBLE);
        } else {
            emptyBinding.ivEmpty.setVisibility(GONE);
        }
        emptyBinding.btnRefresh.setVisibility(showLook ? VISIBLE : GONE);
        // Set again on each call, doing the same forwarding as the error button.
        emptyBinding.btnRefresh.setOnClickListener(v -> {
            if (errorClickListener != null) errorClickListener.onClick(v);
        });
        show(emptyBinding.getRoot());
    }

    @Override
    public void showLoading() {
        show(loadingView);
    }

    @Override
    public void showError() {
        showError(DEFAULT_ERROR);
    }

    @Override
    public void showError(String msg) {
        errorBinding.tvLoadError.setText(msg == null ? DEFAULT_ERROR : msg);
        show(errorBinding.getRoot());
    }

    @Override
    public void setOnErrorClickListener(OnClickListener listener) {
        errorClickListener = listener;
    }

    @Override
    public void showContent() {
        // show(null) matches no child, so all three children are hidden before the container
        // itself goes.
        show(null);
        setVisibility(GONE);
    }

    private void show(View state) {
        // The container is made visible first, so any state call after showContent() brings it
        // back.
        setVisibility(VISIBLE);
        // Identity comparison: only the passed root becomes visible and every other child is GONE.
        emptyBinding.getRoot().setVisibility(state == emptyBinding.getRoot() ? VISIBLE : GONE);
        errorBinding.getRoot().setVisibility(state == errorBinding.getRoot() ? VISIBLE : GONE);
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
    }
}
