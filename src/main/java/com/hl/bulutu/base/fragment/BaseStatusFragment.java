/*
 * Base fragment that inflates its layout once, keeps the root view across view recreation, and
 * sends empty, loading, error and content states to an IStatusView supplied by the subclass. On
 * the first onCreateView it builds the status view, then calls initViews; later recreations only
 * detach and return the cached root. initLazyData runs at most once per instance, from
 * onViewCreated when isLazyLoad returns false, otherwise from the first onResume. Visibility hints
 * reach onFragmentVisible and onFragmentInVisible only while isFragmentCreated is true.
 */
package com.hl.bulutu.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hl.bulutu.utils.TransferLoadingUtil;

public abstract class BaseStatusFragment extends Fragment {
    /**
     * Cached inflated root. It outlives onDestroyView, so a later onCreateView returns the same
     * view tree instead of inflating again.
     */
    protected View mRootView;
    protected IStatusView statusView;
    /**
     * Set after the first initLazyData call so that repeated onResume calls do not load again.
     */
    private boolean mIsInitData;
    /**
     * True only between onCreateView and onDestroyView; it gates the visibility callbacks in
     * setUserVisibleHint.
     */
    protected boolean isFragmentCreated = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView != null) {
            // A view can have only one parent, so the cached root is detached from its old
            // container before the framework attaches it again.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            int layoutRes = getLayoutRes();
            mRootView = inflater.inflate(layoutRes, null);
            // The status view is created before initViews, so subclasses can already call
            // showLoading and the other state methods while setting up their views.
            initStatusView();
            initViews(mRootView);
            // setUserVisibleHint may have fired before the view existed, when its callbacks were
            // skipped, so a visible fragment is reported here once.
            if (getUserVisibleHint()) {
                onFragmentVisible();
            }
        }
        isFragmentCreated = true;
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Eager subclasses load as soon as the view exists; lazy ones wait for onResume. Either
        // way, fetchData lets initLazyData run only once.
        if (!isLazyLoad()) {
            fetchData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchData();
    }

    private void fetchData() {
        if (mIsInitData) {
            return;
        }
        initLazyData();
        mIsInitData = true;
    }

    public void initStatusView() {
        statusView = createStatusView();
        if (statusView != null) {
            statusView.setOnErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching to loading first gives immediate feedback while the subclass
                    // retries in onErrorViewClicked.
                    showLoading();
                    onErrorViewClicked();
                }
            });
        }
    }

    public void showEmpty() {
        if (null != statusView) {
            statusView.showEmpty();
        }
    }

    public void showLoading() {
        if (null != statusView) {
            statusView.showLoading();
        }
    }

    protected void showError() {
        if (null != statusView) {
            statusView.showError();
        }
    }

    void showError(String msg) {
        if (null != statusView) {
            statusView.showError(msg);
        }
    }

    protected void showEmpty(String msg) {
        if (null != statusView) {
            statusView.showEmpty(msg);
        }
    }

    protected void showContent() {
        if (null != statusView) {
            statusView.showContent();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // userVisible and userHide fire on every hint change, even before the view is created,
        // unlike the fragment visibility callbacks below.
        if (isVisibleToUser) {
            userVisible();
        } else {
            userHide();
        }
        if (!isFragmentCreated) {
            return;
        }
        if (getUserVisibleHint() && isVisibleToUser) {
            onFragmentVisible();
        } else {
            onFragmentInVisible();
        }
    }

    protected void onFragmentVisible() {
    }

    protected void onFragmentInVisible() {
    }

    protected void userVisible() {
    }

    protected void userHide() {
    }

    abstract protected IStatusView createStatusView();

    abstract protected int getLayoutRes();

    public abstract void initViews(View rootView);

    protected boolean isLazyLoad() {
        return true;
    }

    protected void initLazyData() {
    }

    protected abstract void initdata();


    protected abstract void onErrorViewClicked();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFragmentCreated = false;
    }

    public void showDialogLoading() {
        TransferLoadingUtil.showDialogLoading(getContext());
    }

    protected void showDialogLoading(String text) {
        TransferLoadingUtil.showDialogLoading(getContext(),text);
    }

    protected void dismissDialogLoading() {
        TransferLoadingUtil.dismissDialogLoading(getContext());
    }
}
